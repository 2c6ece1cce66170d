/*
 * Shows the task list of one course topic, with the topic name as the toolbar title and a publish
 * button whose label is loaded from the server. It gives CoursePublishTaskBaseFragment this
 * fragment's adapter, layout and top-tip choice. A tap on the button starts PublishTaskFragment
 * for the same topic and course.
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

import butterknife.BindView;

import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.ui.fragment.Mine.PublishTaskFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import kotlin.Unit;

import org.json.JSONObject;

/*
 * 功能：课程下发布任务列表
 * */
public class CoursePublishTaskListFragment extends CoursePublishTaskBaseFragment {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.course_publish_task_detail_top_publish)
    public TextView mPublishTaskView;

    public String topicName;

    /**
     * The keys put here are the ones read back in onLazyInitView and by the base fragment.
     */
    public static CoursePublishTaskListFragment newInstance(String courseNo, String topicNo, String topicName) {
        Bundle args = new Bundle();
        args.putString("course_no", courseNo);
        args.putString("topic_no", topicNo);
        args.putString("topic_name", topicName);
        CoursePublishTaskListFragment fragment = new CoursePublishTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public CoursePublishTaskBaseAdapter createAdapter() {
        return new CoursePublishTaskListAdapter(publishTaskList);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The topic fields are set before super.onLazyInitView, so they hold their values while
        // the base initialization runs.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("topic_no")) {
                categoryNo = args.getString("topic_no", "");
            }

            if (args.containsKey("topic_name")) {
                topicName = args.getString("topic_name", "");
            }
        }

        super.onLazyInitView(savedInstanceState);

        // The title comes from the topic_name argument and stays null when that argument is
        // absent.
        ToolBarUtils.setupFragmentToolbar(this, toolbar, topicName, R.mipmap.back);

        ((MainPresenter) presenter).loadCourseTopicAddName(courseNo, info -> onPublishTaskInfoLoaded(info));

        // The button is wired only after the base initialization, which is where the bound view is
        // expected to be set.
        mPublishTaskView.setOnClickListener(this::onPublishTaskClick);
    }

    @Override
    public boolean showTopTip() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_course_publish_task_list;
    }

    /**
     * The return type is kotlin Unit to fit the presenter's callback type, and null is returned as
     * its value.
     */
    public Unit onPublishTaskInfoLoaded(String info) {
        updatePublishTaskText(info);
        return null;
    }

    private Unit updatePublishTaskText(String info) {
        JSONObject jsonObject = JsonUtils.parseObject(info);

        if (jsonObject != null) {
            // optString yields "" for a missing key, so both a missing and an empty name fall back
            // to the default label.
            mPublishTaskView.setText(TextUtils.isEmpty(jsonObject.optString("name")) ? "发布" : jsonObject.optString("name"));
        }
        return null;
    }

    private void onPublishTaskClick(View view) {
        PublishTaskFragment fragment = PublishTaskFragment.newInstance(categoryNo, courseNo);
        // The new fragment is pushed through RootFragment's startFragment rather than from this
        // fragment.
        activity.findFragment(RootFragment.class)
                .startFragment(fragment);
    }
}
