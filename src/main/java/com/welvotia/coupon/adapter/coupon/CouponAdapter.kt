/*
 * Builds a multi-type coupon list in which each CouponBean's itemType picks one of four registered
 * providers: 0 invalid, 1 valid, 2 not begun and 3 selectable.
 */
package com.welvotia.coupon.adapter.coupon

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.welvotia.coupon.bean.CouponBean

/**
 *  优惠卷列表 adapter
 * */
class CouponAdapter(data: MutableList<CouponBean>) :
    BaseProviderMultiAdapter<CouponBean>(data) {

    init {
        addItemProvider(ValidCouponProvider())
        addItemProvider(InValidCouponProvider())
        addItemProvider(NotBeginCouponProvider())
        addItemProvider(SelectCouponProvider())
    }

    companion object {
    }

    /**
     * The precondition is that every bean's itemType equals one provider's itemViewType, from 0 to
     * 3.
     */
    override fun getItemType(data: List<CouponBean>, position: Int): Int {
        return data[position].itemType
    }

}
