/*
 * Lesson catalogue tab of a course detail page, built on DetailPlayListNewFragment. It wires a
 * filter panel (sort order, an unfinished-only switch and a search popup) to the inherited
 * chapter-list methods, and it works out a play status for the whole course. onCreateView
 * registers the fragment with RxBus and onDestroyView unregisters it. onViewCreated installs a
 * FloatAudioCallbackCourseDetail on the floating player manager, and onDestroyView clears it
 * again. refreshHeader decides whether the status may be recomputed; updatePlayStatus then stores
 * it in the static playStatus and passes it to the registered OnCoursePlayStatusListener.
 */
package com.welvotia.ui.fragment.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dy.common.util.ToastUtils;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.RxBus;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.player.audio.AudioPlayerManager;
import com.welvotia.player.audio.listener.IFloatAudioCallbackCourseDetail;
import com.welvotia.ui.view.pop.LessonSearchPop;
import com.suke.widget.SwitchButton;

import java.util.List;

import kotlin.Unit;

/**
 * 课程详情-课程目录
 */
public class CourseDetailPageLessonListFragment2 extends DetailPlayListNewFragment {

    /**
     * 整门课程的播放状态
     */
    public static int playStatus = 1;//1-未开始，2-暂停，3-正在播放

    /**
     * Built once in onViewCreated and reused there, so a recreated view installs the same callback
     * object.
     */
    public FloatAudioCallbackCourseDetail floatAudioCallback;
    /**
     * Gets every status that updatePlayStatus computes; while this is null, nobody is told.
     */
    public OnCoursePlayStatusListener playStatusListener;
    @BindView(R.id.check_unfinished_lesson_switch)
    public SwitchButton mCheckUnfinishedLessonSwitchView;
    @BindView(R.id.lesson_temp_view)
    public View mLessonEmptyView;
    @BindView(R.id.lesson_all_learn_finished)
    public View mLessonAllLearnFinishedView;
    /**
     * Tapping llScreen toggles the filter panel flScreen; flScreen itself closes on a tap and on
     * back.
     */
    @BindView(R.id.llScreen)
    public View llScreen;
    @BindView(R.id.flScreen)
    public View flScreen;
    @BindView(R.id.llSortUp)
    public View llSortUp;
    @BindView(R.id.llSortDown)
    public View llSortDown;
    @BindView(R.id.ivSortCheck1)
    public ImageView ivSortCheck1;
    @BindView(R.id.ivSortCheck2)
    public ImageView ivSortCheck2;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.user_play_info)
    public ConstraintLayout userPlayInfo;

    public static CourseDetailPageLessonListFragment2 newInstance() {
        return new CourseDetailPageLessonListFragment2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_pay_new_for_course_detail;
    }

    /**
     * Sends switch changes to onUnfinishedSwitchChanged; this runs from onLazyInitView, so the
     * switch has no listener before lazy init.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setUnfinishedSwitchListener() {
        mCheckUnfinishedLessonSwitchView.setOnCheckedChangeListener(
                this::onUnfinishedSwitchChanged
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Registers before the base class creates the view; onDestroyView holds the matching
        // unregister.
        RxBus.getBus().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        // Replaces the callback set in onViewCreated with null, and only when a manager instance
        // exists.
        if (FloatAudioPlayerViewManager.getInstance() != null) {
            FloatAudioPlayerViewManager.getInstance().setCallbackCourseDetail(null);
        }
    }

    /**
     * Marked as needing API level 23 (M); all click handlers of the filter panel are attached
     * here.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onLazyInitView(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        setUnfinishedSwitchListener();
        // The user play info block is always hidden in this tab.
        userPlayInfo.setVisibility(View.GONE);
        llScreen.setOnClickListener(this::toggleScreenPanel);
        llSearch.setOnClickListener(this::openLessonSearch);
        flScreen.setOnClickListener(this::hideScreenPanel);
        llSortUp.setOnClickListener(this::onSortUpClick);
        llSortDown.setOnClickListener(this::onSortDownClick);
    }

    /**
     * Flips the filter panel between visible and gone.
     */
    private void toggleScreenPanel(View v) {
        if (flScreen.getVisibility() == View.VISIBLE) {
            flScreen.setVisibility(View.GONE);
        } else {
            flScreen.setVisibility(View.VISIBLE);
        }
    }

    private void openLessonSearch(View v) {
        // Messages from the search popup are routed through showMessage2 to a toast.
        LessonSearchPop lessonSearchPop = new LessonSearchPop(activity, courseDetailInfo.courseNo, presenter, this::showMessage2);
        // The popup is shown first and then given the course's module id as its keyword.
        lessonSearchPop.showPopupWindow();
        lessonSearchPop.setKeyword(courseDetailInfo.getModuleId());
    }

    private void hideScreenPanel(View v) {
        flScreen.setVisibility(View.GONE);
    }

    /**
     * Sort up ticks the first check icon, passes false to setChapterListFlag and closes the panel;
     * onSortDownClick mirrors this with true.
     */
    private void onSortUpClick(View v) {
        ivSortCheck1.setImageResource(R.mipmap.course_sort_button_checked);
        ivSortCheck2.setImageResource(R.mipmap.course_sort_button_unchecked);
        setChapterListFlag(false);
        flScreen.setVisibility(View.GONE);
    }

    private void onSortDownClick(View v) {
        ivSortCheck1.setImageResource(R.mipmap.course_sort_button_unchecked);
        ivSortCheck2.setImageResource(R.mipmap.course_sort_button_checked);
        setChapterListFlag(true);
        flScreen.setVisibility(View.GONE);
    }

    /**
     * The checked state goes to refreshChapterList unchanged, and the panel is closed.
     */
    private void onUnfinishedSwitchChanged(SwitchButton view, boolean isChecked) {
        refreshChapterList(isChecked);
        flScreen.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (FloatAudioPlayerViewManager.getInstance() != null) {
            // Keeps an existing callback, so the view's re-creation does not make a new one.
            if (floatAudioCallback == null) {
                floatAudioCallback = new FloatAudioCallbackCourseDetail();
            }
            FloatAudioPlayerViewManager.getInstance().setCallbackCourseDetail(floatAudioCallback);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * While the filter panel is open, back closes it and consumes the press; the null check covers
     * calls made while the view is unbound.
     */
    @Override
    public boolean onBackPressed() {
        if (flScreen != null && flScreen.getVisibility() == View.VISIBLE) {
            flScreen.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public void refreshHeader() {
        // No stored user, or an empty access token, means the user is logged out, and play status
        // is left as it was.
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAccessToken())) {
            return;
        }
        // Sequential mode (showWhat() == 0) recomputes the status for any non-empty catalogue.
        if (isSequentialMode()) {
            if (courseDetailInfo == null || courseDetailInfo.courseCatalogue == null || courseDetailInfo.courseCatalogue.isEmpty()) {
                return;
            }
            updatePlayStatus(courseDetailInfo);
        } else {
            if (courseDetailInfo == null || courseDetailInfo.courseCatalogue == null || courseDetailInfo.courseCatalogue.isEmpty()) {
                return;
            }
            int len = courseDetailInfo.courseCatalogue.size();
            boolean isCanUpdate = false;
            // In the other mode the status is recomputed only if some lesson offers trial
            // learning, and the scan stops at the first match. Example: chapters [a, b] and [c]
            // where only c is a trial lesson set isCanUpdate at the second chapter's first lesson.
            for (int i = 0; i < len; i++) {
                List<CourseLessonInfoBean> lessonInfoBeans = courseDetailInfo.courseCatalogue.get(i).couresLessons;
                if (lessonInfoBeans == null || lessonInfoBeans.size() <= 0) {
                    continue;
                }
                int le = lessonInfoBeans.size();
                for (int j = 0; j < le; j++) {
                    if (lessonInfoBeans.get(j).showTryLearn()) {
                        isCanUpdate = true;
                        break;
                    }
                }
                if (isCanUpdate) {
                    break;
                }
            }
            //更新免费试学的数据
            if (isCanUpdate) {
                updatePlayStatus(courseDetailInfo);
            }
        }
    }

    /**
     * 全局更新课程播放状态
     */
    public final void updatePlayStatus(final CourseDetailInfoBean courseDetailInfoBean) {
        // Course number held by the floating player, or an empty string when there is no manager.
        String mPlayingCourseNo = FloatAudioPlayerViewManager.getInstance() != null ? FloatAudioPlayerViewManager.getInstance().getCourseNo() : "";
        // Worked cases: no last-learned lesson gives 1; a last lesson while the background player
        // is playing this same course gives 3; a last lesson while the player is paused or on
        // another course gives 2.
        if (TextUtils.isEmpty(getLastLearnLessonNo())) {
            playStatus = 1;//未开始
        } else {
            if (AudioPlayerManager.getInstance(getContext(), "audio_player_background").isPlayingState() && TextUtils.equals(mPlayingCourseNo, courseDetailInfoBean.courseNo)) {
                playStatus = 3;//正在播放
            } else {
                playStatus = 2;//暂停
            }
        }
        // The listener is called on every update, even when the value has not changed.
        if (playStatusListener != null) {
            playStatusListener.onPlayStatusChanged(playStatus);
        }
    }

    /**
     * Shows the placeholder when there is no course detail, or when its catalogue is null or
     * empty.
     */
    public void updateEmptyView() {
        boolean isEmpty = (courseDetailInfo == null || courseDetailInfo.courseCatalogue == null || courseDetailInfo.courseCatalogue.isEmpty());
        mLessonEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChapterListRefreshed(boolean chapterIsEmpty) {
        // The null check allows calls after the views are unbound.
        if (mLessonAllLearnFinishedView != null) {
            mLessonAllLearnFinishedView.setVisibility(chapterIsEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns false while courseDetailInfo is null.
     */
    public final boolean isSequentialMode() {
        return courseDetailInfo != null && courseDetailInfo.showWhat() == 0;
    }


    public void setPlayStatusListener(OnCoursePlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    public interface OnCoursePlayStatusListener {
        /**
         * 更新课程的播放状态
         *
         * @param playStatus
         */
        void onPlayStatusChanged(int playStatus);
    }


    /**
     * An inner class, so it reaches the fragment's inherited refreshIfSameCourse and
     * updateLessonProgress; the private constructor leaves only the fragment able to create it.
     */
    public class FloatAudioCallbackCourseDetail implements IFloatAudioCallbackCourseDetail {

        private FloatAudioCallbackCourseDetail() {
        }

        @Override
        public void onCourseChanged(String lessonNo) {
            // The value arrives as lessonNo and is forwarded unchanged.
            refreshIfSameCourse(lessonNo);
        }

        @Override
        public void onLessonProgress(String courseNo, int process, long duration, long playTime) {
            updateLessonProgress(courseNo, process, duration, playTime);
        }
    }

    /**
     * Returns null as the Unit that a Kotlin function type expects; the search popup takes
     * showMessage2 as that function.
     */
    private Unit showToast(String msg) {
        ToastUtils.showShortToast(msg);
        return null;
    }

    public Unit showMessage2(String msg) {
        return showToast(msg);
    }
}
