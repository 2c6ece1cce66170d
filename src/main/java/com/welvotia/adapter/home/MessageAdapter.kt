/*
 * Lists notification messages in item_message rows with title, content and creation time, and
 * shows an unread dot based on status. The delete button is registered so that taps on it reach
 * the adapter's child click listener.
 */
package com.welvotia.adapter.home

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemMessageBinding
import com.welvotia.model.home.MessageModel.MessageBean

/**
 * 消息通知适配器
 */

class MessageAdapter(data: List<MessageBean>) :
        BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, data as MutableList<MessageBean>) {

    init {
        addChildClickViewIds(R.id.tvMessageDelete)
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, i: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: MessageBean) {
        helper.getBinding<ItemMessageBinding>()?.let { binding->
            binding.tvMessageTitle.text = item.title
            binding.tvMessageContent.text = item.content
            binding.tvMessageTime.text = item.createTime
            // Only status 2 hides the dot; every other status shows it as unread. Both branches
            // set visibility, so recycled rows are always correct.
            if(item.status == 2){
                binding.unreadDot.visibility = View.GONE
            }else{
                binding.unreadDot.visibility = View.VISIBLE
            }

        }
    }
}
