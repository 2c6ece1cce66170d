/*
 * Shows one home-page category whose content is fetched by category type and number on first
 * visibility. The content is either shown as text in a child fragment or loaded as a web page,
 * with an optional action button below it. newInstance stores the category values in the
 * fragment's Bundle, and they are read back into fields before loadData runs. Only the first
 * onSupportVisible triggers the load; every visibility hides the floating audio player and passes
 * false to the scroll listener's onScrollIdle.
 */
package com.welvotia.ui.fragment.home.home

import android.os.Bundle
import android.view.View
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.fragment.webview.H5DetailFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.bean.ExtendBean
import com.welvotia.databinding.FragmentExtendBinding
import com.welvotia.ui.fragment.Mine.DesTextFragment
import com.welvotia.util.JumpUtils
import com.zzhoujay.richtext.RichText

class ExtendFragment : MVPDataBindBaseFragment<FragmentExtendBinding, MainPresenter>() {

    /**
     * Set by the host through setScrollListener; while it is null, visibility changes are not
     * reported.
     */
    private var scrollListener: HomeFragment.HomeListScrollListener? = null
    private var cateType = -1
    private var cateNo = ""

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    /**
     * Never reset, so the content is requested once per fragment instance and not refreshed on
     * later visits.
     */
    private var firstVisible = true

    fun loadData() {
        // cateType is sent as a string, so the -1 default goes out as "-1". If the response does
        // not parse as an object, the container stays empty and the button is left untouched.
        presenter.loadHomeList(null, cateType.toString(), cateNo) {
            val jsonObject = JsonUtils.parseObject(it)
            jsonObject ?: return@loadHomeList
            val data = GsonUtils.fromJson(jsonObject.toString(), ExtendBean::class.java)
            // A contentType other than "1" or "2" loads no child fragment into flH5.
            if (data.contentType == "1") {// text
                val fragment = DesTextFragment.newInstanceHideToolBar("", true)
                loadRootFragment(R.id.flH5, fragment)
                fragment.setHtmlContent(data.contentText)
            } else if (data.contentType == "2") {//html
                loadRootFragment(
                    R.id.flH5,
                    H5DetailFragment.newInstanceHideToolbar(
                        data.contentText,
                        true
                    )
                )
            }
            // A types value other than "3" or "4" leaves the button in its layout-defined state.
            if (data.types == "3") {
                dataBinding.tvExtend.visibility = View.GONE
            } else if (data.types == "4") {
                dataBinding.tvExtend.visibility = View.VISIBLE
                dataBinding.tvExtend.text = data.buttonText
                dataBinding.tvExtend.setOnClickListener {
                    JumpUtils.jumpByTypeWithPath(
                        _mActivity,
                        data.targetType,
                        data.targetText,
                        data.targetPath,
                        "",
                        "首页-活动"
                    )
                }

            }
        }
    }

    companion object {
        fun newInstance(cateType: Int, cateNo: String): ExtendFragment {
            val args = Bundle()
            args.putInt("cateType", cateType)
            args.putString("cateNo", cateNo)
            val fragment = ExtendFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_extend
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    fun setScrollListener(listener: HomeFragment.HomeListScrollListener?) {
        scrollListener = listener
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The same values are read again in onSupportVisible before loading, so the load does not
        // depend on which callback runs first.
        cateType = arguments?.getInt("cateType") ?: -1
        cateNo = arguments?.getString("cateNo") ?: ""
        RichText.n(_mActivity)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (firstVisible) {
            firstVisible = false
            cateType = arguments?.getInt("cateType") ?: -1
            cateNo = arguments?.getString("cateNo") ?: ""
            loadData()
        }
        FloatAudioPlayerViewManager.hideView()
        scrollListener?.onScrollIdle(false)
    }


}
