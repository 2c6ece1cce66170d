/*
 * Serializable course data. courseVipFlag holds FLAG_NOT_VIP or FLAG_VIP as strings, and price and
 * linePrice default to "-1".
 */
package com.dy.common.bean

import java.io.Serializable

open class BookBean:Serializable{
    var courseNo : String=""
    var courseName : String=""
    var coverUrl : String=""
    var brief : String=""
    var studyCount : String=""
    var joint: Int = 0  //是否联报课程
    var buyStatus: Int = 0
    var courseVipFlag :String="0" //0-非vip课程，1-vip课程
    var studyRate : String=""
    var price = "-1"
    var linePrice = "-1"
    var couponDes = ""
    companion object {
          const val FLAG_NOT_VIP="0"
          const val FLAG_VIP="1"
    }
}
