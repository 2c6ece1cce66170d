/*
 * Binds a list of CourseAlreadyBean rows into the course item layout, showing each course name and
 * studyRate and picking the background and rate color from isFinish. A data binding is attached
 * once when each holder is created, and convert fills it on every bind.
 */
package com.welvotia.ui.fragment.home.summer.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSummerHolidayCalendarCourseBinding
import com.welvotia.model.SummerHolidayModel.CourseAlreadyBean

/**
 * 寒暑假已学课程
 */
class SummerHolidayAlreadyCourseAdapter constructor(
    data: List<CourseAlreadyBean>,
    val unfinishedStyle: Boolean = false
) : BaseQuickAdapter<CourseAlreadyBean, BaseViewHolder>(
    R.layout.item_summer_holiday_calendar_course, data as MutableList<CourseAlreadyBean>
) {

    /**
     * Attaches a data binding to the row view so convert can fetch it; without it getBinding gives
     * null and convert leaves the row unfilled.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseAlreadyBean) {
        val binding: ItemSummerHolidayCalendarCourseBinding? = holder.getBinding<ItemSummerHolidayCalendarCourseBinding>()
        binding?.run {
            tvCourseName.text = item.courseName
            tvStudy.text = item.studyRate
            // Only isFinish 1 gets the finished look; 0 or any other value falls to the unfinished
            // branch.
            when (item.isFinish) {
                1 -> {
                    clCourse.setBackgroundResource(R.mipmap.summer_holiday_calendar_course_finish_bg)
                    tvStudy.setTextColor(context.resources.getColor(R.color.color_ff8200))
                }
                else -> {
                    // unfinishedStyle is fixed at construction and only swaps the unfinished
                    // background; the rate text is gray either way.
                    if (unfinishedStyle) {
                        clCourse.setBackgroundResource(R.mipmap.summer_holiday_already_unfinish_bg)
                        tvStudy.setTextColor(context.resources.getColor(R.color.color_999999))
                    } else {
                        clCourse.setBackgroundResource(R.mipmap.summer_holiday_calendar_course_unfinish_bg)
                        tvStudy.setTextColor(context.resources.getColor(R.color.color_999999))
                    }
                }
            }
        }
    }
}
