/*
 * Declares a screen that can be opened by route and is built from the activity_my_coupon layout
 * and CouponViewModel; its view, data and listener setup hooks are all empty.
 */
package com.welvotia.coupon

import com.alibaba.android.arouter.facade.annotation.Route
import com.dy.common.base.activity.MvvmBaseActivity
import com.welvotia.coupon.databinding.ActivityMyCouponBinding

/**
 * Navigation through ARouter reaches this screen by this path string.
 */
@Route(path = "/f_coupon/my")
class MyCouponActivity : MvvmBaseActivity<CouponViewModel, ActivityMyCouponBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_my_coupon

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }
}
