/*
 * Shows the courses being confirmed, one row each with cover, name, lesson count, validity and
 * price. Each row gets a data binding when it is created, and convert fills it and hides the
 * divider under the last row.
 */
package com.welvotia.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.bean.ConfirmCourseBean
import com.welvotia.databinding.ItemConfirmCourseBinding
import com.welvotia.util.GlideUtils

class ConfirmCourseAdapter(data: List<ConfirmCourseBean>) :
        BaseQuickAdapter<ConfirmCourseBean, BaseViewHolder>(
                R.layout.item_confirm_course, data as MutableList<ConfirmCourseBean>) {


    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: ConfirmCourseBean) {
        val binding = holder.getBinding() as ItemConfirmCourseBinding?

        if (binding != null) {
            GlideUtils.displayUrl(item.coverUrl, binding.ivCover)
            binding.tvCourseName.text = item.name
            // The lesson count is followed by the character 节, so 12 shows as "12节".
            binding.tvLessonCount.text = "${item.totalLesson}节"
            // A validDayCount of zero or less shows "永久有效" (valid forever), while 30 shows "30天".
            binding.tvValidDay.text = if (item.validDayCount <= 0) "永久有效" else "${item.validDayCount}天"
            // Formats to two decimals with the default locale, so 12.5 becomes "12.50".
            binding.tvPrice.text = String.format("%.2f",item.price)
            if (holder.layoutPosition == this.data.size - 1) {
                binding.vDivider.visibility = View.INVISIBLE;
            } else {
                binding.vDivider.visibility = View.VISIBLE;
            }
        }
    }

}
