package com.welvotia.coupon.bean

/**
 * One course's display fields; price is numeric, while days is text.
 */
data class CourseListBean(
    val aType: Int,
    val courseNo: String,
    val name: String,
    val brief: String,
    val coverUrl: String,
    val price: Double,
    val days: String
)
