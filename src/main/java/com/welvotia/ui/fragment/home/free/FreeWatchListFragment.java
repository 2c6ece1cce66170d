/*
 * Shows a paged two-column grid of free videos with pull-to-refresh and load-more, and opens a
 * vertical player at the tapped item. Each refresh or load-more goes through loadPage, which
 * records whether the request is for page 1 and asks the presenter for that page. The answer comes
 * back as a JSON array in showMainMessage, where a page-1 answer replaces videoList and a later
 * one appends to it. The adapter shares that same list, so a notify call is all it needs. The grid
 * and the list are built in onLazyInitView, which must run before any answer arrives.
 */
package com.welvotia.ui.fragment.home.free;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.bean.FreeVideoInfoBean;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.FullyGridLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FreeWatchListFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public Unbinder binding;
    public FreeWatchVerticalListAdapter adapter;

    public static FreeWatchListFragment newInstance() {
        return new FreeWatchListFragment();
    }

    /**
     * Created in onLazyInitView and handed to the adapter as its backing list, so it is changed in
     * place and never replaced.
     */
    public ArrayList<FreeVideoInfoBean> videoList;
    /** The page last answered; page 1 replaces the list, later pages append. */
    public int page = 1;
    /**
     * The page asked for most recently; it is copied into page only when an answer arrives, so a
     * request that never answers leaves page unchanged.
     */
    public int requestPage = 1;
    /**
     * True while the pending request is for page 1, which makes the next answer clear the list
     * before adding to it.
     */
    public boolean refreshing = true;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showMainMessage(String message) {
        super.showMainMessage(message);
        // Any answer, even an empty one, commits the requested page number.
        page = requestPage;
        JSONArray jsonArray = JsonUtils.parseArray(message);
        if (null != jsonArray && jsonArray.length() > 0) {
            Type listType = new TypeToken<List<FreeVideoInfoBean>>() {
            }.getType();
            List<FreeVideoInfoBean> freeVideos = GsonUtils.getGson().fromJson(jsonArray.toString(), listType);
            // Example: page 1 holds 10 items, and load-more asks for page 2 with refreshing false,
            // so its 10 items are appended to give 20; a pull-to-refresh asks for page 1 again and
            // the list is cleared first.
            if (refreshing) {
                videoList.clear();
            }
            videoList.addAll(freeVideos);
            refreshLayout.i(true);
            adapter.notifyDataSetChanged();
        } else {
            // An empty answer to a refresh empties the grid, while an empty answer to a later page
            // keeps what is shown; videoList is null only if an answer arrives before
            // onLazyInitView.
            if (refreshing && null != videoList) {
                videoList.clear();
            }
            // The empty view is installed only when nothing is left to show.
            if (null == videoList || videoList.isEmpty()) {
                showEmptyView11();
                adapter.notifyDataSetChanged();
            }
            refreshLayout.i(false);
        }
        hideEmptyView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Builds on the last answered page, not the last requested one, so if an earlier load-more
        // has not been answered, the same page number is requested again.
        requestPage = page + 1;
        loadPage(requestPage, this.refreshLayout);
    }

    public final void loadPage(int page, SmartRefreshLayout refreshLayout) {
        // Any request for page 1 is treated as a refresh, whichever entry point made it.
        refreshing = page == 1;
        presenter.loadFreeVideosPage(page, refreshLayout);
    }


    public final void showEmptyView11() {
        View inflate = View.inflate(getContext(), R.layout.item_empty1, null);
        TextView viewById = inflate.findViewById(R.id.tvEmptyTitle);
        // Puts a fixed title on the inflated empty layout and installs it as the adapter's empty
        // view, which the adapter shows while its list has no items.
        viewById.setText("\u6682\u65e0\u5185\u5bb9\uff5e");
        adapter.setEmptyView(inflate);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_free_watch, container, false);
        binding = ButterKnife.bind(this, root);
        // Registered here and unregistered in onDestroyView, so the bus subscription lasts as long
        // as the view.
        RxBus.getBus().register(this);
        setupRefreshLayout(refreshLayout, false);
        return attachToSwipeBack(root);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        binding.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        /*toolbar*/
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "\u7cbe\u9009\u77ed\u89c6\u9891", R.mipmap.back);
        setSwipeBackEnabled(false);
        // The base class's retry hook takes the same path as a pull-to-refresh.
        setReloadListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                onRefresh(refreshLayout);
            }
        });
        videoList = new ArrayList<>();
        adapter = new FreeWatchVerticalListAdapter(R.layout.item_free_watch_vertical, videoList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter11, @NonNull View view, int position) {
                FreeWatchListPlayFragment watchCoursePlayFragment = FreeWatchListPlayFragment.newInstance();
                // The player gets the current items, the tapped index and the last answered page,
                // so it can fetch the pages that follow.
                watchCoursePlayFragment.setPlayData(videoList, position, page);
                activity.findFragment(RootFragment.class).startFragment(watchCoursePlayFragment);
            }
        });
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
        // The cast relies on the view's default animator being a SimpleItemAnimator; the null
        // check covers an animator that has been removed.
        if (null != itemAnimator) {
            //Interface indicating that the ViewHolder of this Item Animator supports reusing
            //same ViewHolder if a change animation occurs.
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rv.setAdapter(adapter);
        // The first load is a refresh of page 1, and the progress indicator stays up while it is
        // pending.
        onRefresh(refreshLayout);
        showKProgressHUD();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Resetting requestPage to 1 makes loadPage mark this request as a refresh.
        requestPage = 1;
        loadPage(requestPage, this.refreshLayout);
    }
}
