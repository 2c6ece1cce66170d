/*
 * Shows a ranked hot-search list: each row's binding is created once per view holder, then convert
 * fills it by adapter position. Positions 0 to 2 get image badges, later ones show their one-based
 * rank as text, and numText receives the word itself.
 */
package com.welvotia.adapter.search

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSearchHotBinding

class SearchHotAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_hot, data as MutableList<String>) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getBinding<ItemSearchHotBinding>()?.run {
            // Both are reset because holders are recycled; e.g. position 4 shows "5" with no
            // leftover badge from an earlier row.
            hotWordText.text = ""
            hotWordText.background = null
            when (holder.adapterPosition) {
                0 -> hotWordText.background = context.getDrawable(R.mipmap.search_hot_1)
                1 -> hotWordText.background = context.getDrawable(R.mipmap.search_hot_2)
                2 -> hotWordText.background = context.getDrawable(R.mipmap.search_hot_3)
                else -> hotWordText.text = (holder.adapterPosition + 1).toString()
            }
            numText.text = item
        }
    }
}
