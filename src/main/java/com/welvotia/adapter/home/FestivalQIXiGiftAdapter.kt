/*
 * Shows festival gift images by URL in item_qixi_gift rows. Each image is loaded with GlideUtils,
 * and a divider line is drawn under every row except the last.
 */
package com.welvotia.adapter.home

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemQixiGiftBinding
import com.welvotia.util.GlideUtils

/**
 * 七夕福利适配器
 */
class FestivalQIXiGiftAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_qixi_gift,
    data as MutableList<String>
) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        s: String
    ) {
        val binding = baseViewHolder.getBinding<ItemQixiGiftBinding>()
        binding?.let {
            GlideUtils.displayUrl(s, it.ivQixiGift)
            // The divider is hidden only when layoutPosition equals data.size - 1; with 4 images,
            // only position 3 loses it. Both branches set visibility, so a recycled row cannot
            // keep a hidden line.
            if (baseViewHolder.layoutPosition == data.size - 1) {
                it.line.visibility = View.GONE
            } else {
                it.line.visibility = View.VISIBLE
            }
        }
    }
}
