/*
 * Lets the user pick one topic category of a course before publishing a task. onLazyInitView reads
 * the course number from the arguments, and setupList builds an adapter over the shared
 * topicCategories list, then starts the first load through onRefresh, which asks the presenter for
 * the course's categories. showMainMessage parses the returned JSON array and refills that same
 * list on the UI thread. An item click keeps exactly one entry selected and records its topicNo,
 * and the next button opens the publish screen with that topic and the course, or shows a toast
 * when nothing is chosen. onCreateView must bind the views before onLazyInitView and setupList
 * touch them.
 */
package com.welvotia.ui.fragment.home.task;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.bean.TopicCategoryInfoBean;
import com.welvotia.ui.fragment.Mine.PublishTaskFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CoursePublishTaskTopicCategoryListFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.next)
    View mNextView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter wraps the same list instance held in topicCategories, so every update changes
     * that list in place and then calls notifyDataSetChanged instead of swapping the list.
     */
    private CourseTopicCategoryListAdapter adapter;
    private ArrayList<TopicCategoryInfoBean> topicCategories;
    private Unbinder unbinder;
    /**
     * Read from the "course_no" argument; it stays null when the arguments lack that key.
     */
    private String courseNo;
    /**
     * The chosen category's number; while it is null or empty, the next button refuses to
     * continue. After a reload it is used to mark the matching entry as selected again.
     */
    private String topicNo;

    /**
     * The course number goes under "course_no", the key that onLazyInitView reads back.
     */
    public static CoursePublishTaskTopicCategoryListFragment newInstance(String courseNo) {
        Bundle bundle = new Bundle();
        bundle.putString("course_no", courseNo);

        CoursePublishTaskTopicCategoryListFragment detailTasksFragment = new CoursePublishTaskTopicCategoryListFragment();
        detailTasksFragment.setArguments(bundle);
        return detailTasksFragment;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showMainMessage(String result) {
        super.showMainMessage(result);

        refreshLayout.v();

        // A result that is not a non-empty JSON array takes the else branch and leaves the current
        // rows in place.
        JSONArray array = JsonUtils.parseArray(result);

        if (array != null && array.length() > 0) {
            // The anonymous TypeToken subclass keeps the generic List type, so Gson builds
            // TopicCategoryInfoBean elements rather than plain maps.
            Type type = new TypeToken<List<TopicCategoryInfoBean>>() {
            }.getType();
            List<TopicCategoryInfoBean> loadedCategories = GsonUtils.getGson().fromJson(array.toString(), type);

            // The list and the adapter are changed only inside runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first makes a reload replace the rows instead of appending to them.
                    topicCategories.clear();

                    // Restores the earlier choice. With topicNo "T2" and loaded entries T1, T2,
                    // only T2 is marked, and the break stops at the first match.
                    if (!TextUtils.isEmpty(topicNo)) {
                        for (TopicCategoryInfoBean topicCategoryInfoBean : loadedCategories) {
                            if (topicCategoryInfoBean != null && topicNo.equals(topicCategoryInfoBean.topicNo)) {
                                topicCategoryInfoBean.selected = true;
                                break;
                            }
                        }
                    }

                    // Null entries and entries without a topicNo are dropped, so every shown row
                    // has a topicNo that the click handler can store. Three loaded entries where
                    // one has an empty topicNo give two rows.
                    for (TopicCategoryInfoBean topicCategory1 : loadedCategories) {
                        if (topicCategory1 != null) {
                            if (!TextUtils.isEmpty(topicCategory1.topicNo)) {
                                topicCategories.add(topicCategory1);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The adapter is refreshed only when there are no rows, so the empty view set
                    // in setupEmptyView can take effect. Existing rows are never cleared here.
                    if (topicCategories == null || topicCategories.isEmpty()) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * The order matters. The list must exist before the adapter wraps it, the adapter before
     * setupEmptyView uses it, and all of these before onRefresh starts a load that fills them.
     */
    private void setupList() {
        // A retry from the base fragment goes down the same onRefresh path as the first load.
        setReloadListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                onRefresh(refreshLayout);
            }
        });

        topicCategories = new ArrayList<>();
        adapter = new CourseTopicCategoryListAdapter(R.layout.item_course_topic_category_list, topicCategories);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes topicCategories directly, because that list is the adapter's
                // data.
                TopicCategoryInfoBean topicCategoryInfoBean = topicCategories.get(position);

                // Tapping the entry that is already selected changes nothing.
                if (topicCategoryInfoBean.selected) {
                    return;
                }

                // Clearing every flag before setting one keeps at most one entry selected.
                for (TopicCategoryInfoBean topicCategory : topicCategories) {
                    topicCategory.selected = false;
                }

                topicCategoryInfoBean.selected = true;

                // The outer class is named because the callback parameter called adapter hides the
                // field.
                CoursePublishTaskTopicCategoryListFragment.this.adapter.notifyDataSetChanged();

                // The next button reads this value, so it always reflects the most recent tap.
                topicNo = topicCategoryInfoBean.topicNo;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .l(R.color.color_00FFFFFF)
                .p(R.dimen.dp_10)
                .build());
        rv.setAdapter(adapter);

        refreshLayout.i(false);

        setupEmptyView();
        // Starts the first load as soon as the list is ready.
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Every load, whether first, retry or pull, fetches the categories for courseNo through
        // the presenter.
        presenter.loadTopicCategory(courseNo);
    }

    private void setupEmptyView() {
        // The empty view is inflated without a parent, because the adapter takes ownership of it.
        View view = View.inflate(getContext(), R.layout.item_empty1, null);
        TextView textView = view.findViewById(R.id.tvEmptyTitle);
        textView.setText("暂无分类信息～");
        adapter.setEmptyView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_course_publish_task_topic_category_list, container, false);

        // ButterKnife binding has to come before setupRefreshLayout, since refreshLayout is only
        // set by this call. The Unbinder is kept so onDestroyView can undo it.
        unbinder = ButterKnife.bind(this, contentView);
        RxBus.getBus().register(this);

        setupRefreshLayout(refreshLayout, false);

        return attachToSwipeBack(contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        // Clears the bound view fields. A second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("course_no")) {
                // The default "" applies only when the stored value is null.
                courseNo = bundle.getString("course_no", "");
            }
        }

        ToolBarUtils.setupFragmentToolbar(this, toolbar, "手账分类", R.mipmap.back);
        setSwipeBackEnabled(false);

        // Runs after courseNo is read, because setupList triggers a load that sends courseNo.
        setupList();

        mNextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks navigation until a category has been tapped or restored after a load.
                if (TextUtils.isEmpty(topicNo)) {
                    ToastUtils.showShortToast("请先选择一个分类");
                    return;
                }

                // Opens the publish screen through the root fragment, passing the topic first and
                // then the course.
                activity.findFragment(RootFragment.class).startFragment(PublishTaskFragment.newInstance(topicNo, courseNo));
            }
        });
    }
}
