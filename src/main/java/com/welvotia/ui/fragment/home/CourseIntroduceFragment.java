/*
 * Course introduction tab. It loads HTML content for a module and shows it inside a child
 * DesTextFragment hosted in flH5. onViewCreated creates the child, and onLazyInitView fetches the
 * module contents through MainPresenter. The response sets both the HTML and hasActionButton. That
 * flag decides whether scrolling hides and restores the floating audio player, or whether
 * DetailFragment is asked to show its commit button instead. Scroll events are also passed on to
 * an optional OnScrollIngListener.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.Mine.DesTextFragment;
import com.welvotia.ui.fragment.root.RootFragment;

import org.json.JSONObject;

/**
 * 课程介绍
 */
public class CourseIntroduceFragment extends MVPBaseFragment<MainPresenter> {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    public DesTextFragment desTextFragment;
    public int moduleType;
    public String moduleId;
    /**
     * The scroll listener reads this at scroll time, so a value set after showIntroduction still
     * takes effect.
     */
    public boolean hasActionButton;
    @BindView(R.id.flH5)
    public FrameLayout flH5;
    public DetailFragment.OnScrollIngListener scrollListener;

    /**
     * Both arguments are read back in onLazyInitView.
     */
    public static CourseIntroduceFragment newInstanceWithModule(int moduleType, String moduleId) {
        CourseIntroduceFragment courseIntroduceFragment = new CourseIntroduceFragment();
        Bundle args = new Bundle();
        args.putInt("moduleType", moduleType);
        args.putString("moduleId", moduleId);
        courseIntroduceFragment.setArguments(args);
        return courseIntroduceFragment;
    }

    /**
     * Stores only courseNo, so onLazyInitView reads moduleType as -1 and loads nothing.
     */
    public static CourseIntroduceFragment newInstanceWithCourseNo(String courseNo) {
        CourseIntroduceFragment courseIntroduceFragment = new CourseIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("courseNo", courseNo);
        courseIntroduceFragment.setArguments(args);
        return courseIntroduceFragment;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Needs desTextFragment, which onViewCreated creates; it sets the content and a scroll
     * listener on that child.
     */
    public void showIntroduction(String content) {
        desTextFragment.setHtmlContent(content);
        desTextFragment.setScrollChangeListener(new DesTextFragment.ScrollChangeDirectionListener() {
            @Override
            public void onScrollDirectionChanged(boolean isUp) {
                // When there is an action button, scrolling does not toggle the floating player.
                if (hasActionButton) {
                    return;
                }
                // Scrolling up hides the floating player; scrolling down shows it again.
                if (isUp) {
                    FloatAudioPlayerViewManager.hideView();
                } else {
                    FloatAudioPlayerViewManager.refreshView(activity);
                }
            }

            @Override
            public void onScrolling() {
                if (scrollListener != null) {
                    scrollListener.onScrolling();
                }
            }
        });
    }

    public void setScrollListener(DetailFragment.OnScrollIngListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Acts only when there is an action button: it finds DetailFragment under RootFragment and
     * asks it to show its commit button.
     */
    public final void notifyDetailFragment() {
        if (hasActionButton) {
            DetailFragment detailFragment = activity.findFragment(RootFragment.class)
                    .findFragment(DetailFragment.class);
            if (detailFragment != null) {
                detailFragment.showCommitButton();
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_introduce, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The inflated view is wrapped for swipe-back before it is returned.
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        moduleType = getArguments().getInt("moduleType", -1);
        moduleId = getArguments().getString("moduleId");

        // Only module types 9 and 10 load content; any other value, including the default -1,
        // leaves the page empty.
        if (moduleType == 9 || moduleType == 10) {
            presenter.loadModuleContents(moduleId, str -> {
                // When the response does not parse, nothing is shown and the flag keeps its old
                // value.
                JSONObject jsonObject = JsonUtils.parseObject(str);
                if (jsonObject == null) {
                    return null;
                }
                showIntroduction(jsonObject.optString("content"));
                // Set after showIntroduction but before notifyDetailFragment, which reads it; the
                // lambda returns null as the Kotlin Unit result.
                hasActionButton = jsonObject.optInt("btnType") == 1;
                notifyDetailFragment();
                return null;
            });
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the tab becomes visible, the floating player is hidden and the commit button
        // is requested again.
        FloatAudioPlayerViewManager.hideView();
        notifyDetailFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child that showIntroduction fills; it is hosted in flH5.
        desTextFragment = DesTextFragment.newInstanceWithOptions("", true, false);
        loadRootFragment(R.id.flH5, desTextFragment);
    }
}
