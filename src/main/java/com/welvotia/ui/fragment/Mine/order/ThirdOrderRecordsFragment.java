/*
 * Shows a paged list of order receive records that MainPresenter loads, with pull-to-refresh and
 * load-more. onLazyInitView builds the list and adapter and then starts the first refresh.
 * onRefresh and onLoadMore set the refreshing flag and ask the presenter for a page.
 * orderDouyinRecordsPageCallBack parses the reply off the main thread and stores the server's
 * count in page. It then posts the built items to the UI thread, where they either replace or
 * extend recordList before refreshAdapter redraws and updates the load-more state. Tapping a
 * record opens either the VIP screen or a course detail screen through RootFragment.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import cn.com.superLei.aoparms.annotation.Async;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.home.ThirdOrderReceiveRecordsAdapter;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThirdOrderRecordsFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /** The record count the server reports, and whether the page loading came from a refresh. */
    public int page;
    /**
     * Starts true so that the first callback, from the refresh fired in onLazyInitView, clears the
     * list rather than appending to it.
     */
    public boolean refreshing = true;

    /**
     * Created in onLazyInitView and shared with the adapter, so changing it and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    public ArrayList<DouyinOrderMultiItemModel> recordList;

    public ThirdOrderReceiveRecordsAdapter adapter;

    public static ThirdOrderRecordsFragment newInstance() {
        Bundle bundle = new Bundle();
        ThirdOrderRecordsFragment fragment = new ThirdOrderRecordsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_records, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRefreshLayout(refreshLayout,false);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.initToolbar(this, toolbar, "领取记录", R.mipmap.back);
        // A reload request from the base class runs the same path as a pull-to-refresh.
        setReloadListener(this::requestRefresh);
        recordList = new ArrayList<>();
        adapter=new ThirdOrderReceiveRecordsAdapter(recordList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    // position indexes recordList directly because the adapter was built on that
                    // same list.
                    JSONObject jsonObject = recordList.get(position).getJsonObject();
                    // A non-empty memberNo routes to the VIP screen; otherwise courseNo picks the
                    // course detail. getString throws if a key is absent, and the catch then
                    // leaves the tap with no effect.
                    if (!TextUtils.isEmpty(jsonObject.getString("memberNo"))) {
                        _mActivity.findFragment(RootFragment.class).start(OpenVIPFragment.newInstance("抖音订单列表"));
                    } else {
                        _mActivity.findFragment(RootFragment.class).start(DetailFragment.newInstance(jsonObject.getString("courseNo"), "抖音店铺列表"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).l(R.color.color_00FFFFFF).p(R.dimen.dp_14).r());
        rv.setAdapter(adapter);
        // Set before any data arrives, so an empty first page shows this message.
        showEmptyView("暂无领取记录～");
        onRefresh(refreshLayout);
    }

    public final void showEmptyView(String desc) {
        // Inflates a new view on each call, replacing the adapter's previous empty view.
        View view = View.inflate(getContext(), R.layout.item_empty1, null);
        ((TextView) view.findViewById(R.id.tvEmptyTitle)).setText(desc);
        adapter.setEmptyView(view);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        refreshing = true;
        // A refresh always asks for page "1" at Config.defaultCount records. It passes the field
        // refreshLayout rather than the parameter.
        presenter.loadReceiveRecords("1", String.valueOf(Config.defaultCount), this.refreshLayout);
    }

    /**
     * 加載更多
     *
     * @param refreshLayout RefreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Tells the callback to append rather than clear.
        refreshing = false;
        // The next page number comes from JsonUtils.calcPageCount, using how many records are
        // loaded and the total count last reported by the server.
        presenter.loadReceiveRecords(String.valueOf(JsonUtils.calcPageCount(recordList.size(), page)), String.valueOf(Config.defaultCount), this.refreshLayout);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    private void requestRefresh() {
        onRefresh(refreshLayout);
    }

    /**
     * Runs off the main thread. recordList and the adapter are only touched inside
     * runOnUiThread.
     */
    @Override
    @Async
    public void orderDouyinRecordsPageCallBack(String jsonStr) {
        super.orderDouyinRecordsPageCallBack(jsonStr);
        try {
            // The record array and the top-level object are both parsed from the same reply;
            // either part is skipped if its parse returns null.
            JSONArray jsonArray = JsonUtils.parseNestedArray(jsonStr);
            JSONObject jsonObject = JsonUtils.parseObject(jsonStr);
            if (jsonObject != null) {
                // getInt throws if count is absent, and the catch then skips the whole list update
                // for this reply.
                page = jsonObject.getInt("count");
            }
            if (jsonArray != null) {
                // Captures the flag now, because a later onRefresh or onLoadMore can change
                // refreshing before the posted runnable runs.
                final boolean clearFirst = refreshing;
                final ArrayList<DouyinOrderMultiItemModel> newItems = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJsonObject = jsonArray.optJSONObject(i);
                    DouyinOrderMultiItemModel itemModel;
                    // 有课程图片的条目用类型1，否则用类型2
                    if (!TextUtils.isEmpty(itemJsonObject.getString("courseImg"))) {
                        itemModel = new DouyinOrderMultiItemModel(DouyinOrderMultiItemModel.home1);
                    } else {
                        itemModel = new DouyinOrderMultiItemModel(DouyinOrderMultiItemModel.home2);
                    }
                    itemModel.setJsonObject(itemJsonObject);
                    newItems.add(itemModel);
                }
                //更新adapter
                _mActivity.runOnUiThread(() -> {
                    if (clearFirst) {
                        recordList.clear();
                    }
                    recordList.addAll(newItems);
                    refreshAdapter();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
        // Compares the loaded size against the stored total count to set whether load-more stays
        // available.
        JsonUtils.updateLoadMoreState(recordList.size(), page, refreshLayout);
    }

    /**
     * 界面可见时调用的函数
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        // Hides the floating audio player each time this screen becomes visible.
        FloatAudioPlayerViewManager.hideView();
    }
}
