/*
 * Draws a coupon row for item type 2 from the item_coupon_not_begin layout. The binding is
 * attached once when the holder is created, and convert then copies the bean's conditions, period,
 * name, price and usage text into it.
 */
package com.welvotia.coupon.adapter.coupon

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.coupon.R
import com.welvotia.coupon.bean.CouponBean
import com.welvotia.coupon.databinding.ItemCouponNotBeginBinding

/**
 * 还未开始优惠卷
 * */
class NotBeginCouponProvider : BaseItemProvider<CouponBean>() {

    override val layoutId: Int
        get() = R.layout.item_coupon_not_begin

    /**
     * Binding here lets getBinding in convert return the same object for every later bind of this
     * holder.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemCouponNotBeginBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, couponBean: CouponBean) {
        // A null binding makes each assignment below a no-op.
        val dataBinding = helper.getBinding<ItemCouponNotBeginBinding>()
        dataBinding?.conditions?.text = couponBean.couConditions
        // The period text is coupon_period formatted with the start time and then the end time.
        dataBinding?.period?.text =
            context.getString(R.string.coupon_period, couponBean.couStartTime, couponBean.couEndTime)
        dataBinding?.name?.text = couponBean.couName
        dataBinding?.price?.text = couponBean.couPrice
        dataBinding?.userDes?.text = couponBean.isUserDes
    }

    /**
     * This value must match the itemType of the beans meant for this row.
     */
    override val itemViewType: Int
        get() = 2
}
