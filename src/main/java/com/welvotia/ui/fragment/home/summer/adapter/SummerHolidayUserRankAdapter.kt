/*
 * Builds a rank list of UserRankBean rows: the first three positions show a medal icon, later ones
 * show a number, and each row loads the user's avatar and shows studyCount and userName. Rank
 * comes from the row's layout position, not from a field of the item, so the shown rank is right
 * only if the list is already in rank order. One row can be highlighted through
 * setSelectedPosition, which stores the index and rebinds all rows.
 */
package com.welvotia.ui.fragment.home.summer.adapter

import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.R
import com.welvotia.databinding.ItemSummerHolidayUserRankBinding
import com.welvotia.model.SummerHolidayModel.UserRankBean
import com.welvotia.util.GlideUtils

/**
 * 寒暑假排行榜
 */
class SummerHolidayUserRankAdapter constructor(
    data: List<UserRankBean>
) : BaseQuickAdapter<UserRankBean, BaseViewHolder>(
    R.layout.item_summer_holiday_user_rank, data as MutableList<UserRankBean>
) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: UserRankBean) {
        val binding: ItemSummerHolidayUserRankBinding? = holder.getBinding<ItemSummerHolidayUserRankBinding>()
        binding?.run {
            // Positions 0 to 2 swap the number for the rank1 to rank3 icons; from position 3 on,
            // the number is position plus one, so position 3 shows 4.
            when (holder.layoutPosition) {
                0 -> {
                    ivRankIcon.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.GONE
                    ivRankIcon.setImageResource(R.mipmap.summer_holiday_user_rank1)
                }
                1 -> {
                    ivRankIcon.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.GONE
                    ivRankIcon.setImageResource(R.mipmap.summer_holiday_user_rank2)
                }
                2 -> {
                    ivRankIcon.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.GONE
                    ivRankIcon.setImageResource(R.mipmap.summer_holiday_user_rank3)
                }
                else -> {
                    ivRankIcon.visibility = View.GONE
                    tvRankNumber.visibility = View.VISIBLE
                    tvRankNumber.text = (holder.layoutPosition + 1).toString()
                }
            }
            // The avatar is cropped to a circle, and default_avatar shows while loading and when
            // loading fails.
            GlideUtils.displayUrlWithOptions(
                item.userImage, ivMineRankAvatar, RequestOptions.bitmapTransform(
                    CircleCrop()
                ).placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar).clone()
            )
            tvStudyCount.text = item.studyCount
            tvUserName.text = item.userName

            // selectedPosition starts at -1, which no layout position matches, so no row is
            // highlighted until setSelectedPosition is called; other rows are reset to white so a
            // recycled row drops an old highlight.
            if (selectedPosition == holder.layoutPosition) {
                clItem.setBackgroundColor(0x33FFD0A0)
            } else {
                clItem.setBackgroundColor(Color.WHITE)
            }
        }
    }

    private var selectedPosition = -1

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
