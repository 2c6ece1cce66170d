/*
 * Picks what to host in the flt container from the stored access token. Without one it hosts
 * CourseType1Fragment; with one it hosts SummerHolidayFragment, built from the cateType and cateNo
 * arguments. The check runs again on activity creation, on every onSupportVisible and on the login
 * RxBus event. Bus registration happens in getLayoutId and is undone in onDestroyView.
 */
package com.welvotia.ui.fragment.home.summer

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.UserSPUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.databinding.FragmentSummerHolidayRootBinding
import com.welvotia.ui.fragment.course.CourseType1Fragment
import com.welvotia.ui.fragment.home.home.HomeFragment
import com.welvotia.ui.fragment.home.home.festival.SummerHolidayFragment
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag

/**
 * 暑假活动 根据是否登录显示
 */
class SummerHolidayRootFragment :
    MVPDataBindBaseFragment<FragmentSummerHolidayRootBinding, MainPresenter>() {
    /**
     * Handed to each SummerHolidayFragment created later, so it must be set before that child is
     * built to reach it.
     */
    private var scrollListener: HomeFragment.HomeListScrollListener? = null

    override fun createPresenter(): MainPresenter? {
        return MainPresenter(this)
    }

    override fun getLayoutId(): Int {
        // Registered here and unregistered in onDestroyView; the two calls are paired by
        // lifecycle.
        registerRxBus()
        return R.layout.fragment_summer_holiday_root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // First choice of child once the activity exists.
        loadInitialFragment()
    }

    override fun getStatusBarView(): View? {
        return dataBinding.topView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    /**
     * 首页展示，更新界面
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs again on every visible, so a login or logout made elsewhere switches the child.
        loadInitialFragment()
        FloatAudioPlayerViewManager.refreshView(context)
        // Tells the listener the list is not idle-scrolled whenever this page becomes visible.
        scrollListener?.onScrollIdle(false)
    }

    /**
     * Handles the login event; its payload is ignored and the stored token is read again.
     */
    @Subscribe(tags = [Tag("loginSuccessful_key")])
    fun replace(loginSuccess: Int?) {
        val userInfo = UserSPUtils.getInstance().getUserInfo(context)
        if (null != userInfo && !TextUtils.isEmpty(userInfo.accessToken)) {
            loadSummerFragment()
        } else {
            loadRootFragment(R.id.flt, CourseType1Fragment.newInstance(), false, true)

        }
    }

    fun setScrollListener(listener: HomeFragment.HomeListScrollListener?) {
        scrollListener = listener
    }

    private fun loadInitialFragment() {
        val userInfo = UserSPUtils.getInstance().getUserInfo(context)
        if (null == userInfo || TextUtils.isEmpty(userInfo.accessToken)) {
            loadRootFragment(R.id.flt, CourseType1Fragment.newInstance(), false, true)
        } else {
            // An existing SummerHolidayFragment child is passed again rather than a new instance.
            if (null != findChildFragment(SummerHolidayFragment::class.java)) {
                loadRootFragment(R.id.flt, findChildFragment(SummerHolidayFragment::class.java), false, true)
            } else {
                loadSummerFragment()
            }
        }
    }

    private fun loadSummerFragment() {
        // Missing arguments fall back to -1 and an empty string.
        val fragment = SummerHolidayFragment.newInstance(
            arguments?.getInt("cateType") ?: -1,
            arguments?.getString("cateNo") ?: ""
        )
        // The child's visibility flag drives the topEmpty spacer.
        fragment.setVisibilityCallback { visibility ->
            dataBinding.topEmpty.visibility = if (visibility) View.VISIBLE else View.GONE
        }
        fragment.setScrollListener(scrollListener)
        loadRootFragment(R.id.flt, fragment, false, true)
    }

    companion object {
        /**
         * Stores both values in the arguments, where loadSummerFragment reads them back.
         */
        fun newInstance(cateType: Int, cateNo: String): SummerHolidayRootFragment {
            val args = Bundle()
            args.putInt("cateType", cateType)
            args.putString("cateNo", cateNo)
            val fragment = SummerHolidayRootFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
