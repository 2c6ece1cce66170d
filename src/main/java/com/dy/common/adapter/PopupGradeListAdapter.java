/*
 * Binds GradeBean rows with layout g, showing each value in H0; selected items get text colour e
 * and background drawable e on M, and others get colour f and drawable c.
 */
package com.dy.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.R;
import com.dy.common.bean.GradeBean;

import java.util.List;

public class PopupGradeListAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {


    public PopupGradeListAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.g, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean item) {
        // Any exception while binding is printed and swallowed, so one bad item does not stop the
        // rest of the list from binding.
        try {
            helper.setText(R.id.H0, item.getValue());
            if (item.isSelector()) {
                helper.setTextColor(R.id.H0, getContext().getResources().getColor(R.color.e));
                helper.setBackgroundResource(R.id.M, R.drawable.e);
            } else {
                helper.setTextColor(R.id.H0, getContext().getResources().getColor(R.color.f));
                helper.setBackgroundResource(R.id.M, R.drawable.c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
