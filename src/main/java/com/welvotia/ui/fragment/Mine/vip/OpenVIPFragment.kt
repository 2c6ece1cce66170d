/*
 * Hosts the member-center recharge H5 page in a WebView with a JavaScript bridge. getLayoutId3
 * registers for RxBus events, and onDestroyView posts "updateUserInfo_key" and unregisters, so the
 * subscriptions last as long as the view. onLazyInitView logs an analytics event with the entry
 * source and membership state, sets the toolbar, and calls initWebView. initWebView configures the
 * settings, adds the bridge and loads the page. Login-success and payment-success events both lead
 * to loadPayUrl, which loads the page again with the current token. Back presses step through the
 * WebView history before the fragment is popped.
 */
package com.welvotia.ui.fragment.Mine.vip

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Js2AppBridge
import com.dy.common.util.RxBus
import com.dy.common.util.ToolBarUtils
import com.dy.common.util.UrlConfigString
import com.dy.common.util.UserSPUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.databinding.FragmentOpenVipBinding
import com.welvotia.util.MobclickAgentUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag

/**
 * description:开通VIP
 */
class OpenVIPFragment : MVPDataBindBaseFragment<FragmentOpenVipBinding, MainPresenter>() {
    override fun getLayoutId3(): Int {
        // Registration happens when the layout id is requested, and is undone in onDestroyView.
        registerRxBus()
        return R.layout.fragment_open_vip
    }

    override fun getStatusBarView(): View = dataBinding.topView // 适应状态栏

    /**
     * Returning true consumes the back press; goBack chooses between web history and popping the
     * fragment.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true
    }

    override fun goBack() {
        if (dataBinding.webView.canGoBack()) {
            dataBinding.webView.goBack()
        } else {
            popFragment()
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        dataBinding.webView.settings.apply {
            javaScriptEnabled = true // 支持JavaScript
            setSupportZoom(true)
            // 优先加载可视页面，即图片文字的加载
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            // 如果文字太小，设置可被放大的比例
            textZoom = 100
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            loadWithOverviewMode = true // true表示将图片调整到适合webView的大小
            useWideViewPort = true // 缩放至屏幕的大小
            setGeolocationEnabled(true) // 启用地理定位
            defaultTextEncodingName = "utf-8"//设置编码格式

            // Page content is fetched from the network instead of the HTTP cache, so the recharge
            // page reflects the current state.
            cacheMode = WebSettings.LOAD_NO_CACHE

            //开启 DOM storage API 功能
            domStorageEnabled = true
            //开启 database storage API 功能
            databaseEnabled = true
            //设置数据库缓存路径
            val cacheDirPath = activity!!.cacheDir.absoluteFile.toString() + "/webcache"
            databasePath = cacheDirPath

            //开启 Application Caches 功能
            setAppCacheEnabled(true)
            //设置缓存路径
            setAppCachePath(cacheDirPath)
            //设置缓存大小
            setAppCacheMaxSize(Integer.MAX_VALUE.toLong())

            // 使用 https 与 http 混合
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The mixedContentMode setting exists only from API 21, hence the version check.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

        dataBinding.webView.isVerticalScrollBarEnabled = false

        // The page's scripts reach Js2AppBridge through the global name "syds".
        dataBinding.webView.addJavascriptInterface(Js2AppBridge(_mActivity), "syds")
        // The base URL has "app" replaced by "h5", then gets the hash route, the current access
        // token, a millisecond timestamp that makes each URL differ, and a version parameter.
        var url = UrlConfigString.getBaseUrl().replace("app", "h5")
        url = url + "/h5/dyw/#/memberRecharge?accesstoken=" + UserSPUtils.getInstance().getUserInfo((activity!!)).accessToken + "&v=" + System.currentTimeMillis() + "&version=3.0.8"
        dataBinding.webView.loadUrl(url)
        // Returning the default means the WebView itself handles links, so navigation stays inside
        // this fragment and builds the history goBack uses.
        dataBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        dataBinding.webView.webChromeClient = object : WebChromeClient() {

            // webview加载进度条
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // 设置进度条
                dataBinding.progressBar.progress = newProgress
                // The bar stays visible until loading reports 100, then hides.
                if (newProgress == 100) {
                    dataBinding.progressBar.visibility = View.GONE
                } else {
                    dataBinding.progressBar.visibility = View.VISIBLE
                }
                super.onProgressChanged(view, newProgress)
            }

        }
    }

    /**
     * Called from bus events that may arrive while no view is bound, so every step checks
     * hasDataBinding. It rebuilds the same URL with the current token and a new timestamp, then
     * reloads once more 200 ms later if the view still exists.
     */
    fun loadPayUrl() {
        if (hasDataBinding()) {
            var url = UrlConfigString.getBaseUrl().replace("app", "h5")
            url = url + "/h5/dyw/#/memberRecharge?accesstoken=" + UserSPUtils.getInstance().getUserInfo((activity!!)).accessToken + "&v=" + System.currentTimeMillis() + "&version=3.0.8"
            dataBinding.webView.loadUrl(url)
            Handler().postDelayed({
                if (hasDataBinding()) {
                    dataBinding.webView.reload()
                }
            }, 200)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Other subscribers are told to refresh user info before this fragment stops listening.
        RxBus.getBus().post("updateUserInfo_key", true)
        unregisterRxBus()
    }

    override fun onLazyInitView(bundle: Bundle?) {
        super.onLazyInitView(bundle)
        val userInfo = UserSPUtils.getInstance().getUserInfo(activity!!)
        // Default label; memberStatus "3" maps to the in-use label and "2" to the expired label.
        // Any other value, or a missing user or token result, keeps this default.
        var memberStatus = "未开通"
        if (userInfo != null && userInfo.userTokenResult != null) {
            val payLevel = userInfo.userTokenResult.memberStatus
            if (payLevel == "3") {//使用中
                memberStatus = "使用中"
            } else if (payLevel == "2") {
                memberStatus = "已失效"
            }
        }
        // The source comes from the arguments set in newInstance and is null if none was given.
        MobclickAgentUtils.onEventObjectStartOpenVip(activity, arguments?.getString("source"),
            memberStatus)
        ToolBarUtils.setupActivityToolbarWithListener(_mActivity, dataBinding.toolbar, activity!!.resources.getString(R.string.member_center), R.mipmap.back) { goBack() }
        initWebView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(false)
        FloatAudioPlayerViewManager.hideView()
    }

    @Subscribe(tags = [Tag("loginSuccessful_key")])
    fun replace(integer: Int?) {
        loadPayUrl()
    }

    @Subscribe(tags = [Tag("success_pay")])
    fun success_pay(b: Boolean?) {
        // Payment success goes through the same reload path as login.
        replace(0)
    }

    companion object {
        @JvmStatic
        fun newInstance(source: String?): OpenVIPFragment {
            val bundle = Bundle()
            val fragment = OpenVIPFragment()
            bundle.putString("source", source)
            fragment.arguments = bundle
            return fragment
        }
    }
}
