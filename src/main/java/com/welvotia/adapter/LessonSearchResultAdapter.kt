/*
 * Lists lesson search results. Each name is rendered from HTML, and every row except the last has
 * a separator line. Rows get a data binding when they are created, and convert reads it back.
 */
package com.welvotia.adapter

import android.text.Html
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.bean.LessonSearchResultBean
import com.welvotia.databinding.ItemLessonSearchResultBinding

class LessonSearchResultAdapter(data: List<LessonSearchResultBean>) :
        BaseQuickAdapter<LessonSearchResultBean, BaseViewHolder>(
                R.layout.item_lesson_search_result, data as MutableList<LessonSearchResultBean>) {


    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: LessonSearchResultBean) {
        val binding = holder.getBinding() as ItemLessonSearchResultBinding?

        if (binding != null) {
            // The name is parsed as HTML, so tags in it style the text instead of showing as
            // literal text.
            binding.tvLessonName.text = Html.fromHtml(item.name)


            // Compares against the full list size, so with 3 items only position 2 loses its line.
            // GONE also frees the line's space.
            if (holder.layoutPosition == this.data.size - 1) {
                binding.vLine.visibility = View.GONE;
            } else {
                binding.vLine.visibility = View.VISIBLE;
            }
        }
    }

}
