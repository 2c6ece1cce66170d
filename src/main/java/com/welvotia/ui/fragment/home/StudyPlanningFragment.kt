/*
 * Shows a course's study plan as a stage (grade) picker above a row of tabbed pages. Loading runs
 * in two steps: the course number from the arguments fetches the stage list and the current stage
 * is chosen, then that stage's number fetches the tag list that becomes the tabs. Choosing another
 * stage in the picker card repeats only the second step, which rebuilds the tabs and their pages.
 * stageNo, stageTitle and tagList are shared state, read by the analytics reports and by the
 * page-change listener. Lesson picks and community actions from the pages are reported and then
 * passed on to the registered OnPageListener.
 */
package com.welvotia.ui.fragment.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.adapter.home.HomePagerAdapter
import com.welvotia.adapter.home.StudyPanningStageAdapter
import com.welvotia.bean.CourseLessonInfoBean
import com.welvotia.bean.StudyPlantStage
import com.welvotia.bean.StudyPlantTag
import com.welvotia.databinding.FragmentStudyPlanningBinding
import com.welvotia.ui.fragment.home.studyplanning.StudyPlanningLessonFragment
import com.welvotia.ui.fragment.home.studyplanning.StudyPlanningPhotoFragment
import com.welvotia.ui.view.pop.StudyPlanningYIndao2Pop
import com.welvotia.util.SYDSAgentUtils
import com.luck.picture.lib.utils.SpUtils

class StudyPlanningFragment : MVPDataBindBaseFragment<FragmentStudyPlanningBinding, MainPresenter>() {

    /**
     * Empty until read from the arguments; sent as the business number with every analytics
     * report.
     */
    private var courseNo = ""
    /**
     * Stage whose tags are loaded; set from the stage marked current and replaced when the user
     * picks another stage.
     */
    private var stageNo = ""
    private var stageTitle = ""
    /**
     * Number of the tag marked current in the last tag load.
     */
    private var tagNo = ""
    private var stageAdapter: StudyPanningStageAdapter? = null
    /**
     * Pages built for the current stage's tags, kept so they can be removed from pagerFragments on
     * the next reload.
     */
    private val tabFragments = arrayListOf<Fragment>()
    private lateinit var homePagerAdapter: HomePagerAdapter

    //tab模块列表
    private var tagList: MutableList<StudyPlantTag>? = null
    /**
     * Full list backing the pager; only the entries in tabFragments are swapped on reload, so any
     * other fragments placed here stay.
     */
    val pagerFragments = arrayListOf<Fragment>()

    private var pageListener: OnPageListener? = null

    /**
     * Receives lesson picks from lesson pages and the community action from photo pages.
     */
    interface OnPageListener {
        fun onLessonSelected(lessonBean: CourseLessonInfoBean)
        fun onCommunityClick(
        )
    }

    fun setPageListener(pageListener: OnPageListener?) {
        this.pageListener = pageListener
    }

    fun getPageListener(): OnPageListener? = pageListener

    override fun getLayoutId3(): Int = R.layout.fragment_study_planning

    override fun getStatusBarView(): View = dataBinding.topView

    /**
     * Reads the course number, defaulting to empty, and starts the stage request once the view is
     * first initialised.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar, "分年级怎么学", R.mipmap.back)
        courseNo = arguments?.getString("courseNo", "") ?: ""
        loadStageData()
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    /**
     * Wires the stage picker card: the label opens it, and a tap on the overlay or on the top area
     * closes it only while it is showing. The label becomes INVISIBLE rather than GONE, so it
     * keeps its place while the card is open.
     */
    private fun initClick() {
        dataBinding.tvPlan.setOnClickListener {
            dataBinding.tvPlan.visibility = View.INVISIBLE
            dataBinding.cardPlan.visibility = View.VISIBLE
            dataBinding.rootView.visibility = View.VISIBLE
        }

        dataBinding.rootView.setOnClickListener {
            if (dataBinding.cardPlan.visibility == View.VISIBLE) {
                dataBinding.tvPlan.visibility = View.VISIBLE
                dataBinding.cardPlan.visibility = View.GONE
                dataBinding.rootView.visibility = View.GONE
            }
        }
        dataBinding.top.setOnClickListener {
            if (dataBinding.cardPlan.visibility == View.VISIBLE) {
                dataBinding.tvPlan.visibility = View.VISIBLE
                dataBinding.cardPlan.visibility = View.GONE
                dataBinding.rootView.visibility = View.GONE
            }
        }
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Pager positions line up with tagList indices because the tabs are built in tagList
            // order; the selected tag number goes to the presenter with an empty callback.
            override fun onPageSelected(position: Int) {
                val map = hashMapOf<String, Any>()
                val titleName = tagList?.get(position)?.tagTitle ?: ""
                map["tab_name"] = titleName
                map["grade_name"] = stageTitle
                SYDSAgentUtils.reportWithBusinessNo(
                    "APP_planpage_tab_click",
                    courseNo,
                    map
                )


                presenter.rememberTag(tagList?.get(position)?.tagNo) {

                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}


        })
    }

    /**
     * An empty or unparseable stage list shows a toast and closes this fragment; otherwise the
     * picker is filled and the tags for the chosen stage are loaded. initClick runs right after
     * the request is made.
     */
    private fun loadStageData() {
        presenter.loadStudyPlantStages(courseNo) { data ->
            val jsonArray = JsonUtils.parseArray(data)
            if (jsonArray == null || jsonArray.length() == 0) {
                ToastUtils.showShortToast("获取失败，请稍后再试～")
                this.popFragment()
                return@loadStudyPlantStages
            }
            val studyPlantStages = GsonUtils.fromJsonList(jsonArray.toString(), StudyPlantStage::class.java)
            // The first stage with current equal to 1 is chosen; if none is marked, stageNo and
            // stageTitle stay empty and tags are requested for an empty stage number.
            val it = studyPlantStages?.firstOrNull { item -> item.current == 1 }
            stageNo = it?.stageNo ?: ""
            stageTitle = it?.stageTitle ?: ""
            dataBinding.tvPlan.text = it?.stageTitle
            dataBinding.rvPlan.layoutManager = LinearLayoutManager(_mActivity)
            stageAdapter = StudyPanningStageAdapter(studyPlantStages)
            stageAdapter?.setSelectedStageNo(stageNo)
            dataBinding.rvPlan.adapter = stageAdapter
            // Picking a stage closes the card, stores the choice through the presenter, moves the
            // highlight and reloads the tabs for the new stage.
            stageAdapter?.setOnItemClickListener { adapter, _, position ->
                dataBinding.tvPlan.visibility = View.VISIBLE
                dataBinding.tvPlan.text = (adapter.data[position] as StudyPlantStage).stageTitle
                stageNo = (adapter.data[position] as StudyPlantStage).stageNo
                stageTitle = (adapter.data[position] as StudyPlantStage).stageTitle
                dataBinding.cardPlan.visibility = View.GONE
                dataBinding.rootView.visibility = View.GONE
                presenter.rememberStage(stageNo) {
                }
                stageAdapter?.setSelectedStageNo(stageNo)
                loadTabData()
            }
            loadTabData()
        }
        initClick()
    }

    private fun loadTabData() {
        presenter.loadStudyPlantTags(stageNo) { data ->
            val jsonArray = JsonUtils.parseArray(data)
            // Only a failed parse closes the fragment here; an empty array goes on and builds no
            // tabs.
            if (jsonArray == null) {
                ToastUtils.showShortToast("获取失败，请稍后再试～")
                this.popFragment()
                return@loadStudyPlantTags
            }
            // Only types 1 to 4 get a tab, so tagList keeps those alone and pager positions index it.
            tagList = GsonUtils.fromJsonList(jsonArray.toString(), StudyPlantTag::class.java)
                .filter { it.tagType in 1..4 }.toMutableList()
            // The guide popup appears whenever the stored flag is still false, on every tag load
            // including those after a stage change; its callback opens the stage card.
            if (!SpUtils.getBoolean(
                    _mActivity,
                    "hasshowstudyplanning2tip",
                    false
                )
            ) {
                StudyPlanningYIndao2Pop(_mActivity) {
                    dataBinding.tvPlan.visibility = View.INVISIBLE
                    dataBinding.cardPlan.visibility = View.VISIBLE
                    dataBinding.rootView.visibility = View.VISIBLE
                }.A0()
            }

            // The old tab pages are dropped and the pager gets an adapter without them before the
            // tab strip is reset, so no page from the previous stage stays attached.
            pagerFragments.removeAll(tabFragments)
            tabFragments.clear()
            homePagerAdapter = HomePagerAdapter(childFragmentManager, pagerFragments)
            dataBinding.viewPager.adapter = homePagerAdapter
            dataBinding.stlTab.setViewPager(dataBinding.viewPager)
            dataBinding.stlTab.resetTabs(null)
            dataBinding.stlTab.setSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_16))
            dataBinding.stlTab.setUnSelectSize(_mActivity.resources.getDimensionPixelSize(R.dimen.sp_14))
            // If several tags are marked current the last one wins; if none is, the first tab is
            // selected. For tags A, B (current), C, currentPos is 1 and tagNo is B's number.
            var currentPos = 0
            tagList?.indices?.forEach { index ->
                val tag = tagList!![index]
                if (tag.current == 1) {
                    tagNo = tag.tagNo
                    currentPos = index
                }
                // Types 1 and 2 get lesson pages and types 3 and 4 get photo pages.
                when (tag.tagType) {
                    1, 2 -> {
                        StudyPlanningLessonFragment.newInstance(tag.tagType, tag.tagNo).run {
                            tabFragments.add(this)
                            this.setListener(object : StudyPlanningLessonFragment.OnPageListener {
                            override fun onLessonSelected(lessonBean: CourseLessonInfoBean) {
                                val map = hashMapOf<String, Any>()
                                map["tab_name"] = tag.tagTitle
                                map["grade_name"] = stageTitle
                                map["lesson_name"] = lessonBean.name
                                SYDSAgentUtils.reportWithBusinessNo(
                                    "APP_planpage_lesson_click",
                                    courseNo,
                                    map
                                )
                                pageListener?.onLessonSelected(lessonBean)
                            }
                        })
                        }
                        setTabTitle(tag)
                    }
                    3, 4 -> {
                        StudyPlanningPhotoFragment.newInstance(tag.tagType, tag.tagNo).run {
                            tabFragments.add(this)
                            this.setListener(object : StudyPlanningPhotoFragment.OnPageListener {
                            override fun onPhotoAction() {
                                val map = hashMapOf<String, Any>()
                                map["tab_name"] = tag.tagTitle
                                map["grade_name"] = stageTitle
                                SYDSAgentUtils.reportWithBusinessNo(
                                    "APP_planpage_quanzi_click",
                                    courseNo,
                                    map
                                )

                                // This fragment is popped before the listener is told of the
                                // community action.
                                this@StudyPlanningFragment.popFragment()
                                pageListener?.onCommunityClick()
                            }
                        })
                        }
                        setTabTitle(tag)
                    }
                }
            }

            // More than four tabs on a screen that is not large lose equal spacing; for example,
            // five tabs on a normal phone screen take this branch, while four tabs, or any count
            // on a large screen, keep equal widths.
            if (tabFragments.size > 4 && !isLargeScreen()) {
                dataBinding.stlTab.disableTabSpaceEqual()
            } else {
                dataBinding.stlTab.setTabSpaceEqual(true)
            }
            pagerFragments.addAll(tabFragments)
            homePagerAdapter = HomePagerAdapter(childFragmentManager, pagerFragments)
            dataBinding.viewPager.adapter = homePagerAdapter
            // Keeps every page alive instead of rebuilding it on swipe; with a single page the
            // limit is 0, below the ViewPager minimum, so its default of 1 applies.
            dataBinding.viewPager.offscreenPageLimit = pagerFragments.size - 1
            dataBinding.stlTab.switchTab(currentPos, true)
            dataBinding.stlTab.onPageSelected(currentPos)
            dataBinding.stlTab.notifyDataSetChanged()


            // A nonzero current tab makes the pager change page, which fires the listener's tab
            // report. At position 0 the pager is already on that page and no change fires, so the
            // report is sent here; at least one tag is needed.
            if (currentPos == 0 && (tagList?.size ?: 0) > 0) {
                val map = hashMapOf<String, Any>()
                val titleName = tagList?.get(currentPos)?.tagTitle ?: ""
                map["tab_name"] = titleName
                map["grade_name"] = stageTitle
                SYDSAgentUtils.reportWithBusinessNo(
                    "APP_planpage_tab_click",
                    courseNo,
                    map
                )
            }


        }
    }

    /**
     * Adds a tab label; it is called in tagList order, so the labels match the page order.
     */
    private fun setTabTitle(tag: StudyPlantTag) {
        dataBinding.stlTab.addTab(tag.tagTitle)
    }

    /**
     * The size bits are masked before the comparison, because infix and binds tighter than >=. A
     * normal screen (size 2) is below large (3) and gives false; large and xlarge give true.
     */
    fun isLargeScreen() = _mActivity.resources.configuration
        .screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE


    /**
     * The course number travels in the arguments, so it survives fragment recreation and is read
     * back in onLazyInitView.
     */
    companion object {
        @JvmStatic
        fun newInstance(courseNo: String) =
            StudyPlanningFragment().apply {
                arguments = Bundle().apply {
                    putString("courseNo", courseNo)
                }
            }
    }
}
