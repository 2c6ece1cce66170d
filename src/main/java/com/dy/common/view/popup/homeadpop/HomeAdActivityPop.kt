/*
 * Shows a popup with an image taken from an activity JSON object. The image at imageUrl is loaded
 * with a Referer header. Tapping the image runs the open callback and then dismisses. Either close
 * view only dismisses.
 */
package com.dy.common.view.popup.homeadpop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.dy.common.R
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow

class HomeAdActivityPop(context: Context, activityJson: JSONObject, open: () -> Unit) :
    BasePopupWindow(context) {
    init {
        val ivActivityPointPic = findViewById<ImageView>(R.id.iv_activity_point_pic)
        // A missing or empty imageUrl gives an empty string from optString, so a plain empty
        // string is loaded and no GlideUrl with the header is built.
        val glideUrl = if (TextUtils.isEmpty(activityJson.optString("imageUrl"))) {
            ""
        } else {
            GlideUrl(activityJson.optString("imageUrl"),
                LazyHeaders.Builder().addHeader("Referer", "https://app.example").build())
        }
        // The view lookups here run in init and search the layout that onCreateContentView
        // returns, so that layout must contain these ids.
        Glide.with(context).load(glideUrl).into(ivActivityPointPic)
        val ivActivityPointClose = findViewById<View>(R.id.iv_activity_point_close)
        val ivActivityPointClose2 = findViewById<View>(R.id.iv_activity_pointclose2)
        ivActivityPointPic.setOnClickListener {
            open.invoke()
            dismiss()
        }
        ivActivityPointClose.setOnClickListener {
            dismiss()
        }
        ivActivityPointClose2.setOnClickListener {
            dismiss()
        }
    }
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_home_ad_activity)
    }
}
