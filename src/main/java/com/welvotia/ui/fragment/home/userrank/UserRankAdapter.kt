/*
 * Shows one row per ranked user: the top three rows get a medal image, and every later row gets
 * its position number as text. Each row also shows a round avatar with a default fallback, the
 * study count and the user name. Data binding is attached when a holder is created and read back
 * in convert. The row chosen through setSelectedPosition is tinted, and choosing it rebinds every
 * row so only that one keeps the tint.
 */
package com.welvotia.ui.fragment.home.userrank

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemUserRankBinding
import com.welvotia.model.SummerHolidayModel
import com.welvotia.util.GlideUtils

class UserRankAdapter(data: List<SummerHolidayModel.UserRankBean>) :
    BaseQuickAdapter<SummerHolidayModel.UserRankBean, BaseViewHolder>(
        R.layout.item_user_rank,
        data as MutableList<SummerHolidayModel.UserRankBean>
    ) {

    /**
     * A value of -1 matches no layout position, because positions start at 0, so no row is tinted
     * until a position is set.
     */
    private var selectedPosition = -1

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // convert reads this binding back through getBinding, and its ?.run leaves the row unbound
        // when no binding is present.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: SummerHolidayModel.UserRankBean) {
        holder.getBinding<ItemUserRankBinding>()?.run {
            // The rank comes from the row's position, not from the item. Positions 0 to 2 swap the
            // text for an image, so position 5 shows "6".
            when (holder.layoutPosition) {
                0 -> {
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.GONE
                    ivRank.setImageResource(R.mipmap.summer_holiday_user_rank1)
                }
                1 -> {
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.GONE
                    ivRank.setImageResource(R.mipmap.summer_holiday_user_rank2)
                }
                2 -> {
                    ivRank.visibility = View.VISIBLE
                    tvRank.visibility = View.GONE
                    ivRank.setImageResource(R.mipmap.summer_holiday_user_rank3)
                }
                else -> {
                    ivRank.visibility = View.GONE
                    tvRank.visibility = View.VISIBLE
                    tvRank.text = (holder.layoutPosition + 1).toString()
                }
            }
            //用户头像
            GlideUtils.displayUrlWithOptions(item.userImage,
                ivMineRankAvatar,
                RequestOptions.bitmapTransform(CircleCrop())
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .dontAnimate())
            tvStudyCount.text = item.studyCount
            tvUserName.text = item.userName
            // Both branches set a color so a recycled view never keeps an old tint. -0x1 is
            // 0xFFFFFFFF, opaque white.
            if (selectedPosition == holder.layoutPosition){
                layoutRankItem.setBackgroundColor(0x33FFD0A0)
            }else{
                layoutRankItem.setBackgroundColor(-0x1)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        // notifyDataSetChanged rebinds all rows, so the previously tinted row is repainted white.
        this.selectedPosition = position
        notifyDataSetChanged()
    }
}
