/*
 * Shows a paged list of invited users, with a total count and a register-day figure above it.
 * onLazyInitView sets up the refresh layout, toolbar and layout manager, then loads page 1.
 * Pull-to-refresh resets requestIndex to 1, and load-more asks for pageIndex + 1. loadInvitedList
 * sends requestIndex to the presenter. Its callback parses the JSON into fissionModel, then
 * replaces sharedList on page 1 and appends to it on later pages. The adapter is built once over
 * sharedList, so later loads only change that list in place and notify.
 */
package com.welvotia.ui.fragment.Mine.fission

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToolBarUtils
import com.welvotia.R
import com.welvotia.databinding.FragmentFissionInviteListBinding
import com.welvotia.model.FissionModel
import com.welvotia.model.FissionModel.FissionListBean
import com.welvotia.model.FissionModel.FissionSharedBean
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * description: 邀请列表
 */
class FissionInvitedListFragment : MVPDataBindBaseFragment<FragmentFissionInviteListBinding, MainPresenter>() {
    private var adapter: FissionInvitedAdapter? = null
    /**
     * Last page whose response parsed to a JSON object; load-more builds on it, so a response that
     * does not parse leaves it unchanged and the same next page is asked for again.
     */
    private var pageIndex = 1
    /**
     * Page to request next; onRefresh and onLoadMore set it before each call.
     */
    private var requestIndex = 1
    private val fissionModel = FissionModel()
    /**
     * Backing list given to the adapter; it is only cleared and refilled, never reassigned, so the
     * adapter stays bound to it.
     */
    private var sharedList: ArrayList<FissionSharedBean> = ArrayList()

    companion object {
        fun newInstance(): FissionInvitedListFragment {
            val bundle = Bundle()
            val fragment = FissionInvitedListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_fission_invite_list
    }
    override fun getStatusBarView(): View = dataBinding.topView
    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * 查询邀请列表
     */
    private fun loadInvitedList() {
        // Captured before the asynchronous call so the callback records the page it actually asked
        // for, even if requestIndex changes meanwhile.
        val index = requestIndex
        presenter.loadShareUsers(index, dataBinding.refreshLayout) { s: String? ->
            val jsonObject = JsonUtils.parseObject(s)
            if (jsonObject != null) {
                // The page number is committed only after the response parses to a non-null
                // object.
                pageIndex = index
                fissionModel.fissionListData?.lists?.clear()
                fissionModel.fissionListData = GsonUtils.fromJson(jsonObject.toString(), FissionListBean::class.java)
                dataBinding.countText.text = fissionModel.fissionListData?.count.toString()
                dataBinding.registerDayText.text = fissionModel.fissionListData?.registerDay.toString()
                // The first page decides between the empty view and the list; later pages only
                // append.
                if (pageIndex == 1) {
                    if (fissionModel.fissionListData?.lists.isNullOrEmpty()) {// 空白页
                        dataBinding.emptyLayout.visibility = View.VISIBLE
                        dataBinding.recyclerView.visibility = View.GONE
                        dataBinding.refreshLayout.i(false)
                    } else {
                        dataBinding.emptyLayout.visibility = View.GONE
                        dataBinding.recyclerView.visibility = View.VISIBLE
                        dataBinding.refreshLayout.i(true)
                        sharedList.clear()
                        // The isNullOrEmpty check above guarantees lists is non-null here.
                        sharedList.addAll(fissionModel.fissionListData?.lists!!)
                        // When the first page already holds every item (count 12 with 12 items
                        // returned, for example), i is called with false, as in the empty case.
                        if (sharedList.size == fissionModel.fissionListData?.count) {
                            dataBinding.refreshLayout.i(false)
                        }
                        // On a refresh the same list was cleared and refilled above, so notifying
                        // the existing adapter is enough.
                        if (adapter == null) {
                            adapter = FissionInvitedAdapter(sharedList)
                            dataBinding.recyclerView.adapter = adapter
                        } else {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                } else {
                    // An empty later page calls i(false) and keeps the list; otherwise the page is
                    // appended, so 10 items on page 2 after 10 on page 1 gives 20 rows.
                    if (fissionModel.fissionListData?.lists.isNullOrEmpty()) {
                        dataBinding.refreshLayout.i(false)
                    } else {
                        sharedList.addAll(fissionModel.fissionListData?.lists!!)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onLazyInitView(bundle: Bundle?) {
        super.onLazyInitView(bundle)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        ToolBarUtils.setupFragmentToolbarWithColor(this, dataBinding.toolbar, _mActivity.resources.getString(R.string.invite_list), _mActivity.resources.getColor(R.color.color_ffffff), R.mipmap.back_icon2)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        loadInvitedList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Refresh always restarts from the first page, which clears and refills sharedList.
        requestIndex = 1
        loadInvitedList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // For example, after page 3 has loaded, the next request asks for page 4.
        requestIndex = pageIndex + 1
        loadInvitedList()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        setStatusBarStyle(true)
    }
}
