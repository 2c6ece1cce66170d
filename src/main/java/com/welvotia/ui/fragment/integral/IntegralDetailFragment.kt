/*
 * Lists the points history as a paged, pull-to-refresh list. onRefresh and onLoadMore set
 * requestPage and call loadDetailData. The presenter callback in loadDetailData stores the page,
 * then clears, appends to or ends the list. The raw JSON array is checked for null or zero length
 * before Gson parses it. detailList is the instance given to the adapter, so it is changed in
 * place and followed by notifyDataSetChanged.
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
import com.welvotia.adapter.integral.IntegralDetailAdapter
import com.welvotia.databinding.FragmentIntegralDetailBinding
import com.welvotia.model.IntegralData
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 积分明细页面
 *
 */
class IntegralDetailFragment : MVPDataBindBaseFragment<FragmentIntegralDetailBinding, MainPresenter>() {

    lateinit var integralDetailAdapter: IntegralDetailAdapter

    private val detailList: ArrayList<IntegralData.IntegralDetailBean> = arrayListOf()

    /**
     * page changes only inside the load callback. For example, with page 1 loaded, load more asks
     * for 2, and page stays 1 until that answer is handled.
     */
    private var page: Int = 1
    private var requestPage: Int = 1

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        requestPage = page + 1
        loadDetailData()
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun createPresenter(): MainPresenter = MainPresenter(this)

    private fun loadDetailData() {
        // Captured locally so a late answer is stored under the page it was requested for, not the
        // current requestPage.
        val index = requestPage
        presenter.loadPointAll(index, dataBinding.refreshLayout) {
            page = index
            val array = JsonUtils.parseArray(it)
            // A null or empty array on page 1 shows the "no records" empty view. On a later page
            // it passes false to the layout's i call and keeps the rows already shown.
            if (array == null || array.length() == 0) {
                if (page == 1) {
                    showListEmptyView()
                } else {
                    dataBinding.refreshLayout.i(false)
                }
            } else {
                val list = GsonUtils.fromJsonList(array.toString(), IntegralData.IntegralDetailBean::class.java)
                // Only page 1 clears the old rows, so a refresh replaces the list while later
                // pages append.
                if (page == 1) {
                    detailList.clear()
                }
                detailList.addAll(list)
                integralDetailAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showListEmptyView() {
        val emptyView: View = View.inflate(context, R.layout.item_empty1, null)
        val tvEmptyTitle: TextView = emptyView.findViewById<TextView>(R.id.tvEmptyTitle)!!
        tvEmptyTitle.text = "暂无记录"
        integralDetailAdapter.setEmptyView(emptyView)
        integralDetailAdapter.notifyDataSetChanged()
    }

    override fun onLazyInitView(bundle: Bundle?) {
        super.onLazyInitView(bundle)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        ToolBarUtils.setupFragmentToolbar(this@IntegralDetailFragment, dataBinding.toolbar, _mActivity.resources.getString(R.string.integral_detail), R.mipmap.back)
        onRefresh(dataBinding.refreshLayout)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        integralDetailAdapter = IntegralDetailAdapter(detailList)
        dataBinding.recyclerView.adapter = integralDetailAdapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Each refresh restarts from page 1 and passes true to the layout's i call before loading.
        requestPage = 1
        dataBinding.refreshLayout.i(true)
        loadDetailData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_integral_detail

    companion object {
        @JvmStatic
        fun newInstance() = IntegralDetailFragment().apply {
            // The bundle is empty, so the fragment takes no arguments.
            arguments = Bundle().apply {

            }
        }
    }

}
