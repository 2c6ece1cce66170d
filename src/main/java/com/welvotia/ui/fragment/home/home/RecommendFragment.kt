/*
 * Builds and fills the recommend tab of the home screen, where each section is loaded by its own
 * presenter request and drawn in that request's callback. The sections are the week's new book,
 * the section titles, the banner, the free-watch strip, the paged recommend list, daily reading,
 * the activity image and newly added courses. onLazyInitView starts the first onRefresh before the
 * adapters exist, which works because the callbacks touch adapters only through safe calls and the
 * adapters wrap the same list objects later. Pull to refresh, the login and logout bus events and
 * load-more all lead back into these loaders. Parsed data is kept in mModel so that click handlers
 * read it at click time.
 */
package com.welvotia.ui.fragment.home.home

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.superLei.aoparms.annotation.Intercept
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dy.common.bean.BannerBean
import com.dy.common.bean.BookBean
import com.dy.common.bean.HomeBean
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.AddCommonHeaderUtils
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.UserSPUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.BannerAdapter
import com.welvotia.adapter.home.BookAdapter
import com.welvotia.adapter.home.FreeWatchHorizontalListAdapter
import com.welvotia.bean.FreeVideoInfoBean
import com.welvotia.bean.FreeVideoInfoWrapper
import com.welvotia.databinding.FragmentRecommendBinding
import com.welvotia.model.home.RecommendModel
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.ui.fragment.home.free.FreeWatchListFragment
import com.welvotia.ui.fragment.home.free.FreeWatchListPlayFragment
import com.welvotia.util.GlideUtils
import com.welvotia.util.JumpUtils
import com.welvotia.util.MobclickAgentUtils
import com.welvotia.util.SYDSAgentUtils
import com.github.sahasbhop.apngview.ApngImageLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.analytics.MobclickAgent
import java.lang.reflect.Type

/**
 * 推荐
 */
class RecommendFragment : MVPDataBindBaseFragment<FragmentRecommendBinding, MainPresenter>() {
    /**
     * Last recommend page that loaded and parsed; it changes only inside the getListData callback.
     */
    var pageNum: Int = 1
    /**
     * Page number the next getListData call asks for: 1 on refresh, pageNum + 1 on load-more.
     */
    private var requestPageNum: Int = 1
    var mModel: RecommendModel = RecommendModel()
    /**
     * Backing list for freeWatchAdapter, cleared and refilled in place by getFreeWatchList so the
     * adapter keeps the same reference.
     */
    var freeWatchList: ArrayList<FreeVideoInfoWrapper> = ArrayList()
    /**
     * Lets the first onRefresh after the layout is created skip refreshListener, so only later
     * refreshes notify it.
     */
    private var firstRefresh: Boolean = true
    var bookAdapter: BookAdapter? =
        null
    var freeWatchAdapter: FreeWatchHorizontalListAdapter? =
        null
    var bannerAdapter: BannerAdapter? =
        null
    private var tabDataCallback: ((List<HomeBean.CategoryBean>) -> Unit)? =
        null
    private var scrollListener: HomeFragment.HomeListScrollListener? =
        null
    private var refreshListener: HomeFragment.HomeRefreshListener? =
        null

    /**
     * Builds the horizontal free-watch strip over freeWatchList; it must run before
     * initIncident-style callers depend on freeWatchAdapter, and getFreeWatchList's notify is
     * skipped while it is still null.
     */
    fun initFreeWatchList() {
        freeWatchAdapter =
            FreeWatchHorizontalListAdapter(
                freeWatchList
            )
        // Item clicks open the player with the videos only; the "more" entry opens the full
        // free-watch list.
        freeWatchAdapter!!.setClickListener(object : FreeWatchHorizontalListAdapter.FreeWatchListClick {
            override fun onItemClick(pos: Int) {
                val detailFragment: FreeWatchListPlayFragment =
                    FreeWatchListPlayFragment.newInstance()
                val videoInfoBeans: ArrayList<FreeVideoInfoBean> =
                    ArrayList()
                // Only type 1 wrappers hold a video. The single type 2 entry is only ever appended
                // last, so a clicked video's pos matches its index in this filtered list.
                for (videoInfoWrapper in freeWatchList) {
                    if (videoInfoWrapper.itemType == 1) {
                        videoInfoBeans.add(videoInfoWrapper.mVideoInfo)
                    }
                }
                detailFragment.setPlayData(videoInfoBeans, pos, 1)
                _mActivity.startFragment(detailFragment)
            }

            override fun onMoreClick() {
                _mActivity.startFragment(FreeWatchListFragment.newInstance())
            }
        })
        dataBinding.rvFreeWatch.setLayoutManager(
            LinearLayoutManager(
                _mActivity, LinearLayoutManager.HORIZONTAL, false
            )
        )
        dataBinding.rvFreeWatch.setAdapter(freeWatchAdapter)
        dataBinding.rvFreeWatch.setNestedScrollingEnabled(false)
    }


    /**
     * Wires the scroll behaviour and click handlers; it runs after initRv because the
     * recommend-list click listener is attached only when bookAdapter already exists.
     */
    fun initIncident() {
        // Every scroll event first clears the scroll background, and it is re-applied only when
        // the view is back at the very top.
        dataBinding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                scrollListener?.applyScrollBackground(false)
                // Scrolling down hides the floating audio player and scrolling up refreshes it;
                // equal positions change neither.
                if (scrollY > oldScrollY) {
                    FloatAudioPlayerViewManager.hideView()
                    scrollListener?.onScrollIdle(false)
                }
                if (scrollY < oldScrollY) {
                    FloatAudioPlayerViewManager.refreshView(context)
                    scrollListener?.onScrollIdle(true)
                }
                // topBackground shows only at scrollY 0, so any offset, even 1, hides it.
                if (scrollY == 0) {
                    scrollListener?.applyScrollBackground(true)
                    dataBinding.topBackground.setVisibility(View.VISIBLE)
                } else {
                    dataBinding.topBackground.setVisibility(View.GONE)
                }
            }
        )
        dataBinding.layoutWeekNewBook.setOnClickListener {
            // Reads weekNewBook at click time, so the handler follows whatever the latest
            // getHomeData stored.
            DetailFragment.showDetailInRootWithSource(
                _mActivity as MainActivity?,
                mModel.weekNewBook?.courseNo,
                "首页-推荐-本周新书"
            )
        }
        if (null != bookAdapter) {
            // position indexes mModel.recommendList, the same list bookAdapter was built on.
            bookAdapter!!.setOnItemClickListener { _, _, position ->
                DetailFragment.showDetailInRootWithSource(
                    _mActivity as MainActivity?,
                    mModel.recommendList[position].courseNo,
                    "首页-推荐-为你推荐"
                )
            }
        }
        dataBinding.btnWeekNewBook.setOnClickListener {
            JumpUtils.playCourse(
                _mActivity as MainActivity,
                mModel.weekNewBook?.courseNo,
                { showKProgressHUD() },
                { hideEmptyView() })
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * bookAdapter is created over mModel.recommendList itself, so getListData only has to mutate
     * that list and notify.
     */
    fun initRv() {
        dataBinding.refreshLayout.i(true)
        bookAdapter = BookAdapter(
            mModel.recommendList,
            { showKProgressHUD() },
            { hideEmptyView() })
        dataBinding.rvRecommend.setLayoutManager(
            LinearLayoutManager(
                _mActivity
            )
        )
        dataBinding.rvRecommend.setNestedScrollingEnabled(false)
        dataBinding.rvRecommend.setAdapter(bookAdapter)
    }

    /**
     * Asks for the page after the last one that succeeded. With pageNum 3 it requests 4, and if
     * that response fails to parse pageNum stays 3, so the next load-more asks for 4 again.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        requestPageNum = pageNum + 1
        getListData()
    }

    fun setRefreshListener(refreshListener: HomeFragment.HomeRefreshListener?) {
        this.refreshListener = refreshListener
    }

    fun setScrollListener(scrollListener: HomeFragment.HomeListScrollListener?) {
        this.scrollListener = scrollListener
    }

    /**
     * 加载圆形图片
     */
    fun loadCircleImage(url: String, imageView: ImageView) {

        // Loads the url into imageView as a circle, showing default_avatar while loading and on
        // failure.
        GlideUtils.displayUrlWithOptions(
            url, imageView,
            RequestOptions.bitmapTransform(CircleCrop())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .dontAnimate()
        )
    }

    /**
     * Copies mModel.weekNewBook into the week's new book card; a null book leaves text, flag and
     * cover to the null-safe calls below.
     */
    fun updateWeekNewBookView() {
        dataBinding.tvWeekCourseName.setText(mModel.weekNewBook?.courseName)
        dataBinding.tvWeekBrief.setText(mModel.weekNewBook?.brief)
        dataBinding.tvWeekStudyCount.setText(mModel.weekNewBook?.studyCount)
        // courseVipFlag "1" picks book_v; any other value or null picks book_xing.
        dataBinding.ivWeekVipFlag.setImageResource(
            if (mModel.weekNewBook?.courseVipFlag == "1") R.mipmap.book_v else R.mipmap.book_xing
        )
        //封面
        GlideUtils.displayUrlWithOptions(
            mModel.weekNewBook?.coverUrl, dataBinding.ivWeekCover,
            RequestOptions().error(R.drawable.course_cover_one1).centerCrop()
        )
        // Fills up to four avatars from the first four studyList entries in order. For example a
        // size of 2 sets ivFake1 and ivFake2, and ivFake3 and ivFake4 keep whatever they showed
        // before.
        val studyList = mModel.weekNewBook?.studyList
        val size = studyList?.size ?: 0
        var index = 0
        if (size > index) {
            val headUrl = studyList?.get(index) ?: ""
            loadCircleImage(headUrl, dataBinding.ivFake1)
            index++
        }
        if (size > index) {
            val headUrl = studyList?.get(index) ?: ""
            loadCircleImage(headUrl, dataBinding.ivFake2)
            index++
        }
        if (size > index) {
            val headUrl = studyList?.get(index) ?: ""
            loadCircleImage(headUrl, dataBinding.ivFake3)
            index++
        }
        if (size > index) {
            val headUrl = studyList?.get(index) ?: ""
            loadCircleImage(headUrl, dataBinding.ivFake4)
        }
    }

    /**
     * Registers on the bus and resets firstRefresh every time the layout is requested, which pairs
     * with the unregister in onDestroyView.
     */
    override fun getLayoutId(): Int {
            registerRxBus()
            firstRefresh = true
            return R.layout.fragment_recommend
        }


    override fun getStatusBarView(): View = dataBinding.topView

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        dataBinding.bannerView.W()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    /**
     * onRefresh is started before the adapters are built. Each callback reaches the adapters with
     * safe calls, and the adapters are created over the same lists, so early responses are still
     * shown once the adapters attach.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        onRefresh(dataBinding.refreshLayout)
        initFreeWatchList()
        initRv()
        initIncident()
        checkChannel()
    }

    /**
     * Resets to page 1 and fires all seven section loaders at once. They run independently, so
     * their callbacks can finish in any order.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        requestPageNum = 1
        getHomeData()
        getFreeWatchList()
        getListData()
        getDailyReading()
        homeActivity()
        getNewAddCourseData()
        // The first call after getLayoutId only clears the flag; from then on every refresh also
        // calls refreshListener.
        if (firstRefresh) {
            firstRefresh = false
        } else {
            refreshListener?.onRefresh()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        FloatAudioPlayerViewManager.refreshViewWithMargin(context, true)
        dataBinding.bannerView.V()
        // The server's config is fetched each time the page becomes visible (saveAppConfig keeps it).
        presenter.fetchConfig()
        trackActivityExposure()
    }

    /**
     * 读取 app_channel 渠道，bbg、kdxf 以外的渠道才发起请求
     */
    fun checkChannel() {
        // Stays "default_channel" when the package info or metaData cannot be read, because the
        // exception is caught, so the version check still runs. A missing key yields "", which
        // also runs the check.
        var channel = "default_channel"
        if (_mActivity.packageManager != null && _mActivity.packageName != null) {
            try {
                val applicationInfo = _mActivity.packageManager.getApplicationInfo(
                    _mActivity.packageName,
                    PackageManager.GET_META_DATA
                )
                channel = applicationInfo.metaData.getString("app_channel", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if ("bbg" != channel && "kdxf" != channel) {
            presenter.checkAppVersion()
        }
    }

    /**
     * 活动位置埋点
     */
    fun trackActivityExposure() {
        // Reports the id of the first stored activity only. It is called on each onSupportVisible
        // and again after homeActivity stores new data, and does nothing when there is none.
        if (mModel.homeActivityBeans == null || mModel.homeActivityBeans.isEmpty()) {
            return
        }
        val map = HashMap<String, Any>()
        map["activity_Id"] = mModel.homeActivityBeans[0].id
        SYDSAgentUtils.report("APP_HomePage_Activity_Exposure", map)
    }

    /**
     * 获取每日晨读
     */
    @SuppressLint("SetTextI18n")
    fun getDailyReading() {
        // A response that does not parse as an object hides the card and clears the stored bean,
        // so later code sees no daily reading.
        presenter.loadDailyReading { response ->
            val readHomeBeans =
                JsonUtils.parseObject(response)
            if (null == readHomeBeans) {
                dataBinding.layoutEveryDayRead.setVisibility(View.GONE)
                mModel.everyDayReadBean = null
                return@loadDailyReading
            }
            mModel.everyDayReadBean =
                GsonUtils.fromJson(
                    readHomeBeans.toString(),
                    RecommendModel.EveryDayReadHomeBean::class.java
                )
            // A bean without an id is treated as absent, and the card stays hidden.
            if (mModel.everyDayReadBean == null ||
                null == mModel.everyDayReadBean.id
            ) {
                dataBinding.layoutEveryDayRead.setVisibility(View.GONE)
                return@loadDailyReading
            }
            //头条
            dataBinding.tvEveryDayHeadline.setText(mModel.everyDayReadBean.headline)
            dataBinding.layoutEveryDayRead.setVisibility(View.VISIBLE)
            // The flag is raised before the jump so that the login-success handler refresh can
            // repeat the jump if it did not happen now.
            dataBinding.layoutEveryDayRead.setOnClickListener {
                mModel.afterLoginNeedJumpEveryDayDetail = true
                jumpEveryDayDetail()
            }
            //提示
            dataBinding.tvEveryDayTips.setText(mModel.everyDayReadBean.tips)
            //阅读人数
            dataBinding.tvEveryDayReadingCount.setText(mModel.everyDayReadBean.readingCount)
            //封面加载
            GlideUtils.displayUrlWithOptions(
                mModel.everyDayReadBean.cover, dataBinding.ivEveryDayIcon,
                RequestOptions.bitmapTransform(CircleCrop()).dontAnimate()
            )
            //标题
            dataBinding.tvEveryDayTitle.setText(mModel.everyDayReadBean.title)
            //简介
            dataBinding.tvEveryDayIntroduction.setText(mModel.everyDayReadBean.introduction)

        }
    }

    /**
     * Login-success event: reloads every section, signs the analytics profile in with the stored
     * userNo, then finishes a daily-reading jump left pending by the flag.
     */
    @Subscribe(tags = [Tag("loginSuccessful_key")])
    fun refresh(integer: Int?) {
        onRefresh(dataBinding.refreshLayout)
        MobclickAgent.onProfileSignIn(
            UserSPUtils.getInstance()?.getUserInfo(_mActivity)?.userTokenResult?.userNo
        )
        if (mModel.afterLoginNeedJumpEveryDayDetail) {
            jumpEveryDayDetail()
        }
    }

    /**
     * Clears the pending flag before navigating so that a later login event does not open the page
     * a second time.
     */
    @Intercept("aop_intercepter_login")
    private fun jumpEveryDayDetail() {
        mModel.afterLoginNeedJumpEveryDayDetail = false
        _mActivity.startFragment(EveryDayReadFragment.newInstance())
    }

    /**
     * 获取免费听课列表
     */
    fun getFreeWatchList() {
        // On a response that is not an array the strip is hidden and freeWatchList is left as it
        // was.
        presenter.loadFreeVideosFirst { response ->
            val responseArray = JsonUtils.parseArray(response)
            if (null == responseArray) {
                dataBinding.layoutFreeWatch.setVisibility(View.GONE)
                return@loadFreeVideosFirst
            }
            val type: Type =
                object : TypeToken<List<FreeVideoInfoBean>>() {}.type
            val freeVideoList =
                Gson().fromJson<List<FreeVideoInfoBean>>(responseArray.toString(), type)
            // Rebuilt in place, so the adapter holding this list sees the change after
            // notifyDataSetChanged.
            freeWatchList.clear()
            for (bean in freeVideoList) {
                val tmp: FreeVideoInfoWrapper =
                    FreeVideoInfoWrapper(1)
                tmp.mVideoInfo = bean
                freeWatchList.add(tmp)
            }
            // Ten or more videos add one trailing type 2 entry. For example 12 videos give 13
            // entries, while 9 videos give 9 and no extra entry.
            if (freeWatchList.size >= 10) {
                val tmp: FreeVideoInfoWrapper =
                    FreeVideoInfoWrapper(2)
                freeWatchList.add(tmp)
            }
            dataBinding.layoutFreeWatch.setVisibility(View.VISIBLE)
            freeWatchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 退出登录
     */
    @Subscribe(tags = [Tag("logOutSuccessful_key")])
    fun settingLogout(data: Boolean?) {
        UserSPUtils.getInstance().saveUserInfo(_mActivity, null)
        AddCommonHeaderUtils.clearAuthHeaders()
        //退出登录，刷新数据
        onRefresh(dataBinding.refreshLayout)
        MobclickAgent.onProfileSignOff()
    }

    /**
     * Acts only while MainActivity is the top activity, and only for code 4002, where it does the
     * same clearing and refresh as logout but without the analytics sign-off.
     */
    @Subscribe(tags = [Tag("start_login")])
    fun startLoginPage(code: Int) {
        if (ActivityUtils.getTopActivity() !is MainActivity) {
            return
        }
        if (code == 4002) {
            if (null != _mActivity) {
                UserSPUtils.getInstance().saveUserInfo(_mActivity, null)
                AddCommonHeaderUtils.clearAuthHeaders()
                onRefresh(dataBinding.refreshLayout)
            }
        }
    }

    /**
     * 获取本周新书信息、推荐榜单标题、轮播图
     */
    fun getHomeData() {
        // An unparseable response returns silently and leaves the previous week's book card,
        // titles and tabs in place.
        presenter.loadAppHome { response ->
            val pageObjectInfo =
                JsonUtils.parseObject(response)
                    ?: return@loadAppHome
            val model =
                GsonUtils.fromJson(pageObjectInfo.toString(), HomeBean::class.java)
            mModel.weekNewBook = model.weekNewBook
            //更新本周新书
            updateWeekNewBookView()
            //首页分类回调
            if (tabDataCallback != null) {
                // The tab callback always gets a list, empty when category is null, and is skipped
                // when no callback has been set yet.
                tabDataCallback!!(model.category ?: emptyList())
            }
            //更新首页标题
            if (null != model.modelLIst && model.modelLIst!!.isNotEmpty()) {
                // Only the "WeekNewBook" and "Recommend" entries change a title; other model names
                // are ignored.
                for (item in model.modelLIst!!) {
                    val modelStr = item.model
                    if ("WeekNewBook" == modelStr) {
                        dataBinding.tvWeekNewBookTitle.setText(item.name)
                    } else if ("Recommend" == modelStr) {
                        dataBinding.tvRecommendTitle.setText(item.name)
                    }
                }
            }
        }
        //获取banner
        presenter.loadHomeBanner { response ->
            val bannerArray =
                JsonUtils.parseArray(response)
                    ?: return@loadHomeBanner
            // The banner request is independent of loadAppHome, so either one can succeed without
            // the other.
            val bannerBeans: List<BannerBean>? =
                GsonUtils.fromJsonList(
                    bannerArray.toString(),
                    BannerBean::class.java
                )
            // Cleared before filtering, so a parsed but empty list ends with an empty banner that
            // initBanner still rebuilds.
            mModel.bannerList.clear()
            if (null != bannerBeans && !bannerBeans.isEmpty()) {
                for (bannerBean in bannerBeans) {
                    // Keeps only entries whose targetType, read as an integer, is at most 9; for
                    // example 3 is kept and 12 is dropped.
                    if (bannerBean.targetType.toInt() <= 9) {
                        mModel.bannerList.add(bannerBean)
                    }
                }
            }
            initBanner()
        }
    }

    /**
     * 获取首页推荐列表
     */
    fun getListData() {
        // Captures the page at call time, so a later refresh or load-more changing requestPageNum
        // cannot alter how this response is applied.
        val requestPage = requestPageNum
        presenter.loadHomeRecommend(
            dataBinding.refreshLayout, requestPage
        ) { response ->
            val responseArray =
                JsonUtils.parseArray(response)
                    ?: run {
                        dataBinding.refreshLayout.i(false)
                        return@loadHomeRecommend
                    }
            // pageNum advances only once the response parses as an array, which is why a failed
            // load-more is retried with the same page.
            pageNum = requestPage

            val type: Type =
                object : TypeToken<ArrayList<BookBean>>() {}.type
            val newLists =
                Gson().fromJson<ArrayList<BookBean>>(responseArray.toString(), type)
            if (newLists != null && newLists.isNotEmpty()) {
                dataBinding.refreshLayout.i(true)
            } else {
                dataBinding.refreshLayout.i(false)
            }
            // Page 1 replaces the list and any other page appends to it; the clear happens inside
            // the callback, so old rows stay visible until new data arrives.
            if (requestPage == 1) {
                //刷新、或者切换用户时
                mModel.recommendList.clear()
            }
            mModel.recommendList.addAll(newLists)
            bookAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 加新书列表
     */
    fun getNewAddCourseData() {
        // Every response builds a fresh layout manager and adapter for rvNewAddCourse instead of
        // reusing one.
        presenter.loadRecommendCourses { response ->
            val newAddCourseObjectInfo =
                JsonUtils.parseObject(response)
            if (null == newAddCourseObjectInfo) {
                // Hiding the section and clearing the stored bean keep the click handler from
                // reading a stale course list.
                dataBinding.layoutNewAddCourse.setVisibility(View.GONE)
                mModel.newAddBookBean = null
                return@loadRecommendCourses
            }
            dataBinding.layoutNewAddCourse.setVisibility(View.VISIBLE)
            val newAddBookBean =
                GsonUtils.fromJson(
                    newAddCourseObjectInfo.toString(),
                    RecommendModel.NewAddBookBean::class.java
                )
            mModel.newAddBookBean = newAddBookBean
            dataBinding.tvNewAddCourseTitle.setText(newAddBookBean.title)
            dataBinding.tvNewAddCourseDesc.setText(newAddBookBean.descb)
            dataBinding.rvNewAddCourse.setLayoutManager(
                LinearLayoutManager(
                    _mActivity
                )
            )
            dataBinding.rvNewAddCourse.setNestedScrollingEnabled(false)
            val tempAdapter =
                BookAdapter(
                    newAddBookBean.courseList,
                    { showKProgressHUD() },
                    { hideEmptyView() })
            dataBinding.rvNewAddCourse.setAdapter(tempAdapter)
            // The handler reads mModel.newAddBookBean at click time, so it follows the bean of the
            // latest response rather than the one this adapter was built from.
            tempAdapter.setOnItemClickListener { _, _, position ->
                DetailFragment.showDetailInRootWithSource(
                    _mActivity as MainActivity?,
                    mModel.newAddBookBean.courseList[position].courseNo,
                    "首页-推荐-为你推荐"
                )
                SYDSAgentUtils.reportWithBusinessNo(
                    "APP_homepage_zidingyi",
                    mModel.newAddBookBean.courseList[position].courseNo,
                    HashMap<String, Any>()
                )
            }
        }
    }

    /**
     * 首页分类tab回调
     */
    fun setTabDataCallback(tabData: (List<HomeBean.CategoryBean>) -> Unit) {
        // Stored callback used by getHomeData; if it is set after that callback has already run,
        // it only receives data on the next refresh.
        tabDataCallback = tabData
    }

    /**
     * 获取首页活动
     */
    fun homeActivity() {
        presenter.loadHomeActivity { response ->
            val homeActivityArray =
                JsonUtils.parseArray(response)
            // A missing or empty array hides the activity image and clears the stored beans, so
            // trackActivityExposure then reports nothing.
            if (null == homeActivityArray || homeActivityArray.length() == 0) {
                dataBinding.ivHomeActivity.setVisibility(View.GONE)
                mModel.homeActivityBeans = null
                return@loadHomeActivity
            }
            val activityBeans: List<RecommendModel.HomeActivityBean>? =
                GsonUtils.fromJsonList(
                    homeActivityArray.toString(),
                    RecommendModel.HomeActivityBean::class.java
                )
            mModel.homeActivityBeans = activityBeans
            //数据判断，是否可显示活动view
            if (null == activityBeans || activityBeans.size == 0) {
                dataBinding.ivHomeActivity.setVisibility(View.GONE)
                return@loadHomeActivity
            }
            // Only the first activity is shown, clicked and tracked; any further entries are
            // stored but not displayed.
            val homeActivityBean =
                activityBeans[0]
            dataBinding.ivHomeActivity.setVisibility(View.VISIBLE)
            //添加点击回调
            dataBinding.ivHomeActivity.setOnClickListener {
                JumpUtils.jumpByType(
                    _mActivity, homeActivityBean.targetType,
                    homeActivityBean.targetText, "", "首页-活动图"
                )
                //当前点击位置埋点
                val map = HashMap<String, Any>()
                map["activity_Id"] = homeActivityBean.id
                SYDSAgentUtils.report("APP_HomePage_Activity_Click", map)
            }
            //展示
            if (homeActivityBean.width > 0 && homeActivityBean.height > 0) {
                val screenWidth: Float = _mActivity
                    .getResources()
                    .getDimension(R.dimen.dp_343)
                val layoutParams: ViewGroup.LayoutParams =
                    dataBinding.ivHomeActivity.getLayoutParams()
                layoutParams.width = screenWidth.toInt()
                layoutParams.height =
                    (homeActivityBean.height * screenWidth / homeActivityBean.width).toInt()
                dataBinding.ivHomeActivity.setLayoutParams(layoutParams)
            }
            ApngImageLoader.r().n(
                homeActivityBean.cover,
                dataBinding.ivHomeActivity,
                ApngImageLoader.ApngConfig(0, true)
            )
            trackActivityExposure()
        }
    }

    /**
     * Creates a new BannerAdapter on every banner response and binds it to mModel.bannerList,
     * which the click handler indexes by pos.
     */
    fun initBanner() {
        bannerAdapter =
            BannerAdapter(
                _mActivity
            )
        dataBinding.bannerView.F(bannerAdapter).N(5000).T(1000)
            .O { _, pos ->
                val bean = mModel.bannerList[pos]
                MobclickAgentUtils.onEventRecommednBannerCLick(_mActivity, bean.name, bean.id)
                //当前点击位置埋点
                val map = HashMap<String, Any>()
                map["banner_id"] = bean.id
                SYDSAgentUtils.report("APP_homepage_banner", map)
                JumpUtils.jumpByTypeWithPath(
                    _mActivity, bean.targetType, bean.targetText,
                    bean.targetPath, bean.name, "首页轮播图"
                )
            }
            .J(
                0x66FFFFFF,
                -1
            )
            .K(_mActivity.getResources().getDimension(R.dimen.dp_3).toInt()).U(false)
            .f(mModel.bannerList)
        dataBinding.bannerView.V()
    }

    companion object {
        /**
         * Stores index in the arguments under the key "index".
         */
        fun newInstance(index: Int): RecommendFragment {
            val fragment: RecommendFragment =
                RecommendFragment()
            val args = Bundle()
            args.putInt("index", index)
            fragment.arguments = args
            return fragment
        }
    }
}
