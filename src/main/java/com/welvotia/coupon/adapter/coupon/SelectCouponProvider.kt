/*
 * Draws a selectable coupon row for item type 3. Its look depends on isCanUse: a value of 1 gives
 * the usable background and colours and shows the choose icon, and any other value gives the
 * unusable set and hides the icon. After that, the text fields and the icon's selected state are
 * filled from the bean, whichever branch ran.
 */
package com.welvotia.coupon.adapter.coupon

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvotia.coupon.R
import com.welvotia.coupon.bean.CouponBean
import com.welvotia.coupon.databinding.ItemCouponSelectBinding

/**
 * 待选择子优惠卷
 * */
class SelectCouponProvider : BaseItemProvider<CouponBean>() {

    override val layoutId: Int
        get() = R.layout.item_coupon_select

    /**
     * The binding is attached once per holder so convert can reuse it.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ItemCouponSelectBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, couponBean: CouponBean) {
        val dataBinding = helper.getBinding<ItemCouponSelectBinding>()
        // Both branches set the same eight view properties, so a recycled holder never keeps the
        // previous item's styling. For example, a bean with isCanUse 0 drawn after a usable one
        // gets the unusable background again and the icon is hidden.
        if (couponBean.isCanUse == 1) {
            dataBinding?.couponLayout?.background = context.getDrawable(R.mipmap.bg_coupon_usable)
            dataBinding?.conditions?.setTextColor(context.resources.getColor(R.color.coupon_usable_title))
            dataBinding?.period?.setTextColor(context.resources.getColor(R.color.coupon_usable_desc))
            // courseCount is only recoloured in this method; convert never assigns text to it.
            dataBinding?.courseCount?.setTextColor(context.resources.getColor(R.color.coupon_usable_price))
            dataBinding?.price?.setTextColor(context.resources.getColor(R.color.coupon_usable_price))
            dataBinding?.name?.setTextColor(context.resources.getColor(R.color.coupon_usable_title))
            dataBinding?.userDes?.setTextColor(context.resources.getColor(R.color.coupon_usable_desc))
            dataBinding?.chooseIcon?.visibility = View.VISIBLE
        } else {
            // This branch covers 0 and every value other than 1.
            dataBinding?.couponLayout?.background = context.getDrawable(R.mipmap.bg_coupon_unusable)
            dataBinding?.conditions?.setTextColor(context.resources.getColor(R.color.coupon_unusable_title))
            dataBinding?.period?.setTextColor(context.resources.getColor(R.color.coupon_unusable_desc))
            dataBinding?.courseCount?.setTextColor(context.resources.getColor(R.color.coupon_unusable_price))
            dataBinding?.price?.setTextColor(context.resources.getColor(R.color.coupon_unusable_price))
            dataBinding?.name?.setTextColor(context.resources.getColor(R.color.coupon_unusable_title))
            dataBinding?.userDes?.setTextColor(context.resources.getColor(R.color.coupon_unusable_desc))
            dataBinding?.chooseIcon?.visibility = View.GONE
        }
        dataBinding?.conditions?.text = couponBean.couConditions
        dataBinding?.period?.text =
            context.getString(R.string.coupon_period, couponBean.couStartTime, couponBean.couEndTime)
        dataBinding?.name?.text = couponBean.couName
        dataBinding?.price?.text = couponBean.couPrice
        dataBinding?.userDes?.text = couponBean.isUserDes
        // The selected state is set on every bind, even while the icon is gone, so a recycled icon
        // does not keep the old item's choice.
        dataBinding?.chooseIcon?.isSelected = couponBean.isChoose
    }

    /**
     * CouponAdapter sends beans whose itemType is 3 to this provider.
     */
    override val itemViewType: Int
        get() = 3
}
