/*
 * Shows plan rows from CourseInfoBean with course name, last lesson, a plate tag, a status icon
 * and an optional change button. A tap on the change button reports the row position to the change
 * callback given at construction, leaving what a change does to the caller.
 */
package com.welvotia.ui.fragment.home.summer.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSummerHolidayTaskBinding
import com.welvotia.model.SummerHolidayModel.CourseInfoBean

/**
 * 我的计划
 */
class SummerHolidayTaskAdapter constructor(
    data: List<CourseInfoBean>,
    val change: Function1<@ParameterName(name = "position") Int, Unit>
) : BaseQuickAdapter<CourseInfoBean, BaseViewHolder>(
    R.layout.item_summer_holiday_task, data as MutableList<CourseInfoBean>
) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CourseInfoBean) {
        val binding: ItemSummerHolidayTaskBinding? = holder.getBinding<ItemSummerHolidayTaskBinding>()
        binding?.run {
            tvCourseName.text = item.courseName
            tvLastLesson.text = item.lastLessonName
            // Only plate 1, 2, 4 and 5 have a tag image. Other values clear the image.
            when (item.plate) {
                1 -> ivPlate.setImageResource(R.mipmap.summer_holiday_tag1)
                2 -> ivPlate.setImageResource(R.mipmap.summer_holiday_tag2)
                4 -> ivPlate.setImageResource(R.mipmap.summer_holiday_tag4)
                5 -> ivPlate.setImageResource(R.mipmap.summer_holiday_tag5)
                else -> ivPlate.setImageDrawable(null)
            }
            // Only studyStatus 1 shows the finished icon; every other value shows the to-finish
            // icon.
            when (item.studyStatus) {
                1 -> ivStatus.setImageResource(R.mipmap.summer_holiday_havefinish)
                else -> ivStatus.setImageResource(R.mipmap.summer_holiday_tofinish)
            }
            // The listener is set on each bind and reads holder.layoutPosition when tapped, so it
            // reports the row's position at that moment rather than at bind time. When canChange
            // is false the button is hidden, so a listener left from an earlier bind cannot be
            // tapped.
            if (item.canChange) {
                tvChange.visibility = View.VISIBLE
                tvChange.setOnClickListener {
                    change.invoke(holder.layoutPosition)
                }
            } else {
                tvChange.visibility = View.GONE
            }
        }
    }
}
