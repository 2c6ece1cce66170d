/*
 * Builds an order popup that picks one of three ViewStub layouts by array size: one order, two
 * orders, or three or more. Each layout fills HomeAdOrderItemLayout rows from the leading array
 * entries. In every inflated layout the v_order area runs open and then dismisses, while the close
 * icon only dismisses. An empty array inflates nothing and posts a dismiss.
 */
package com.dy.common.view.popup.homeadpop

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.dy.common.R
import com.dy.common.widget.HomeAdOrderItemLayout
import org.json.JSONArray
import razerdp.basepopup.BasePopupWindow

class HomeAdOrderPop(context: Context, orderJsonArray: JSONArray, open: () -> Unit) :
    BasePopupWindow(context) {
    init {
        // The length is read once and reused by each branch test. A JSONArray length is never
        // negative, so the else branch covers exactly the empty case.
        val length = orderJsonArray.length()
        when {
            length == 1 -> {
                val layoutStubSingle: ViewStub = findViewById(R.id.layout_stub_order_single)
                // The cast requires the stub layout's root to be a ConstraintLayout. The !!
                // lookups below require it to hold v_order and iv_order_close, ids that all three
                // stub layouts share.
                val view = layoutStubSingle.inflate() as ConstraintLayout
                val vOrder = view.findViewById<View>(R.id.v_order)!!
                val ivOrderClose = view.findViewById<View>(R.id.iv_order_close)!!
                // optJSONObject returns null when the entry is not an object, and setData accepts
                // null.
                view.findViewById<HomeAdOrderItemLayout>(R.id.layout_single)!!
                    .setData(orderJsonArray.optJSONObject(0))
                vOrder.setOnClickListener {
                    open.invoke()
                    dismiss()
                }
                ivOrderClose.setOnClickListener {
                    dismiss()
                }
            }
            length == 2 -> {
                val layoutStubDouble: ViewStub = findViewById(R.id.layout_stub_order_double)
                val view = layoutStubDouble.inflate() as ConstraintLayout
                val vOrder = view.findViewById<View>(R.id.v_order)!!
                val ivOrderClose = view.findViewById<View>(R.id.iv_order_close)!!
                val layoutFirst =
                    view.findViewById<HomeAdOrderItemLayout>(R.id.layout_first)!!
                val layoutSecond =
                    view.findViewById<HomeAdOrderItemLayout>(R.id.layout_second)!!
                layoutFirst.setData(orderJsonArray.optJSONObject(0))
                layoutSecond.setData(orderJsonArray.optJSONObject(1))
                vOrder.setOnClickListener {
                    open.invoke()
                    dismiss()
                }
                ivOrderClose.setOnClickListener {
                    dismiss()
                }
            }
            // Any count above two uses the triple layout, so with 4 orders, entries 0 to 2 are
            // shown and entry 3 is dropped.
            length > 2 -> {
                val layoutStubTriple: ViewStub = findViewById(R.id.layout_stub_order_triple)
                val view = layoutStubTriple.inflate() as ConstraintLayout
                val vOrder = view.findViewById<View>(R.id.v_order)!!
                val ivOrderClose = view.findViewById<View>(R.id.iv_order_close)!!
                val layoutFirst =
                    view.findViewById<HomeAdOrderItemLayout>(R.id.layout_first)!!
                val layoutSecond =
                    view.findViewById<HomeAdOrderItemLayout>(R.id.layout_second)!!
                val layoutThird =
                    view.findViewById<HomeAdOrderItemLayout>(R.id.layout_third)!!
                layoutFirst.setData(orderJsonArray.optJSONObject(0))
                layoutSecond.setData(orderJsonArray.optJSONObject(1))
                layoutThird.setData(orderJsonArray.optJSONObject(2))
                vOrder.setOnClickListener {
                    // open is invoked before dismiss, so the callback runs while the popup is
                    // still showing.
                    open.invoke()
                    dismiss()
                }
                ivOrderClose.setOnClickListener {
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
        return createPopupById(R.layout.pop_home_ad_order)
    }
}
