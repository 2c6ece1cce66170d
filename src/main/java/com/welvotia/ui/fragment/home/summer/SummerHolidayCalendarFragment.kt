/*
 * Shows a month grid of check-in days for a summer activity, plus the courses studied on the
 * selected day. updateCalendar fixes the month bounds, widens them to whole weeks and asks the
 * presenter for that range. The callback then fills dates and sets startTime, endTime and
 * todayDate. It also defaults the selection to today, loads the course list and shows or hides the
 * month arrows. All day comparisons are done on "yyyy-MM-dd" strings, which sort lexically in date
 * order because every field has a fixed width.
 */
package com.welvotia.ui.fragment.home.summer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.DateUtils
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToastUtils
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.databinding.FragmentSummerHolidayCalendarBinding
import com.welvotia.model.SummerHolidayModel.CalendarBean
import com.welvotia.model.SummerHolidayModel.CourseAlreadyBean
import com.welvotia.ui.fragment.home.DetailFragment
import com.welvotia.ui.fragment.home.summer.adapter.SummerHolidayAlreadyCourseAdapter
import com.welvotia.ui.fragment.home.summer.adapter.SummerHolidayCalendarAdapter

/**
 * 暑假活动 打卡日历
 */
class SummerHolidayCalendarFragment :
    MVPDataBindBaseFragment<FragmentSummerHolidayCalendarBinding, MainPresenter>() {
    // 当月时间戳
    private var monthStartTime: Long = 0L
    /**
     * Both month bounds at zero mean "not set yet", which makes updateCalendar fall back to the
     * current month.
     */
    private var monthEndTime: Long = 0L

    // 以一周为单位的 时间戳
    private var weekStartTime: Long = 0L
    /**
     * Month bounds widened to whole weeks, so the seven-column grid also holds the edge days of
     * the neighbouring months.
     */
    private var weekEndTime: Long = 0L

    // 日历适配器
    private var calendarAdapter: SummerHolidayCalendarAdapter? = null

    // 课程适配器
    private var courseAdapter: SummerHolidayAlreadyCourseAdapter? = null

    // 当前选中的 日期
    private var selectedDate = ""

    // 服务器时间中的，今天时间
    private var todayDate = ""

    // 开始时间
    private var startTime = ""

    // 结束时间
    private var endTime = ""

    // 日历数据组合
    private val dates = ArrayList<CalendarBean>()

    // 课程列表数据
    private val courseList: ArrayList<CourseAlreadyBean> = ArrayList()

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_summer_holiday_calendar
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // ToolBar初始化
        ToolBarUtils.initToolBar(this, dataBinding.toolbar, "打卡日历", R.mipmap.back)
        dataBinding.toolbar.inflateMenu(R.menu.summer_holiday_today)
        dataBinding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.summer_holiday_today) {
                resetToToday()
            }
            true
        }

        //配置日历详情
        calendarAdapter = SummerHolidayCalendarAdapter(dates)
        // Seven columns, so each row of the week-aligned range is one week.
        dataBinding.rvCalendar.layoutManager = GridLayoutManager(_mActivity, 7)
        dataBinding.rvCalendar.adapter = calendarAdapter

        //课程详情初始化
        courseAdapter = SummerHolidayAlreadyCourseAdapter(courseList)
        dataBinding.rvCourse.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.rvCourse.adapter = courseAdapter
        // Must run after both adapters exist, because the server callback notifies them.
        updateCalendar()
        // Bound after the adapters are created; before that the null-safe calls would silently
        // attach nothing.
        bindClickListeners()
    }

    // 展示已经选择的日期列表数据
    private fun getDayList() {
        // The list is cleared before refilling, so records of the previously selected day never
        // linger. A null or empty array shows the empty view instead, and the adapter is notified
        // in both cases.
        presenter.getSummerDayCourses(selectedDate) { data ->
            val jsonArray = JsonUtils.toJSONArray(data)
            courseList.clear()
            if (jsonArray == null || jsonArray.length() == 0) {
                showEmptyView()
            } else {
                courseList.addAll(GsonUtils.fromJsonList(jsonArray.toString(), CourseAlreadyBean::class.java))
            }
            courseAdapter?.notifyDataSetChanged()
        }
    }

    private fun bindClickListeners() {
        calendarAdapter?.setOnItemClickListener { _, _, position ->
            val dateBean = dates[position]
            // Only days from the activity start up to today, inclusive, can be selected. Days
            // after today but within the activity get a toast, and days outside the activity are
            // ignored.
            if (dateBean.times >= startTime && dateBean.times <= todayDate) {
                selectedDate = dateBean.times
                getDayList()
                // Tapping an edge day that belongs to a neighbouring month flips the grid to that
                // month, which reloads the calendar.
                when {
                    selectedDate < DateUtils.getDateString(monthStartTime, "yyyy-MM-dd") -> {
                        showPreviousMonth()
                    }
                    selectedDate > DateUtils.getDateString(monthEndTime, "yyyy-MM-dd") -> {
                        showNextMonth()
                    }
                }
                // The adapter keeps the selection across the asynchronous reload started by a
                // month flip.
                calendarAdapter?.setSelTime(selectedDate)
            } else if (dateBean.times > todayDate && dateBean.times <= endTime) {
                ToastUtils.showToast("当日计划未开始")
            }
        }
        dataBinding.ivPreMonth.setOnClickListener {
            showPreviousMonth()
        }
        dataBinding.ivNextMonth.setOnClickListener {
            showNextMonth()
        }
        // Opens the course detail with its number and a source label; context is cast to
        // MainActivity.
        courseAdapter?.setOnItemClickListener { _, _, position ->
            DetailFragment.showDetailInRootWithSource(
                context as MainActivity,
                courseList[position].courseNo,
                "首页-暑假活动-日历"
            )
        }
    }

    override fun showEmptyView() {
        // Does nothing until onLazyInitView has created the course adapter.
        if (courseAdapter == null) return
        val emptyView = View.inflate(context, R.layout.item_empty1, null)
        val mTvEmptyTitle = emptyView.findViewById<TextView>(R.id.tvEmptyTitle)
        mTvEmptyTitle.text = "暂无学习记录"
        courseAdapter?.setEmptyView(emptyView)
    }


    // 更新日历 展示
    private fun updateCalendar() {
        // Zero bounds happen on first load and after resetToToday; they are derived from the
        // device clock, not the server's.
        if (monthStartTime == 0L && monthEndTime == 0L) {
            monthStartTime = DateUtils.getMonthStartTime(System.currentTimeMillis())
            monthEndTime = DateUtils.getMonthEndTime(System.currentTimeMillis())
        }
        weekStartTime = DateUtils.getWeekStartTime(monthStartTime)
        weekEndTime = DateUtils.getWeekEndTime(monthEndTime)
        dataBinding.tvCalendarMonth.text = DateUtils.getDateString(monthStartTime, "yyyy年MM月")
        getCalendar()
    }

    // 加载日历表
    private fun getCalendar() {
        mPresenter.getSummerCalendar(
            DateUtils.getDateString(weekStartTime, "yyyy-MM-dd"),
            DateUtils.getDateString(weekEndTime, "yyyy-MM-dd")
        ) { data ->
            val dataObj = JsonUtils.toJSONObject(data) ?: return@getSummerCalendar
            startTime = dataObj.optString("startTime")
            endTime = dataObj.optString("endTime")
            val beans = GsonUtils.fromJsonList(
                dataObj.optJSONArray("summerTimeLine").toString(),
                CalendarBean::class.java
            )
            if (beans != null) {
                dates.clear()
                for (calendarBean in beans) {
                    // 活动时间范围外的日期
                    if (calendarBean.times < startTime || calendarBean.times > endTime) {
                        // Days outside the activity range get status 2 no matter what the server
                        // sent.
                        calendarBean.studyStatus = 2
                    }
                    if (calendarBean.isToday == 1) {
                        todayDate = calendarBean.times
                        // Today becomes the selection only when nothing is selected yet, so a
                        // chosen day survives month flips.
                        if (TextUtils.isEmpty(selectedDate)) {
                            selectedDate = calendarBean.times
                        }
                    }
                    dates.add(calendarBean)
                }
                calendarAdapter?.notifyDataSetChanged()
            }
            // Runs even when the timeline failed to parse, so the course list still refreshes for
            // selectedDate.
            getDayList()
            dataBinding.ivPreMonth.visibility = View.GONE
            dataBinding.ivNextMonth.visibility = View.GONE
            // One second before the month start falls on the previous month's last day. The back
            // arrow shows only when that day lies within startTime..endTime, compared as strings.
            var preMonthDate = DateUtils.getDateString(monthStartTime - 1000, "yyyy-MM-dd")
            if (preMonthDate in startTime..endTime) {
                dataBinding.ivPreMonth.visibility = View.VISIBLE
            }
            var nextMonthDate = DateUtils.getDateString(monthEndTime + 1000, "yyyy-MM-dd")
            if (nextMonthDate in startTime..endTime) {
                dataBinding.ivNextMonth.visibility = View.VISIBLE
            }
        }
    }

    // 重置到本日
    private fun resetToToday() {
        // An empty selection lets the next calendar load pick the isToday entry again, and zeroed
        // bounds make updateCalendar return to the current month.
        selectedDate = ""
        calendarAdapter?.setSelTime(selectedDate)
        monthStartTime = 0
        monthEndTime = 0
        updateCalendar()
    }

    // 上个月
    private fun showPreviousMonth() {
        // When monthStartTime is a month's first moment, stepping back one second lands inside the
        // previous month, whose bounds are then recomputed.
        monthStartTime -= 1000
        monthStartTime = DateUtils.getMonthStartTime(monthStartTime)
        monthEndTime = DateUtils.getMonthEndTime(monthStartTime)
        updateCalendar()
    }

    // 下个月
    private fun showNextMonth() {
        // Stepping one second past the month end lands in the next month; both bounds are then
        // recomputed from that moment.
        monthEndTime += 1000
        monthStartTime = DateUtils.getMonthStartTime(monthEndTime)
        monthEndTime = DateUtils.getMonthEndTime(monthEndTime)
        updateCalendar()
    }

    companion object {
        fun newInstance(): SummerHolidayCalendarFragment {
            return SummerHolidayCalendarFragment()
        }
    }

    /**
     * This view is what the base class uses as the status-bar area.
     */
    override fun getStatusBarView(): View {
        return dataBinding.topView
    }
}
