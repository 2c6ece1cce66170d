/*
 * Shows the courses bundled with one course number as a refreshable list and hands that same list
 * to callers that ask for it. The course number comes from the "courseNo" argument. It is read in
 * onViewCreated and read again in onSupportVisible if it is still empty. onRefresh asks the
 * presenter for the joint courses, and the callback refills courseList in place and redraws the
 * adapter that wraps it. onDataChanged only sets a flag, so the reload waits until the fragment
 * next becomes visible.
 */
package com.welvotia.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dy.common.bean.BookBean
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.home.BookAdapter
import com.welvotia.databinding.FragmentCourseJointListBinding
import com.welvotia.ui.fragment.home.DetailFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CourseJointListFragment : MVPDataBindBaseFragment<FragmentCourseJointListBinding, MainPresenter>() {

    private lateinit var mAdapter: BookAdapter
    private var courseNo: String? = ""
    /**
     * Backing list shared with mAdapter and handed out by getJointList; it is cleared and refilled
     * in place, never replaced, so anyone holding it sees each reload.
     */
    private val courseList = ArrayList<BookBean>()
    /**
     * Set by onDataChanged and cleared by onSupportVisible once it has started the reload.
     */
    private var needsRefresh = false
    private var scrollListener: DetailFragment.OnScrollIngListener? = null

    companion object {
        fun newInstance(courseNo: String): CourseJointListFragment {
            return CourseJointListFragment().apply {
                arguments =
                    Bundle().apply { putString("courseNo", courseNo) }
            }
        }
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_course_joint_list;
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecyclerView runs before the first onRefresh so the lateinit adapter exists before
        // any load callback touches it.
        initRefreshLayout(dataBinding.refreshLayout, false)
        courseNo = arguments?.getString("courseNo")
        initRecyclerView()
        onRefresh(dataBinding.refreshLayout)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (needsRefresh) {
            // A null or empty course number is read again from the arguments, then one refresh
            // runs and the flag is reset.
            if (TextUtils.isEmpty(courseNo)) {
                courseNo = arguments?.getString("courseNo")
            }
            onRefresh(dataBinding.refreshLayout)
            needsRefresh = false
        }
    }

    fun onDataChanged() {
        // 下次可见时重新加载
        needsRefresh = true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        getJointCourseData()
    }

    fun setScrollListener(listener: DetailFragment.OnScrollIngListener?) {
        scrollListener = listener
    }

    private fun initRecyclerView() {
        mAdapter = BookAdapter(courseList, { showKProgressHUD() }, { hideEmptyView() })
        // The clicked position indexes courseList, the same list the adapter shows.
        mAdapter.setOnItemClickListener { _, _, i ->
            _mActivity.startFragment(
                    DetailFragment.newInstance(
                            courseList[i].courseNo,
                            "包含课程"
                    )
            )
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.recyclerView.adapter = mAdapter
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A downward scroll (positive dy, e.g. 12) hides the floating audio player, and an
                // upward one (e.g. -5) brings it back. Any nonzero dy also notifies
                // scrollListener, while dy 0 does nothing.
                if (dy > 0) {
                    FloatAudioPlayerViewManager.hideView()
                } else if (dy < 0) {
                    FloatAudioPlayerViewManager.refreshView(context)
                }
                if (dy != 0) {
                    scrollListener?.onScrolling()
                }
            }
        })
    }

    private fun getJointCourseData() {
        presenter.loadJointCourses(courseNo, dataBinding.refreshLayout) { s: String? ->
            val jsonObject = JsonUtils.parseObject(s)
            val array = jsonObject?.optJSONArray("courseList")
            if (jsonObject != null && array != null) {
                courseList.clear()
                courseList.addAll(GsonUtils.fromJsonList(array.toString(), BookBean::class.java))
                mAdapter.notifyDataSetChanged()
            } else {
                showEmptyView()
            }
        }
    }

    fun getJointList(courseNo: String, joinList: (List<BookBean>) -> Unit) {
        // Items already loaded are returned at once. Only an empty list triggers a load, which
        // uses the given courseNo rather than the field. If that response lacks a courseList
        // array, joinList is never called.
        if (courseList.isNotEmpty()) {
            joinList.invoke(courseList)
        } else {
            presenter.loadJointCourses(courseNo, dataBinding.refreshLayout) { s: String? ->
                val jsonObject = JsonUtils.parseObject(s)
                val array = jsonObject?.optJSONArray("courseList")
                if (jsonObject != null && array != null) {
                    courseList.clear()
                    courseList.addAll(GsonUtils.fromJsonList(array.toString(), BookBean::class.java))
                    mAdapter.notifyDataSetChanged()
                    joinList.invoke(courseList)
                }
            }
        }
    }

    override fun showEmptyView() {
        val emptyView = View.inflate(context, R.layout.item_empty1, null)
        emptyView.findViewById<TextView>(R.id.tvEmptyTitle)?.text = "暂无组合课程"
        // Until initRecyclerView has created the adapter, the inflated empty view is discarded.
        if (::mAdapter.isInitialized) {
            mAdapter.setEmptyView(emptyView)
            mAdapter.notifyDataSetChanged()
        }
    }
}
