/*
 * Lists credit history entries, each row showing the task name, creation time and credit amount
 * directly from the bean.
 */
package com.welvotia.adapter.integral

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemIntegralDetailBinding
import com.welvotia.model.IntegralData

class IntegralDetailAdapter(data: List<IntegralData.IntegralDetailBean>) :
    BaseQuickAdapter<IntegralData.IntegralDetailBean, BaseViewHolder>(
        R.layout.item_integral_detail,
        data as MutableList<IntegralData.IntegralDetailBean>
    ) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Attaches the binding that convert reads back; a row without one is skipped by the
        // null-safe apply.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: IntegralData.IntegralDetailBean) {
        holder.getBinding<ItemIntegralDetailBinding>()?.apply {
            tvTaskName.text = item.taskName
            tvCreateTime.text = item.createTime
            tvCredit.text = item.credit
            // The colour depends only on incrReduce: exactly 1 gives color_222222, and any other
            // value gives color_999999. Both branches set a colour, so a recycled row never keeps
            // the previous one.
            if (item.incrReduce == 1) tvCredit.setTextColor(context.resources.getColor(R.color.color_222222)) else tvCredit.setTextColor(
                context.resources.getColor(R.color.color_999999)
            )
        }
    }

}
