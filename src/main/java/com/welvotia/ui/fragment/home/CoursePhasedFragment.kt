/*
 * Builds a course's tabbed module pages for one learning stage. onLazyInitView reads the course
 * number and module id from the arguments, and initData asks the presenter for that module's
 * stages, picks the first one, records stageCount and shows the stage picker (tvPlan, cardPlan,
 * rvPlan) only when there is more than one stage. Picking a stage, and the first load, call
 * loadModules with courseNo and stageNo. When a tab-list message reaches showMainMessageE, the tab
 * strip is cleared and setupViewPager turns each tab's moduleType into a child fragment plus a
 * tab, then binds the strip to the ViewPager.
 */
package com.welvotia.ui.fragment.home

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.dy.common.bean.CourseTabListBean
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.Config
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.welvotia.R
import com.welvotia.adapter.ViewpagerFragmentAdapter
import com.welvotia.adapter.home.StudyPanningStageAdapter2
import com.welvotia.bean.CourseDetailInfoBean
import com.welvotia.bean.CourseStageBean
import com.welvotia.databinding.FragmentCoursePhasedBinding
import com.welvotia.ui.fragment.CourseJointListFragment
import com.welvotia.ui.fragment.home.task.CoursePublishTaskWithTopicFragment
import com.google.gson.JsonParseException
import org.json.JSONArray

/**
 * 使用分阶段学习模式（后台配置tab）
 */
class CoursePhasedFragment : MVPDataBindBaseFragment<FragmentCoursePhasedBinding, MainPresenter>() {

    /**
     * Number of stages from the last loadModuleStages reply, 0 until it arrives; addTabView reads
     * it to choose the tab layout, so it must be set before tabs are built.
     */
    private var stageCount = 0

    /**
     * Read from the "course_no" argument in onLazyInitView, empty when absent; passed to most
     * child fragments and presenter calls.
     */
    private var courseNo = ""

    private var moduleId = ""

    /**
     * Stage currently chosen: the first stage on load, then whatever the picker selects; sent with
     * loadModules and rememberStage.
     */
    private var stageNo = ""

    private var stageTitle = ""

    private var stageAdapter: StudyPanningStageAdapter2? = null

    private var tabList: List<CourseTabListBean>? = null

    /**
     * Last bean handed to setupViewPager, kept even when it is null or its code is not
     * Config.okCode.
     */
    private var tabBean: CourseTabListBean? = null


    /**
     * Set only when a moduleType 1 tab is built; setDescription and setupViewPager forward the
     * description to it.
     */
    private var introduceFragment: CourseIntroduceFragment? = null

    private var lessonListFragment: CourseDetailPageLessonListFragment? = null

    private var readingMaterialsFragment: ReadingCourseMaterialsFragment? = null

    private var relevantRecommendationsFragment: CourseRelevantRecommendationsFragment? =
        null

    private var publishTaskFragment: CoursePublishTaskWithTopicFragment? = null

    private var jointListFragment: CourseJointListFragment? = null

    /**
     * Tab of moduleType 6 nests another CoursePhasedFragment for that tab's moduleId, which loads
     * its own stages and tabs the same way.
     */
    private var childPhasedFragment: CoursePhasedFragment? = null
    private var viewPagerAdapter: ViewpagerFragmentAdapter? = null
    /**
     * Kept so a description that arrives before the intro tab exists can still be shown once
     * setupViewPager creates it.
     */
    private var description = ""

    /**
     * Stores first, then forwards only if the intro fragment already exists; otherwise
     * setupViewPager applies the stored text later.
     */
    fun setDescription(description: String) {
        this.description = description
        introduceFragment?.showIntroduction(description)
    }

    private var scrollListener: DetailFragment.OnScrollIngListener? = null
    fun setScrollListener(scrollListener: DetailFragment.OnScrollIngListener?) {
        this.scrollListener = scrollListener
    }


    /**
     * Creates one child fragment and one tab per recognised moduleType, in data order, so pager
     * pages and tabs stay aligned; a moduleType with no branch gets neither page nor tab, and a
     * failed or empty bean yields an empty pager.
     */
    private fun setupViewPager(bean: CourseTabListBean?) {
        tabBean = bean
        val fragments = ArrayList<Pair<String, Fragment?>>()
        // Channel read from the "app_channel" meta-data in the app manifest; stays
        // "default_channel" when the key is missing or the lookup throws.
        var channelAPP = "default_channel"
        if (bean != null && Config.okCode == bean.code) {
            if (bean.data != null && !bean.data.isEmpty()) {
                // 获取渠道信息
                val pm = _mActivity.packageManager
                if (pm != null && _mActivity.packageName != null) {
                    try {
                        val info = _mActivity.packageManager.getApplicationInfo(
                            _mActivity.packageName, PackageManager.GET_META_DATA)
                        val metaMap = info.metaData
                        if (metaMap != null) {
                            channelAPP = metaMap.getString("app_channel") ?: channelAPP
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Each branch creates its fragment, adds it to the pager list and then adds the
                // tab, keeping both lists in step.
                bean.data.forEach {
                    when (it.moduleType) {
                        1 -> {
                            introduceFragment =
                                CourseIntroduceFragment.newInstanceWithCourseNo(courseNo)
                            fragments.add(Pair(it.moduleName, introduceFragment))
                            addTabView(it)
                        }

                        2 -> { // 课程目录
                            lessonListFragment = CourseDetailPageLessonListFragment.newInstance()
                            // The lesson list is fetched by course number; the callback parses the
                            // JSON into CourseDetailInfoBean and any parse error is only printed,
                            // leaving the list unbound.
                            lessonListFragment?.let {
                                presenter.loadCourseListNew(courseNo) { json ->
                                    try {
                                        val detailInfoBean = GsonUtils.getGson().fromJson(
                                            JsonUtils.parseObject(json).toString(),
                                            CourseDetailInfoBean::class.java
                                        )
                                        // Reads the field when the reply arrives, so it targets
                                        // the lesson list fragment most recently assigned, and
                                        // binds only if it is a DetailPlayListNewFragment.
                                        lessonListFragment?.let { fragment ->
                                            if (fragment is DetailPlayListNewFragment) {
                                                fragment.bindCourseDetail(
                                                    detailInfoBean
                                                )
                                            }
                                        }
                                        lessonListFragment?.updateEmptyView()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            lessonListFragment?.setPlayStatusListener {
                                onPageIndexChanged(it)
                            }
                            fragments.add(Pair(it.moduleName, lessonListFragment))
                            addTabView(it)
                        }

                        3 -> {//参考资料
                            readingMaterialsFragment =
                                ReadingCourseMaterialsFragment.newInstance(courseNo)
                            fragments.add(Pair(it.moduleName, readingMaterialsFragment))
                            addTabView(it)
                        }

                        5 -> { // 相关推荐
                            relevantRecommendationsFragment =
                                CourseRelevantRecommendationsFragment.newInstance(courseNo)
                            fragments.add(Pair(it.moduleName, relevantRecommendationsFragment))
                            addTabView(it)
                        }

                        4 -> { //课时话题任务
                            // The topic task tab is left out entirely, with no page and no tab,
                            // when the channel is "bbg".
                            if ("bbg" != channelAPP) {
                                publishTaskFragment =
                                    CoursePublishTaskWithTopicFragment.newInstance(courseNo)
                                fragments.add(Pair(it.moduleName, publishTaskFragment))
                                addTabView(it)
                                presenter.loadCourseTopicAddName(courseNo) { json ->
                                    val topicInfo = JsonUtils.parseObject(json)
                                }
                            }
                        }

                        11 -> { // 连堂课
                            jointListFragment = CourseJointListFragment.newInstance(courseNo)
                            fragments.add(Pair(it.moduleName, jointListFragment))
                            addTabView(it)
                        }

                        6 -> {
                            childPhasedFragment = newInstance(courseNo, it.moduleId)
                            fragments.add(Pair(it.moduleName, childPhasedFragment))
                            addTabView(it)
                        }

                        7,8 -> {
                            // Local value rather than a field, so each moduleType 7 or 8 tab's
                            // catalogue callback binds to its own list; e.g. two such tabs each
                            // load catalogues by their own moduleId.
                            val listP3Fragment = CourseDetailPageLessonListFragment2.newInstance()!!
                            listP3Fragment.setPlayStatusListener {
                                onLessonIndexChanged(it)
                            }
                            fragments.add(Pair(it.moduleName, listP3Fragment))
                            addTabView(it)
                            presenter.loadCatalogues(it.moduleId){ json ->
                                try {
                                    val detailInfoBean = GsonUtils.getGson().fromJson(
                                        JsonUtils.parseObject(json).toString(),
                                        CourseDetailInfoBean::class.java
                                    )
                                    if (listP3Fragment is DetailPlayListNewFragment) {
                                        listP3Fragment.bindCourseDetail(
                                            detailInfoBean
                                        )
                                    }
                                    listP3Fragment.updateEmptyView()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        9,10 -> {
                            // Intro page built from the module's type and id instead of the course
                            // number, so it is not stored in introduceFragment and gets no
                            // description.
                            fragments.add(Pair(it.moduleName,CourseIntroduceFragment.newInstanceWithModule(it.moduleType,it.moduleId)))
                            addTabView(it)
                        }
                    }
                }
            }
        }
        viewPagerAdapter = ViewpagerFragmentAdapter(childFragmentManager, fragments)

        // Keeps every page alive off screen: with 5 pages the limit is 4; with no pages it becomes
        // -1, which ViewPager raises to its default of 1.
        dataBinding.viewPager.offscreenPageLimit = (viewPagerAdapter?.count ?: 1) - 1

        dataBinding.viewPager.adapter = viewPagerAdapter
        if (dataBinding.stlTab.tabCount > 1) {
            dataBinding.stlTab.switchTab(1, false)
        }

        if ((viewPagerAdapter?.count ?: 0) > 4 && isTablet()) {
        }
        // Selected and unselected tabs use the same sp_13 size, falling back to 12 pixels when the
        // fragment has no context.
        dataBinding.stlTab.setSelectSize(context?.resources?.getDimensionPixelSize(R.dimen.sp_13) ?: 12)
        dataBinding.stlTab.setUnSelectSize(context?.resources?.getDimensionPixelSize(R.dimen.sp_13) ?: 12)
        dataBinding.stlTab.setViewPager(dataBinding.viewPager)
        dataBinding.stlTab.currentTab = 0

        // Reapplies a description set before this intro fragment existed.
        if (!TextUtils.isEmpty(description)) {
            introduceFragment?.showIntroduction(description)
        }
    }

    fun onLessonIndexChanged(i: Int) {
    }

    companion object {
        /**
         * The bundle keys must match those read in onLazyInitView; null values become empty
         * strings there.
         */
        fun newInstance(courseNo: String?, moduleId: String?): CoursePhasedFragment {
            val args = Bundle()
            val fragment = CoursePhasedFragment()
            args.putString("course_no", courseNo)
            args.putString("moduleId", moduleId)
            fragment.arguments = args
            return fragment
        }

        fun onPageIndexChanged(i: Int) {
        }
    }

    /**
     * Clears old tabs first so a stage switch does not stack tabs; a message that does not parse
     * as a JSON array shows a toast and leaves the strip empty.
     */
    override fun showMainMessageE(message: String?) {
        dataBinding.stlTab.resetTabs(null)
        val jsonArray = JsonUtils.parseArray(message)
        if (jsonArray == null) {
            ToastUtils.showShortToast("获取失败，请稍后再试～")
            return
        }

        // The whole message is also tried as a single CourseTabListBean; a JsonParseException or
        // empty message gives null, and setupViewPager then builds no pages.
        val bean = try {
            if (!TextUtils.isEmpty(message)) {
                GsonUtils.fromJson(message, CourseTabListBean::class.java)
            } else {
                null
            }
        } catch (e: JsonParseException) {
            null
        }
        // Keeps the parsed array as a list; setupViewPager works from the single bean, not from
        // this list.
        tabList = GsonUtils.fromJsonList(jsonArray.toString(), CourseTabListBean::class.java)
        setupViewPager(bean)
    }

    /**
     * With zero or one stage each tab uses item_course_fenjieduan_tab, with two or more
     * item_course_fenjieduan_tab2; e.g. stageCount 3 picks the second layout.
     */
    private fun addTabView(info: CourseTabListBean.TabInfo) {
        // 处理样式。

        if (stageCount <= 1) {
            dataBinding.stlTab.addTab(info.moduleName,R.layout.item_course_fenjieduan_tab)
        } else {
            dataBinding.stlTab.addTab(info.moduleName,R.layout.item_course_fenjieduan_tab2)
        }
    }

    override fun getLayoutId3(): Int = R.layout.fragment_course_phased

    override fun getStatusBarView(): View? = null

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Arguments are read before initData because the stage request needs moduleId and later
        // loads need courseNo.
        courseNo = arguments?.getString("course_no").orEmpty()
        moduleId = arguments?.getString("moduleId").orEmpty()
        initData()
    }

    private  val allFragments = ArrayList<Fragment>()

    /**
     * tvPlan opens the stage card and rootView acts as the area that closes it; the page-change
     * listener currently reacts to nothing.
     */
    private fun initClickListeners() {
        dataBinding.tvPlan.setOnClickListener { onExpandClick(it) }
        dataBinding.rootView.setOnClickListener { onCollapseClick(it) }
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {


            }

        })
    }

    /**
     * INVISIBLE rather than GONE keeps tvPlan's space while the card is open, so the layout does
     * not shift.
     */
    private fun onExpandClick(v: View) {
        dataBinding.tvPlan.visibility = View.INVISIBLE
        dataBinding.cardPlan.visibility = View.VISIBLE
        dataBinding.rootView.visibility = View.VISIBLE
    }

    /**
     * Only acts while the card is open, so taps on rootView at other times do nothing.
     */
    private fun onCollapseClick(v: View) {
        if (dataBinding.cardPlan.visibility == View.VISIBLE) {
            dataBinding.tvPlan.visibility = View.VISIBLE
            dataBinding.cardPlan.visibility = View.GONE
            dataBinding.rootView.visibility = View.GONE
        }
    }

    /**
     * Requests the module's stages; the tab load is only started from inside this callback, after
     * stageNo and stageCount are known.
     */
    private fun initData() {
        presenter.loadModuleStages(moduleId){ json ->
            val jsonObject =JsonUtils.parseObject(json)
            // optString returns an empty string when "stageDesc" is missing, so the description
            // view is cleared rather than left stale.
            if(jsonObject!=null) {
                val jsonArray: JSONArray? = jsonObject.optJSONArray("stages")
                val stageDesc: String = jsonObject.optString("stageDesc")
                dataBinding.tvStageDesc.text = stageDesc
                val stageList = GsonUtils.fromJsonList(jsonArray?.toString(), CourseStageBean::class.java)
                // With no stages nothing else is set up and loadModules is never called, so no
                // tabs appear.
                if (stageList.isEmpty()) return@loadModuleStages
                stageNo = stageList[0].stageNo
                stageTitle = stageList[0].stageTitle
                stageCount = stageList.size
                dataBinding.tvPlan.text = stageTitle
                // One stage hides the picker, description and background; two or more show all
                // three, matching the tab layout choice in addTabView.
                dataBinding.tvPlan.visibility = if (stageList.size > 1) View.VISIBLE else View.GONE
                dataBinding.tvStageDesc.visibility =
                    if (stageList.size > 1) View.VISIBLE else View.GONE
                dataBinding.vBg.visibility = if (stageList.size > 1) View.VISIBLE else View.GONE
                // Marks the tab bar selected only when there are zero or one stages.
                dataBinding.flTab.isSelected = stageList.size <= 1
                dataBinding.rvPlan.layoutManager = LinearLayoutManager(_mActivity)
                stageAdapter = StudyPanningStageAdapter2(stageList)
                stageAdapter?.setSelectedStageNo(stageNo)
                dataBinding.rvPlan.adapter = stageAdapter
                // Picking a stage updates the label and stageNo, closes the card, saves the choice
                // via rememberStage, moves the highlight and reloads the tabs for that stage.
                stageAdapter?.setOnItemClickListener { adapter, view, position ->
                    dataBinding.tvPlan.visibility = View.VISIBLE
                    dataBinding.tvPlan.text = (adapter.data[position] as CourseStageBean).stageTitle
                    stageNo = (adapter.data[position] as CourseStageBean).stageNo
                    stageTitle = (adapter.data[position] as CourseStageBean).stageTitle
                    dataBinding.cardPlan.visibility = View.GONE
                    dataBinding.rootView.visibility = View.GONE
                    presenter.rememberStage(stageNo) {}
                    stageAdapter?.setSelectedStageNo(stageNo)
                    refreshStage()
                }
                // First tab load uses the first stage from the list.
                refreshStage()
            }
        }
        initClickListeners()
    }

    override fun createPresenter() = MainPresenter(this)


    /**
     * Tabs depend on both course and stage, so every stage change goes through here.
     */
    private fun loadCourseData() {
        presenter.loadModules(courseNo, stageNo)
    }

    private fun refreshStage() {
        loadCourseData()
    }

    /**
     * Masks out the screen-size bits and treats large and xlarge screens as tablets; normal and
     * small return false.
     */
    fun isTablet(): Boolean {
        val ret = _mActivity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return ret >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    interface OnPageListener{

    }
}
