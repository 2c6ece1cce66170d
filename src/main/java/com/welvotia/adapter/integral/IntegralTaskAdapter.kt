/*
 * Lists credit tasks, each with a title, a subtitle and an action button whose text size and style
 * follow the bean. A tap on the button passes the row's current layout position to the onItemClick
 * callback given to the constructor.
 */
package com.welvotia.adapter.integral

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemIntegralTaskBinding
import com.welvotia.model.IntegralCenterModel

class IntegralTaskAdapter(data: List<IntegralCenterModel.MoreTaskBean>, val onItemClick: (Int) -> Unit) :
    BaseQuickAdapter<IntegralCenterModel.MoreTaskBean, BaseViewHolder>(
        R.layout.item_integral_task,
        data as MutableList<IntegralCenterModel.MoreTaskBean>
    ) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    /**
     * The annotation silences the lint warning about loading drawables through
     * Resources.getDrawable instead of a compat helper.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: IntegralCenterModel.MoreTaskBean) {
        holder.getBinding<ItemIntegralTaskBinding>()?.apply {
            tvTitle.text = item.title
            tvContent.text = item.subTitle
            tvGoFinish.text = item.buttonName
            // A four-character buttonName gets the smaller sp_11 size, and any other length gets
            // sp_13. getDimension returns pixels while textSize takes sp, so px2sp converts back.
            // For example, 33 px at a font scale of 3 becomes 11 sp.
            if (item.buttonName.length == 4) {
                tvGoFinish.textSize = ConvertUtils.px2sp(context.resources.getDimension(R.dimen.sp_11)).toFloat()
            } else {
                tvGoFinish.textSize = ConvertUtils.px2sp(context.resources.getDimension(R.dimen.sp_13)).toFloat()
            }
            // States outside 1 to 4 change neither the background nor the text colour.
            when (item.state) {
                //有任务 未完成
                1 -> {
                    tvGoFinish.background = context.resources.getDrawable(R.drawable.bg_task_button, null)
                    tvGoFinish.setTextColor(context.resources.getColor(R.color.color_ff9d00))
                }
                //暂时无任务
                2 -> {
                    tvGoFinish.background = context.resources.getDrawable(R.drawable.bg_fff8ed, null)
                    tvGoFinish.setTextColor(context.resources.getColor(R.color.color_ff9d00))
                }
                //已完成
                3 -> {
                    tvGoFinish.background = context.resources.getDrawable(R.drawable.bg_f5f5f5, null)
                    tvGoFinish.setTextColor(context.resources.getColor(R.color.color_999999))
                }
                // State 4 is styled exactly like state 1.
                4 -> {
                    tvGoFinish.background = context.resources.getDrawable(R.drawable.bg_task_button, null)
                    tvGoFinish.setTextColor(context.resources.getColor(R.color.color_ff9d00))
                }
                else -> {
                }
            }
            tvGoFinish.setOnClickListener {
                // layoutPosition is read at click time, so the callback gets the row's current
                // position.
                onItemClick.invoke(holder.layoutPosition)
            }
        }
    }

}
