/*
 * Shows the daily sign-in entries of the points feature as a paged, pull-to-refresh list.
 * onLazyInitView sets up the toolbar, the adapter and the list, then calls onRefresh. onRefresh
 * and onLoadMore only set requestPage and call loadSignInData. loadSignInData asks the presenter
 * for that page, and its callback records the page and then replaces, extends or ends signInList.
 * The adapter holds signInList itself, so every change is made in place and followed by
 * notifyDataSetChanged.
 */
package com.welvotia.ui.fragment.integral

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.adapter.integral.IntegralDaySignInAdapter
import com.welvotia.databinding.FragmentIntegralDaySigninBinding
import com.welvotia.model.IntegralCenterModel
import com.welvotia.ui.view.pop.IntegralSignInSharePop
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 积分每日签到页面
 *
 */
class IntegralDaySignInFragment : MVPDataBindBaseFragment<FragmentIntegralDaySigninBinding, MainPresenter>() {

    lateinit var integralDaySignInAdapter: IntegralDaySignInAdapter

    /**
     * The same instance is handed to the adapter, so it is cleared and filled in place; assigning
     * a new list would leave the adapter showing the old rows.
     */
    private val signInList: List<IntegralCenterModel.SignInBean> = ArrayList()

    /**
     * page is the last page whose answer was handled. If page is 2, load more asks for 3, and page
     * becomes 3 only when that callback runs, so a load that never answers makes the next load
     * more ask for 3 again.
     */
    private var page: Int = 1
    private var requestPage: Int = 1

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        requestPage = page + 1
        loadSignInData()
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    private fun loadSignInData() {
        // Copied to a local so the callback records the page it actually asked for, even if a
        // refresh resets requestPage before the answer arrives.
        val index = requestPage
        presenter.loadDaySignIn(index, dataBinding.refreshLayout) {
            page = index
            val list = GsonUtils.fromJsonList(JsonUtils.parseArray(it).toString(), IntegralCenterModel.SignInBean::class.java)
            // An empty first page shows the empty view. An empty later page only passes false to
            // the layout's i call and keeps the rows already shown.
            if (list.isNullOrEmpty()) {
                if (page == 1) {
                    showListEmptyView()
                } else {
                    dataBinding.refreshLayout.i(false)
                }
            } else {
                // Only page 1 drops earlier rows, which makes a refresh start over; later pages
                // append.
                if (page == 1) {
                    (signInList as ArrayList<IntegralCenterModel.SignInBean>).clear()
                }
                (signInList as ArrayList<IntegralCenterModel.SignInBean>).addAll(list)
                integralDaySignInAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    private fun showListEmptyView() {
        val emptyView: View = View.inflate(context, R.layout.item_empty1, null)
        val tvEmptyTitle: TextView = emptyView.findViewById<TextView>(R.id.tvEmptyTitle)!!
        tvEmptyTitle.text = "暂无内容"
        integralDaySignInAdapter.setEmptyView(emptyView)
        integralDaySignInAdapter.notifyDataSetChanged()
    }

    override fun onLazyInitView(bundle: Bundle?) {
        super.onLazyInitView(bundle)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        ToolBarUtils.setupFragmentToolbar(this@IntegralDaySignInFragment, dataBinding.toolbar, _mActivity.resources.getString(R.string.integral_day_signin), R.mipmap.back)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        // The share callback gets an item position and opens a popup for that entry. The popup's
        // callback passes its index and id to completeTask, and the parsed result is discarded.
        integralDaySignInAdapter = IntegralDaySignInAdapter(signInList, shareCourse = {
            IntegralSignInSharePop(_mActivity, signInList[it]) { id, index ->
                presenter.completeTask(index, "", id.toLong()) { s ->
                    JsonUtils.parseObject(s)?.optInt("result")
                }
            }.showPopupWindow()
        }, openCourse = {

        })
        dataBinding.recyclerView.adapter = integralDaySignInAdapter
        // Runs after the adapter is assigned, because the load callback writes to it.
        onRefresh(dataBinding.refreshLayout)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        requestPage = 1
        dataBinding.refreshLayout.i(true)
        loadSignInData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_integral_day_signin

    companion object {
        @JvmStatic
        fun newInstance() = IntegralDaySignInFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

}
