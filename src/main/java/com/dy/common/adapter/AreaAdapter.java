/*
 * Binds RegionModel rows for BaseQuickAdapter: each row shows the region name in view Q0, and view
 * F only for a selected region.
 */
package com.dy.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.R;
import com.dy.common.model.adress.RegionModel;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<RegionModel, BaseViewHolder> {


    public AreaAdapter(int layoutResId, @Nullable List<RegionModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RegionModel item) {
        // setGone is set both ways on every bind, so a recycled row never keeps F from a selected
        // region it showed before.
        helper.setText(R.id.Q0, item.getRegionName())
                .setGone(R.id.F, !item.isSelected());


    }
}
