package com.welvotia.coupon.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Mutable row model for CourseUsableCouponAdapter, where the fixed itemType picks the course (1)
 * or VIP (2) provider. Unset fields stay null or zero.
 */
class CourseUseableCouponBean(
    override val itemType: Int
) : MultiItemEntity {
    var couNo: String? = null
    var couName: String? = null
    var title: String? = null
    var brief: String? = null
    var imageUrl: String? = null
    var amount: Double = 0.0
    var price: Double = 0.0
    var boughtCount: Int = 0
    var validDays: Int = 0
    var updatedLessons: Int = 0
}
