/*
 * Shows a promotion page that loads a background image from a URL kept in SharedPreferences and
 * scales it to the screen width, offers a membership purchase, shows or hides a mini-program entry
 * from a stored switch, and passes scroll state to the host. newInstance puts cateType and cateNo
 * into the arguments, and onLazyInitView reads them and wires the click and scroll listeners.
 * onSupportVisible prefetches memberInfo while it is missing, reloads the image only when the
 * stored URL has changed, and refreshes the entry's visibility on every call. The buy click and
 * the visibility prefetch share the cached memberInfo.
 */
package com.welvotia.ui.fragment.home.home.festival

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import cn.com.superLei.aoparms.annotation.Intercept
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.request.transition.Transition
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.databinding.FragmentDouble11Binding
import com.welvotia.ui.fragment.home.ConfirmFragment
import com.welvotia.ui.fragment.home.home.HomeFragment.HomeListScrollListener
import com.welvotia.util.GlideUtils
import com.welvotia.util.JumpUtils
import com.welvotia.util.SYDSAgentUtils
import com.hpplay.common.utils.ScreenUtil
import org.json.JSONObject

class Double11Fragment : MVPDataBindBaseFragment<FragmentDouble11Binding, MainPresenter>() {
    private var homeListScrollListener: HomeListScrollListener? = null
    /**
     * Stays null until a home-list response is parsed, so both the buy click and onSupportVisible
     * fetch again while it is null.
     */
    private var memberInfo: JSONObject? = null
    private var cateType = -1
    private var cateNo = ""
    /**
     * Holds the last URL applied; starting empty means the first visible pass loads any non-empty
     * stored URL.
     */
    private var imageUrl = ""
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        cateType = arguments?.getInt("cateType") ?: -1
        cateNo = arguments?.getString("cateNo") ?: ""
        dataBinding.lavBuyNow.setOnClickListener {
            // When nothing is cached, the pager opens only inside the callback after memberInfo is
            // set; if the response does not parse, nothing opens.
            if (memberInfo == null) presenter.loadHomeList(null, cateType.toString(), cateNo, {
                JsonUtils.parseObject(it)?.run {
                    memberInfo = optJSONObject("memberInfo")
                    openBuyMemberPager()
                }
            }) else openBuyMemberPager()

        }
        // Each scroll first turns the host background state off, then turns it back on and shows
        // the top spacer only when the view is at the very top (scrollY 0).
        dataBinding.nestedScrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            homeListScrollListener?.applyScrollBackground(false)
            if (scrollY == 0) {
                homeListScrollListener?.applyScrollBackground(true)
                dataBinding.topEmpty.visibility = View.VISIBLE
            } else dataBinding.topEmpty.visibility = View.GONE
        }
        dataBinding.vDouble11Get.setOnClickListener {
            JumpUtils.openConfiguredMiniProgram("tab")
        }



    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        FloatAudioPlayerViewManager.hideView()
        homeListScrollListener?.onScrollIdle(false)

        // Prefetching here lets a later buy click open the pager at once.
        if (memberInfo == null) {
            cateType = arguments?.getInt("cateType") ?: -1
            cateNo = arguments?.getString("cateNo") ?: ""
            presenter.loadHomeList(null, cateType.toString(), cateNo, {
                JsonUtils.parseObject(it)?.run {
                    memberInfo = optJSONObject("memberInfo")
                }
            })
        }

        // Comparing against the last applied URL keeps the same image from being loaded again on
        // every visible pass.
        if (imageUrl != SPUtils.getInstance().getString(
                    "doubleElevenActivityImgUrl",
                    "https://static.example/image/double11_bg.png"
            )
        ) {
            imageUrl = SPUtils.getInstance().getString(
                    "doubleElevenActivityImgUrl",
                    "https://static.example/image/double11_bg.png"
            )
            GlideUtils.loadBitmap(
                    SPUtils.getInstance().getString(
                            "doubleElevenActivityImgUrl",
                            "https://static.example/image/double11_bg.png"
                    )
            ) { bitmap: Bitmap, _: Transition<in Bitmap>? ->
                val width = bitmap.width
                val height = bitmap.height

                val width1: Int = ScreenUtil.getScreenWidth(_mActivity)
                // Keeps the aspect ratio at screen width; multiplying before dividing keeps
                // integer precision, e.g. a 750x1500 bitmap on a 1080-wide screen gives
                // 1080*1500/750 = 2160.
                val height1: Int = width1 * height / width

                val params: ViewGroup.LayoutParams = dataBinding.rlDouble11.layoutParams
                params.width = ScreenUtil.getScreenWidth(_mActivity)
                params.height = height1
                dataBinding.rlDouble11.layoutParams = params
                // The same params object goes to both views, so the container and the image share
                // one size.
                dataBinding.ivDouble11.layoutParams = params

                GlideUtils.displayBitmap(bitmap, dataBinding.ivDouble11)
            }
        }

        // Only a stored value of 1 shows the entry; a missing key reads as 0 and hides it.
        if (SPUtils.getInstance().getInt("doubleElevenActivitySwitch", 0) == 1) {
            dataBinding.vDouble11Get.visibility = View.VISIBLE
        } else dataBinding.vDouble11Get.visibility = View.GONE

    }


    /**
     * Runs behind the "aop_intercepter_login" interceptor, reports an analytics event, then opens
     * the confirm page with memberNo, type "2" and the full memberInfo JSON; a null memberInfo
     * passes nulls.
     */
    @Intercept("aop_intercepter_login")
    private fun openBuyMemberPager() {
        SYDSAgentUtils.report("APP_xueersi_tab_365")
        //购买会员
        _mActivity.startFragment(
                ConfirmFragment.newInstanceVip(
                        memberInfo?.optString("memberNo"),
                        "2",
                        memberInfo?.toString()
                )
        )
    }


    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }



    /**
     * The host passes in the listener; with null, the scroll callbacks do nothing.
     */
    fun setHomeListScrollListener(homeListScrollListener: HomeListScrollListener?) {
        this.homeListScrollListener = homeListScrollListener
    }

    override fun getLayoutId3(): Int = R.layout.fragment_double11

    companion object {

        /**
         * Without these arguments, onLazyInitView falls back to -1 and an empty cateNo.
         */
        fun newInstance(type: Int, cateNo: String): Double11Fragment {
            val args = Bundle().apply {
                putInt("cateType", type)
                putString("cateNo", cateNo)
            }
            return Double11Fragment().apply {
                arguments = args
            }
        }
    }


}
