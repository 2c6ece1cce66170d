/*
 * Shows a festival promotion page whose body and buy button come from a server response. Each time
 * the page becomes visible, it hides the floating audio player and tells the scroll listener that
 * scrolling is not idle. It then configures the WebView, re-reads cateType and cateNo from the
 * arguments and asks the presenter for the home list. The callback parses the JSON, renders
 * contentText as HTML and chooses the button image and click action from isBuy. Without a
 * purchase, a click reports the event and calls buyNow, whose popup leads either to
 * ConfirmFragment for courseNo or to DecFestivalOtherFragment.
 */
package com.welvotia.ui.fragment.home.home.festival

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import cn.com.superLei.aoparms.annotation.Intercept
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.JsonUtils
import com.dy.common.view.popup.DecFestivalPop
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.databinding.FragmentDecFestivalBinding
import com.welvotia.ui.fragment.home.ConfirmFragment
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.ui.fragment.home.home.HomeFragment.HomeListScrollListener
import com.welvotia.util.SYDSAgentUtils

class DecFestivalFragment : MVPDataBindBaseFragment<FragmentDecFestivalBinding, MainPresenter>() {
    /**
     * The fallbacks -1 and "" apply only when arguments are missing; both are reloaded from
     * arguments before loadData sends them.
     */
    private var cateType = -1
    private var cateNo = ""
    private var contentText = ""
    /**
     * Stays "0" until a response arrives; the click lambdas read this field when clicked, so they
     * use the most recently loaded value.
     */
    private var courseNo = "0"
    private var isBuy  = false
    /**
     * Created on the first buyNow and reused after that.
     */
    private var festivalPop:DecFestivalPop? = null
    private var scrollListener:HomeListScrollListener? = null
    companion object{
        /**
         * Stores both values under the keys that onLazyInitView and onSupportVisible read back.
         */
        fun newInstance(cateType: Int,cateNo:String):DecFestivalFragment{
            val args = Bundle()
            args.putInt("cateType",cateType)
            args.putString("cateNo",cateNo)
            val fragment = DecFestivalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // When the bundle exists but lacks the key, getInt returns 0, not -1; -1 only covers null
        // arguments.
        cateType = arguments?.getInt("cateType")?:-1
        cateNo = arguments?.getString("cateNo")?:""
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        FloatAudioPlayerViewManager.hideView()
        scrollListener?.onScrollIdle(false)
        initWebSettings()
        // Read again on every visibility, so loadData always sends the values held in the
        // arguments.
        cateType = arguments?.getInt("cateType")?:-1
        cateNo = arguments?.getString("cateNo")?:""
        loadData()
    }


    private fun initWebSettings() {
        val webSettings = dataBinding.webViewDes.settings
        webSettings.builtInZoomControls = true
        //若为false，则该WebView不可缩放
        webSettings.setSupportZoom(false)
        webSettings.displayZoomControls = true
        // Together with loadWithOverviewMode, this lets the viewport meta tag in the wrapped HTML
        // decide the page width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_dec_festival
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    private fun loadData(){
        presenter.loadHomeList(
            null,
            cateType.toString(),
            cateNo
        ){
            // If the parse yields null, the method returns and the previous content and button
            // state stay as they were.
            val json = JsonUtils.parseObject(it) ?: return@loadHomeList
            contentText =json.optString("contentText")
            courseNo = json.optString("courseNo")
            // Only the exact string "1" counts as bought; "0", an empty value or anything else
            // means not bought.
            isBuy = json.optString("isBuy") == "1"
            // contentText is inserted unescaped into a page whose CSS removes margins and caps
            // images at the screen width.
            dataBinding.webViewDes.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</style></head><body>$contentText</body></html>", "text/html", "utf-8", null)
            if (isBuy) {
                dataBinding.ivButton.setImageResource(R.mipmap.dec_btn_have_buy)
                // Each load replaces the listener, so only the latest purchase state decides what
                // a click does.
                dataBinding.ivButton.setOnClickListener {
                   DetailFragment.showDetailInRootWithSource(
                       _mActivity as MainActivity,
                       courseNo,
                       "两周年活动"
                   )
                }

            } else {
                dataBinding.ivButton.setImageResource(R.mipmap.dec_btn_buy_now)
                dataBinding.ivButton.setOnClickListener {
                    SYDSAgentUtils.report("APP_2nd_Anniversary_Buy_Click", HashMap<String, Any>())
                    buyNow()
                }
            }

        }
    }

    /**
     * The body runs only when the interceptor registered under this key lets the call through.
     */
    @Intercept("aop_intercepter_login")
    private fun buyNow(){
        // Repeated clicks show the same popup instead of building a new one.
        if (festivalPop==null) {
            festivalPop = DecFestivalPop(_mActivity,{
                _mActivity.startFragment(ConfirmFragment.newInstance(courseNo))
            },{
                _mActivity.startFragment(DecFestivalOtherFragment.newInstance())
            })
        }
        festivalPop?.showPopupWindow()
    }

    /**
     * The listener is notified with onScrollIdle(false) only if it is set before onSupportVisible
     * runs.
     */
    fun setScrollListener(listener: HomeListScrollListener?) {
       this.scrollListener = listener
    }
}
