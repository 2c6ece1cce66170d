/*
 * Lists course materials with BaseQuickAdapter, writing each item's title field into the row's
 * title view; the row layout is the resource id the caller passes in.
 */
package com.welvotia.adapter.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.bean.CourseMaterialInfoBean;
import com.welvotia.R;

import java.util.List;

public class CourseMaterialListAdapter extends BaseQuickAdapter<CourseMaterialInfoBean, BaseViewHolder> {

    public CourseMaterialListAdapter(int layoutResId, List<CourseMaterialInfoBean> data) {
        super(layoutResId,data);
    }

    @Override
    public void convert(BaseViewHolder holder, CourseMaterialInfoBean item) {
        holder.setText(R.id.title, item.title);
    }
}
