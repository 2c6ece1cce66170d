/*
 * Renders calendar day cells from CalendarBean items, coloring each day number by studyStatus and
 * marking today or one selected day with a background. The selected day is held in selTime and
 * compared with each item's times on bind, so setSelTime must be called to move the mark.
 */
package com.welvotia.ui.fragment.home.summer.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSummerHolidayCalendarBinding
import com.welvotia.model.SummerHolidayModel.CalendarBean

/**
 * 寒暑假日历
 */
class SummerHolidayCalendarAdapter constructor(
    data: List<CalendarBean>
) : BaseQuickAdapter<CalendarBean, BaseViewHolder>(
    R.layout.item_summer_holiday_calendar, data as MutableList<CalendarBean>
) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        val binding: ItemSummerHolidayCalendarBinding? = holder.getBinding<ItemSummerHolidayCalendarBinding>()
        binding?.run {
            tvDay.text = item.date
            // Status 0, 1 and 2 each map to a text color; any other value sets none, so the cell
            // keeps its current color.
            when (item.studyStatus) {
                0 -> tvDay.setTextColor(context.resources.getColor(R.color.color_222222))
                1 -> tvDay.setTextColor(context.resources.getColor(R.color.color_ff8200))
                2 -> tvDay.setTextColor(context.resources.getColor(R.color.color_e1e1e1))
            }
            // Today takes priority: its filled background and white text replace the status color
            // and the selection circle, even when today is also the selected time.
            if (item.isToday == 1) {
                tvDay.background = context.resources.getDrawable(R.drawable.bg_ff8200_round)
                tvDay.setTextColor(context.resources.getColor(R.color.color_ffffff))
            } else {
                if (selTime == item.times) {
                    tvDay.background = context.resources.getDrawable(R.drawable.bg_ff8200_circle)
                } else {
                    tvDay.background = null
                }
            }
        }
    }

    private var selTime : String = ""
    /**
     * Rebinds every cell, because the cell holding the old selection must lose its circle while
     * the new one gains it.
     */
    fun setSelTime(selTime: String) {
        this.selTime = selTime
        notifyDataSetChanged()
    }
}
