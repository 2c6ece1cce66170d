/*
 * Shows a paged list of past daily-reading entries loaded through the presenter's calendar call,
 * with year-month labels where the month changes. A refresh sets page to 1, and the next non-empty
 * response replaces the list; a load-more increments page, and the response is appended. After
 * each successful load the whole list is scanned, and an entry gets a dateSort label when its
 * year-month differs from the entry before it. Tapping a locked entry offers VIP signup. Tapping
 * an unlocked one passes the serialized list and the position on, then pops this fragment. A
 * pay-success bus event triggers a refresh.
 */
package com.welvotia.ui.fragment.home

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.dy.common.util.ToolBarUtils
import com.dy.common.view.popup.TipPOP4
import com.welvotia.R
import com.welvotia.adapter.home.EveryDayPreviousAdapter
import com.welvotia.databinding.FragmentEverydayPreviousBinding
import com.welvotia.model.home.EveryDayReadModel
import com.welvotia.model.home.EveryDayReadModel.EveryDayReadBean
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.api.RefreshLayout

class EveryDayPreviousFragment : MVPDataBindBaseFragment<FragmentEverydayPreviousBinding, MainPresenter>() {
    /**
     * Created in onLazyInitView over dataList, so in-place changes to dataList appear after
     * notifyDataSetChanged.
     */
    private lateinit var everyDayPreviousAdapter: EveryDayPreviousAdapter
    /**
     * The adapter holds this same list, so loadData clears and appends in place and never
     * reassigns it.
     */
    private val dataList = ArrayList<EveryDayReadBean>()
    /**
     * Starts at 1; on page 1 a response replaces the list, and on higher pages it is appended.
     */
    private var page = 1
    override fun getLayoutId(): Int {
        // The bus subscription starts when the layout is requested and is paired with
        // unregisterRxBus in onDestroyView.
        registerRxBus()
        return R.layout.fragment_everyday_previous
    }

    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    private fun loadData() {
        // The first lambda receives the raw response on success. The trailing lambda handles
        // failure the same way as an empty result: the empty view on page 1, otherwise the same
        // refresh-layout call as an empty later page.
        presenter.loadCalendar(
            "",
            page,
            dataBinding.refreshLayout,
            {
                val data = JsonUtils.parseArray(it)
                // A null or zero-length array counts as no data, and the list is left unchanged.
                if (data != null && data.length() != 0) {
                    val everyDayReadList =
                        GsonUtils.fromJsonList(data.toString(), EveryDayReadBean::class.java)
                    // The list is cleared only once a non-empty first page arrives, so an empty or
                    // failed refresh keeps the old entries.
                    if (page == 1) {
                        dataList.clear()
                    }
                    dataList.addAll(everyDayReadList)
                    val size = dataList.size
                    if (size > 0) {
                        // The whole list is rescanned on every page, so the first entry of a new
                        // page is compared with the last entry of the previous page. For example,
                        // "Y-M-D" becomes "Y年M月", and an entry gets a label only if that text
                        // differs from its predecessor's.
                        for (i in 0 until size) {
                            // Entries whose readDate has no "-" get no label in this pass.
                            if (dataList[i].readDate.contains("-")) {
                                val split = dataList[i].readDate.split("-")
                                val dateStr = split[0] + "年" + split[1] + "月"
                                // The first entry always gets a label because it has no
                                // predecessor to compare with.
                                if (i == 0) {
                                    dataList[i].dateSort = dateStr
                                } else {
                                    val splitOne = dataList[i - 1].readDate.split("-")
                                    val dateStrOne =
                                        splitOne[0] + "年" + splitOne[1] + "月"
                                    // Labels are only set here and never cleared, so an entry that
                                    // already has dateSort keeps it on later scans.
                                    if (dateStrOne != dateStr) {
                                        dataList[i].dateSort = dateStr
                                    }
                                }
                            }
                        }
                    }
                    everyDayPreviousAdapter.notifyDataSetChanged()
                } else {
                    if (page == 1) {
                        showEmptyView()
                    } else {
                        dataBinding.refreshLayout.i(false)
                    }
                }
            }
        ) { if (page == 1) showEmptyView() else dataBinding.refreshLayout.i(false) }
    }

    override fun showEmptyView() {
        // A new empty view is inflated on each call, and its title text is set before it is handed
        // to the adapter.
        val myView = View.inflate(context, R.layout.item_empty1, null)
        val empty: TextView = myView.findViewById(R.id.tvEmptyTitle)
        empty.text = "暂无数据"
        everyDayPreviousAdapter.setEmptyView(myView)
        everyDayPreviousAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterRxBus()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        ToolBarUtils.initToolbar(this, dataBinding.toolbar, "晚安日历", R.mipmap.back)
        onRefresh(dataBinding.refreshLayout)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        everyDayPreviousAdapter = EveryDayPreviousAdapter(dataList)
        dataBinding.recyclerView.adapter = everyDayPreviousAdapter
        everyDayPreviousAdapter.setOnItemClickListener(this::onItemClick)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only isLock == 1 counts as locked; any other value opens the entry.
        if (dataList[position].isLock == 1) {
            val tipPOP = TipPOP4(_mActivity)
            tipPOP.setConfirmText("成为怡家人")
            tipPOP.setMessageText("成为怡家人，免费收听全部内容")
            tipPOP.setListener(object : OnPopBtnListener<Any?> {
                override fun onConfirm(`object`: Any?) {
                    _mActivity.startFragment(OpenVIPFragment.newInstance("晚安日历列表"))
                }

                override fun cancel() {}
            })
            tipPOP.showPopupWindow()
        } else {
            val bundle = Bundle()
            // The full loaded list, across all pages, is serialized, so position indexes into that
            // same list.
            bundle.putString("everyDayReadList", GsonUtils.getGson().toJson(dataList))
            bundle.putInt("position", position)
            loadRootFragmentWithArgs(-1, bundle)
            // This list fragment is popped after the arguments are handed on.
            popFragment()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // The page is reset before loadData so the response callback treats the result as a first
        // page.
        page = 1
        dataBinding.refreshLayout.i(true)
        loadData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // The page is advanced before the request, and loadData reads the same field both for the
        // request and in its callbacks.
        page++
        loadData()
    }

    /**
     * 支付成功的通知
     */
    @Subscribe(tags = [Tag("paySuccessful_KEY")])
    fun paySuccessful_KEY(str: String?) {
        // The string payload is not used; every event reloads from page 1.
        onRefresh(dataBinding.refreshLayout)
    }

    companion object
}
