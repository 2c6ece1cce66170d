/*
 * Shows a poster-sharing popup with a carousel of poster templates, a blurred background and a
 * mirror view holding the poster, the user's nickname, the study day count and a QR code, plus
 * save, moments, chat and cancel actions. The init block fills these views from the first
 * template. A page-change callback then refreshes the background, mirror image and QR code for the
 * new page and stores that poster's playbillId and businessNo in fields. The save and share
 * helpers in the companion object render clMirrorView, call getIntegral with the business number
 * and send an analytics event whose name depends on from.
 */
package com.welvotia.ui.view.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.request.RequestOptions
import com.dy.common.util.ImageUtils
import com.dy.common.util.ShareUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.UserSPUtils
import com.dy.common.util.ZxingUtil
import com.welvotia.R
import com.welvotia.model.FissionModel
import com.welvotia.ui.fragment.Mine.fission.FissionAdapter
import com.welvotia.util.GlideUtils
import com.welvotia.util.SYDSAgentUtils
import com.zhpan.bannerview.BannerViewPager
import jp.wasabeef.glide.transformations.BlurTransformation
import razerdp.basepopup.BasePopupWindow

class FissionSharePOP(
    context: Context,
    from: String,
    list: ArrayList<FissionModel.TemplateBean>?,
    userIdentity: Int,
    studyDay: Int,
    getIntegral: (businessNo: String) -> Unit
) : BasePopupWindow(context) {
    /**
     * Poster id of the page last selected, sent as posters_id in reports. It is overwritten on
     * every page change, and the click lambdas read the property when they run, so they use the
     * current page's value.
     */
    private var playbillId: String = ""
    /**
     * Business number of the page last selected, passed to getIntegral and to every report.
     * onPageSelected keeps it in step with playbillId.
     */
    private var businessNo: String = ""

    /**
     * Built with studyDay only in the else branch of init, so it stays null when the list is
     * empty.
     */
    private var adapter: FissionAdapter? = null

    init {
        /**
         * 海报为空
         */
        if (list?.isEmpty() == true) {
            ToastUtils.showShortToast("获取分享图片失败,请稍候再试～")
        } else {
            val imageBG = findViewById<ImageView>(R.id.ivImageBG)
            val mirrorImage = findViewById<ImageView>(R.id.ivMirrorFission)
            val llySavePicture = findViewById<LinearLayout>(R.id.llySavePicture)
            val clMirrorView = findViewById<ConstraintLayout>(R.id.clMirrorView)
            val tvName = findViewById<TextView>(R.id.tvName)
            val tvDay = findViewById<TextView>(R.id.tvDay)
            val ivQrCode = findViewById<ImageView>(R.id.ivQrCode)
            val llyWechatF = findViewById<LinearLayout>(R.id.llyWechatF)
            val llyWechat = findViewById<LinearLayout>(R.id.llyWechat)
            // nickName comes from the user info stored by UserSPUtils. It may be null when
            // userTokenResult is missing and is passed to the format string as is.
            tvName.text = String.format(
                context.resources.getString(R.string.fission_user_name),
                UserSPUtils.getInstance().getUserInfo(context).userTokenResult?.nickName
            )
            tvDay.text = String.format(
                context.resources.getString(R.string.fission_study_day),
                studyDay
            )
            // Uses the first template's QR link, or a fixed fallback URL when the list or its
            // qrcode is null. The bitmap is drawn at dp_200 by dp_200, converted to whole pixels.
            val shareUrl = list?.get(0)?.qrcode ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.welvotia"
            ivQrCode.setImageBitmap(
                ZxingUtil.createQrCode(
                    shareUrl, context.resources.getDimension(
                        R.dimen.dp_200
                    ).toInt(), context.resources.getDimension(R.dimen.dp_200).toInt()
                )
            )
            val bannerView = findViewById<BannerViewPager<FissionModel.TemplateBean>>(R.id.bannerView)
            // Blurs the first template's image with BlurTransformation (radius 10, sampling 8).
            // The current drawable is the placeholder, so the old background stays visible while
            // the new one loads.
            GlideUtils.displayUrlWithOptions(
                list?.get(0)?.imageUrl,
                imageBG,
                RequestOptions.bitmapTransform(BlurTransformation(10, 8))
                    .placeholder(imageBG.drawable)
            )
            adapter = FissionAdapter(context, studyDay)
            // Configures the banner and sends page taps to scrollToPage, so tapping a side page
            // makes it the current one. create(list) supplies the pages.
            bannerView.setAdapter(adapter)
                .G(false)
                .H(false)
                .setOnPageClickListener { _, position -> scrollToPage(bannerView, position) }
                .P(context.resources.getDimensionPixelOffset(R.dimen.dp_22))
                .Q(8)
                .S(
                    context.resources.getDimensionPixelOffset(R.dimen.dp_15),
                    context.resources.getDimensionPixelOffset(R.dimen.dp_15)
                )
                .M(8)
                .U(false)
                .create(list)
            // Each selection repeats the first-page setup for the new position. It also loads the
            // sharp image into mirrorImage, which init never sets, so the saved or shared mirror
            // view matches the selected poster.
            bannerView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    GlideUtils.displayUrlWithOptions(
                        list?.get(position)?.imageUrl,
                        imageBG,
                        RequestOptions.bitmapTransform(BlurTransformation(10, 8))
                            .placeholder(imageBG.drawable)
                    )
                    GlideUtils
                        .displayUrl(list?.get(position)?.imageUrl, mirrorImage)
                    val url =
                        list?.get(position)?.qrcode ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.welvotia"
                    ivQrCode.setImageBitmap(
                        ZxingUtil.createQrCode(
                            url,
                            context.resources.getDimension(R.dimen.dp_200).toInt(),
                            context.resources.getDimension(R.dimen.dp_200).toInt()
                        )
                    )
                    // Null ids become empty strings because both fields are non-null.
                    playbillId = list?.get(position)?.playbillId ?: ""
                    businessNo = list?.get(position)?.businessNo ?: ""
                }
            })
            // Each lambda passes the businessNo and playbillId held when the button is tapped, not
            // the values present at setup.
            llySavePicture.setOnClickListener {
                savePicture(
                    clMirrorView, context, getIntegral, businessNo, playbillId, userIdentity, from, it
                )
            }
            llyWechatF.setOnClickListener {
                shareToMoments(
                    context, clMirrorView, getIntegral, businessNo, playbillId, userIdentity, from, it
                )
            }
            llyWechat.setOnClickListener {
                shareToWechat(
                    clMirrorView, getIntegral, businessNo, playbillId, userIdentity, from, it
                )
            }
        }
        // Wired outside the if, so the popup can be closed even when the poster list is empty.
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_fission_share)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Setting currentItem scrolls to the tapped page. When that page differs from the current one,
     * the change also fires onPageSelected, which refreshes the images and ids.
     */
    private fun scrollToPage(vp: BannerViewPager<FissionModel.TemplateBean>, position: Int) {
        vp.currentItem = position
    }

    /**
     * Each helper follows the same order: act on clMirrorView, call getIntegral(businessNo), then
     * build a map with posters_id and user_identity (as a string) for the report. A from other
     * than "course" or "friend" still shares and calls getIntegral but sends no report.
     */
    companion object {

        /*分享到朋友圈*/
        private fun shareToMoments(
            context: Context,
            clMirrorView: ConstraintLayout,
            getIntegral: (businessNo: String) -> Unit,
            businessNo: String,
            playbillId: String,
            identity: Int,
            from: String,
            view: View
        ) {
            // Runs on the click's UI thread, so the share call finishes before getIntegral is
            // invoked.
            ShareUtils.shareViewToMoments(context, clMirrorView)
            getIntegral(businessNo)
            val map = HashMap<String, Any>()
            map["posters_id"] = playbillId
            map["user_identity"] = identity.toString()
            // The event name tells apart posters opened from a course detail page ("course") and
            // from the invite entry ("friend").
            when (from) {
                "course" -> SYDSAgentUtils.reportWithBusinessNo(
                    "APP_detailPage_posters_pyq",
                    businessNo,
                    map
                )
                "friend" -> {
                    SYDSAgentUtils.reportWithBusinessNo(
                        "APP_invite_posters_py",
                        businessNo,
                        map
                    )
                }
            }
        }

        /*分享到微信*/
        private fun shareToWechat(
            clMirrorView: ConstraintLayout,
            getIntegral: (businessNo: String) -> Unit,
            businessNo: String,
            playbillId: String,
            identity: Int,
            from: String,
            view: View
        ) {
            ShareUtils.shareViewToWechat(clMirrorView)
            getIntegral(businessNo)
            val map = HashMap<String, Any>()
            map["posters_id"] = playbillId
            map["user_identity"] = identity.toString()
            when (from) {
                "course" -> SYDSAgentUtils.reportWithBusinessNo(
                    "APP_detailPage_posters_wx",
                    businessNo,
                    map
                )
                "friend" -> {
                    SYDSAgentUtils.reportWithBusinessNo(
                        "APP_invite_posters_wx",
                        businessNo,
                        map
                    )
                }
            }
        }

        /*保存图片到本地*/
        private fun savePicture(
            clMirrorView: ConstraintLayout,
            context: Context,
            getIntegral: (businessNo: String) -> Unit,
            businessNo: String,
            playbillId: String,
            identity: Int,
            from: String,
            view: View
        ) {
            // Saves the rendered mirror view synchronously on the UI thread before the reward
            // callback and report run.
            ImageUtils().saveViewAsImage(clMirrorView, context, false)
            getIntegral(businessNo)
            val map = HashMap<String, Any>()
            map["posters_id"] = playbillId
            map["user_identity"] = identity.toString()
            when (from) {
                "course" -> SYDSAgentUtils.reportWithBusinessNo(
                    "APP_detailPage_posters_take",
                    businessNo,
                    map
                )
                "friend" -> {
                    SYDSAgentUtils.reportWithBusinessNo(
                        "APP_invite_posters__take",
                        businessNo,
                        map
                    )
                }
            }
        }
    }

}
