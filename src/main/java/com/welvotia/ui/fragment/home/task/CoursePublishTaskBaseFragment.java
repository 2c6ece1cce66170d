/*
 * Abstract base for a course's post list screen, where subclasses supply the layout, the adapter
 * and whether a header row leads the list. onLazyInitView reads the course number, wires the
 * adapter callbacks and starts the first load. onRefresh and onLoadMore go through loadPosts to
 * the presenter, and results come back to showTopicList and showTopicCategory, which parse on the
 * calling thread and post view changes to the UI thread. The fields page, isRefreshForList,
 * categoryNo and categoryEnabled link each request to how its result is applied and to whether the
 * empty view offers the category picker.
 */
package com.welvotia.ui.fragment.home.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToastUtils;
import com.welvotia.R;
import com.welvotia.bean.PublishTaskInfoBean;
import com.welvotia.bean.TopicCategoryInfoBean;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.video.popup.CourseTopicCategoryPOP;
import com.welvotia.ui.view.pop.CheckBigImagePopup;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 任务列表页
 */
public abstract class CoursePublishTaskBaseFragment extends MVPBaseFragment<MainPresenter> {

    /**
     * Set in onCreateView and released in onDestroyView; the bound views are valid only between
     * those two calls.
     */
    public Unbinder unbinder;
    /**
     * Taken from the "course_no" argument and sent with every list and category request.
     */
    public String courseNo;
    /**
     * Empty means no category filter; the category popup sets it, and every list request sends it.
     */
    public String categoryNo = "";
    /** The page last asked for; page 1 replaces the list, later pages append. */
    public int page = 1;
    /**
     * Set by loadPosts and read when results arrive: true replaces the list, false appends to it.
     */
    public boolean isRefreshForList = true;
    /**
     * Decides whether the empty view offers the category picker. It is cleared when an unfiltered
     * load returns nothing and set again when an unfiltered load returns posts.
     */
    public boolean categoryEnabled = true;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * The icon inside the adapter's empty view, created by initEmptyView; showTopicList swaps its
     * image and click action.
     */
    public ImageView emptyImageView;
    public CoursePublishTaskBaseAdapter adapter;
    public ArrayList<PublishTaskInfoBean> publishTaskList;
    /**
     * Cached categories, filled by showTopicCategory so later picker taps skip the request.
     */
    public List<TopicCategoryInfoBean> topicCategoryList;

    public abstract CoursePublishTaskBaseAdapter createAdapter();

    public abstract boolean showTopTip();

    public abstract int getContentLayoutId();

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Pre-increment: after page 1 this asks for page 2, and page keeps that value.
        loadPosts(++page, this.refreshLayout);
    }

    @Override
    public void showTopicCategory(String result) {
        super.showTopicCategory(result);
        // A null or empty array shows the "暂无分类信息" (no category info) toast instead of the popup.
        JSONArray jsonArray = JsonUtils.parseArray(result);
        if (null != jsonArray && jsonArray.length() > 0) {
            Type type = new TypeToken<List<TopicCategoryInfoBean>>() {
            }.getType();
            topicCategoryList = GsonUtils.getGson().fromJson(jsonArray.toString(), type);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCategoryPopup();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast("暂无分类信息");
                }
            });
        }
    }

    @Override
    public void showTopicList(String result) {
        super.showTopicList(result);
        // Any failure, such as a missing key that makes getString, getInt or getJSONArray throw
        // JSONException, drops the whole page: the exception is printed and no UI update is
        // posted.
        try {
            JSONArray jsonArray = JsonUtils.parseArray(result);
            if (null != jsonArray && jsonArray.length() > 0) {
                int lengths = jsonArray.length();
                // Built in a local list so that publishTaskList is changed only on the UI thread.
                final ArrayList<PublishTaskInfoBean> beans = new ArrayList<>();
                for (int i = 0; i < lengths; i++) {
                    final JSONObject jsonObject = jsonArray.optJSONObject(i);
                    PublishTaskInfoBean taskInfoBean = new PublishTaskInfoBean(1);
                    taskInfoBean.postNo = jsonObject.getString("postNo");
                    taskInfoBean.nickName = jsonObject.getString("nickName");
                    taskInfoBean.userImage = jsonObject.getString("userImage");
                    taskInfoBean.topicNo = jsonObject.getString("topicNo");
                    taskInfoBean.topicName = jsonObject.getString("topicName");
                    taskInfoBean.showTime = jsonObject.getString("showTime");
                    taskInfoBean.postContent = jsonObject.getString("postContent");

                    JSONArray postImageList = jsonObject.getJSONArray("postImageList");
                    int size = postImageList.length();
                    // With no images postImageList is not assigned here, and the adapter then
                    // shows no tiles.
                    if(size > 0){
                        List<String> postImageArray = new ArrayList<>();
                        for(int j = 0; j < size; j++){
                            postImageArray.add(postImageList.getString(j));
                        }
                        taskInfoBean.postImageList = postImageArray;
                    }

                    JSONArray replyArray = jsonObject.getJSONArray("replyList");
                    if (replyArray.length() > 0) {
                        // Gson maps replies straight into ReplyInfo. An empty array leaves
                        // replyList unassigned, and the adapter hides the previews for a null or
                        // empty list.
                        Type type = new TypeToken<List<PublishTaskInfoBean.ReplyInfo>>() {
                        }.getType();
                        taskInfoBean.replyList = GsonUtils.getGson().fromJson(replyArray.toString(), type);
                    }

                    taskInfoBean.likes = jsonObject.getInt("likes");
                    taskInfoBean.replies = jsonObject.getInt("replies");
                    taskInfoBean.isLikes = jsonObject.getInt("isLikes");
                    taskInfoBean.isTeacher = jsonObject.getInt("isTeacher");
                    beans.add(taskInfoBean);
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a first page the header (type 2) is re-added at the top when the
                        // subclass wants it, so it never repeats across pages.
                        if (isRefreshForList) {
                            publishTaskList.clear();

                            if (showTopTip()) {
                                //添加头条
                                publishTaskList.add(new PublishTaskInfoBean(2));
                            }
                        }

                        publishTaskList.addAll(beans);
                        adapter.notifyDataSetChanged();

                        refreshLayout.i(true);

                        //未选择分类时，允许进行分类过滤
                        if (TextUtils.isEmpty(categoryNo)) {
                            categoryEnabled = true;
                        }
                    }
                });
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty first page clears the old rows, while an empty later page keeps
                        // what is already loaded.
                        if (isRefreshForList) {
                            publishTaskList.clear();
                        }

                        // One row with showTopTip true can only be the header, so it is removed
                        // and the empty view can show.
                        if (showTopTip() && publishTaskList.size() == 1) {
                            //只有头条，将它删除
                            publishTaskList.clear();
                        }

                        refreshLayout.i(false);

                        // An empty result with no filter means the course has no posts, so the
                        // picker is disabled. With a filter chosen, categoryEnabled keeps its
                        // earlier value so the user can pick another category.
                        if (publishTaskList == null || publishTaskList.isEmpty()) {
                            //没有数据了
                            if (TextUtils.isEmpty(categoryNo)) {
                                categoryEnabled = false;
                            }

                            if (categoryEnabled) {
                                emptyImageView.setImageResource(R.drawable.icon_task_category);
                                emptyImageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showCategoryOrLoad();
                                    }
                                });
                            } else {
                                emptyImageView.setImageBitmap(null);
                                emptyImageView.setOnClickListener(null);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public final void loadPosts(int page, SmartRefreshLayout refreshLayout) {
        // Must be set before the request so the response knows whether to replace or append.
        isRefreshForList = page == 1;
        presenter.loadTopicList(courseNo, categoryNo, page, this.refreshLayout);
    }

    public final void initEmptyView() {
        // Calls adapter.setEmptyView, so it must run after createAdapter.
        View containerView = View.inflate(getContext(), R.layout.item_empty2, null);

        emptyImageView = containerView.findViewById(R.id.show_category);
        adapter.setEmptyView(containerView);
    }

    public final void showCategoryOrLoad() {
        // Categories are fetched only while the cache is empty; showTopicCategory caches them and
        // opens the popup, and later taps use the cache.
        if (topicCategoryList == null || topicCategoryList.isEmpty()) {
            presenter.loadTopicCategory(courseNo);
        } else {
            showCategoryPopup();
        }
    }

    public CourseTopicCategoryPOP categoryPopup;

    public final void showCategoryPopup() {
        // The popup is built once, with the category list present at that time, and reused on
        // later taps.
        if (categoryPopup == null) {
            categoryPopup = new CourseTopicCategoryPOP(activity, topicCategoryList, new CourseTopicCategoryPOP.ICourseTopicCategory() {
                @Override
                public void onTopicSelected(String categoryNo) {
                    // Picking a category stores its number and restarts from page 1, so the
                    // filtered list replaces the old one.
                    CoursePublishTaskBaseFragment.this.categoryNo = categoryNo;
                    onRefresh(refreshLayout);
                }
            });
        }

        categoryPopup.showPopupWindow();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contextView = inflater.inflate(getContentLayoutId(), container, false);
        // Binds refreshLayout and rv, which setupRefreshLayout and onLazyInitView then use.
        unbinder = ButterKnife.bind(this, contextView);

        setupRefreshLayout(refreshLayout, false);
        return attachToSwipeBack(contextView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("course_no")) {
            courseNo = bundle.getString("course_no", "");
        }

        setSwipeBackEnabled(false);
        // The base class's reload action reruns the first-page load.
        setReloadListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                onRefresh(refreshLayout);
            }
        });
        // Created before the first refresh because showTopicList clears and appends to it.
        publishTaskList = new ArrayList<>();

        adapter = createAdapter();
        adapter.setPublishClickListener(new CoursePublishTaskBaseAdapter.PublishContentClick() {
            @Override
            public void onTopicClick(PublishTaskInfoBean dataItem) {
                activity.findFragment(RootFragment.class)
                        .startFragment(
                                CoursePublishTaskListFragment.newInstance(courseNo, dataItem.topicNo, dataItem.topicName)
                        );
            }

            @Override
            public void onDetailClick(PublishTaskInfoBean dataItem) {
                activity.findFragment(RootFragment.class)
                        .startFragment(CoursePublishTaskDetailInfoFragment.newInstance(
                                dataItem.postNo,
                                dataItem.topicNo,
                                courseNo));
            }

            @Override
            public void onLikeClick(PublishTaskInfoBean dataItem) {
                // The adapter has already updated the row; this sends the like request and reports
                // an analytics event keyed by post_no.
                presenter.likePost(dataItem.postNo);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("post_no", dataItem.postNo);
                SYDSAgentUtils.INSTANCE.report("APP_topic_support", hashMap);
            }

            @Override
            public void onImageClick(PublishTaskInfoBean dataItem, int pos) {
                // pos indexes the full image list, so the viewer opens at the tapped photo.
                new CheckBigImagePopup(activity, dataItem.postImageList, pos).showPopupWindow();
            }

            @Override
            public void onCategoryClick() {
                showCategoryOrLoad();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .l(R.color.color_00FFFFFF).p(R.dimen.dp_16).r()
        );
        rv.setAdapter(adapter);

        // The adapter must exist before its empty view is set, and emptyImageView must exist
        // before any empty result arrives, so this precedes the first refresh.
        initEmptyView();
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Reset so that later load-more calls count up from page 1 again.
        page = 1;
        loadPosts(page, this.refreshLayout);
    }
}
