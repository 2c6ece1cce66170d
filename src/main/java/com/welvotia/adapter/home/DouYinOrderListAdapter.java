/*
 * Registers layouts for item types 1 to 3 and click forwarding for btnConfirm on the shared order
 * list, and supplies its order-number label.
 */
package com.welvotia.adapter.home;

import com.welvotia.R;
import com.welvotia.model.home.DouyinOrderMultiItemModel;

import java.util.List;

public class DouYinOrderListAdapter extends ThirdOrderListAdapter {
    public DouYinOrderListAdapter(List<DouyinOrderMultiItemModel> data) {
        super(data);

        addItemType(1, R.layout.item_order_list_course);
        addItemType(2, R.layout.item_order_list_vip);
        addItemType(3, R.layout.item_order_list_top_dou_yin);

        addChildClickViewIds(R.id.btnConfirm);
    }

    @Override
    public String getOrderNoPrefix() {
        // Shown before the order number on type 1 and 2 rows.
        return "抖店订单号：";
    }
}
