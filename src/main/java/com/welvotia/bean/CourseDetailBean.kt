/*
 * Course detail model whose derived properties turn raw flags into access decisions. Permission
 * comes from buying the course or from a VIP course matched by the user's VIP flag, and showWhat
 * combines that with the pricing type into a display code.
 */
package com.welvotia.bean

class CourseDetailBean {
    // 课程No
    val courseNo: String = ""

    // 课程封面链接
    val coverUrl: String = ""

    // 课程封面背景色
    val coverColor: String = ""

    // 能否学习的标志
    val studyFlag: String = ""

    val isAddAssist = -1
    val assistantTitle: String = ""
    val assistantDes: String = ""
    val assistantQrCodeImg: String = ""

    val pricingType = -1
    val pricingText: String = ""

    // 课程简介
    val description: String = ""

    // 学习指南
    val studyGuide: String = ""

    // 学习指南链接
    val studyGuideUrl: String = ""

    val updateProgress: String = ""

    // 学习计划到第几课了
    val historyLessonsNo: String = ""

    // 学习计划到了第几课的类型
    val historyLessonsType: String = ""

    // 课程介绍
    val brief: String = ""
    var whetherKind = 0
    var learning = 0
    val name: String = ""

    var linePrice  = 0.0
            private set
    var price = 0.0
        private set
    var courseVipFlag = 0
    val putawayFlag: String = ""
    var buyFlag = 0
    val totalLesson: String = ""
    var vipFlag = 0

    var studyplant = 0
    var status = 0
    var catalogueFlag = 0
    var couponPrice = 0.0
    var isHasCoupon = 0

    var joint = 0

    val isAddBookRack: Boolean
        get() = learning == 1

    /**
     * && binds tighter than ||, so this reads buyFlag == 1 or (courseVipFlag == 1 and vipFlag ==
     * 1).
     */
    val isLearnPermission: Boolean
        get() = buyFlag == 1 || courseVipFlag == 1 && vipFlag == 1

    /**
     * Yields 0 when permitted, otherwise 1 only for a non-free VIP course and 2 in every other
     * case; e.g. courseVipFlag 1, vipFlag 0, buyFlag 0, pricingType 1 gives 1.
     */
    val showWhat: Int
        get() {
            return if (isVipCourse) {
                if (isLearnPermission) 0 else if (isFreeCourse) 2 else 1
            } else {
                if (isLearnPermission) 0 else 2
            }
        }

    val isFreeCourse: Boolean
        get() = pricingType == 0

    val isVipCourse: Boolean
        get() = courseVipFlag == 1

    val isNotSellCourse: Boolean
        get() = pricingType == 2

    val isPayed: Boolean
        get() = buyFlag == 1
}
