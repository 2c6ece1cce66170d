/*
 * Shows a paged list of books for one sub-category inside a lazily loaded fragment. newInstance
 * puts the sub-category number into the arguments, and the first call to onSupportVisible loads
 * page 1 from it. A parent calls refresh or loadMore with its refresh layout; these reset or
 * advance the page counter and load again. loadData asks MainPresenter for the page, turns the
 * returned JSON array into BookBean objects and appends them to the books list, which the adapter
 * displays. Scroll direction hides or restores the floating audio player, and a tapped row opens
 * that book's detail screen.
 */
package com.welvotia.ui.fragment.home.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dy.common.bean.BookBean
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.home.BookAdapter
import com.welvotia.databinding.FragmentReadvipListBinding
import com.welvotia.ui.fragment.home.DetailFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

class ReadVipListFragment : MVPDataBindBaseFragment<FragmentReadvipListBinding, MainPresenter>() {

    companion object {
        /**
         * Stores subCateNo under the "subCateNo" key. onLazyInitView and onSupportVisible read it
         * back and fall back to an empty string.
         */
        fun newInstance(subCateNo: String): ReadVipListFragment {
            val args = Bundle()
            args.putString("subCateNo", subCateNo)
            val fragment = ReadVipListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var homeListScrollListener: HomeFragment.HomeListScrollListener? = null

    private var bookAdapter: BookAdapter? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Stays true until the first onSupportVisible, so the first page-1 request runs once, when the
     * fragment first becomes visible.
     */
    private var needInitLoad: Boolean = true

    /**
     * BookAdapter is built on this same list, so changes made here appear after
     * notifyDataSetChanged.
     */
    private val books: ArrayList<BookBean> = arrayListOf()
    private var canLoadMore: Boolean = true
    private var subCateNo: String = ""
    /**
     * Page number sent to the presenter. When it is 1, loadData clears books before adding the
     * response.
     */
    private var page5 = 1

    override fun getLayoutId3(): Int {
        return R.layout.fragment_readvip_list
    }

    override fun getStatusBarView(): View? {
        return null
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        subCateNo = arguments?.getString("subCateNo") ?: ""
        initRecyclerView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (needInitLoad) {
            subCateNo = arguments?.getString("subCateNo") ?: ""
            needInitLoad = false
            loadData(null, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rvReadVipList)
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    fun initRecyclerView() { //课程列表
        // Passes BookAdapter two callbacks: one shows the progress indicator and one hides the
        // empty view. BookAdapter decides when they run.
        bookAdapter = BookAdapter(books, {
            showKProgressHUD()
        }, {
            hideEmptyView()
        })
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        dataBinding.recyclerView.adapter = bookAdapter
        bookAdapter?.setOnItemClickListener { adapter, view, position ->
            onBookItemClick(adapter, view, position)
        }
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A positive dy hides the floating player and reports false to the listener. A
                // negative dy restores the player and reports true. A dy of 0 changes nothing.
                if (dy > 0) {
                    FloatAudioPlayerViewManager.hideView()
                    homeListScrollListener?.onScrollIdle(false)
                } else if (dy < 0) {
                    FloatAudioPlayerViewManager.refreshView(context)
                    homeListScrollListener?.onScrollIdle(true)
                }
            }
        })
    }

    private fun onBookItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes books directly, so the adapter's rows must match the order of books.
        DetailFragment.showDetailInRootWithSource(_mActivity as MainActivity, books[position].courseNo, "首页-${"读书会员"}-课程")
    }

    fun loadMore(refreshLayout: RefreshLayout, canLoadMore: (Boolean) -> Unit) {
        super.onLoadMore(refreshLayout)
        // The page is advanced before the request, so the first loadMore after page 1 asks for
        // page 2.
        page5++
        loadData(refreshLayout, canLoadMore)
    }

    fun refresh(refreshLayout: RefreshLayout, canLoadMore: (Boolean) -> Unit) {
        super.onRefresh(refreshLayout)
        // Resetting to 1 makes loadData clear the old items once the response arrives.
        page5 = 1
        loadData(refreshLayout, canLoadMore)
    }

    fun isCanLoadMore(): Boolean {
        return canLoadMore
    }

    fun setCanLoadMore(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
    }

    fun showEmptyView14() {
        var emptyView = View.inflate(context, R.layout.item_empty1, null)
        var tvEmptyTitle: TextView = emptyView.findViewById(R.id.tvEmptyTitle)
        var ivEmptyIcon: ImageView = emptyView.findViewById(R.id.ivEmptyIcon)
        var layoutParams: LinearLayout.LayoutParams =
            ivEmptyIcon.getLayoutParams() as LinearLayout.LayoutParams
        ivEmptyIcon.setLayoutParams(layoutParams)
        tvEmptyTitle.text = "暂无内容～"
        bookAdapter?.setEmptyView(emptyView)
    }

    /**
     * The presenter receives the refresh layout only when it is a SmartRefreshLayout, otherwise
     * null. isLoadSuccess gets false for an unparseable or empty page and true when books arrived.
     */
    fun loadData(refreshLayout: RefreshLayout?, isLoadSuccess: ((Boolean) -> Unit)?) {
        presenter?.loadMemberList(
            refreshLayout as? SmartRefreshLayout,
            page5.toString(),
            subCateNo
        ) { it ->
            val courseList5JsonArray = JsonUtils.parseArray(it)
            // The clear runs inside the callback, so the old rows stay on screen until the new
            // page arrives.
            if (page5 == 1) books.clear()
            // A response that JsonUtils cannot parse as an array disables further loading. On page
            // 1 it also redraws the cleared list and shows the empty view.
            if (courseList5JsonArray == null) {
                if (page5 == 1) {
                    bookAdapter?.notifyDataSetChanged()
                    showEmptyView14()
                }
                setCanLoadMore(false)
                isLoadSuccess?.invoke(false)
                return@loadMemberList
            }
            // The TypeToken keeps the generic element type, so Gson builds BookBean objects rather
            // than plain maps.
            val bookBeanListType = object : TypeToken<ArrayList<BookBean>>() {}.type
            val bookBeanList =
                Gson().fromJson<ArrayList<BookBean>>(courseList5JsonArray.toString(), bookBeanListType)
            // Example: if page 3 returns [], loading more is disabled and isLoadSuccess gets
            // false, but no empty view appears because the page is not 1.
            if (bookBeanList == null || bookBeanList.isEmpty()) {
                if (page5 == 1) showEmptyView14()
                setCanLoadMore(false)
                isLoadSuccess?.invoke(false)
            } else {
                setCanLoadMore(true)
                isLoadSuccess?.invoke(true)
            }
            books.addAll(bookBeanList)
            bookAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The parent registers here to receive each scroll-direction change from onScrolled.
     */
    fun setHomeListScrollListener(homeListScrollListener: HomeFragment.HomeListScrollListener?) {
        this.homeListScrollListener = homeListScrollListener
    }

}
