/*
 * Sets up the shared order list for a second storefront, differing from its sibling only in the
 * type-3 header layout and the order-number label.
 */
package com.welvotia.adapter.home;

import com.welvotia.R;
import com.welvotia.model.home.DouyinOrderMultiItemModel;

import java.util.List;

public class WeXinOrderListAdapter extends ThirdOrderListAdapter {
    public WeXinOrderListAdapter(List<DouyinOrderMultiItemModel> data) {
        super(data);
        addItemType(1, R.layout.item_order_list_course);
        addItemType(2, R.layout.item_order_list_vip);
        addItemType(3, R.layout.item_order_list_top_we_xin);

        addChildClickViewIds(R.id.btnConfirm);
    }

    @Override
    public String getOrderNoPrefix() {
        return "微信小店订单号：";
    }
}
