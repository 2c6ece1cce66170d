/*
 * Builds a share card filled with the user's avatar and nickname from saved user info, plus tips
 * chosen by isEnded. It offers three actions: share to WeChat moments, send to a WeChat friend, or
 * save as an image. Most card views exist in more than one copy and each copy is set together. The
 * view captured for sharing and saving is rlContent2. Callers fill the day and study texts through
 * setDayAndStudyText after construction, and each action logs an analytics event before handing
 * its work to ThreadFactoryUtils.
 */
package com.welvotia.ui.fragment.home.summer.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dy.common.util.ImageUtils
import com.dy.common.util.ShareUtils
import com.dy.common.util.ThreadFactoryUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.UserSPUtils
import com.welvotia.R
import com.welvotia.util.GlideUtils
import com.welvotia.util.MobclickAgentUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import razerdp.basepopup.BasePopupWindow

class SummerHolidaySharePop(
    private val context: Context,
    private val isEnded: Boolean
) : BasePopupWindow(context) {

    /**
     * Root of the card that shareToMoments, shareToFriend and savePicture turn into an image.
     */
    private var shareContent: View? = null
    private var ivTipIng1: View? = null
    private var ivTipIng12: View? = null
    private var ivTipEnd1: View? = null
    private var ivTipEnd12: View? = null
    private var ivTipIng22: View? = null
    private var ivTipEnd22: View? = null
    private var ivAvatar: ImageView? = null
    private var ivAvatar2: ImageView? = null
    private var tvUserName: TextView? = null
    private var tvUserName2: TextView? = null
    private var tvDay: TextView? = null
    private var tvDay2: TextView? = null
    private var tvStudy: TextView? = null
    private var tvStudy2: TextView? = null

    init {
        findViewById<View>(R.id.flX).setOnClickListener { v: View -> onCloseClick(v) }
        //微信分享图
        this.shareContent = findViewById(R.id.rlContent2)
        this.ivTipIng1 = findViewById(R.id.ivTipIng1)
        this.ivTipIng12 = findViewById(R.id.ivTipIng12)
        this.ivTipEnd1 = findViewById(R.id.ivTipEnd1)
        this.ivTipEnd12 = findViewById(R.id.ivTipEnd12)

        this.ivTipIng22 = findViewById(R.id.ivTipIng22)
        this.ivTipEnd22 = findViewById(R.id.ivTipEnd22)

        this.ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        this.ivAvatar2 = findViewById<ImageView>(R.id.ivAvatar2)
        this.tvUserName = findViewById(R.id.tvUserName)
        this.tvUserName2 = findViewById(R.id.tvUserName2)
        this.tvDay = findViewById(R.id.tvDay)
        this.tvDay2 = findViewById(R.id.tvDay2)
        this.tvStudy = findViewById(R.id.tvStudy)
        this.tvStudy2 = findViewById(R.id.tvStudy2)
        val userInfo = UserSPUtils.getInstance()?.getUserInfo(context)
        val tokenBean = userInfo?.userTokenResult
        // Both avatars load the same URL cropped to a circle, with default_avatar shown while
        // loading and on error; the !! throws if either view is absent from the layout.
        GlideUtils.displayUrlWithOptions(
            tokenBean?.imageUrl, ivAvatar!!, RequestOptions.bitmapTransform(CircleCrop())
                .error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar).dontAnimate()
        )
        GlideUtils.displayUrlWithOptions(
            tokenBean?.imageUrl, ivAvatar2!!, RequestOptions.bitmapTransform(CircleCrop())
                .error(R.drawable.default_avatar).placeholder(R.drawable.default_avatar).dontAnimate()
        )
        tvUserName?.text = tokenBean?.nickName
        tvUserName2?.text = tokenBean?.nickName
        // True shows the three ended tips and hides the three in-progress ones; false does the
        // reverse, so one set is always visible.
        if (isEnded) {
            ivTipEnd1?.visibility = View.VISIBLE
            ivTipEnd12?.visibility = View.VISIBLE
            ivTipIng1?.visibility = View.GONE
            ivTipIng12?.visibility = View.GONE

            ivTipEnd22?.visibility = View.VISIBLE
            ivTipIng22?.visibility = View.GONE
        } else {
            ivTipEnd1?.visibility = View.GONE
            ivTipEnd12?.visibility = View.GONE
            ivTipIng1?.visibility = View.VISIBLE
            ivTipIng12?.visibility = View.VISIBLE

            ivTipEnd22?.visibility = View.GONE
            ivTipIng22?.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.llyWechatF)
            .setOnClickListener { v: View -> onMomentsClick(v) }
        //分享
        findViewById<View>(R.id.llyWechat)
            .setOnClickListener { v: View -> onFriendClick(v) }
        //保存图片
        findViewById<View>(R.id.llySavePicture)
            .setOnClickListener { v: View -> onSaveClick(v) }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_home_summer_share)
    }

    /**
     * Not called from init; until a caller uses it, the day and study views keep whatever text the
     * layout gives them.
     */
    fun setDayAndStudyText(dayTextString: String?, studyTextString: String?) {
        tvDay?.text = dayTextString
        tvDay2?.text = dayTextString
        tvStudy?.text = studyTextString
        tvStudy2?.text = studyTextString
    }

    private fun onMomentsClick(v: View) {
        // All three buttons send click_Share_wechat_summer; only the btn_name value tells them
        // apart.
        val itsjlogsMap = HashMap<String, Any>()
        itsjlogsMap["btn_name"] = "朋友圈"
        MobclickAgentUtils.onEvent(
            context,
            "click_Share_wechat_summer",
            itsjlogsMap
        )
        // The install check and its toast run on the calling thread; only the share itself goes to
        // a worker thread.
        if (isWeChatInstalled) {
            ThreadFactoryUtils.execute { shareToMoments() }
        }
    }

    /**
     * Builds a fresh WeChat API object on each read and returns false with a toast both when
     * WeChat is missing and when the check throws.
     */
    private val isWeChatInstalled: Boolean
        get() {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            try {
                if (!api.isWXAppInstalled) {
                    ToastUtils.showShortToast("请先安装微信客户端")
                    return false
                }
            } catch (e: Exception) {
                ToastUtils.showShortToast("请先安装微信客户端")
                return false
            }
            return true
        }

    private fun onSaveClick(v: View) {
        val itsjlogsMap = HashMap<String, Any>()
        itsjlogsMap["btn_name"] = "保存图片"
        MobclickAgentUtils.onEvent(
            context,
            "click_Share_wechat_summer",
            itsjlogsMap
        )
        // Saving does not need WeChat, so it skips the install check.
        ThreadFactoryUtils.execute { savePicture() }
    }

    private fun onFriendClick(v: View) {
        val itsjlogsMap = HashMap<String, Any>()
        itsjlogsMap["btn_name"] = "微信好友"
        MobclickAgentUtils.onEvent(
            context,
            "click_Share_wechat_summer",
            itsjlogsMap
        )
        if (isWeChatInstalled) {
            ThreadFactoryUtils.execute { shareToFriend() }
        }
    }

    private fun shareToMoments() {
        // Moments sharing is given a context, while friend sharing below is not.
        ShareUtils.shareViewToMoments(context, shareContent)
    }

    private fun shareToFriend() {
        ShareUtils.shareViewToWechat(shareContent)
    }

    /**
     * Runs on a worker thread; dismiss touches the window, so it is posted to the main handler
     * once saveViewAsImage returns.
     */
    private fun savePicture() {
        ImageUtils().saveViewAsImage(shareContent, context, false)
        ThreadFactoryUtils.mainHandler.post {
            dismissAfterSave()
        }
    }

    private fun dismissAfterSave() {
        /**
         * 保存成功
         * 关闭分享弹框
         */
        dismiss()
    }
}
