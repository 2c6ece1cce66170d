/*
 * Shows home-page books in item_book rows. convert hands each BookBean to the row's bookView
 * together with a click action that starts course playback through JumpUtils, passing along the
 * loading callbacks given to the constructor.
 */
package com.welvotia.adapter.home

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dy.common.bean.BookBean
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.databinding.ItemBookBinding
import com.welvotia.util.JumpUtils

/**
 * 主页书籍的适配器
 */

class BookAdapter(data: List<BookBean>, private val showLoading:() -> Unit, private val hideLoading:() -> Unit)
    : BaseQuickAdapter<BookBean,BaseViewHolder>(R.layout.item_book, data as MutableList<BookBean>) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }


    override fun convert(holder: BaseViewHolder, item: BookBean) {
        holder.getBinding<ItemBookBinding>()?.bookView?.setBookData(
            item
        ) {
            // The adapter's context is cast to MainActivity, so this adapter must be attached
            // inside that activity or a tap throws ClassCastException.
            JumpUtils.playCourse(
                context as MainActivity,
                item.courseNo,
                showLoading,
                hideLoading
            )
        }
    }
}
