/*
 * Builds a share poster for one daily reading from a QR code, a blurred background and a cover
 * image. It offers buttons to save the poster or share it to two WeChat targets. Each action works
 * on the clShare layout on a worker thread through ThreadFactoryUtils. Without waiting for that
 * work, it then reports an analytics event that carries readingId.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.RequestOptions
import com.dy.common.util.ImageUtils
import com.dy.common.util.ShareUtils
import com.dy.common.util.ThreadFactoryUtils
import com.dy.common.util.ZxingUtil
import com.welvotia.R
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils

import jp.wasabeef.glide.transformations.BlurTransformation

import razerdp.basepopup.BasePopupWindow

class EveryDayReadSharePop(context: Context, readingId: String, imageUrl: String?, qrUrl: String?) : BasePopupWindow(context) {
    init {
        val ivImageBg = findViewById<ImageView>(R.id.ivImageBG)
        val ivCover = findViewById<ImageView>(R.id.ivCover)
        val ivQrCode = findViewById<ImageView>(R.id.ivQrCode)
        val llyWechatF = findViewById<LinearLayout>(R.id.llyWechatF)
        val llyWechat = findViewById<LinearLayout>(R.id.llyWechat)
        val llySavePicture = findViewById<LinearLayout>(R.id.llySavePicture)
        val shareLayout = findViewById<ConstraintLayout>(R.id.clShare)
        val tvCancel = findViewById<View>(R.id.tvCancel)
        // When qrUrl is null, a fixed fallback URL is encoded instead. The code is square, with
        // dp_264 on each side.
        ivQrCode.setImageBitmap(ZxingUtil.createQrCode(qrUrl
                ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.welvotia", context.resources.getDimension(R.dimen.dp_264).toInt(), context.resources.getDimension(R.dimen.dp_264).toInt()))
        // The blurred background and the cover both load the same imageUrl. While loading, the
        // background keeps its current drawable as the placeholder.
        GlideUtils.displayUrlWithOptions(imageUrl,
                ivImageBg, RequestOptions.bitmapTransform(BlurTransformation(10, 8)).placeholder(ivImageBg.drawable))
        GlideUtils.displayUrl(imageUrl, ivCover)
        llySavePicture.setOnClickListener {
            // The whole clShare layout is saved, so the poster holds whatever images are showing
            // when the button is tapped.
            ThreadFactoryUtils.execute {
                ImageUtils().saveViewAsImage(shareLayout, context, false)
            }
            SYDSAgentUtils.report("APP_Daily_Reading_posters_take", HashMap<String, Any>().apply {
                this["reading_Id"] = readingId
            })
        }
        // Each share action reports its own event name, and every one sends the same reading_Id
        // payload.
        llyWechatF.setOnClickListener {
            ThreadFactoryUtils.execute {
                ShareUtils.shareViewToMoments(context, shareLayout)
            }
            SYDSAgentUtils.report("APP_Daily_Reading_posters_pyq", HashMap<String, Any>().apply {
                this["reading_Id"] = readingId
            })
        }
        llyWechat.setOnClickListener {
            ThreadFactoryUtils.execute {
                ShareUtils.shareViewToWechat(shareLayout)
            }
            SYDSAgentUtils.report("APP_Daily_Reading_posters_wx", HashMap<String, Any>().apply {
                this["reading_Id"] = readingId
            })
        }
        tvCancel.setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_every_day_read)
    }


}
