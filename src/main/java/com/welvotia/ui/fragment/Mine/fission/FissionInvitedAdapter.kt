/*
 * Lists the users who joined through the current user's invites. Each row shows a nickname, a user
 * name and a creation time split into separate date and time labels.
 */
package com.welvotia.ui.fragment.Mine.fission

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemFissionInvitedBinding
import com.welvotia.model.FissionModel

class FissionInvitedAdapter(data: List<FissionModel.FissionSharedBean>?) :
    BaseQuickAdapter<FissionModel.FissionSharedBean, BaseViewHolder>(
        R.layout.item_fission_invited,
        data as MutableList<FissionModel.FissionSharedBean>
    ) {
    /**
     * The data binding is attached once per holder at creation, so convert can fetch it with
     * getBinding instead of rebinding on every bind.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemFissionInvitedBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: FissionModel.FissionSharedBean) {
        val itemBinding: ItemFissionInvitedBinding? = holder.getBinding()
        itemBinding?.run {
            tvNickName.text = item.nickName
            tvUserName.text = item.userName
            // A value containing a space is split on spaces: the first part goes to the date
            // label, the second to the time label, and any later parts are dropped. Without a
            // space, the whole string becomes the date and the time is cleared, so a recycled row
            // keeps no stale text.
            if (item.createTime.contains(" ")) {
                val list = item.createTime.split(" ")
                tvDate.text = list[0]
                tvTime.text = list[1]
            } else {
                tvDate.text = item.createTime
                tvTime.text = ""
            }
        }

    }
}
