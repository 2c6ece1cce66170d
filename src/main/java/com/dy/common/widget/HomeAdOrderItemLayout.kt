/*
 * A FrameLayout row that inflates the order item layout into itself through data binding. setData
 * then loads coverUrl into the icon through Glide and puts businessName into the text view.
 */
package com.dy.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.dy.common.R
import com.dy.common.databinding.LayoutHomeadOrderItemBinding
import org.json.JSONObject

class HomeAdOrderItemLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var dataBinding: LayoutHomeadOrderItemBinding? = null
    init {
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_homead_order_item, this, true
        )
    }
    fun setData(json: JSONObject?) {
        val imageUrl = json?.optString("coverUrl")
        // The image is loaded only for a non-null json. An empty coverUrl is loaded as a plain
        // empty string rather than as a GlideUrl with the Referer header.
        imageUrl?.let {
            val glideUrl = if (TextUtils.isEmpty(it)) {
                ""
            } else {
                GlideUrl(it,
                    LazyHeaders.Builder()
                        .addHeader("Referer", "https://app.example")
                        .build())
            }
            dataBinding?.let { binding ->
                Glide.with(context).load(glideUrl).into(binding.ivOrderIcon)
            }
        }
        // Runs even when json is null, and then sets the text to null.
        dataBinding?.tvOrderText?.text = json?.optString("businessName")
    }
}
