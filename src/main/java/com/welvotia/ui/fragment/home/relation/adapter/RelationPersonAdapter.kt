/*
 * Binds person entries as an avatar with a name. The entry at selectedPosition is drawn with a
 * larger frame and avatar, a ring image background, a different text colour and a smaller bottom
 * margin. setSelectedPosition stores the index and rebinds every item, so both the old and the new
 * selection update.
 */
package com.welvotia.ui.fragment.home.relation.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemRelationPersonBinding
import com.welvotia.model.RelationModel
import com.welvotia.util.GlideUtils

class RelationPersonAdapter(data: List<RelationModel.PersonBean>) :
    BaseQuickAdapter<RelationModel.PersonBean, BaseViewHolder>(
        R.layout.item_relation_person,
        data as MutableList<RelationModel.PersonBean>
    ) {

    /**
     * -1 matches no layout position, so nothing is highlighted until setSelectedPosition is
     * called.
     */
    private var selectedPosition = -1

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemRelationPersonBinding>(
            viewHolder.itemView
        )
    }

    override fun convert(holder: BaseViewHolder, item: RelationModel.PersonBean) {
        holder.getBinding<ItemRelationPersonBinding>()?.let { binding ->
            GlideUtils.displayUrlWithOptions(
                item.peopleHead,
                binding.ivAvatar,
                RequestOptions.bitmapTransform(CircleCrop()).placeholder(R.mipmap.relation_default_avatar)
                    .error(R.mipmap.relation_default_avatar).dontAnimate()
            )

            binding.nameText.text = item.peopleName
            val avatarFrameLayoutParams =
                binding.avatarFrame.layoutParams as ConstraintLayout.LayoutParams
            val avatarImageLayoutParams = binding.ivAvatar.layoutParams
            // Sizes are read from dimension resources on each bind: a selected item has an 85dp
            // frame with a 65dp avatar, and an unselected one has a 60dp frame with a 56dp avatar.
            val selFrameSize = context.resources.getDimension(R.dimen.dp_85).toInt()
            val selAvatarSize = context.resources.getDimension(R.dimen.dp_65).toInt()
            val unSelFrameSize = context.resources.getDimension(R.dimen.dp_60).toInt()
            val unSelAvatarSize = context.resources.getDimension(R.dimen.dp_56).toInt()
            // 选中项使用较大的头像与光环
            if (holder.layoutPosition == selectedPosition) {
                // Each branch sets every size, the background, the text colour and the margin
                // because holders are reused. For example, a holder that drew the selected item at
                // 85dp shrinks back to 60dp when it is rebound to another item.
                avatarFrameLayoutParams.width = selFrameSize
                avatarFrameLayoutParams.height = selFrameSize
                avatarImageLayoutParams.width = selAvatarSize
                avatarImageLayoutParams.height = selAvatarSize
                binding.avatarFrame.setBackgroundResource(R.mipmap.relation_avatar_ring)
                binding.nameText.setTextColor(context.resources.getColor(R.color.color_4b2300))
                // The bottom margin is 2dp when selected and 12dp otherwise, so frame plus margin
                // takes 87dp against 72dp.
                avatarFrameLayoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_2).toInt()
            } else {
                avatarFrameLayoutParams.width = unSelFrameSize
                avatarFrameLayoutParams.height = unSelFrameSize
                avatarImageLayoutParams.width = unSelAvatarSize
                avatarImageLayoutParams.height = unSelAvatarSize
                binding.avatarFrame.setBackgroundResource(R.drawable.bg_b2855e_ring)
                binding.nameText.setTextColor(context.resources.getColor(R.color.color_a1754e))
                avatarFrameLayoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp_12).toInt()
            }
            // The changed params are assigned back to the views so the new sizes and margin are
            // applied in the next layout pass.
            binding.avatarFrame.layoutParams = avatarFrameLayoutParams
            binding.ivAvatar.layoutParams = avatarImageLayoutParams
        }
    }

    /**
     * notifyDataSetChanged rebinds all items, which clears the previous highlight as well as
     * drawing the new one.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
