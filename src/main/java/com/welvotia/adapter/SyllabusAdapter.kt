/*
 * Shows a list of image URL strings, loading each one into its row's image view with GlideUtils. A
 * data binding is attached to every new holder so that convert can read it back and reach the
 * image view.
 */
package com.welvotia.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSyllabusBinding
import com.welvotia.util.GlideUtils

class SyllabusAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_syllabus, data as MutableList<String>) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = holder.getBinding<ItemSyllabusBinding>()
        binding?.run {
            GlideUtils.displayUrl(item, ivSyllabus)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Without this binding, getBinding in convert finds none and binding?.run skips loading,
        // leaving the row's image empty.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
