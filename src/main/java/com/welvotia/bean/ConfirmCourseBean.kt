/*
 * Course data used when confirming a purchase: identity, cover, lesson count, validity days, list
 * and sale prices, and status flags.
 */
package com.welvotia.bean

class ConfirmCourseBean{
    var courseNo: String? = null
    var name: String? = null
    var coverUrl: String? = null
    var coverCosKey: String? = null
    var totalLesson = 0
    var validDayCount = 0

    var linePrice = 0.0
    var putawayFlag = 0
    var enableFlag = 0
    var price = 0.0
    var whetherKind = 0
    var courseType = 0

    /**
     * 计费类型 0: 免费课，1: 收费课，2: 不卖课
     */
    var pricingType = 0
}
