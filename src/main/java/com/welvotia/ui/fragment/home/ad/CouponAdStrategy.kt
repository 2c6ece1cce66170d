/*
 * Builds a HomeAdCouponPop from the coupon JSON array once, with its callback running jump. It
 * then calls A0 and wires dismissal to close, but only when a RootFragment on tab position 0 is on
 * top.
 */
package com.welvotia.ui.fragment.home.ad

import com.dy.common.base.activity.BaseActivity
import com.dy.common.base.activity.BaseYoKeyWordActivity
import com.dy.common.view.popup.homeadpop.HomeAdCouponPop
import com.welvotia.ui.fragment.root.RootFragment
import org.json.JSONArray
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.SoftReference

/**
 * @ Description: 优惠券广告弹框
 */
class CouponAdStrategy(private val couponJsonArray: JSONArray) : IHomeAdStrategy {
    /**
     * Null until a show call finds the activity still alive; once built it is reused and never
     * rebuilt.
     */
    private var couponPop: HomeAdCouponPop? = null

    override fun show(
        context: SoftReference<BaseActivity>,
        jump: () -> Unit,
        close: () -> Unit
    ) {
        val activity = context.get()
        if (couponPop == null && activity != null) {
            couponPop = HomeAdCouponPop(activity,couponJsonArray){
                jump()
            }
        }
        if (activity is BaseYoKeyWordActivity) {
            if (activity.topFragment?.javaClass?.simpleName == RootFragment::class.java.simpleName) {
                // Tab position 0 is required; on any other tab the popup may exist, but A0 is not
                // called and close never fires.
                if ((activity.topFragment as RootFragment).currentTabPosition == 0) {
                    couponPop?.A0()
                    couponPop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            close()
                        }
                    })
                }
            }
        }
    }
}
