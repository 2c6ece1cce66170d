/*
 * Shows a course's published tasks together with their topic titles, filling in the adapter,
 * layout and top tip that the base task fragment asks for. Between onCreateView and onDestroyView
 * it is registered on RxBus, and a "publish_task_success" event scrolls the list to the top and
 * reloads it. Scrolling the list hides or restores the floating audio player and tells an optional
 * scroll listener about the movement.
 */
package com.welvotia.ui.fragment.home.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.util.RxBus;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

public class CoursePublishTaskWithTopicFragment extends CoursePublishTaskBaseFragment {

    /**
     * Optional, set through setScrollListener; while it is null, scrolling triggers no callback.
     */
    private DetailFragment.OnScrollIngListener scrollListener;

    /**
     * The course number is stored as the "course_no" argument.
     */
    public static CoursePublishTaskWithTopicFragment newInstance(String courseNo) {
        Bundle bundle = new Bundle();
        bundle.putString("course_no", courseNo);

        CoursePublishTaskWithTopicFragment noTopicPublishTaskFragment = new CoursePublishTaskWithTopicFragment();
        noTopicPublishTaskFragment.setArguments(bundle);
        return noTopicPublishTaskFragment;
    }

    @Override
    public CoursePublishTaskBaseAdapter createAdapter() {
        // The adapter wraps publishTaskList from the base class, so both share one list.
        return new CoursePublishTaskWithTopicAdapter(publishTaskList);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_course_category_tasks;
    }

    @Override
    public boolean showTopTip() {
        // Returns true, turning on the top tip.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroyView, so events are received only
        // while the view exists.
        RxBus.getBus().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The scroll listener is attached after the base lazy setup has run.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy hides the floating player, a negative dy restores it, and dy 0
                // leaves it alone.
                if (dy > 0) {
                    FloatAudioPlayerViewManager.hideView();
                } else if (dy < 0) {
                    FloatAudioPlayerViewManager.refreshView(getContext());
                }

                // The listener hears only about real movement, not zero-distance callbacks.
                if (dy != 0) {
                    if (scrollListener != null) {
                        scrollListener.onScrolling();
                    }
                }
            }
        });
    }

    public void setScrollListener(DetailFragment.OnScrollIngListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * The tag must match the string the publisher posts with; the content value is not used.
     */
    @Subscribe(tags = {@Tag("publish_task_success")})
    public void publishContentSuccess(String content) {
        // Jumps to the top first, so the reloaded list is seen from its start.
        rv.scrollToPosition(0);
        onRefresh(refreshLayout);
    }
}
