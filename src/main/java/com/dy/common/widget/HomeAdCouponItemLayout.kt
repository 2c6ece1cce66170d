/*
 * A FrameLayout row that inflates the coupon item layout into itself through data binding and
 * fills its three text views from a coupon JSON object.
 */
package com.dy.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.dy.common.R
import com.dy.common.databinding.LayoutHomeadCouponItemBinding
import org.json.JSONObject

class HomeAdCouponItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var dataBinding: LayoutHomeadCouponItemBinding? = null
    init {
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_homead_coupon_item, this, true
        )
    }
    fun setData(json: JSONObject?) {
        // With a null json each text is set to null, while a missing key yields an empty string
        // from optString.
        dataBinding?.tvCouponMoney?.text = json?.optString("couPrice")
        dataBinding?.tvCouponName?.text = json?.optString("couName")
        dataBinding?.tvCouponDay?.text = json?.optString("isUserDes")
    }
}
