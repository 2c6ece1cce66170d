/*
 * Declares an empty view model that MyCouponActivity uses as its view model type.
 */
package com.welvotia.coupon

import com.dy.common.base.BaseViewModel

class CouponViewModel : BaseViewModel() {

}
