/*
 * Shows a paged, pull-to-refresh list of exchange records and opens a VIP or detail screen when a
 * record is tapped. onLazyInitView builds the list, adapter and refresh layout once. onRefresh
 * asks MainPresenter for page 1 and runs on reload and each time the fragment becomes visible;
 * onLoadMore asks for a later page. The response is handled in queryAppDealerCourseRecordResult,
 * which uses the refreshing flag to replace or append rows. The adapter shares dataList, and that
 * list is only changed inside a block posted to the UI thread.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.annotation.Intercept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.welvotia.R;
import com.welvotia.adapter.exchange.ExchangeListAdapter;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onLoadMore and the result handler both use dataList, which exists only after onLazyInitView has
 * run.
 */
public class ExchangeStatuList1Fragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.cdl)
    public CoordinatorLayout cdl;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public ExchangeListAdapter adapter;
    public Unbinder unbinder;
    public ArrayList<JSONObject> dataList;
    /**
     * Despite the name, this holds the "count" value of the last response, starting at 1. With the
     * list size it feeds calcPageCount for the next request and updateLoadMoreState.
     */
    public int pageIndex = 1;
    /** True while the page being loaded comes from onRefresh, false when it comes from onLoadMore. */
    public boolean refreshing = true;

    /**
     * Used as the reload callback, so a reload takes the same path as a pull-down refresh.
     */
    private void refreshData() {
        onRefresh(refreshLayout);
    }

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static ExchangeStatuList1Fragment newInstance() {
        Bundle args = new Bundle();
        ExchangeStatuList1Fragment fragment = new ExchangeStatuList1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        refreshing = false;
        // The requested page is worked out from the rows already loaded and the last stored count.
        // Clearing refreshing first makes the result handler append the rows rather than replace
        // them.
        presenter.queryDealerCourseRecords("", String.valueOf(JsonUtils.calcPageCount(dataList.size(), pageIndex)),
                String.valueOf(Config.defaultCount), this.refreshLayout, null);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Does nothing before the adapter exists. Otherwise it redraws every row and passes the row
     * count and stored count to JsonUtils, which sets the load-more state.
     */
    private void updateListState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            JsonUtils.updateLoadMoreState(dataList.size(), pageIndex, this.refreshLayout);
        }
    }

    /**
     * Needs adapter to exist; the inflated view replaces any empty view set earlier.
     */
    public final void showEmptyView(String title) {
        View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        ((TextView) emptyView.findViewById(R.id.tvEmptyTitle)).setText(title);
        adapter.setEmptyView(emptyView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exchange_list_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setReloadListener(() -> refreshData());
        dataList = new ArrayList<>();
        adapter = new ExchangeListAdapter(R.layout.item_exchange, dataList);
        // Tapped rows with businessType "2" open the VIP screen, and every other type opens the
        // detail screen for the row's businessNo. Both screens are started from the parent
        // ExchangeStatuFragment. A missing key throws JSONException, which, like any other
        // exception here, is only printed.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    JSONObject json = ExchangeStatuList1Fragment.this.adapter.getData().get(position);
                    if (TextUtils.equals(json.getString("businessType"), "2")) {
                        _mActivity.findFragment(ExchangeStatuFragment.class).start(OpenVIPFragment.newInstance("兑换记录列表"));
                    } else {
                        _mActivity.findFragment(ExchangeStatuFragment.class).start(DetailFragment.newInstance(json.getString("businessNo"), "兑换中心"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .l(R.color.color_00FFFFFF).p(R.dimen.dp_14).r());
        rv.setAdapter(adapter);
        // The plain layout is set first and is then replaced by the titled view from
        // showEmptyView.
        adapter.setEmptyView(R.layout.item_empty1);
        showEmptyView("暂无兑换记录～");
        setupRefreshLayout(refreshLayout, false);
    }

    @Override
    @Intercept("aop_intercepter_login")
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        refreshing = true;
        // Always asks for page 1, and because refreshing is set, the result handler clears
        // dataList first.
        presenter.queryDealerCourseRecords("", "1", String.valueOf(Config.defaultCount), this.refreshLayout, null);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from page 1 each time the fragment becomes visible, so rows loaded by paging are
        // discarded on return.
        onRefresh(refreshLayout);
    }

    // Runs off the UI thread via @Async; list updates are posted back to the UI thread.
    @Async
    @Override
    public void queryAppDealerCourseRecordResult(String result) {
        super.queryAppDealerCourseRecordResult(result);
        try {
            JSONArray jsonArray = JsonUtils.parseNestedArray(result);
            JSONObject json = JsonUtils.parseObject(result);
            if (json != null) {
                // Stored before the posted block runs, so updateListState sees the new count.
                pageIndex = json.getInt("count");
            }
            if (jsonArray != null) {
                // Captures the mode now, because a refresh or load-more started before the posted
                // block runs would flip refreshing.
                final boolean replace = refreshing;
                // The list is read by the adapter and notifying it touches views, so both are
                // posted to the UI thread. When the array is missing, nothing is redrawn.
                _mActivity.runOnUiThread(() -> {
                    if (replace) {
                        dataList.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        dataList.add(jsonArray.optJSONObject(i));
                    }
                    updateListState();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
