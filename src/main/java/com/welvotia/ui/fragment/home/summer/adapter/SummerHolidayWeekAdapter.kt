/*
 * Renders a week strip from CalendarBean items, each cell showing a weekday label and either its
 * date or a finish mark depending on studyStatus. Only studyStatus 1 counts as finished; the
 * isToday flag then decides whether the label is the week text or a fixed today label.
 */
package com.welvotia.ui.fragment.home.summer.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSummerHolidayWeekBinding
import com.welvotia.model.SummerHolidayModel.CalendarBean

/**
 * 寒暑假一周
 */
class SummerHolidayWeekAdapter constructor(
    data: List<CalendarBean>
) : BaseQuickAdapter<CalendarBean, BaseViewHolder>(
    R.layout.item_summer_holiday_week, data as MutableList<CalendarBean>
) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: CalendarBean) {
        val binding: ItemSummerHolidayWeekBinding? = holder.getBinding<ItemSummerHolidayWeekBinding>()
        binding?.run {
            if (item.studyStatus == 1) {
                clWeek.background = context.resources.getDrawable(R.mipmap.summer_holiday_week_finish_bg)
                tvWeek.setTextColor(context.resources.getColor(R.color.color_ff8200))
                // The date is hidden and emptied on finished cells, and both branches set every
                // view they touch, so a recycled cell keeps nothing from its previous day.
                tvDate.visibility = View.GONE
                tvDate.text = ""
                ivFinish.visibility = View.VISIBLE
            } else {
                clWeek.background = context.resources.getDrawable(R.mipmap.summer_holiday_week_unfinish_bg)
                tvWeek.setTextColor(context.resources.getColor(R.color.color_999999))
                tvDate.visibility = View.VISIBLE
                tvDate.text = item.date
                ivFinish.visibility = View.GONE
            }
            // isToday 1 replaces only the label text; the background and colors still follow
            // studyStatus.
            if (item.isToday == 1) {
                tvWeek.text = "今天"
            } else {
                tvWeek.text = item.week
            }
        }
    }
}
