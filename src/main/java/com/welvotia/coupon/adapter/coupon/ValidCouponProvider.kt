/*
 * Draws a coupon row for item type 1 from the item_coupon_valid layout. The binding is attached
 * when each holder is created, and convert fills the conditions, period, name, price and usage
 * text from the bean on every bind.
 */
package com.welvotia.coupon.adapter.coupon

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.coupon.R
import com.welvotia.coupon.bean.CouponBean
import com.welvotia.coupon.databinding.ItemCouponValidBinding

/**
 * 可用优惠卷
 * */
class ValidCouponProvider : BaseItemProvider<CouponBean>() {
    override val layoutId: Int
        get() = R.layout.item_coupon_valid

    /**
     * Binding once here is what lets getBinding in convert find the views.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemCouponValidBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, couponBean: CouponBean) {
        // If there is no binding, this is null and the safe calls below leave the row unchanged.
        val dataBinding = helper.getBinding<ItemCouponValidBinding>()
        dataBinding?.conditions?.text = couponBean.couConditions
        // coupon_period is formatted with the start time and then the end time.
        dataBinding?.period?.text =
            context.getString(R.string.coupon_period, couponBean.couStartTime, couponBean.couEndTime)
        dataBinding?.name?.text = couponBean.couName
        dataBinding?.price?.text = couponBean.couPrice
        dataBinding?.userDes?.text = couponBean.isUserDes

    }

    /**
     * Beans must carry itemType 1 to be routed here by CouponAdapter.
     */
    override val itemViewType: Int
        get() = 1
}
