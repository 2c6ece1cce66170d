/*
 * Builds a coupon popup whose body depends on how many coupons the array holds. One coupon
 * inflates the single stub, two or more inflate the multi stub, and an empty array schedules a
 * dismiss. Each branch binds coupon objects into HomeAdCouponItemLayout rows. It wires the
 * v_coupon area to run open and then dismiss, and the close icon to dismiss only.
 */
package com.dy.common.view.popup.homeadpop

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.dy.common.R
import com.dy.common.widget.HomeAdCouponItemLayout
import org.json.JSONArray
import razerdp.basepopup.BasePopupWindow

class HomeAdCouponPop(context: Context, couponJsonArray: JSONArray, open: () -> Unit) :
    BasePopupWindow(context) {
    init {
        when {
            couponJsonArray.length() == 1 -> {
                // Only the chosen ViewStub is inflated and the other stays uninflated. The ids are
                // searched inside the inflated view, so both stub layouts must use the same ids.
                val layoutStubSingle: ViewStub = findViewById(R.id.layout_stub_coupon_single)
                val view = layoutStubSingle.inflate() as ConstraintLayout
                val vCoupon = view.findViewById<View>(R.id.v_coupon)!!
                val ivCouponClose = view.findViewById<View>(R.id.iv_coupon_close)!!
                view.findViewById<HomeAdCouponItemLayout>(R.id.layout_single)!!
                    .setData(couponJsonArray.optJSONObject(0))
                vCoupon.setOnClickListener {
                    open.invoke()
                    dismiss()
                }
                ivCouponClose.setOnClickListener {
                    dismiss()
                }
            }
            couponJsonArray.length() > 1 -> {
                val layoutStubMulti: ViewStub = findViewById(R.id.layout_stub_coupon_multi)
                val view = layoutStubMulti.inflate() as ConstraintLayout
                val vCoupon = view.findViewById<View>(R.id.v_coupon)!!
                val ivCouponClose = view.findViewById<View>(R.id.iv_coupon_close)!!
                val layoutFirst =
                    view.findViewById<HomeAdCouponItemLayout>(R.id.layout_first)!!
                val layoutSecond =
                    view.findViewById<HomeAdCouponItemLayout>(R.id.layout_second)!!
                // Only indexes 0 and 1 are shown, so with 5 coupons, entries 2 to 4 are ignored.
                layoutFirst.setData(couponJsonArray.optJSONObject(0))
                layoutSecond.setData(couponJsonArray.optJSONObject(1))
                vCoupon.setOnClickListener {
                    open.invoke()
                    dismiss()
                }
                ivCouponClose.setOnClickListener {
                    dismiss()
                }
            }
            else -> {
                // Nothing to show: close the popup once it has been set up
                Handler().post {
                    dismiss()
                }
            }
        }
    }
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_home_ad_coupon)
    }
}
