/*
 * Lists CourseInfoBean entries by name and highlights the one whose courseNo equals selCourseNo
 * given at construction. The highlight is decided only when a row binds, so marking a different
 * course means building a new adapter with another selCourseNo.
 */
package com.welvotia.ui.fragment.home.summer.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSummerHolidayChangeCourseBinding
import com.welvotia.model.SummerHolidayModel.CourseInfoBean

/**
 * 寒暑假换册
 */
class SummerHolidayChangeBookAdapter constructor(
    val selCourseNo : String,
    data: List<CourseInfoBean>
) : BaseQuickAdapter<CourseInfoBean, BaseViewHolder>(
    R.layout.item_summer_holiday_change_course, data as MutableList<CourseInfoBean>
) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseInfoBean) {
        val binding: ItemSummerHolidayChangeCourseBinding? = holder.getBinding<ItemSummerHolidayChangeCourseBinding>()
        binding?.run {
            tvCourse.text = item.courseName
            // Clearing the background first keeps a recycled row from showing the highlight of the
            // course it displayed before.
            tvCourse.background = null
            if (selCourseNo == item.courseNo) {
                tvCourse.background = context.resources.getDrawable(R.mipmap.summer_holiday_change_course_item_bg)
            }
        }
    }
}
