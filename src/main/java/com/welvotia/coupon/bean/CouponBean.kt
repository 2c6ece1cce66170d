package com.welvotia.coupon.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Coupon entry whose itemType, from MultiItemEntity, lets a multi-type adapter pick its layout;
 * courseList holds at most one nullable course.
 */
data class CouponBean(
    override val itemType: Int,
    val couNo: String,
    val couName: String,
    val couStartTime: String,
    val couEndTime: String,
    val couPrice:String,
    val couConditions: String,
    val isChoose: Boolean,
    val isCanUse: Int,
    val isUserDes: String,
    val courseCount: Int,
    val courseList: CourseListBean?
) : MultiItemEntity
