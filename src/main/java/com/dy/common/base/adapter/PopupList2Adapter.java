/*
 * Renders each PopModel as a row whose view Q0 shows the name, and marks the selected entry with
 * both a text color and a drawable background.
 */
package com.dy.common.base.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.R;
import com.dy.common.model.PopModel;

import java.util.List;

public class PopupList2Adapter extends BaseQuickAdapter<PopModel, BaseViewHolder> {

    public PopupList2Adapter(int layoutResId, @Nullable List<PopModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PopModel item) {
        // The text color follows getSelected(): color c when selected, color i otherwise.
        helper.setText(R.id.Q0, item.getName()).setTextColor(R.id.Q0, ContextCompat.getColor(getContext(),
                item.getSelected() ? R.color.c : R.color.i));
        View statusView = helper.getView(R.id.Q0);
        // Both branches set a background, so a recycled row never keeps the selected drawable from
        // an earlier item.
        if (item.getSelected()) {
            statusView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.d));
        } else {
            statusView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.k));
        }


    }
}
