/*
 * Shows an invite popup for watching a live session: it loads a cover image, draws a QR code for a
 * target link and offers to save or share the top area as an image. All wiring happens in init,
 * after BasePopupWindow has inflated the layout from onCreateContentView, so each findViewById
 * call relies on that layout holding the id. The save action and both share actions capture the
 * same top view, so the image they produce is the cover and QR code shown there.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dy.common.util.ImageUtils
import com.dy.common.util.ShareUtils
import com.dy.common.util.ThreadFactoryUtils
import com.dy.common.util.ZxingUtil
import com.welvotia.R
import com.welvotia.util.GlideUtils
import razerdp.basepopup.BasePopupWindow

/**
 * 说明：邀请好友看直播
 */
class InviteFriendLookLivePop(
    context: Context,
    cover: String,
    url: String?
) : BasePopupWindow(context) {
    init {
        val top = findViewById<View>(R.id.top)
        val ivCover =
            findViewById<ImageView>(R.id.ivCover)
        val ivQrCode =
            findViewById<ImageView>(R.id.ivQrCode)
        val llySavePicture =
            findViewById<LinearLayout>(R.id.llySavePicture)
        val llyWechatF =
            findViewById<LinearLayout>(R.id.llyWechatF)
        val llyWechat =
            findViewById<LinearLayout>(R.id.llyWechat)
        val tvCancel =
            findViewById<View>(R.id.tvCancel)
        GlideUtils.displayUrl(cover, ivCover)
        // A null or empty url falls back to a fixed app download page, so the QR code is never
        // built from an empty string.
        val targetUrl =
            if (TextUtils.isEmpty(url)) "https://a.app.qq.com/o/simple.jsp?pkgname=com.welvotia" else url!!
        ivQrCode.setImageBitmap(
            ZxingUtil.createQrCode(
                targetUrl,
                context.resources.getDimension(R.dimen.dp_200).toInt(),
                context.resources.getDimension(R.dimen.dp_200).toInt()
            )
        )
        llySavePicture.setOnClickListener {
            ThreadFactoryUtils.execute { ImageUtils().saveViewAsImage(top, context, false) }
        }
        llyWechatF.setOnClickListener {
            ThreadFactoryUtils.execute { ShareUtils.shareViewToMoments(context, top) }
        }
        llyWechat.setOnClickListener {
            ThreadFactoryUtils.execute { ShareUtils.shareViewToWechat(top) }
        }
        tvCancel.setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_invite_friend_look_live)
    }
}
