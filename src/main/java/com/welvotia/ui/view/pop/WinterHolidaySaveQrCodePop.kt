/*
 * Shows a QR code image loaded from url and lets the user save it, opening WeChat once the save
 * succeeds; tapping flX only dismisses the popup.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dy.common.base.activity.MvpBaseActivity
import com.dy.common.util.IWXAPIUtils
import com.dy.common.util.ImageUtils
import com.welvotia.R
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils
import razerdp.basepopup.BasePopupWindow

/**
 * 说明：寒假二维码POP
 */
class WinterHolidaySaveQrCodePop(
    context: Context,
    url: String?
) : BasePopupWindow(context) {
    init {
        val ivQrCode =
            findViewById<ImageView>(R.id.ivQrCode)
        GlideUtils.displayUrl(url, ivQrCode)
        val tvCancel =
            findViewById<View>(R.id.tvSave)
        tvCancel.setOnClickListener {
            // The context must be an MvpBaseActivity, because the class name of its top fragment
            // decides which analytics event is sent.
            val simpleName =
                (context as MvpBaseActivity<*>).topFragment.javaClass.simpleName
            if (simpleName.contains("H5DetailFragment")) {
                SYDSAgentUtils.report("APP_H5_hanjia_code", null)
            } else {
                SYDSAgentUtils.report("APP_tab_hanjia_code", null)
            }
            // Opening WeChat waits for the save callback, so a failed save opens nothing.
            ImageUtils()
                .requestSaveUrlImage(url, context) { success ->
                    if (success) {
                        IWXAPIUtils.openWeChat(context)
                    }
                }
        }
        findViewById<View>(R.id.flX).setOnClickListener { dismiss() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_winter_holiday_save_qrcode)
    }
}
