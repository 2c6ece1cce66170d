/*
 * Runs the reading-membership page of the home screen: a header card with the user's avatar, name
 * and membership state, a horizontal row of recent books, and a tabbed pager of
 * ReadVipListFragment lists. onLazyInitView builds a single "全部" page and the book adapter. Each
 * visible pass and each pull-to-refresh calls loadMemberData, which fills ReadVipModel and then
 * redraws the header, tabs and books in that order. fragments and subList stay aligned:
 * fragments[0] is the "全部" page and fragments[i] belongs to subList[i - 1]. Refresh and load-more
 * go to the list fragment at the selected tab, and app bar scrolling swaps the header for the top
 * bar and shows or hides the floating audio player.
 */
package com.welvotia.ui.fragment.home.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.RxBus
import com.dy.common.util.UserSPUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.adapter.home.LearnNowAdapter
import com.welvotia.bean.ReadVipBean
import com.welvotia.databinding.FragmentReadvipBinding
import com.welvotia.model.home.ReadVipModel
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.ui.fragment.home.home.HomeFragment.HomeListScrollListener
import com.welvotia.ui.fragment.home.home.HomeFragment.HomeRefreshListener
import com.welvotia.util.GlideUtils
import com.welvotia.util.MobclickAgentUtils
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlin.math.abs

/**
 * 读书会员
 *
 */
class ReadVipFragment : MVPDataBindBaseFragment<FragmentReadvipBinding, MainPresenter>() {
    /**
     * Last page index handled by onPageSelected, so selecting the same page again does nothing.
     */
    private var currentTab = 0
    /**
     * Previous app bar offset, compared with each new offset to tell the scroll direction.
     */
    private var lastOffset = 0
    private var homeListScrollListener: HomeListScrollListener? = null
    private var homeRefreshListener: HomeRefreshListener? = null
    private val model = ReadVipModel()
    /**
     * Category values sent to loadHomeList; they are read from the arguments with defaults -1 and
     * "" when a key is missing.
     */
    private var cateType = -1
    private var cateNo = ""
    private var firstVisible = true
    fun setHomeListScrollListener(homeListScrollListener: HomeListScrollListener?) {
        this.homeListScrollListener = homeListScrollListener
    }

    fun setHomeRefreshListener(homeRefreshListener: HomeRefreshListener?) {
        this.homeRefreshListener = homeRefreshListener
    }

    override fun getStatusBarView(): View? = null

    override fun getLayoutId(): Int {
            // The RxBus registration here is paired with unregisterRxBus in onDestroyView, and
            // firstVisible is reset so the next onSupportVisible reads the arguments again.
            registerRxBus()
            firstVisible = true
            return R.layout.fragment_readvip
        }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The order below matters: initRecyclerView must create learnNowAdapter before
        // setupListeners, because the item click listener is attached through a safe call and
        // would be skipped silently on null.
        setupRefreshLayout(dataBinding.refreshLayout, false)
        cateType = arguments?.getInt("cateType") ?: -1
        cateNo = arguments?.getString("cateNo") ?: ""
        initTabs()
        initRecyclerView()
        setupListeners()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Arguments are read only on the first visible pass, but member data is reloaded on every
        // pass.
        if (firstVisible) {
            cateType = arguments?.getInt("cateType") ?: -1
            cateNo = arguments?.getString("cateNo") ?: ""
            firstVisible = false
        }
        FloatAudioPlayerViewManager.refreshViewWithMargin(context, true)
        loadMemberData()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateUserHeader() {
        // userTokenResult may be null, in which case the avatar URL and nickname are null and
        // Glide shows the default_avatar error image.
        val userTokenResult = UserSPUtils.getInstance().getUserInfo(_mActivity).userTokenResult
        val userImageUrl = userTokenResult?.imageUrl
        GlideUtils.displayUrlWithOptions(userImageUrl, dataBinding.ivReadUserAvatar,
            RequestOptions.bitmapTransform(CircleCrop())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .dontAnimate())
        dataBinding.tvReadUserName.text = userTokenResult?.nickName
        // Gray backgrounds, the buy-now button and the gray icon are the defaults; the status
        // switch below overrides them, so a null or unlisted status keeps this look.
        dataBinding.layoutReadVipHeader.background = _mActivity.getDrawable(R.mipmap.home_read_vip_gray_bg)
        dataBinding.layoutReadVipContent.background = _mActivity.getDrawable(R.mipmap.home_read_vip_content_gray_bg)
        dataBinding.ivReadVipButton.setImageResource(R.mipmap.home_read_buynow)
        dataBinding.ivReadVipIcon.setImageResource(R.mipmap.home_read_vip_icon_gray)
        dataBinding.ivReadVipButton.setOnClickListener {
            MobclickAgentUtils.onEventReadVipButtonCLick(
                _mActivity,
                if (model.memberInfo?.status == "3") "1" else "0"
            )
            OpenVIPFragment.newInstance("首页-读书会员")
                .also { _mActivity.startFragment(it) }
        }
        dataBinding.tvReadVipDesc.text = model.memberInfo?.desc
        // Status "1" keeps the defaults, "2" only swaps the button image, "3" switches every image
        // to the yellow set, and "4" replaces the click listener set above so the button posts
        // "start_login" instead of opening OpenVIPFragment.
        when(model.memberInfo?.status) {
            "1" -> {}
            "2" -> dataBinding.ivReadVipButton.setImageResource(R.mipmap.home_read_renewnow)
            "3" -> {
                dataBinding.layoutReadVipHeader.background = _mActivity.getDrawable(R.mipmap.home_read_vip_yellow_bg)
                dataBinding.layoutReadVipContent.background = _mActivity.getDrawable(R.mipmap.home_read_vip_content_yellow_bg)
                dataBinding.ivReadVipButton.setImageResource(R.mipmap.home_read_renewnow)
                dataBinding.ivReadVipIcon.setImageResource(R.mipmap.home_read_vip_icon_yellow)
            }
            "4" -> {
                dataBinding.ivReadVipButton.setImageResource(R.mipmap.home_read_loginnow)
                dataBinding.ivReadVipButton.setOnClickListener { RxBus.getBus().post("start_login", 200) }
                dataBinding.ivReadUserAvatar.setImageResource(R.drawable.default_avatar)
                dataBinding.tvReadUserName.text = "登录/注册"
            }
        }
    }
    private fun updateBooks() {
        // The section is shown only when there is at least one book; the adapter is notified only
        // in that case.
        if (model.memberBooks.size > 0) {
            dataBinding.layoutLearnNow.visibility = View.VISIBLE
            learnNowAdapter?.notifyDataSetChanged()
        } else {
            dataBinding.layoutLearnNow.visibility = View.GONE
        }
    }
    /**
     * Pager pages, index-aligned with the tabs: index 0 is the "全部" page and later indexes follow
     * subList.
     */
    private val fragments = ArrayList<Fragment>()
    private val subList = ArrayList<ReadVipBean.SubListBean>()
    /**
     * Rebuilds the pager only when the category list differs from the current one, so repeated
     * refreshes with the same tabs keep the existing pages.
     */
    private fun updateTabs() {
        if (isSameTabs(model.tabList)) {
            return
        }
        val tabLists = model.tabList ?: return
        // Entries that removeAll matches against the current subList are dropped from the new
        // list; tab titles for the old subList are then removed from tabLayout before subList
        // takes the new entries.
        tabLists.removeAll(subList)
        val tabStr = ArrayList<String>()
        for (tab in subList) {
            tabStr.add(tab.cateName)
        }
        dataBinding.tabLayout.removeTabs(tabStr)
        subList.clear()
        subList.addAll(tabLists)
        fragments.clear()
        // 初始化(全部)界面
        val isReadVipFragment = ReadVipListFragment.newInstance("0")
        fragments.add(isReadVipFragment)
        // Only this "全部" page gets homeListScrollListener; the category pages added in the loop
        // below are created without it.
        isReadVipFragment.setHomeListScrollListener(homeListScrollListener)
        homePagerAdapter = HomePagerAdapter(childFragmentManager, fragments)
        dataBinding.viewPager.adapter = homePagerAdapter
        for (tab in tabLists) {
            fragments.add(ReadVipListFragment.newInstance(tab.cateNo))
            dataBinding.tabLayout.addNewTab(tab.cateName)
        }
        homePagerAdapter?.notifyDataSetChanged()
        // A limit of size - 1 keeps every page alive; for example, 4 pages gives 3 off-screen
        // pages.
        dataBinding.viewPager.offscreenPageLimit = fragments.size - 1
        // The selected tab is clamped to 0 if it now points past the last page, e.g. tab 5 with
        // only 3 pages.
        dataBinding.tabLayout.currentTab =
            if (dataBinding.tabLayout.currentTab > fragments.size - 1) 0 else dataBinding.tabLayout.currentTab
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        loadMemberData()
        (fragments[dataBinding.tabLayout.currentTab] as ReadVipListFragment).refresh(refreshLayout) { canLoadMore -> dataBinding.refreshLayout.i(canLoadMore) }
        homeRefreshListener?.onRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        (fragments[dataBinding.tabLayout.currentTab] as ReadVipListFragment)
            .loadMore(refreshLayout) { canLoadMore -> dataBinding.refreshLayout.i(canLoadMore) }
    }

    private fun loadMemberData() {
        // A result that JsonUtils cannot parse returns early and leaves the model and views as
        // they were.
        presenter.loadHomeList(dataBinding.refreshLayout, cateType.toString(), cateNo) { result ->
            val json = JsonUtils.parseObject(result) ?: return@loadHomeList
            val data = GsonUtils.fromJson(json.toString(), ReadVipBean::class.java)
            model.memberInfo = data.memberInfo
            // memberBooks is cleared and refilled in place rather than reassigned, so the list
            // object given to LearnNowAdapter in initRecyclerView is the one that changes.
            model.memberBooks.clear()
            data.memberBooks?.let {model.memberBooks.addAll(it) }
            model.tabList = data.subList
            updateUserHeader()
            updateTabs()
            updateBooks()
        }
    }

    private fun setupListeners() {
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (currentTab != position) {
                    currentTab = position
                    val readVipListFragment = fragments[position] as ReadVipListFragment
                    dataBinding.refreshLayout.i(readVipListFragment.isCanLoadMore())
                    MobclickAgentUtils.onEventReadVipTabSlid(_mActivity,
                        if (currentTab == 0) "全部" else subList[currentTab - 1].cateName)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        dataBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            homeListScrollListener?.applyScrollBackground(false)
            // At 0 the full header shows and the top bar hides; any other offset, partial or fully
            // collapsed, shows the top bar and hides the header.
            if (verticalOffset == 0) {
                dataBinding.layoutTopBar.visibility = View.GONE
                dataBinding.layoutReadVipHeader.visibility = View.VISIBLE
                homeListScrollListener?.applyScrollBackground(true)
            } else if (abs(verticalOffset) >= dataBinding.appBarLayout.totalScrollRange) {
                dataBinding.layoutTopBar.visibility = View.VISIBLE
                dataBinding.layoutReadVipHeader.visibility = View.GONE
            } else {
                dataBinding.layoutTopBar.visibility = View.VISIBLE
                dataBinding.layoutReadVipHeader.visibility = View.GONE
            }
            // A rising offset means the bar is expanding: for example, going from -120 to -80
            // gives +40, which shows the floating player and reports onScrollIdle(true). A falling
            // offset hides the player, and an unchanged offset does neither.
            if (verticalOffset - lastOffset > 0) {
                FloatAudioPlayerViewManager.refreshView(context)
                homeListScrollListener?.onScrollIdle(true)
            } else if (verticalOffset - lastOffset < 0) {
                FloatAudioPlayerViewManager.hideView()
                homeListScrollListener?.onScrollIdle(false)
            }
            lastOffset = verticalOffset
        })
        // position indexes model.memberBooks, the same list the adapter was built with.
        learnNowAdapter?.setOnItemClickListener { _, _, position ->
            DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity,
                model.memberBooks[position].courseNo, "首页-读书会员-最近在学")
        }
    }

    private fun initTabs() {
        // Creates the "全部" page with cateNo "0" before any data arrives, so the pager and tab
        // strip are never empty; updateTabs later replaces this adapter.
        val isReadVipFragment = ReadVipListFragment.newInstance("0")
        fragments.add(isReadVipFragment)
        isReadVipFragment.setHomeListScrollListener(homeListScrollListener)
        homePagerAdapter = HomePagerAdapter(childFragmentManager, fragments)
        dataBinding.viewPager.adapter = homePagerAdapter
        dataBinding.tabLayout.setViewPager(
            dataBinding.viewPager,
            arrayOf("全部")
        )
        dataBinding.tabLayout.currentTab = 0
    }

    /**
     * Compares by cateNo in order. An empty subList returns false, so the first load always builds
     * tabs; [A,B] against [A,B] is the same, but [B,A] is not.
     */
    private fun isSameTabs(otherList: List<ReadVipBean.SubListBean>?): Boolean {
        if (subList.isEmpty()) {
            return false
        }
        if (otherList == null) {
            return false
        }
        if (subList.size != otherList.size) {
            return false
        }
        for (i in subList.indices) {
            if (subList[i].cateNo != otherList[i].cateNo) {
                return false
            }
        }
        return true
    }

    private fun initRecyclerView() {
        learnNowAdapter =
            LearnNowAdapter(R.layout.item_learn_now, model.memberBooks)
        dataBinding.rvLearnNow.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false)
        dataBinding.rvLearnNow.adapter = learnNowAdapter
    }

    private var homePagerAdapter: HomePagerAdapter? = null

    /** 最近学习 */
    private var learnNowAdapter: LearnNowAdapter? = null

    companion object {
        /**
         * The two values are stored under the same keys that onLazyInitView and onSupportVisible
         * read back.
         */
        fun newInstance(cateType: Int, cateNo: String): ReadVipFragment {
            val args = Bundle()
            args.putInt("cateType", cateType)
            args.putString("cateNo", cateNo)
            val fragment = ReadVipFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
