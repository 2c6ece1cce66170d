/*
 * Binds AreaCodeModel rows, showing the country name in C0 and the area number in y0. Each row is
 * styled by its selection flag: a selected row gets background j, text colour c and fake-bold
 * text, and any other row gets background k, colour e and normal weight.
 */
package com.dy.common.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.R;
import com.dy.common.model.AreaCodeModel;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeModel, BaseViewHolder> {


    public AreaCodeAdapter(int layoutResId, @Nullable List<AreaCodeModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AreaCodeModel item) {
        helper
                .setText(R.id.C0, item.getAreaCountryName())
                .setText(R.id.y0, item.getAreaNumber());
        // The TextViews are fetched directly because fake bold is set on their Paint, which the
        // helper's setters do not reach.
        TextView tvCountryName = helper.getView(R.id.C0);
        TextView tvAreaNumber = helper.getView(R.id.y0);
        if (item.getIsSelected()) {
            helper.setBackgroundResource(R.id.k0, R.color.j)
                    .setTextColor(R.id.C0, getContext().getResources().getColor(R.color.c))
                    .setTextColor(R.id.y0, getContext().getResources().getColor(R.color.c));
            tvCountryName.getPaint().setFakeBoldText(true);
            tvAreaNumber.getPaint().setFakeBoldText(true);
        } else {
            helper.setTextColor(R.id.C0, getContext().getResources().getColor(R.color.e))
                    .setTextColor(R.id.y0, getContext().getResources().getColor(R.color.e))
                    .setBackgroundResource(R.id.k0, R.color.k);
            // Bold is reset explicitly here, since a recycled row may still carry the bold Paint
            // from a selected item it showed before.
            tvCountryName.getPaint().setFakeBoldText(false);
            tvAreaNumber.getPaint().setFakeBoldText(false);
        }
    }
}
