/*
 * Draws a coupon row for item type 0 from the item_coupon_invalid layout. It binds the
 * data-binding views once per holder and fills the text fields again for each item.
 */
package com.welvotia.coupon.adapter.coupon

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.coupon.R
import com.welvotia.coupon.bean.CouponBean
import com.welvotia.coupon.databinding.ItemCouponInvalidBinding

/**
 * 已经失效优惠卷
 * */
class InValidCouponProvider : BaseItemProvider<CouponBean>() {

    override val layoutId: Int
        get() = R.layout.item_coupon_invalid

    /**
     * The binding is attached when the holder is created, so convert can fetch it with getBinding
     * instead of binding again on every scroll.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemCouponInvalidBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, couponBean: CouponBean) {
        // If the item view had no binding, this is null and every safe call below is skipped, so
        // the row is left unfilled.
        val dataBinding = helper.getBinding<ItemCouponInvalidBinding>()
        dataBinding?.conditions?.text = couponBean.couConditions
        // coupon_period takes the start time first and the end time second as its format
        // arguments.
        dataBinding?.period?.text =
            context.getString(R.string.coupon_period, couponBean.couStartTime, couponBean.couEndTime)
        dataBinding?.name?.text = couponBean.couName
        dataBinding?.price?.text = couponBean.couPrice
        dataBinding?.userDes?.text = couponBean.isUserDes

    }

    /**
     * CouponAdapter sends beans whose itemType is 0 to this provider.
     */
    override val itemViewType: Int
        get() = 0
}
