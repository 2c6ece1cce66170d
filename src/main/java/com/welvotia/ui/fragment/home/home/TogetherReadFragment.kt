/*
 * Shows one category's home-feed page: a banner strip and a course list. The page reloads through
 * the presenter each time it becomes visible and on pull-to-refresh. Each load parses the JSON
 * reply into a TogetherReadModel, keeps only banners whose targetType is 9 or lower, and rebuilds
 * both adapters from that model. Scroll events go to the floating audio player and to an optional
 * host listener. The category values come from arguments set by newInstance and are read before
 * the first load.
 */
package com.welvotia.ui.fragment.home.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dy.common.bean.BannerBean
import com.dy.common.fragment.MVPDataBindBaseFragment
import com.dy.common.presenter.MainPresenter
import com.dy.common.util.GsonUtils
import com.dy.common.util.JsonUtils
import com.welvotia.R
import com.welvotia.activity.manager.FloatAudioPlayerViewManager
import com.welvotia.adapter.BannerAdapter
import com.welvotia.adapter.home.TogetherReadAdapter
import com.welvotia.databinding.FragmentTogetherReadBinding
import com.welvotia.model.home.TogetherReadModel
import com.welvotia.ui.fragment.home.home.HomeFragment.HomeListScrollListener
import com.welvotia.ui.fragment.home.home.HomeFragment.HomeRefreshListener
import com.welvotia.util.JumpUtils
import com.welvotia.util.MobclickAgentUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * Keeps the latest parsed model and the adapters built from it; every load replaces all three.
 */
class TogetherReadFragment :
    MVPDataBindBaseFragment<FragmentTogetherReadBinding, MainPresenter>() {
    /**
     * The banner click handler reads bannerList from this field at click time, so a click indexes
     * the list from the latest load.
     */
    private var model: TogetherReadModel? = null
    private var adapter: TogetherReadAdapter? = null
    private var bannerAdapter: BannerAdapter? = null
    private var scrollListener: HomeListScrollListener? = null
    private var refreshListener: HomeRefreshListener? = null
    /**
     * Makes onSupportVisible read the arguments only on its first call.
     */
    private var firstLoad = true

    // 类型
    private var cateType = -1

    // 分类编号
    private var cateNo = ""

    // 分类名称
    private var cateName = ""
    /**
     * The topView from the binding serves as the status bar view.
     */
    override fun getStatusBarView(): View {
        return dataBinding.topView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataBinding.bannerView.W()
    }

    /**
     * Sends cateType as a string (for example -1 becomes "-1") plus cateNo, and handles the raw
     * reply string in the callback.
     */
    fun loadData() {
        presenter.loadHomeList(dataBinding.refreshLayout, cateType.toString(), cateNo) { result: String? ->
            val obj = JsonUtils.parseObject(result)
            // If the reply does not parse, an empty adapter is still installed so the empty view
            // has an adapter to attach to.
            if (obj == null) {
                adapter = TogetherReadAdapter(ArrayList(), cateName, { showKProgressHUD() }
                ) { hideEmptyView() }
                dataBinding.recyclerView.adapter = adapter
                showEmptyView15()
                return@loadHomeList
            }
            model = GsonUtils.fromJson(obj.toString(), TogetherReadModel::class.java)
            // A null bannerList counts as size 0 and takes the hide branch.
            if ((model?.bannerList?.size ?: 0) > 0) {
                // 只保留 targetType 不大于 9 的轮播图
                val list: ArrayList<BannerBean?> = ArrayList<BannerBean?>()
                // Copies the list, clears it and re-adds entries, so the same list object is
                // filtered in place; for targetTypes 3, 12 and 9 only 3 and 9 remain.
                list.addAll(model!!.bannerList)
                model?.bannerList?.clear()
                for (banner in list) {
                    if (banner!!.targetType.toInt() > 9) continue
                    if (model == null) continue
                    if (model!!.bannerList == null) continue
                    model!!.bannerList.add(banner)
                }
                // Visibility is based on the list size before filtering, so the card is shown even
                // if every banner is dropped.
                dataBinding.cvBanner.visibility = View.VISIBLE
                initBanner()
            } else {
                dataBinding.cvBanner.visibility = View.GONE
            }
            // Runs on both banner branches, but not when the reply fails to parse.
            initRecyclerView()
        }
    }

    /**
     * Builds a new BannerAdapter on each load and passes it the already filtered bannerList.
     */
    private fun initBanner() {
        bannerAdapter = BannerAdapter(_mActivity)
        dataBinding.bannerView
            .F(bannerAdapter)
            .N(5000)
            .T(1000)
            .O({ view: View?, position: Int ->
                val banner = model?.bannerList?.get(position)
                MobclickAgentUtils.onEventTogetherReadBannerClick(_mActivity, banner?.id, banner?.name, cateName)
                // The fixed label string is passed as the last jump argument, after the banner's
                // target fields and name.
                JumpUtils.jumpByTypeWithPath(
                    _mActivity,
                    banner?.targetType,
                    banner?.targetText,
                    banner?.targetPath,
                    banner?.name,
                    "首页-伴读-轮播图"
                )
            })
            .J(0x66FFFFFF, android.graphics.Color.WHITE)
            .K(_mActivity.resources.getDimension(R.dimen.dp_3).toInt())
            .U(false)
            .f(model?.bannerList)
        dataBinding.bannerView.V()
    }

    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    /**
     * Builds a fresh adapter around courseList; the two lambdas give the adapter access to the
     * progress HUD and to hideEmptyView.
     */
    private fun initRecyclerView() {
        adapter = TogetherReadAdapter(model?.courseList, cateName, { showKProgressHUD() }
        ) { hideEmptyView() }
        dataBinding.recyclerView.adapter = adapter
        // A null or empty courseList both lead to the empty view.
        if ((model?.courseList?.size ?: 0) <= 0) {
            showEmptyView15()
        }
    }

    /**
     * Sets the layout manager here, so it is in place before loadData assigns an adapter.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setupRefreshLayout(dataBinding.refreshLayout, false)
        cateType = arguments?.getInt("cateType") ?: -1
        cateNo = arguments?.getString("cateNo") ?: ""
        cateName = arguments?.getString("cateName") ?: ""
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(_mActivity)
        // Each event first sets the host background to false and sets it back to true only at
        // scrollY 0. Scrolling from 0 to 40 hides the player, sends onScrollIdle(false) and hides
        // topEmpty. Returning to 0 refreshes the player, sends onScrollIdle(true) and shows
        // topEmpty again.
        dataBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            scrollListener?.applyScrollBackground(false)
            if (scrollY > oldScrollY) {
                FloatAudioPlayerViewManager.hideView()
                if (scrollListener != null) {
                    scrollListener!!.onScrollIdle(false)
                }
            }
            if (scrollY < oldScrollY) {
                FloatAudioPlayerViewManager.refreshView(context)
                if (scrollListener != null) {
                    scrollListener!!.onScrollIdle(true)
                }
            }
            if (scrollY == 0) {
                scrollListener?.applyScrollBackground(true)
                dataBinding.topEmpty.visibility = View.VISIBLE
            } else {
                dataBinding.topEmpty.visibility = View.GONE
            }
        })
    }

    /**
     * Reloads the page and then tells the host listener, if one is set.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        loadData()
        if (refreshListener != null) {
            refreshListener!!.onRefresh()
        }
    }

    /**
     * Reloads on every return to visibility, not only the first time.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (firstLoad) {
            cateType = arguments?.getInt("cateType") ?: -1
            cateNo = arguments?.getString("cateNo") ?: ""
            cateName = arguments?.getString("cateName") ?: ""
            firstLoad = false
        }
        loadData()
        FloatAudioPlayerViewManager.refreshViewWithMargin(context, true)
        dataBinding.bannerView.V()
    }

    /**
     * Inflates a new empty view on each call; if no adapter exists yet, the view is dropped.
     */
    fun showEmptyView15() {
        val view = View.inflate(context, R.layout.item_empty1, null)
        val icon = view.findViewById<ImageView>(R.id.ivEmptyIcon)
        var params = icon.layoutParams as LinearLayout.LayoutParams
        icon.layoutParams = params
        val title = view.findViewById<TextView>(R.id.tvEmptyTitle)
        title.text = "暂无内容～"
        adapter?.let { it.setEmptyView(view) }
    }

    /**
     * Stored as nullable; every use of it checks for null first.
     */
    fun setRefreshListener(refreshListener: HomeRefreshListener?) {
        this.refreshListener = refreshListener
    }

    fun setScrollListener(scrollListener: HomeListScrollListener?) {
        this.scrollListener = scrollListener
    }

    override fun getLayoutId3(): Int {
        return R.layout.fragment_together_read
    }

    companion object {
        /**
         * The argument keys must match the ones read in onLazyInitView and onSupportVisible.
         */
        fun newInstance(cateType: Int, cateNo: String, cateName: String): TogetherReadFragment {
            val fragment = TogetherReadFragment()
            val args = Bundle()
            args.putInt("cateType", cateType)
            args.putString("cateNo", cateNo)
            args.putString("cateName", cateName)
            fragment.arguments = args
            return fragment
        }
    }
}
