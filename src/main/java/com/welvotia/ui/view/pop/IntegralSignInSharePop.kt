/*
 * Shows a share popup for a sign-in poster: a cover image, the user's nickname, the registerDay
 * count and a QR code built from the bean's qrcode, with save, moments, chat and cancel actions.
 * Each action passes the rendering of the top view to ThreadFactoryUtils. It then calls
 * getIntegral with the bean's id and taskType at once and reports an event carrying poster_id,
 * without waiting for the image work to finish.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dy.common.util.ImageUtils
import com.dy.common.util.ShareUtils
import com.dy.common.util.ThreadFactoryUtils
import com.dy.common.util.UserSPUtils
import com.dy.common.util.ZxingUtil
import com.welvotia.R
import com.welvotia.model.IntegralCenterModel
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils
import razerdp.basepopup.BasePopupWindow

class IntegralSignInSharePop(
    context: Context,
    signInBean: IntegralCenterModel.SignInBean,
    val getIntegral: (businessNo: String, taskType: Int) -> Unit
) : BasePopupWindow(context) {

    init {
        val ivCover = findViewById<ImageView>(R.id.ivCover)
        val ivQrCode = findViewById<ImageView>(R.id.ivQrCode)
        val tvName = findViewById<TextView>(R.id.tvName)
        val tvDay = findViewById<TextView>(R.id.tvDay)
        val llySavePicture = findViewById<View>(R.id.llySavePicture)
        val llyWechatF = findViewById<View>(R.id.llyWechatF)
        val llyWechat = findViewById<View>(R.id.llyWechat)
        val tvCancel = findViewById<View>(R.id.tvCancel)
        // The view rendered into the saved or shared image. The cover, name, day and QR views are
        // filled in before any button can be tapped.
        val top = findViewById<View>(R.id.top)

        GlideUtils.displayUrl(signInBean.imageUrl, ivCover)
        tvName.text = String.format(
            context.resources.getString(R.string.fission_user_name),
            UserSPUtils.getInstance().getUserInfo(context).userTokenResult?.nickName
        )
        tvDay.text = String.format(
            context.resources.getString(R.string.fission_study_day),
            signInBean.registerDay
        )
        // The QR bitmap is dp_200 square in whole pixels. Unlike the fission popup, there is no
        // fallback URL here.
        ivQrCode.setImageBitmap(
            ZxingUtil.createQrCode(
                signInBean.qrcode, context.resources.getDimension(R.dimen.dp_200).toInt(),
                context.resources.getDimension(R.dimen.dp_200).toInt()
            )
        )
        llySavePicture.setOnClickListener {
            onSaveClick(signInBean, top, context, it)
        }
        llyWechatF.setOnClickListener {
            onMomentsClick(signInBean, context, top, it)
        }
        llyWechat.setOnClickListener {
            onWechatClick(signInBean, top, it)
        }
        tvCancel.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onSaveClick(signInBean: IntegralCenterModel.SignInBean, top: View, context: Context, view: View) {
        // Saving is queued off the UI thread. getIntegral and the report below run on the click
        // thread right after queuing, so they may happen before the image is written.
        ThreadFactoryUtils.execute { saveImage(top, context) }
        getIntegral(signInBean.id, signInBean.taskType)
        val map = HashMap<String, Any>()
        map["poster_id"] = signInBean.id
        SYDSAgentUtils.report("App_Sign_in_Posters_Take", map)
    }

    private fun onMomentsClick(signInBean: IntegralCenterModel.SignInBean, context: Context, top: View, view: View) {
        // 在子线程中分享到朋友圈
        ThreadFactoryUtils.execute { shareToMoments(context, top) }
        getIntegral(signInBean.id, signInBean.taskType)
        val map = HashMap<String, Any>()
        map["poster_id"] = signInBean.id
        SYDSAgentUtils.report("App_Sign_in_Posters_PYQ", map)
    }

    private fun onWechatClick(signInBean: IntegralCenterModel.SignInBean, top: View, view: View) {
        // 在子线程中分享到微信
        ThreadFactoryUtils.execute { shareToWechat(top) }
        getIntegral(signInBean.id, signInBean.taskType)
        val map = HashMap<String, Any>()
        map["poster_id"] = signInBean.id
        SYDSAgentUtils.report("App_Sign_in_Posters_WX", map)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Worker-thread body for the save action; the false flag is passed through to ImageUtils
     * unchanged.
     */
    private fun saveImage(top: View, context: Context) {
        ImageUtils().saveViewAsImage(top, context, false)
    }

    /**
     * Worker-thread body for the moments action.
     */
    private fun shareToMoments(context: Context, top: View) {
        ShareUtils.shareViewToMoments(context, top)
    }

    /**
     * Worker-thread body for the chat action.
     */
    private fun shareToWechat(top: View) {
        ShareUtils.shareViewToWechat(top)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_integral_signin_share)
    }
}
