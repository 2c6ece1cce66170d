/*
 * Shows a paged list of points-mall goods with pull-to-refresh and load-more. onLazyInitView
 * builds the toolbar, adapter and list, then calls onRefresh, which resets page to 1 and asks the
 * presenter for the first page; onLoadMore asks for the next page instead. Both set the shared
 * page and refreshing fields that the response path reads later. showMainMessageA parses each
 * response as a JSON array and hands the UI work to runOnUiThread: an empty array goes to
 * handleEmptyResult, goods go to updateGoodsList, which replaces goodsList on a refresh or appends
 * on a load-more. Row clicks open the detail page and the toolbar menu opens the order list.
 */
package com.welvotia.ui.fragment.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Intercept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.model.home.IntegralGoodsInfoBean;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class IntegralGoodsListFragment extends MVPBaseFragment<MainPresenter> {
    /** Page last asked for, and whether that request was a refresh (page 1) rather than a load-more. */
    public int page = 1;
    public boolean refreshing = true;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView mGoodsListView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mGoodsListRefreshLayoutView;

    /**
     * Set in onCreateView and released in onDestroyView; the two calls must stay paired for each
     * view lifetime.
     */
    public Unbinder unbinder;
    public IntegralGoodsListAdapter goodsAdapter;
    /**
     * Handed to the adapter in onLazyInitView and never reassigned; every later change is an
     * in-place clear or addAll followed by notifyDataSetChanged.
     */
    public ArrayList<IntegralGoodsInfoBean> goodsList = new ArrayList<>();

    /**
     * Only hides the empty view; showMainMessageA posts it first for every response so an earlier
     * empty state is cleared before new rows or a new empty view appear.
     */
    private void dismissProgress() {
        hideEmptyView();
    }

    /**
     * The parameter shadows the field, hence this.goodsList. On a refresh the old rows go first:
     * with 10 rows shown, a refresh returning 10 leaves 10 rows, a load-more returning 10 leaves
     * 20. The null checks cover a response arriving before onLazyInitView or after the views are
     * unbound.
     */
    private void updateGoodsList(List<IntegralGoodsInfoBean> goodsList) {
        if (refreshing) {
            this.goodsList.clear();
        }
        this.goodsList.addAll(goodsList);
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        if (mGoodsListRefreshLayoutView != null) {
            mGoodsListRefreshLayoutView.i(true);
        }
    }

    /**
     * Runs when a response has no items. A refresh empties the list, but a load-more keeps what is
     * there, so 20 rows plus an empty page 3 leave 20 rows and no empty view.
     */
    private void handleEmptyResult() {
        if (refreshing) {
            goodsList.clear();
        }
        if (mGoodsListRefreshLayoutView != null) {
            mGoodsListRefreshLayoutView.i(false);
        }
        if ((goodsList == null || goodsList.isEmpty()) && goodsAdapter != null) {
            showEmptyView20();
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMainMessageA(String message) {
        super.showMainMessageA(message);
        _mActivity.runOnUiThread(this::dismissProgress);
        JSONArray goodsInfoArray = JsonUtils.parseArray(message);
        // A null parse result and an empty array are handled the same way.
        if (goodsInfoArray == null || goodsInfoArray.length() <= 0) {
            _mActivity.runOnUiThread(this::handleEmptyResult);
            return;
        }
        Type goodsInfoListType = new TypeToken<List<IntegralGoodsInfoBean>>() {
        }.getType();
        // Decoding is done before posting; only updateGoodsList runs through runOnUiThread.
        List<IntegralGoodsInfoBean> goodsList = GsonUtils.getGson().fromJson(goodsInfoArray.toString(), goodsInfoListType);
        _mActivity.runOnUiThread(() -> updateGoodsList(goodsList));
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.integral_order) {
            startFragment(IntegralOrderListContainerFragment.newInstance(0));
        }
        // Returns true for every menu item, so the click counts as handled even when it is not the
        // order entry.
        return true;
    }

    private void onGoodsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes goodsList directly, which relies on the adapter showing goodsList in
        // the same order.
        IntegralGoodsInfoBean selectedItem = goodsList.get(position);
        // Only the row itself and its buy button lead to the detail page; other child views do
        // nothing here.
        if (view.getId() == R.id.goods_list_item || view.getId() == R.id.buy_btn) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("business_no", String.valueOf(selectedItem.id));
            SYDSAgentUtils.INSTANCE.report(
                    "Points_Mall_Product_Details_Page",
                    properties
            );
            //noinspection ConstantConditions
            _mActivity.findFragment(RootFragment.class).startFragment(IntegralGoodsDetailFragment.newInstance(selectedItem));
        }
    }

    /**
     * Registered as the reload listener in onLazyInitView; clears the rows at once so stale goods
     * vanish before onRefresh fetches page 1.
     */
    private void reloadGoods() {
        if (goodsList != null) {
            goodsList.clear();
        }
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        onRefresh(mGoodsListRefreshLayoutView);
    }

    public static IntegralGoodsListFragment newInstance() {
        return new IntegralGoodsListFragment();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        refreshing = false;
        // page is incremented before the call, so after a refresh this asks for page 2, and page
        // stays 2 whatever the response turns out to be.
        presenter.loadGoodsList(++page, mGoodsListRefreshLayoutView);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mGoodsListRefreshLayoutView.v();
    }

    /**
     * Requires goodsAdapter to be set; handleEmptyResult checks that before calling.
     */
    public final void showEmptyView20() {
        View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tvEmptyTitle);
        tvEmptyTitle.setText("暂无内容～");
        goodsAdapter.setEmptyView(emptyView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_integral_goods_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Matched by the unregister in onDestroyView, so each created view registers once.
        RxBus.getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        //ButterKnife.bind()需要对应
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //设置toolbar
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "积分商城", R.mipmap.back);
        toolbar.inflateMenu(R.menu.integral_order);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        // goodsList is handed over once here; later updates reach the adapter only through changes
        // to that same list plus notifyDataSetChanged.
        goodsAdapter = new IntegralGoodsListAdapter(R.layout.integral_goods_list_item, goodsList);
        goodsAdapter.setHasStableIds(true);
        goodsAdapter.setOnItemChildClickListener((adapter, view1, position) -> onGoodsItemClick(adapter, view1, position));
        mGoodsListView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mGoodsListView.setAdapter(goodsAdapter);
        setupRefreshLayout(mGoodsListRefreshLayoutView, false);
        //显示加载进度
        showKProgressHUD();
        onRefresh(mGoodsListRefreshLayoutView);
        setReloadListener(this::reloadGoods);
    }

    @Override
    @Intercept("aop_intercepter_login")
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Set before the request so that showMainMessageA, when the answer comes, replaces the
        // rows instead of appending.
        refreshing = true;
        page = 1;
        presenter.loadGoodsList(page, mGoodsListRefreshLayoutView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //隐藏音频播放详情
        FloatAudioPlayerViewManager.hideView();
    }
}
