/*
 * Loads the summer-holiday activity for one category through the presenter and shows one of three
 * layouts chosen by the server's showType: level choice (0 or 1), studying (2) with a 7-day week
 * grid and a task list, and finished (3) with a list of completed courses. The adapters are built
 * once over the lists in SummerHolidayModel, so each load refills those lists in place and
 * notifies the adapters. Level and textbook pops send changes through the presenter and reload on
 * success. Leaving for the calendar or a task detail sets needsRefresh, and when the fragment
 * becomes visible again a delayed handler message clears it and reloads.
 */
package com.welvotia.ui.fragment.home.home.festival

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.databinding.FragmentSummerHolidayBinding
import com.welvotia.model.SummerHolidayModel
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.ui.fragment.home.home.HomeFragment
import com.welvotia.ui.fragment.home.summer.SummerHolidayCalendarFragment
import com.welvotia.ui.fragment.home.summer.SummerHolidayUserRankFragment
import com.welvotia.ui.fragment.home.summer.adapter.SummerHolidayAlreadyCourseAdapter
import com.welvotia.ui.fragment.home.summer.adapter.SummerHolidayTaskAdapter
import com.welvotia.ui.fragment.home.summer.adapter.SummerHolidayWeekAdapter
import com.welvotia.ui.fragment.home.summer.pop.SummerHolidayChangeBookPop
import com.welvotia.ui.fragment.home.summer.pop.SummerHolidayLevelPop
import com.welvotia.ui.fragment.home.summer.pop.SummerHolidaySharePop
import com.welvotia.util.MobclickAgentUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 暑假活动
 */
class SummerHolidayFragment : MVPDataBindBaseFragment<FragmentSummerHolidayBinding, MainPresenter>(){

    companion object {
        /**
         * Arguments are read back in onLazyInitView, so a fragment made without this factory loads
         * with the default cateType and cateNo.
         */
        fun newInstance(cateType: Int, cateNo: String): SummerHolidayFragment {
            val args = Bundle()
            args.putInt("cateType", cateType)
            args.putString("cateNo", cateNo)
            val fragment = SummerHolidayFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Each adapter wraps a list owned by model, so reloads clear and refill that list rather than
     * replacing the adapter.
     */
    private var weekAdapter: SummerHolidayWeekAdapter? = null

    private var taskAdapter: SummerHolidayTaskAdapter? = null

    private var alreadyCourseAdapter: SummerHolidayAlreadyCourseAdapter? = null

    private var levelPop: SummerHolidayLevelPop? = null

    private var changeBookPop: SummerHolidayChangeBookPop? = null

    /**
     * Left public so SummerHolidaySharePopCallback can reach the share pop.
     */
    var sharePop: SummerHolidaySharePop? = null

    private val model = SummerHolidayModel()
    private var cateType = -1
    private var cateNo = ""
    /**
     * Set before navigating to the calendar or a task detail, checked in onSupportVisible and
     * cleared only when the handler message runs.
     */
    private var needsRefresh = false
    private var scrollListener: HomeFragment.HomeListScrollListener? = null
    private var visibilityCallback: ((Boolean) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_summer_holiday
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    fun setScrollListener(listener: HomeFragment.HomeListScrollListener?) {
        scrollListener = listener
    }

    fun setVisibilityCallback(callback: ((Boolean) -> Unit)?) {
        visibilityCallback = callback
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The -1 default applies only when arguments is null; a Bundle without the key gives 0
        // from getInt.
        cateType = arguments?.getInt("cateType") ?: -1
        cateNo = arguments?.getString("cateNo") ?: ""
        initRefreshLayout(dataBinding.refreshLayout, false)
        cateType = arguments?.getInt("cateType") ?: -1
        cateNo = arguments?.getString("cateNo") ?: ""

        weekAdapter = SummerHolidayWeekAdapter(model.weekList)
        // Seven columns match the rule in loadSummerHolidayData that a week is replaced only when
        // exactly 7 dates arrive.
        dataBinding.rvWeek.layoutManager = GridLayoutManager(_mActivity, 7)
        dataBinding.rvWeek.adapter = weekAdapter
        // With no item animator, the full rebinds after each load show no change animations.
        dataBinding.rvWeek.itemAnimator = null
        // The callback's position indexes model.courseInfos, which is the filtered list this
        // adapter shows.
        taskAdapter = SummerHolidayTaskAdapter(model.courseInfos) { position ->
            showChangePop(position)
        }
        dataBinding.rvTask.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.rvTask.adapter = taskAdapter
        dataBinding.rvTask.itemAnimator = null
        alreadyCourseAdapter = SummerHolidayAlreadyCourseAdapter(model.overCourseList, true)
        dataBinding.rvAlreadyCourse.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.rvAlreadyCourse.adapter = alreadyCourseAdapter

        // Runs on every scroll change, so the host's background and visibility follow the scroll
        // position continuously.
        dataBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        // The adapters already exist here, so the load callback can notify them.
        refreshData()
        bindListeners()
    }

    private fun bindListeners() {
        dataBinding.rankButton.setOnClickListener { view -> onRankButtonClick(view) }
        dataBinding.rankLabel.setOnClickListener { view -> onRankLabelClick(view) }
        dataBinding.ivLevelAvatar.setOnClickListener { view -> onLevelClick(view) }
        taskAdapter?.setOnItemClickListener { adapter, view, position -> onTaskClick(adapter, view, position) }
        dataBinding.calendarButton.setOnClickListener { view -> onCalendarClick(view) }
        alreadyCourseAdapter?.setOnItemClickListener { adapter, view, position -> onAlreadyCourseClick(adapter, view, position) }
    }

    private fun onRankButtonClick(view: View) {
        openRankPage()
    }

    private fun onRankLabelClick(view: View) {
        openRankPage()
    }

    private fun onLevelClick(view: View) {
        showLevelPop()
    }

    private fun onCalendarClick(view: View) {
        // Marks the page stale so returning from the calendar triggers a reload.
        needsRefresh = true
        _mActivity.startFragment(SummerHolidayCalendarFragment.newInstance())
        val map = HashMap<String, Any>()
        map["Calendar_click"] = "日历"
        MobclickAgentUtils.onEvent(_mActivity, "click_homePage_summer_Calendar", map)
    }

    private fun onScrollChanged(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only the exact top counts as unscrolled: scrolling from 0 to 40 sends false to both
        // listeners, and returning to 0 sends true.
        if (scrollY == 0) {
            scrollListener?.applyScrollBackground(true)
            visibilityCallback?.invoke(true)
        } else {
            scrollListener?.applyScrollBackground(false)
            visibilityCallback?.invoke(false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        refreshData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (needsRefresh) {
            // The reload waits 200 ms and runs in MyHandler; needsRefresh stays true until that
            // message is handled.
            handler.sendEmptyMessageDelayed(0, 200)
        }
    }

    private fun refreshData() {
        loadSummerHolidayData()
    }

    private fun loadSummerHolidayData() {
        // cateType goes as text, so the default -1 is sent as "-1"; a result that is not a JSON
        // object ends the callback with nothing changed.
        presenter.getSummerHolidayData(dataBinding.refreshLayout, cateType.toString(), cateNo) { result ->
            val json = JsonUtils.toJsonObject(result) ?: return@getSummerHolidayData
            // optInt gives 0 for a missing key, so a response without showType lands in the
            // level-choice branch.
            model.plan = json.optInt("showType")
            model.level = json.optInt("courseType")
            when (model.plan) {
                0, 1 -> {
                    dataBinding.layoutChooseLevel.visibility = View.VISIBLE
                    dataBinding.layoutStudying.visibility = View.GONE
                    dataBinding.layoutFinished.visibility = View.GONE
                    showLevelPop()
                }
                2 -> {
                    dataBinding.layoutChooseLevel.visibility = View.GONE
                    dataBinding.layoutStudying.visibility = View.VISIBLE
                    dataBinding.layoutFinished.visibility = View.GONE
                    // Only levels 1 and 2 set images; any other value keeps whatever images were
                    // shown before.
                    when (model.level) {
                        1 -> {
                            dataBinding.ivLevelAvatar.setImageResource(R.mipmap.summer_holiday_low_avatar)
                            dataBinding.ivLevelTip.setImageResource(R.mipmap.summer_holiday_low_tip)
                        }
                        2 -> {
                            dataBinding.ivLevelAvatar.setImageResource(R.mipmap.summer_holiday_height_avatar)
                            dataBinding.ivLevelTip.setImageResource(R.mipmap.summer_holiday_height_tip)
                        }
                    }
                    val datesArray = json.optJSONArray("dates")
                    val dates = datesArray?.let { GsonUtils.fromJsonList(it.toString(), SummerHolidayModel.CalendarBean::class.java) }
                    // A null list or any count other than 7, for example 6, leaves the previous
                    // week and todayFinish as they were.
                    if ((dates?.size ?: 0) == 7) {
                        model.weekList.clear()
                        model.weekList.addAll(dates!!)
                        weekAdapter?.notifyDataSetChanged()
                        dates.forEach {
                            // If several dates are marked as today the last one decides; if none
                            // is, todayFinish keeps its earlier value.
                            if (it.isToday == 1) {
                                model.todayFinish = it.studyStatus == 1
                            }
                        }
                    }
                    val courseArray = json.optJSONArray("courseList")
                    val courses = courseArray?.let { GsonUtils.fromJsonList(it.toString(), SummerHolidayModel.CourseInfoBean::class.java) }
                    // A missing or empty list keeps the previous tasks, but a list holding only
                    // plate 3 courses clears them, since plate 3 is filtered out.
                    if ((courses?.size ?: 0) > 0) {
                        model.courseInfos.clear()
                        courses?.forEach {
                            if (it.plate != 3){
                                model.courseInfos.add(it)
                            }
                        }
                        taskAdapter?.notifyDataSetChanged()
                    }
                }
                3 -> {
                    dataBinding.layoutChooseLevel.visibility = View.GONE
                    dataBinding.layoutStudying.visibility = View.GONE
                    dataBinding.layoutFinished.visibility = View.VISIBLE
                    // Unlike the studying branch, the finished list is always cleared first, so an
                    // empty response empties it.
                    model.overCourseList.clear()
                    val courseArray = json.optJSONArray("courseList")
                    // A null or empty result goes to the else branch below.
                    val courses = GsonUtils.fromJsonList(courseArray?.toString() ?: "", SummerHolidayModel.CourseAlreadyBean::class.java)
                    val lp = dataBinding.rvAlreadyCourse.layoutParams
                    if (courses != null && courses.isNotEmpty()) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        model.overCourseList.addAll(courses)
                    } else {
                        // The list is sized to screen height minus dp_370 so the empty view fills
                        // the rest: a 2000 px screen with a 1110 px dimension gives 890 px.
                        lp.height = (ScreenUtils.getScreenHeight() - this._mActivity.resources.getDimension(R.dimen.dp_370)).toInt()
                        showEmptyView()
                    }
                    dataBinding.rvAlreadyCourse.layoutParams = lp
                    alreadyCourseAdapter?.notifyDataSetChanged()
                    when (model.level) {
                        1 -> {
                            dataBinding.ivFinishAvatar.setImageResource(R.mipmap.summer_holiday_low_avatar_finish)
                        }
                        2 -> {
                            dataBinding.ivFinishAvatar.setImageResource(R.mipmap.summer_holiday_height_avatar_finish)
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示 切换级别弹框
     */
    private fun showLevelPop() {
        // A new pop is made on each call; the chosen level is stored in model before being sent to
        // the server.
        levelPop = SummerHolidayLevelPop(this._mActivity, model.level) { level ->
            model.level = level
            changeLevel(model.level)
        }
        // A level of 1 or more counts as already chosen and hides the chooser; 0 or less shows it.
        if (model.level >= 1) {
            dataBinding.layoutChooseLevel.visibility = View.GONE
        } else {
            dataBinding.layoutChooseLevel.visibility = View.VISIBLE
        }
        levelPop?.t()
    }

    /**
     * 切换暑假级别
     */
    private fun changeLevel(level: Int) {
        // The page reloads only from the presenter's success callback, so the layout follows the
        // level the server accepted.
        presenter.changeSummerHolidayLevel(level.toString()) { refreshData() }
    }

    /**
     * 展示更换教材弹框
     */
    private fun showChangePop(position: Int) {
        // position comes from the task adapter and indexes model.courseInfos, the list with plate
        // 3 removed.
        val plate = model.courseInfos[position].plate
        val courseNo = model.courseInfos[position].courseNo
        changeBookPop = SummerHolidayChangeBookPop(this._mActivity, plate, courseNo) { from, to ->
            presenter.changeSummerHolidayBook(from, to.toString(), model.level.toString()) {
                changeBookPop?.a()
                refreshData()
            }
        }
        changeBookPop?.t()
    }

    /**
     * 打开排行榜
     */
    private fun openRankPage() {
        // Opening the rank page also logs an analytics event; the button and label share this
        // path.
        _mActivity.startFragment(SummerHolidayUserRankFragment.newInstance())
        val map = HashMap<String, Any>()
        map["bar_click"] = "排行榜"
        MobclickAgentUtils.onEvent(_mActivity, "click_homePage_Ranking", map)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending delayed reload so it cannot run refreshData after the view bindings
        // are gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 展示 已结束课程历史 的空布局
     */
    override fun showEmptyView() {
        // Returns early when the adapter has not been built yet, that is before onLazyInitView.
        if (alreadyCourseAdapter == null){
            return
        }
        val emptyView = View.inflate(context, R.layout.item_empty1, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyTitle).text = "暂无学习记录"
        alreadyCourseAdapter?.setEmptyView(emptyView)
    }

    /**
     * 任务列表点击
     */
    private fun onTaskClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Marks the page stale so progress reloads when the user returns from the detail page.
        needsRefresh = true
        // The cast requires the host activity to be MainActivity.
        DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, model.courseInfos[position].courseNo, "首页-暑假活动-任务列表")
    }

    /**
     * 已结束课程点击
     */
    private fun onAlreadyCourseClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, model.overCourseList[position].courseNo, "首页-暑假活动-结束")
    }

    private val handler = MyHandler()

    /**
     * Inner so it can clear needsRefresh and call refreshData; the no-argument Handler binds to
     * the looper of the thread that creates the fragment.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                needsRefresh = false
                refreshData()
            }
        }
    }
}
