/*
 * Lists CourseUseableCouponBean rows of two kinds. The init block registers the course and VIP
 * providers, and getItemType returns each bean's own itemType so the matching provider binds it.
 */
package com.welvotia.coupon.adapter.courseusable

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.welvotia.coupon.bean.CourseUseableCouponBean

class CourseUsableCouponAdapter(data: MutableList<CourseUseableCouponBean>) :
    BaseProviderMultiAdapter<CourseUseableCouponBean>(data) {

    companion object {
    }

    init {
        addItemProvider(CouponCourseProvider())
        addItemProvider(CouponVipProvider())
    }

    override fun getItemType(data: List<CourseUseableCouponBean>, position: Int): Int {
        return data[position].itemType
    }
}
