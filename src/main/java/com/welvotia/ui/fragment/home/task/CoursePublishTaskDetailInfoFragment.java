/*
 * Shows one post with its comments in a refreshable list and lets the user reply to the post, like
 * it or a comment, and delete a comment. A refresh loads the post detail first, and its callback
 * rebuilds the header item at index 0 of taskDetailList, resets the page and then requests the
 * first comment page; the comment callback appends comment items on the UI thread. Load-more skips
 * the detail and only requests the next comment page. The adapter renders the shared list, with
 * item type 1 for the post header and type 2 for comments, and each change to the list is followed
 * by a notify call. While the fragment is visible, a global layout listener on rootView moves the
 * comment bar above the soft keyboard.
 */
package com.welvotia.ui.fragment.home.task;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.bean.PublishTaskDetailInfoBean;
import com.welvotia.ui.view.pop.CheckBigImagePopup;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 功能：课程下发布的任务详情信息页
 * */
public class CoursePublishTaskDetailInfoFragment extends MVPBaseFragment<MainPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /** Comment page last asked for, and whether the current load is a refresh (replaces the list). */
    public int page = 1;
    public boolean refreshing = true;
    @BindView(R.id.send_comment_container)
    public View mSendCommentContainerView;
    @BindView(R.id.send)
    public View mSendView;
    @BindView(R.id.comment)
    public EditText mCommentView;

    /**
     * Last keyboard state seen by layoutListener, so the comment bar is moved only when that state
     * changes.
     */
    public boolean keyboardVisible;

    public CoursePublishTaskDetailInfoAdapter detailAdapter;
    /**
     * Backing list handed to the adapter: the post header sits at index 0 once the detail has
     * loaded, and comments follow in load order.
     */
    public final ArrayList<PublishTaskDetailInfoBean> taskDetailList = new ArrayList<>();

    /**
     * 帖子编号
     * */
    public String postNo;

    /**
     * 话题编号
     * */
    public String topicNo;

    /**
     * 课程编号
     * */
    public String courseNo;

    /**
     * Kept so the keyboard listener can attach to and detach from this view's ViewTreeObserver.
     */
    public View rootView;

    public Unbinder unbinder;

    /**
     * The three ids go into the arguments under keys that onLazyInitView reads back, so the keys
     * here and there must match.
     */
    public static CoursePublishTaskDetailInfoFragment newInstance(String postNo, String topicNo, String courseNo) {
        Bundle args = new Bundle();
        args.putString("post_no", postNo);
        args.putString("topic_no", topicNo);
        args.putString("course_no", courseNo);
        CoursePublishTaskDetailInfoFragment fragment = new CoursePublishTaskDetailInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onPostDetailLoaded(String str) {
        super.onPostDetailLoaded(str);
        try {
            // When the data object is null, the list keeps its contents, but comments are still
            // requested below.
            JSONObject dataObject = JsonUtils.parseDataObject(str);

            if (dataObject != null) {
                // Type 1 marks the post header item; comment items are built with type 2.
                PublishTaskDetailInfoBean taskDetailInfoBean = new PublishTaskDetailInfoBean(1);

                PublishTaskDetailInfoBean.TaskDetailInfoBean detailInfoBean = new PublishTaskDetailInfoBean.TaskDetailInfoBean();

                detailInfoBean.nickName = dataObject.getString("nickName");
                detailInfoBean.userImage = dataObject.getString("userImage");
                detailInfoBean.topicNo = dataObject.getString("topicNo");
                detailInfoBean.topicName = dataObject.getString("topicName");
                detailInfoBean.showTime = dataObject.getString("showTime");

                detailInfoBean.postContent = dataObject.getString("postContent");

                // getJSONArray, getString and getInt throw when a key is missing; the catch below
                // then swallows it, so nothing is added and no comment request is made.
                JSONArray postImageList = dataObject.getJSONArray("postImageList");

                int listLength = postImageList.length();
                // With an empty image array, postImageList is left unset on the bean.
                if (listLength > 0) {
                    List<String> imageList = new ArrayList<>();

                    for (int i = 0; i < listLength; i++) {
                        imageList.add(postImageList.getString(i));
                    }

                    detailInfoBean.postImageList = imageList;
                }

                detailInfoBean.likes = dataObject.getInt("likes");
                detailInfoBean.replies = dataObject.getInt("replies");
                detailInfoBean.isLikes = dataObject.getInt("isLikes");
                detailInfoBean.isTeacher = dataObject.getInt("isTeacher");

                taskDetailInfoBean.mTaskDetailInfoBean = detailInfoBean;

                // Clearing happens only after every field has parsed, so a failed refresh leaves
                // the old items on screen.
                if (refreshing) {
                    taskDetailList.clear();
                }

                taskDetailList.add(taskDetailInfoBean);
            }

            // A refresh always restarts paging, so the request below asks for page 1.
            if (refreshing) {
                page = 1;
            }

            // Comments are requested only after the header is in place, so they are appended after
            // index 0.
            presenter.loadPostComments(postNo, page, refreshLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPostCommentsLoaded(String str) {
        super.onPostCommentsLoaded(str);
        final JSONArray comments = JsonUtils.parseArray(str);
        // A null or empty page takes the else branch, which passes false instead of true and
        // redraws the list unchanged.
        if (comments != null && comments.length() > 0) {
            Type type = new TypeToken<List<PublishTaskDetailInfoBean.CommentInfoBean>>() {
            }.getType();
            final List<PublishTaskDetailInfoBean.CommentInfoBean> commentList = GsonUtils.getGson().fromJson(comments.toString(), type);

            // The list and the adapter are only touched inside runOnUiThread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<PublishTaskDetailInfoBean> list = new ArrayList<>();
                    for (PublishTaskDetailInfoBean.CommentInfoBean commentInfoBean : commentList) {
                        PublishTaskDetailInfoBean bean2 = new PublishTaskDetailInfoBean(2);
                        bean2.mCommentInfoBean = commentInfoBean;
                        list.add(bean2);
                    }

                    // New comments are always appended; a refresh relies on onPostDetailLoaded
                    // having cleared the list first.
                    taskDetailList.addAll(list);

                    refreshLayout.i(true);
                    detailAdapter.notifyDataSetChanged();
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.i(false);
                    detailAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onPostReplied(String str) {
        super.onPostReplied(str);
        hideEmptyView();
        JSONObject jsonObject = JsonUtils.parseObject(str);
        if (jsonObject != null) {
            try {
                final PublishTaskDetailInfoBean.CommentInfoBean commentInfoBean = GsonUtils.fromJson(jsonObject.toString(), PublishTaskDetailInfoBean.CommentInfoBean.class);
                // A reply counts as sent only when it parses and has a non-empty commentNo; every
                // other path reaches the failure toast at the end.
                if (commentInfoBean != null && !TextUtils.isEmpty(commentInfoBean.commentNo)) {
                    PublishTaskDetailInfoBean bean = new PublishTaskDetailInfoBean(2);
                    bean.mCommentInfoBean = commentInfoBean;
                    // Index 1 places the new comment directly under the header at index 0, so the
                    // newest reply shows first; this needs the header to be present.
                    taskDetailList.add(1, bean);

                    PublishTaskDetailInfoBean topBean = taskDetailList.get(0);
                    PublishTaskDetailInfoBean.TaskDetailInfoBean detailInfoBean = topBean.mTaskDetailInfoBean;
                    if (detailInfoBean != null) {
                        // Keeps the header's reply count in step without reloading the post.
                        detailInfoBean.replies++;
                    }

                    detailAdapter.notifyDataSetChanged();
                    rv.scrollToPosition(0);

                    mCommentView.setText("");
                    // Hiding the keyboard lets layoutListener see it close and move the comment
                    // bar back down.
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(mCommentView.getWindowToken(), 0);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("post_no", postNo);
                    params.put("master_no", topicNo);
                    params.put("businessNo",courseNo);
                    SYDSAgentUtils.INSTANCE.report("APP_topic_comments", params);

                    // Returning here skips the failure toast below.
                    return;
                }
            } catch (JsonParseException ignored) {
            }

        }

        ToastUtils.showShortToast("发送失败");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_course_publish_task_detail_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Paired with the unregister call in onDestroyView.
        RxBus.getBus().register(this);

        setupRefreshLayout(refreshLayout, false);

        // The swipe-back wrapper is returned, but rootView stays the view whose layout changes are
        // watched for the keyboard.
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        // unbind throws IllegalStateException if it is called a second time, so it must run only
        // once per bind.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        Bundle args = getArguments();
        // The ids are read only when post_no is present; otherwise they stay null.
        if (args != null) {
            if (args.containsKey("post_no")) {
                this.postNo = args.getString("post_no", "");
                this.topicNo = args.getString("topic_no", "");
                this.courseNo = args.getString("course_no", "");
            }
        }

        ToolBarUtils.setupFragmentToolbar(this, toolbar, "内容", R.mipmap.back);
        setSwipeBackEnabled(false);

        // A reload runs the same full refresh as pull-to-refresh.
        setReloadListener(new BaseBackFragment.OnReLoadDataListener() {
            @Override
            public void request() {
                onRefresh(refreshLayout);
            }
        });

        detailAdapter = new CoursePublishTaskDetailInfoAdapter(taskDetailList);
        detailAdapter.setPublishContentClick(new CoursePublishTaskDetailInfoAdapter.PublishContentClick() {
            @Override
            public void onTaskLikeClick(PublishTaskDetailInfoBean.TaskDetailInfoBean detailInfoBean) {
                // Sends the like request and reports it with courseNo as the business number.
                presenter.likePost(postNo);

                HashMap<String, Object> params = new HashMap<>();
                params.put("post_no", postNo);
                SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_topic_support", courseNo, params);
            }

            @Override
            public void onCommentLikeClick(PublishTaskDetailInfoBean.CommentInfoBean commentInfoBean, boolean isLike) {
                presenter.likeReply(postNo, commentInfoBean.commentNo);

                PublishTaskDetailInfoBean topBean = taskDetailList.get(0);
                PublishTaskDetailInfoBean.TaskDetailInfoBean detailInfoBean = topBean.mTaskDetailInfoBean;
                if (detailInfoBean != null) {
                    if (isLike) {
                        detailInfoBean.likes++;
                    } else {
                        detailInfoBean.likes--;
                    }
                }

                detailAdapter.notifyItemChanged(0);

                HashMap<String, Object> params = new HashMap<>();
                params.put("post_no", postNo);
                params.put("comments_no", commentInfoBean.commentNo);
                params.put("master_no", topicNo);
                SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_topic_comments_Support", courseNo, params);
            }

            @Override
            public void onDeleteClick(final PublishTaskDetailInfoBean detailBean) {
                // The item is removed through the adapter only when the returned code equals
                // Config.okCode; any other code shows the server's message instead.
                presenter.deleteComment(detailBean.mCommentInfoBean.commentNo, new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {
                        hideEmptyView();
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.optInt(Config.codeKey);
                        if (code == Config.okCode) {
                            detailAdapter.removeComment(detailBean);
                        } else {
                            ToastUtils.showShortToast(jsonObject.optString(Config.messageKey));
                        }
                    }
                });
            }

            @Override
            public void onImageClick(PublishTaskDetailInfoBean.TaskDetailInfoBean detailInfoBean, int index) {
                // Opens the image viewer on the full image list, starting at the tapped index.
                new CheckBigImagePopup(activity, detailInfoBean.postImageList, index).showPopupWindow();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(detailAdapter);

        // First load of the post and its comments once the adapter is attached.
        onRefresh(refreshLayout);

        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mSendView) {
                    sendComment();
                }
            }
        }, mSendView);
    }

    public final void sendComment() {
        String comment = mCommentView.getText().toString();
        // The second check also rejects whitespace-only input such as "   ".
        if (TextUtils.isEmpty(comment) || TextUtils.isEmpty(comment.trim())) {
            ToastUtils.showShortToast("请输入评论内容!");
            return;
        }
        // The untrimmed text is sent; the input box is cleared only when onPostReplied succeeds.
        presenter.replyPost(postNo, comment);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // With refreshing set, the detail callback clears the list and resets the page to 1.
        refreshing = true;
        presenter.loadPostDetail(postNo, this.refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Nothing is cleared on load-more, and page is incremented before the request, so after a
        // refresh the first load-more asks for page 2.
        refreshing = false;
        ++page;
        presenter.loadPostComments(postNo, page, this.refreshLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The listener is registered while visible and removed while hidden, so it only runs when
        // this screen is shown.
        registerKeyboardListener();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        unregisterKeyboardListener();
    }

    public final void registerKeyboardListener() {
        // Removing the listener first keeps repeated visibility callbacks from adding it twice.
        unregisterKeyboardListener();

        // A ViewTreeObserver that is no longer alive throws on add or remove, hence the isAlive
        // check.
        if (rootView != null && rootView.getViewTreeObserver() != null
                && rootView.getViewTreeObserver().isAlive() && layoutListener != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public final void unregisterKeyboardListener() {
        if (rootView != null && rootView.getViewTreeObserver() != null
                && rootView.getViewTreeObserver().isAlive() && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    // Moves the comment input above the soft keyboard while it is shown
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Height last applied to the bar, reset to 0 when the keyboard hides.
        public int lastKeyboardHeight;

        @Override
        public void onGlobalLayout() {
            if (activity == null) {
                return;
            }

            View decorView = activity.findViewById(android.R.id.content);
            if (decorView == null) {
                return;
            }

            final Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // The visible frame shrinks while the keyboard is up; the height lost is taken as the
            // keyboard height.
            int displayHeight = rect.bottom - rect.top;

            int height = decorView.getMeasuredHeight();
            int keyboardHeight = height - displayHeight;
            // For example, a measured height of 2000 with a frame from top 60 to bottom 1200 gives
            // 2000 - 1140 = 860, which is over 200, so the keyboard counts as shown.
            boolean visible = (keyboardHeight > 200);
            if (visible) {
                if (!keyboardVisible || lastKeyboardHeight != keyboardHeight) {
                    // In that example the bar moves by -(860 - 60) = -800; it is redrawn only when
                    // the keyboard first appears or its height changes.
                    mSendCommentContainerView.animate().translationY(-(keyboardHeight - rect.top))
                            .setDuration(0).start();
                }
                lastKeyboardHeight = keyboardHeight;
                keyboardVisible = true;
            } else {
                if (keyboardVisible) {
                    // The bar is reset to its resting place only when the keyboard was previously
                    // shown.
                    mSendCommentContainerView.animate().translationY(0).setDuration(0).start();
                    lastKeyboardHeight = 0;
                }
                keyboardVisible = false;
            }
        }
    };

}
