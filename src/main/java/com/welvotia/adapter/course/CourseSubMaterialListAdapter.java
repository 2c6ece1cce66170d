/*
 * Lists course sub-materials with BaseQuickAdapter, writing each item's name field into the title
 * view of the layout whose id the caller passes in; nothing else is shown.
 */
package com.welvotia.adapter.course;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.bean.CourseMaterialSubInfoBean;
import com.welvotia.R;

import java.util.List;

public class CourseSubMaterialListAdapter extends BaseQuickAdapter<CourseMaterialSubInfoBean,BaseViewHolder> {
    public CourseSubMaterialListAdapter(int layoutResId, List<CourseMaterialSubInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CourseMaterialSubInfoBean item) {
        holder.setText(R.id.title, item.name);
    }
}
