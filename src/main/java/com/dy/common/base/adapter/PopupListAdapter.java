/*
 * Renders each PopModel's name in view Q0, using color m when selected and g otherwise; only the
 * text color marks selection.
 */
package com.dy.common.base.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.R;
import com.dy.common.model.PopModel;

public class PopupListAdapter extends BaseQuickAdapter<PopModel, BaseViewHolder> {

    /**
     * Hands layout id 0 and null data to BaseQuickAdapter; being protected, it is reachable only
     * from this package or a subclass.
     */
    protected PopupListAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder helper, PopModel item) {
        helper.setText(R.id.Q0, item.getName()).setTextColor(R.id.Q0, ContextCompat.getColor(getContext(),
                item.getSelected() ? R.color.m : R.color.g));
    }
}
