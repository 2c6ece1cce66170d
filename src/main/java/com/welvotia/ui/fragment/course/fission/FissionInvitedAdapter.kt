/*
 * Shows invited users in a list. Each item view is data-bound once when its holder is created, and
 * convert then fills the nickname, user name and creation date and time through that binding.
 */
package com.welvotia.ui.fragment.course.fission

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemFissionInvitedBinding
import com.welvotia.model.FissionModel

class FissionInvitedAdapter(list: List<FissionModel.FissionSharedBean>?) : BaseQuickAdapter<FissionModel.FissionSharedBean, BaseViewHolder>(R.layout.item_fission_invited, list as MutableList<FissionModel.FissionSharedBean>) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
    override fun convert(holder: BaseViewHolder, item: FissionModel.FissionSharedBean) {
        // If no binding is attached to the view, convert leaves the row unchanged.
        val binding: ItemFissionInvitedBinding? = holder.getBinding()
        if (binding != null) {
            binding.tvNickName.text = item.nickName
            binding.tvUserName.text = item.userName
            // For "D T", tvDate gets "D" and tvTime gets "T". Without a space, the whole string
            // goes to tvDate and tvTime is cleared, so a recycled row does not keep an old time.
            if (item.createTime.contains(" ")) {
                val list = item.createTime.split(" ")
                binding.tvDate.text = list[0]
                binding.tvTime.text = list[1]
            } else {
                binding.tvDate.text = item.createTime
                binding.tvTime.text = ""
            }
        }
    }
}
