/*
 * Renders past entries of the extracurricular listening list into item_everyday_previous rows.
 * convert splits each bean's date and weekday strings across separate text views. It shows a group
 * header only when dateSort has text, and picks a lock or play icon from isLock.
 */
package com.welvotia.adapter.home

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemEverydayPreviousBinding
import com.welvotia.model.home.EveryDayReadModel.EveryDayReadBean

/**
 * 课外听读往日回顾
 */
class EveryDayPreviousAdapter(data: List<EveryDayReadBean>) :
    BaseQuickAdapter<EveryDayReadBean, BaseViewHolder>(R.layout.item_everyday_previous, data as MutableList<EveryDayReadBean>) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(baseViewHolder: BaseViewHolder, item: EveryDayReadBean) {
        baseViewHolder.getBinding<ItemEverydayPreviousBinding>()?.let {
            // TextUtils.isEmpty treats null and empty alike, so either one hides the header
            // layout; any other value becomes its text.
            if (TextUtils.isEmpty(item.dateSort)) {
                it.dateSortLayout.visibility = View.GONE
            } else {
                it.dateSortLayout.visibility = View.VISIBLE
                it.tvDateSort.text = item.dateSort
            }
            // Expects three hyphen-separated parts, so "a-b-c" shows "a/b" and "c". Any other
            // count leaves both views unchanged, and a recycled row then keeps the previous item's
            // text.
            val readDate = item.readDate.split("-")
            if (readDate.size == 3) {
                it.tvYearMonth.text = readDate[0] + "/" + readDate[1]
                it.tvDay.text = readDate[2]
            }
            val week = item.week
            // A three-character week string puts one character in each of the three views; any
            // other length leaves them as they were.
            val weeks = week.toCharArray()
            if (weeks.size == 3) {
                it.tvWeekFirst.text = weeks[0].toString()
                it.tvWeekSecond.text = weeks[1].toString()
                it.tvWeekThird.text = weeks[2].toString()
            }
            it.tvLunar.text = item.lunar
            it.tvTitle.text = item.title
            it.tvIntroduction.text = "—— " + item.introduction
            // Only isLock == 1 shows the lock icon; every other value shows the play icon.
            if (item.isLock == 1) {
                it.ivDateState.setImageResource(R.mipmap.everyday_previous_item_date_lock)
            } else {
                it.ivDateState.setImageResource(R.mipmap.everyday_previous_item_date_play)
            }
        }

    }
}
