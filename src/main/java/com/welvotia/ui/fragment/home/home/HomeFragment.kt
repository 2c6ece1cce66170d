/*
 * Runs the home screen. A ViewPager starts with a recommend page, and after it come category pages
 * built from a tab list that the recommend page hands back through a callback. A tab strip mirrors
 * those pages. The fragment also keeps the unread-message badge, the sign-in icon and the default
 * search word current. After login it reloads token info, which may lead to a grade-selection
 * popup. The lists fragments, categoryFragments and pageCategories are kept in step, so that page
 * p (p ≥ 1) belongs to pageCategories[p-1]. The companion's static searchBarLayout lets the scroll
 * listener recolour the search bar.
 */
package com.welvotia.ui.fragment.home.home

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.superLei.aoparms.annotation.Intercept

import com.blankj.utilcode.util.SPUtils
import com.dy.common.bean.HomeBean.CategoryBean
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.model.user.UserInfo
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.UrlConfigString
import com.dy.common.util.UserSPUtils
import com.dy.common.view.popup.GradeListPOP
import com.welvotia.R
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.databinding.FragmentHomeBinding
import com.welvotia.ui.fragment.home.home.festival.DecFestivalFragment
import com.welvotia.ui.fragment.home.home.festival.Double11Fragment
import com.welvotia.ui.fragment.home.home.festival.FestivalQIXiFragment
import com.welvotia.ui.fragment.home.listener.IHomeListScrollListener
import com.welvotia.ui.fragment.home.listener.IHomeRefreshListener
import com.welvotia.ui.fragment.home.search.SearchFragment
import com.welvotia.ui.fragment.integral.IntegralCenterFragment
import com.welvotia.util.MobclickAgentUtils
import com.welvotia.util.SYDSAgentUtils
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lzy.okgo.OkGo

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class HomeFragment : MVPDataBindBaseFragment<FragmentHomeBinding, MainPresenter>() {
    /**
     * Page list handed to the pager adapter: index 0 is the recommend page added in initViewPager,
     * followed by the pages built from the latest tab list.
     */
    val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Only the pages built from the latest tab list, kept apart so they can be removed from
     * fragments as a group when a new list arrives.
     */
    private val categoryFragments: MutableList<Fragment> = ArrayList()
    /**
     * The beans that actually produced a page, in page order; it can be shorter than categories
     * because beans with an unhandled cateType get no page.
     */
    private val pageCategories: MutableList<CategoryBean> = ArrayList()
    /**
     * The raw last tab list, including beans without a page; compareCategories and the tab-title
     * removal read it.
     */
    val categories: ArrayList<CategoryBean> = ArrayList()
    /**
     * Grade picked in the popup, held as text until showLoginStatus sees an ok response and writes
     * it into the stored user info.
     */
    private var gradeKey: String = ""
    private var gradeValue = ""
    /**
     * Pager index of the cateType 1 page from the last tab list, or -1 when that list had none.
     */
    private var currentTabIndex = -1
    var gradeListPopup: GradeListPOP? = null
    /**
     * Both listeners are created in onLazyInitView and stay null before it; initViewPager passes
     * them to every page.
     */
    var listScrollListener: HomeListScrollListener? = null
    var refreshListener: HomeRefreshListener? = null

    /**
     * Opens search seeded with the companion's defaultSearchWord, which onSupportVisible refreshes
     * each time the fragment is shown.
     */
    fun onSearchClick(v: View?) {
        MobclickAgentUtils.onEventSearchBarCLick(activity)
        _mActivity.startFragment(SearchFragment.newInstance(defaultSearchWord))
    }

    fun onMessageClick(v: View?) {
        openMessageCenter()
    }

    fun onIntegralClick(v: View?) {
        openIntegralCenter()
    }

    /**
     * Both centre openers carry the same aop interceptor key, so whatever the aop library has
     * registered under that key runs around them.
     */
    @Intercept("aop_intercepter_login")
    private fun openIntegralCenter() {
        SYDSAgentUtils.report("APP_HomePage_Sign_in_Click", null)
        _mActivity.startFragment(IntegralCenterFragment.newInstance())
    }

    @Intercept("aop_intercepter_login")
    private fun openMessageCenter() {
        _mActivity.startFragment(MessageFragment.newInstance())
    }


    /**
     * Indices at or past the current page count are ignored, so calling this before the tab list
     * arrives can only reach page 0.
     */
    fun selectTab(index: Int) {
        if (index < fragments.size) dataBinding!!.vpHomeViewPager.setCurrentItem(index)
    }

    /**
     * Jumps to the cateType 1 page if the latest tab list produced one; otherwise does nothing.
     */
    fun restoreSelectedTab() {
        if (currentTabIndex != -1) dataBinding!!.vpHomeViewPager.setCurrentItem(currentTabIndex)
    }

    /**
     * Does nothing when no access token is stored; otherwise the presenter's result is passed to
     * refreshUserTokenInfo. Any exception is printed and swallowed.
     */
    fun loadUserInfo() {
        try {
            val info: UserInfo = UserSPUtils.getInstance().getUserInfo(activity)
            if (TextUtils.isEmpty(info.accessToken)) {
                return
            }
            presenter.loadUserInfo { result: String ->
                refreshUserTokenInfo(info, result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Re-reads the stored user info instead of using info, replaces its token result with the
     * parsed data object, and saves it. A parse failure is printed, and the grade check below
     * still runs.
     */
    private fun refreshUserTokenInfo(info: UserInfo, result: String) {
        try {
            val jsonObject = JsonUtils.parseDataObject(result)
            if (jsonObject != null) {
                val info1: UserInfo = UserSPUtils.getInstance().getUserInfo(activity)
                info1.userTokenResult = GsonUtils.fromJson(
                    jsonObject.toString(),
                    UserInfo.UserTokenResult::class.java
                )
                UserSPUtils.getInstance().saveUserInfo(activity, info1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reads the stored copy again, so a successful save above decides the branch; if parsing
        // failed, the previously stored gradeKey decides. Only a gradeKey of "0" opens the grade
        // popup.
        if (TextUtils.equals(UserSPUtils.getInstance().getUserInfo(activity).userTokenResult.gradeKey, "0")) {
            requestGradeList(info.userTokenResult)
        } else {
            // The dictionary is fetched here, but its result is discarded.
            presenter.fetchDictionary { o: Any? -> ignoreResult(o as String?) }
        }
    }

    private fun ignoreResult(result: String?) {
        // 结果无需处理
    }

    /**
     * 更新未读消息数
     */
    fun updateMessageCount() {
        // 显示新消息数量
        presenter.loadMessageCount { result ->
            if (TextUtils.isEmpty(result)) {
                // Hiding here does not return. The empty string then reaches the JSONObject
                // constructor, which throws, and the catch hides the badge again.
                dataBinding!!.tvHomeMessage.visibility = View.GONE
            }
            try {
                val jsonObject = JSONObject(result)
                // Any response without the ok code hides the badge.
                if (jsonObject.optInt(Config.codeKey) != Config.okCode) {
                    dataBinding!!.tvHomeMessage.visibility = View.GONE
                    return@loadMessageCount
                }
                //消息数
                val data = jsonObject.optInt(Config.dataKey, 0)
                // Example: a count of 0 hides the badge, 5 shows "5", and 120 shows "99+".
                if (data == 0) {
                    dataBinding!!.tvHomeMessage.visibility = View.GONE
                } else if (data > 99) {
                    dataBinding!!.tvHomeMessage.visibility = View.VISIBLE
                    dataBinding!!.tvHomeMessage.text = "99+"
                } else {
                    dataBinding!!.tvHomeMessage.visibility = View.VISIBLE
                    dataBinding!!.tvHomeMessage.text = data.toString()
                }
            } catch (e: Exception) {
                dataBinding!!.tvHomeMessage.visibility = View.GONE
            }
        }
    }

    /**
     * A state of 1 shows the signed icon; any other state, including a missing one (optInt gives
     * 0), shows the unsigned icon. An unparsable result leaves the icon as it is.
     */
    fun updateSignInState() {
        presenter.loadSignInStatus { result ->
            val jsonObject = JsonUtils.parseObject(result) ?: return@loadSignInStatus
            val state = jsonObject.optInt("state")
            if (state == 1) {
                dataBinding!!.ivSignIn.setImageResource(R.mipmap.integral_icon_home_sign)
            } else {
                dataBinding!!.ivSignIn.setImageResource(R.mipmap.integral_icon_home_unsign)
            }
        }
    }

    /**
     * Registers RxBus as a side effect of supplying the layout, which lets loginSuccessful receive
     * events; onDestroyView unregisters it.
     */
    override fun getLayoutId3(): Int {
        registerRxBus()
        return R.layout.fragment_home
    }

    override fun getStatusBarView(): View {
        return dataBinding!!.topView
    }

    /**
     * A null info becomes "", which makes the JSONObject constructor throw; the exception is
     * printed, so nothing is saved.
     */
    override fun showLoginStatus(info: String?) {
        // 更新用户信息
        super.showLoginStatus(info)
        val jsonStr = if (info == null) "" else info
        try {
            val json = JSONObject(jsonStr)
            // On an ok code, the grade last picked in the popup is copied into the stored token
            // result; if no grade was picked, empty strings are written.
            if (json.getInt(Config.codeKey) == Config.okCode) {
                val info1: UserInfo = UserSPUtils.getInstance().getUserInfo(activity)
                info1.userTokenResult.gradeKey = gradeKey
                info1.userTokenResult.gradeValue = gradeValue
                UserSPUtils.getInstance().saveUserInfo(activity, info1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Receives events posted under this tag and reloads user info; the value is not used.
     */
    @Subscribe(tags = [Tag("loginSuccessful_key")])
    fun loginSuccessful(value: Int?) {
        loadUserInfo()
    }

    /**
     * 设置分类Tab的样式
     * @param categoryBean
     */
    fun setCategoryTabStyle(categoryBean: CategoryBean) {
        // Style 2 adds an image tab whose height is dp_23 and whose width keeps the image's aspect
        // ratio. Example: with a height of 46px and a size of [156, 46], the width is 46 / 46 *
        // 156 = 156px. A missing or non-positive size falls back to 78:23. Any other style adds a
        // plain text tab.
        if (categoryBean.cateStyle == 2) {
            val pngInfo = categoryBean.cateAPngInfo
            val pngSize = pngInfo?.size
            var width = _mActivity.resources.getDimension(R.dimen.dp_23)
            if (pngSize != null && pngSize!![0] > 0 && pngSize!![1] > 0) {
                width = width / pngSize!![1] * pngSize!![0]
            } else {
                width = width / 23 * 78
            }
            dataBinding!!.stlHomeTab.addImageTab(
                categoryBean.cateName,
                pngInfo?.url ?: "",
                intArrayOf(width.toInt(), _mActivity.resources
                    .getDimension(R.dimen.dp_23).toInt()
                )
            )
        } else {
            // Tabs are appended in call order, so titles line up with pages only because this runs
            // exactly where a page is created.
            dataBinding!!.stlHomeTab.addTab(categoryBean.cateName)
        }
    }

    /**
     * Pairs with the registration in getLayoutId3 and clears the activity's support action bar.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
        _mActivity.setSupportActionBar(null)
    }

    /**
     * The search bar and both listeners must exist before initViewPager, which hands the listeners
     * to the pages.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        searchBarLayout = dataBinding!!.llHomeSearch
        listScrollListener = HomeListScrollListener(activity)
        refreshListener = HomeRefreshListener()
        initViewPager()
        // 取消未完成的用户信息请求
        OkGo.getInstance().cancelTag(UrlConfigString.getBaseUrl() + "/appv2/user/info/getUserInfo")
        loadUserInfo()
        dataBinding!!.llHomeSearch.setOnClickListener { v ->
            onSearchClick(
                v
            )
        }
        dataBinding!!.flHomeMessage.setOnClickListener { v: View ->
            onMessageClick(
                v
            )
        }
        dataBinding!!.ivSignIn.setOnClickListener { view: View ->
            onIntegralClick(
                view
            )
        }
        SYDSAgentUtils.uploadPendingEvents()
    }

    /**
     * Runs on every show: reloads the default search word (falling back to the same literal as the
     * companion), the message badge and the sign-in icon.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        defaultSearchWord = SPUtils.getInstance().getString("appSearchDefWord", "古文观止")
        dataBinding!!.tvMainSearch.text = defaultSearchWord
        updateMessageCount()
        updateSignInState()
    }

    /**
     * 获取学段列表
     * @param result
     */
    private fun requestGradeList(result: UserInfo.UserTokenResult) {
        // The result parameter is not used; the popup is built from the dictionary response.
        presenter.fetchDictionary { result: Any? -> showGradePopup(result as String) }
    }

    /**
     * 显示年级列表
     */
    private fun showGradePopup(result: String) {
        // An unparsable response shows nothing. The popup is created once and reused, so its item
        // listener is attached only at creation.
        val json = JsonUtils.parseObject(result) ?: return
        val list = json.getJSONArray("grade")
        if (gradeListPopup == null) {
            gradeListPopup = GradeListPOP(activity)
            gradeListPopup!!.setOnItemClickListener { i: Int, i1: Int ->
                onGradeSelected(
                    i,
                    i1
                )
            }
        }
        gradeListPopup!!.loadGrades(list, -1, -1)
        if (gradeListPopup != null && !gradeListPopup!!.o()) {
            gradeListPopup!!.A0()
        }
    }

    /**
     * 年级选择回调
     * @param gradeSectionKey
     * @param gradeValue
     */
    private fun onGradeSelected(gradeSectionKey: Int, gradeValue: Int) {
        try {
            this.gradeKey = gradeSectionKey.toString()
            this.gradeValue = gradeValue.toString()
            presenter.saveUserGrade(gradeSectionKey, gradeValue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }


    /**
     * Builds the pager with only the recommend page and a one-title tab strip. The callback
     * registered at the end rebuilds the category pages whenever a tab list arrives.
     */
    fun initViewPager() {
        //添加 推荐fragment
        var tabFragment: Fragment?
        tabFragment = RecommendFragment.newInstance(0)
        (tabFragment as RecommendFragment).setScrollListener(listScrollListener)
        tabFragment.setRefreshListener(refreshListener)
        fragments.add(tabFragment)
        var pagerAdapter: HomePagerAdapter =
            HomePagerAdapter(childFragmentManager, fragments)
        dataBinding!!.vpHomeViewPager.setAdapter(pagerAdapter)
        dataBinding!!.vpHomeViewPager.setOffscreenPageLimit(1)
        dataBinding!!.vpHomeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Position 0 is labelled "推荐"; any other position reads pageCategories[position-1],
            // which relies on pageCategories matching the pages one for one.
            override fun onPageSelected(position: Int) {
                MobclickAgentUtils.onEventHomeTabSlid(
                    activity, if (position == 0) "推荐" else pageCategories[position - 1].cateName
                )
                val map = HashMap<String, Any>()
                map["btn_name"] = if (position != 0) pageCategories[position - 1].cateName else "推荐"
                SYDSAgentUtils.report("APP_HomePage_Tab_Btn_Click", map)
                updateMessageCount() //切换类目更新消息中心
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The selected tab title uses sp_18 and unselected titles use sp_16.
        dataBinding!!.stlHomeTab.setSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_18))
        dataBinding!!.stlHomeTab.setUnSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_16))
        dataBinding!!.stlHomeTab.setViewPager(dataBinding!!.vpHomeViewPager, arrayOf("推荐"))
        dataBinding!!.stlHomeTab.setCurrentTab(0)
        // A null list is ignored. A list with the same cateNo sequence is ignored too, so a
        // repeated delivery does not rebuild the pages or reset the tab.
        tabFragment.setTabDataCallback { tabLists ->
            if (tabLists == null) {
                return@setTabDataCallback
            }
            if (compareCategories(tabLists)) return@setTabDataCallback
            //设置类目数据
            var tabs: MutableList<String>
            tabs = ArrayList()
            for (bean in categories) {
                tabs.add(bean.cateName)
            }
            // Removes the old titles by name, leaving the "推荐" tab in place.
            dataBinding!!.stlHomeTab.removeTabs(tabs)
            //考虑清除之前的Fragment
            categories.clear()
            categories.addAll(tabLists)
            // Drops the previous category pages and keeps the recommend page at index 0.
            fragments.removeAll(categoryFragments)
            categoryFragments.clear()
            pageCategories.clear()
            currentTabIndex = -1
            var size = tabLists.size
            for (i in 0 until size) {
                val bean = tabLists[i]
                val pageCount = categoryFragments.size
                var xuanguheTabFragment: Fragment?
                when (bean.cateType) {
                    1 -> {
                        xuanguheTabFragment = ReadVipFragment.newInstance(1, bean.cateNo)
                        (xuanguheTabFragment as ReadVipFragment).setHomeListScrollListener(listScrollListener)
                        xuanguheTabFragment.setHomeRefreshListener(refreshListener)
                        categoryFragments.add(xuanguheTabFragment)
                        setCategoryTabStyle(bean)
                        // The page index equals the number of category pages built so far, because
                        // of the leading recommend page; when several cateType 1 entries exist,
                        // the last one wins.
                        currentTabIndex = categoryFragments.size
                    }
                    // Types 1 and 2 are the only pages given the refresh listener, so only they
                    // can trigger a badge reload through HomeRefreshListener.
                    2 -> {
                        xuanguheTabFragment =
                            TogetherReadFragment.newInstance(2, bean.cateNo, bean.cateName)
                        (xuanguheTabFragment as TogetherReadFragment).setScrollListener(
                            listScrollListener
                        )
                        xuanguheTabFragment.setRefreshListener(refreshListener)
                        categoryFragments.add(xuanguheTabFragment)
                        setCategoryTabStyle(bean)
                    }
                    // Types 3 and 4 both build an ExtendFragment and differ only in the type
                    // number passed in.
                    3 -> {
                        xuanguheTabFragment = ExtendFragment.newInstance(3, bean.cateNo)
                        (xuanguheTabFragment as ExtendFragment).setScrollListener(
                            listScrollListener
                        )
                        categoryFragments.add(xuanguheTabFragment)
                        setCategoryTabStyle(bean)
                    }
                    4 -> {
                        xuanguheTabFragment = ExtendFragment.newInstance(4, bean.cateNo)
                        (xuanguheTabFragment as ExtendFragment).setScrollListener(
                            listScrollListener
                        )
                        categoryFragments.add(xuanguheTabFragment)
                        setCategoryTabStyle(bean)
                    }
                    6 -> {
                        // Type 6 is built without the bean's cateNo.
                        xuanguheTabFragment = FestivalQIXiFragment.newInstance()
                        xuanguheTabFragment.setScrollListener(listScrollListener)
                        categoryFragments.add(xuanguheTabFragment)
                        setCategoryTabStyle(bean)
                    }
                    7 -> {
                        xuanguheTabFragment = Double11Fragment.newInstance(7, bean.cateNo)
                        (xuanguheTabFragment as Double11Fragment).setHomeListScrollListener(
                            listScrollListener
                        )
                        categoryFragments.add(xuanguheTabFragment)
                        setCategoryTabStyle(bean)
                    }
                    8 -> {
                        xuanguheTabFragment = DecFestivalFragment.newInstance(8, bean.cateNo)
                        (xuanguheTabFragment as DecFestivalFragment).setScrollListener(
                            listScrollListener
                        )
                        categoryFragments.add(xuanguheTabFragment)
                        setCategoryTabStyle(bean)
                    }
                    else -> {}
                }
                // A bean whose cateType matched no branch (for example 5) gets no page, no tab and
                // no pageCategories entry, which keeps positions aligned.
                if (categoryFragments.size > pageCount) pageCategories.add(bean)
            }
            // Example: the recommend page plus three category pages gives an offscreen limit of 3,
            // keeping every page alive. With no category pages the limit is 0, which ViewPager
            // raises to its default of 1.
            fragments.addAll(categoryFragments)
            pagerAdapter = HomePagerAdapter(childFragmentManager, fragments)
            dataBinding!!.vpHomeViewPager.setAdapter(pagerAdapter)
            dataBinding!!.vpHomeViewPager.setOffscreenPageLimit(fragments.size - 1)
            // After a rebuild, the strip always returns to the recommend tab.
            dataBinding!!.stlHomeTab.setCurrentTab(0)
        }
    }

    /**
     * Returns true only when a non-empty stored list has the same size and the same cateNo at each
     * position. Example: [a,b] against [a,b] is true, and [a,b] against [b,a] is false. Changes to
     * names or styles are not detected.
     */
    fun compareCategories(tabLists: List<CategoryBean>): Boolean {
        if (categories.isEmpty() || categories.size != tabLists.size) return false
        for (i in categories.indices) {
            if (categories[i].cateNo != tabLists[i].cateNo) return false
        }
        return true
    }

    inner class HomeRefreshListener : IHomeRefreshListener {
        /**
         * Declared inner because it calls the enclosing fragment's updateMessageCount.
         */
        override fun onRefresh() {
            updateMessageCount()
        }
    }

    /**
     *
     * @props 首页，列表滚动到必须的位置背景色变化监听器
     */
    class HomeListScrollListener(val context: Context?) : IHomeListScrollListener {
        /**
         * Idle scrolling changes nothing.
         */
        override fun onScrollIdle(atTop: Boolean) {}

        /**
         * Being a nested class, it reaches the search bar only through the companion. At the top
         * it applies bg_ffffff_18, otherwise bg_f7f7f7_21. A null context or a null search bar
         * does nothing.
         */
        override fun applyScrollBackground(atTop: Boolean) {
            if (context == null) return
            if (atTop) {
                getSearchBarLayout()?.setBackground(
                    context.getResources().getDrawable(R.drawable.bg_ffffff_18)
                )
            } else {
                getSearchBarLayout()?.setBackground(
                    context.getResources()
                        .getDrawable(R.drawable.bg_f7f7f7_21)
                )
            }
        }
    }

    companion object {
        /**
         * Static, so it is shared by every HomeFragment; the last one to run onLazyInitView sets
         * the bar that the scroll listeners recolour.
         */
        @JvmField
        var searchBarLayout: LinearLayout? = null
        fun getSearchBarLayout(): LinearLayout? {
            return searchBarLayout
        }

        @JvmField
        var defaultSearchWord = "古文观止"

        /**
         * Takes no arguments; all state is built later in onLazyInitView.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
