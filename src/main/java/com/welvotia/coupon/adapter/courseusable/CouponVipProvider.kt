/*
 * Fills one VIP-coupon row, view type 2, from a CourseUseableCouponBean. It binds the row on each
 * convert and loads the cover with a Referer header, rounded corners and one drawable used for
 * both placeholder and error. It then fills the nested VIP view's title, brief, amount and
 * validity text and forces its price layout visible.
 */
package com.welvotia.coupon.adapter.courseusable

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.coupon.R
import com.welvotia.coupon.bean.CourseUseableCouponBean
import com.welvotia.coupon.databinding.ItemVipCouponBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CouponVipProvider : BaseItemProvider<CourseUseableCouponBean>() {
    override fun convert(viewHolder: BaseViewHolder, item: CourseUseableCouponBean) {
        // Binding happens inside convert rather than in onViewHolderCreated; a null result makes
        // the !! in into() throw.
        val binding = DataBindingUtil.bind<ItemVipCouponBinding>(viewHolder.itemView)
        // As in the course provider, an empty imageUrl loads an empty string. The corner radius
        // comes from a dimension resource, with a margin of 0.
        Glide.with(context)
            .load(
                if (TextUtils.isEmpty(item.imageUrl)) ""
                else GlideUrl(
                    item.imageUrl,
                    LazyHeaders.Builder().addHeader("Referer", "https://app.example").build()
                )
            )
            .transform(
                RoundedCornersTransformation(
                    context.resources.getDimensionPixelSize(com.dy.common.R.dimen.vip_cover_corner_radius), 0
                )
            )
            .autoClone()
            .error(com.dy.common.R.drawable.vip_cover_placeholder)
            .placeholder(com.dy.common.R.drawable.vip_cover_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .into(binding?.vipViewBinding?.ivCover!!)
        // This is set on every bind, so a recycled row never keeps the price layout hidden.
        binding.vipViewBinding.priceLayout.visibility = View.VISIBLE
        binding.vipViewBinding.tvTitle.text = item.title
        binding.vipViewBinding.tvBrief.text = item.brief
        binding.vipViewBinding.tvAmount.text = item.amount.toString()
        // A validDays of 30 shows as /30; the default of 0 shows as /0.
        binding.vipViewBinding.tvValidDays.text = "/" + item.validDays
    }

    /**
     * Beans whose itemType is 2 are routed here.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_vip_coupon
}
