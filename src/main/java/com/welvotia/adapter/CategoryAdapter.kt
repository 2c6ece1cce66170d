/*
 * Lists lesson categories as tabs and marks the row whose position equals selectedPosition as
 * selected. Callers move the highlight with setSelectedPosition, which redraws every row.
 */
package com.welvotia.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.bean.CourseDetailInfoBean
import com.welvotia.databinding.ItemCourseCategoryBinding

class CategoryAdapter( data: List<CourseDetailInfoBean.LessonCatetoriesBean>) :
        BaseQuickAdapter<CourseDetailInfoBean.LessonCatetoriesBean, BaseViewHolder>(
                R.layout.item_course_category, data as MutableList<CourseDetailInfoBean.LessonCatetoriesBean>) {


    /**
     * Attaches a data binding to each new row view once, so convert can fetch it from the holder
     * later.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseDetailInfoBean.LessonCatetoriesBean) {
        val binding = holder.getBinding() as ItemCourseCategoryBinding?

        if (binding != null) {
            binding.tvTabName.text = item.lessonCategoryName
            binding.tvTabName.isSelected = selectedPosition == holder.layoutPosition
        }
    }
    /**
     * Starts at 0, so the first tab is highlighted before any call to setSelectedPosition.
     */
    @JvmField
    var selectedPosition: Int = 0

    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
        notifyDataSetChanged()
    }
}
