/*
 * Shows a list of course highlight entries, each row filling a title and a content text view
 * through a data-bound item layout. A binding is attached when each holder is created, and convert
 * reads it back to fill the row.
 */
package com.welvotia.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.bean.CourseIntroduceBean
import com.welvotia.R
import com.welvotia.databinding.ItemCourseHighltBinding

class CourseHighlightAdapter(data: List<CourseIntroduceBean.HighLightInfo>) : BaseQuickAdapter<CourseIntroduceBean.HighLightInfo, BaseViewHolder>(R.layout.item_course_highlt, data as MutableList<CourseIntroduceBean.HighLightInfo>) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // convert fetches this binding with getBinding; if none is attached, binding?.run skips
        // the body and the row's title and content stay unfilled.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseIntroduceBean.HighLightInfo) {
        val binding = holder.getBinding<ItemCourseHighltBinding>()
        binding?.run {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }
}
