/*
 * Binds a list of JointBean items into course-choice chips, styling each chip's background and
 * text colour from its selectorType.
 */
package com.welvotia.ui.view.pop

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemCourseJointBinding

/**
 * A null list, or one that cannot be cast to MutableList, reaches the base adapter as null.
 */
class JointAdapter(list: List<JointBean>?) :
    BaseQuickAdapter<JointBean, BaseViewHolder>(R.layout.item_course_joint, list as? MutableList<JointBean>) {
    override fun convert(
        holder: BaseViewHolder,
        item: JointBean
    ) {
        // getBinding returns the binding created in onItemViewHolderCreated; without that bind
        // call it would be null and apply would skip all styling.
        val binding = holder.getBinding<ItemCourseJointBinding>()
        binding?.apply {
            textView.text = item.courseName
            // Only 0, 1 and 2 set a style; any other value leaves the chip with whatever
            // background and colour its recycled view last had.
            when (item.selectorType) {
                2 -> {
                    textView.background =
                        context.resources.getDrawable(R.drawable.bg_fafafa_cccccc_5)
                    textView.setTextColor(context.resources.getColor(R.color.color_525252))
                }
                1 -> {
                    textView.background =
                        context.resources.getDrawable(R.drawable.bg_fff9f3_ff8200_5)
                    textView.setTextColor(context.resources.getColor(R.color.color_ff8200))
                }
                0 -> {
                    textView.background =
                        context.resources.getDrawable(R.drawable.bg_ffffff_cccccc_5)
                    textView.setTextColor(context.resources.getColor(R.color.color_cccccc))
                }
            }
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseViewHolder,
        viewType: Int
    ) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
