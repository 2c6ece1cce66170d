/*
 * Listens for child clicks in the order list. Only the row's confirm button reacts: it opens an
 * OrderDouYinPOP whose $3$1 listener holds the row's position and model.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.welvotia.R;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.view.pop.OrderDouYinPOP;

public class DouyinOrderFragment$3 implements OnItemChildClickListener {
    public final DouyinOrderFragment fragment;

    public DouyinOrderFragment$3(DouyinOrderFragment douyinOrderFragment) {
        this.fragment = douyinOrderFragment;
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.btnConfirm) {
            // position indexes orderItems directly, since the adapter is built on that list. The
            // list includes the header item that loadOrderPage puts at index 0, so adapter
            // position and list index match.
            DouyinOrderMultiItemModel model = (DouyinOrderMultiItemModel) DouyinOrderFragment.getOrderItems(this.fragment).get(position);
            OrderDouYinPOP orderPop = new OrderDouYinPOP(this.fragment.getContext(), null);
            orderPop.setListener(new DouyinOrderFragment$3$1(this, position, model));
            orderPop.showPopupWindow();
        }
    }
}
