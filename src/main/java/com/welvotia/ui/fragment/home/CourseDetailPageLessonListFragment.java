/*
 * Shows a course's lesson catalogue through the inherited list, with a filter panel (sort order,
 * an unfinished-only switch) and a lesson-search popup. It also decides what the page's play
 * action does. updatePlayStatus derives playStatus from the last-learned lesson and the background
 * audio player, then reports it to an optional listener. resumePlayback later acts on that value
 * by opening the first trial lesson, continuing the current lesson, or pausing background audio.
 * Between view creation and destruction the fragment is registered on RxBus, and an inner callback
 * is installed on FloatAudioPlayerViewManager so player course changes and lesson progress flow
 * into the inherited list updates.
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

import butterknife.BindView;

import com.dy.common.model.user.UserInfo;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.player.audio.AudioPlayServiceWrapper;
import com.welvotia.player.audio.AudioPlayerManager;
import com.welvotia.player.audio.listener.IFloatAudioCallbackCourseDetail;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.pop.LessonSearchPop;
import com.suke.widget.SwitchButton;

import java.util.List;

import kotlin.Unit;

public class CourseDetailPageLessonListFragment extends DetailPlayListNewFragment {

    /**
     * This page's course only: set by its own updatePlayStatus. resumePlayback treats any value
     * other than 1 or 2 like 3.
     */
    public int playStatus = 1;     //1 播放首个试学课时  2 继续上次学习  3 本课程音频正在播放

    /**
     * Created once in onViewCreated and kept across view re-creation, so the same object is
     * installed on the float player manager each time. onDestroyView detaches it from the manager
     * but does not null it.
     */
    public FloatAudioCallbackCourseDetail floatAudioCallback;

    @BindView(R.id.llScreen)
    public View llScreen;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.flScreen)
    public View flScreen;
    @BindView(R.id.llSortUp)
    public View llSortUp;
    @BindView(R.id.ivSortCheck1)
    public ImageView ivSortCheck1;
    @BindView(R.id.llSortDown)
    public View llSortDown;
    @BindView(R.id.ivSortCheck2)
    public ImageView ivSortCheck2;

    /**
     * Toggling it refreshes the chapter list with the new checked state and closes the filter
     * panel; see onUnfinishedSwitchChanged.
     */
    @BindView(R.id.cb_unfinished_lesson)
    public SwitchButton mCheckUnfinishedLessonSwitchView;


    /**
     * Optional; set through setPlayStatusListener and called at the end of every updatePlayStatus.
     * It receives the same 1, 2 or 3 value stored in playStatus.
     */
    public OnCoursePlayStatusListener playStatusListener;

    @BindView(R.id.ll_lesson_restudy)
    public View mLessonAllLearnFinishedView; // 全部学完

    @BindView(R.id.llEmpty)
    public View mLessonEmptyView; // 空布局

    public interface OnCoursePlayStatusListener {
        void onPlayStatusChanged(int status);
    }

    public static CourseDetailPageLessonListFragment newInstance() {
        return new CourseDetailPageLessonListFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_pay_new_for_course_detail;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the bus holds this fragment only while
        // it has a view.
        RxBus.getBus().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        // Clears the callback installed in onViewCreated. The inner callback calls back into this
        // fragment, so the manager must not keep it once the views are gone.
        if (FloatAudioPlayerViewManager.getInstance() != null) {
            FloatAudioPlayerViewManager.getInstance().setCallbackCourseDetail(null);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Wires the filter panel and search clicks. The unfinished switch gets its listener first.
     * flScreen is both the panel and its dismiss area, so tapping it closes the panel.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initUnfinishedSwitch();
        llScreen.setOnClickListener(this::toggleScreenPanel);
        llSearch.setOnClickListener(this::showLessonSearch);
        flScreen.setOnClickListener(this::hideScreenPanel);
        llSortUp.setOnClickListener(this::sortAscending);
        llSortDown.setOnClickListener(this::sortDescending);
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is installed only when the manager singleton already exists. Otherwise this
        // fragment receives no float-player course or progress events for this view.
        if (FloatAudioPlayerViewManager.getInstance() != null) {
                if (floatAudioCallback == null) {
                    floatAudioCallback = new FloatAudioCallbackCourseDetail();
                }
                FloatAudioPlayerViewManager.getInstance().setCallbackCourseDetail(floatAudioCallback);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initUnfinishedSwitch() {
        mCheckUnfinishedLessonSwitchView.setOnCheckedChangeListener(this::onUnfinishedSwitchChanged);
    }

    /**
     * Any state other than VISIBLE, including INVISIBLE, counts as closed, so a tap makes the
     * panel VISIBLE.
     */
    private void toggleScreenPanel(View v) {
        if (flScreen.getVisibility() == View.VISIBLE) {
            flScreen.setVisibility(View.GONE);
        } else {
            flScreen.setVisibility(View.VISIBLE);
        }
    }

    private void showLessonSearch(View v) {
        // The popup is built with the current course number and presenter. A lesson the user picks
        // comes back as a lesson number to onLessonSearched, which jumps the list to it. This
        // requires courseDetailInfo to be loaded.
        new LessonSearchPop(
                activity,
                courseDetailInfo.courseNo,
                presenter,
                this::onLessonSearched
        ).A0();
    }

    // 搜索结果选中后定位到对应课时
    private Unit onLessonSearched(String lessonNo) {
        // The Unit return type lets this method serve as the Kotlin callback the popup expects;
        // the value it returns is null.
        chapterListManager.clickLessonByNo(lessonNo);
        return null;
    }

    private void hideScreenPanel(View v) {
        flScreen.setVisibility(View.GONE);
    }

    /**
     * Marks the first sort icon, passes false to setChapterListFlag and closes the panel.
     * sortDescending mirrors this with true.
     */
    private void sortAscending(View v) {
        ivSortCheck1.setImageResource(R.mipmap.course_sort_button_checked);
        ivSortCheck2.setImageResource(R.mipmap.course_sort_button_unchecked);
        setChapterListFlag(false);
        flScreen.setVisibility(View.GONE);
    }

    private void sortDescending(View v) {
        ivSortCheck1.setImageResource(R.mipmap.course_sort_button_unchecked);
        ivSortCheck2.setImageResource(R.mipmap.course_sort_button_checked);
        setChapterListFlag(true);
        flScreen.setVisibility(View.GONE);
    }

    /**
     * check is passed straight to refreshChapterList, and the panel closes either way. When the
     * refresh is done, onChapterListRefreshed is called with whether every chapter is learned.
     */
    private void onUnfinishedSwitchChanged(SwitchButton v, boolean check) {
        refreshChapterList(check);
        flScreen.setVisibility(View.GONE);
    }

    /**
     * Shows the "all learned" view only when the refreshed list reports every chapter learned. The
     * null check covers a call before the view is bound.
     */
    @Override
    public void onChapterListRefreshed(boolean isAllChapterLearned) {
        if (mLessonAllLearnFinishedView != null) {
            mLessonAllLearnFinishedView.setVisibility(isAllChapterLearned ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The empty view shows when course info is missing, the catalogue is null, or the catalogue is
     * empty. mLessonEmptyView is not null-checked, so call this only while the view is bound.
     */
    public void updateEmptyView(){
        if (courseDetailInfo !=null && courseDetailInfo.courseCatalogue!=null && !courseDetailInfo.courseCatalogue.isEmpty()){
            mLessonEmptyView.setVisibility(View.GONE);
        }else{
            mLessonEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索课程
     *
     * @param keyword 关键字
     */
    public void filterLessons(String keyword) {
        // The keyword is handed over as a lesson number and the matching lesson is clicked, so
        // this locates one lesson rather than filtering the list. A null keyword, or a list
        // manager that does not exist yet, makes it a no-op.
        if (chapterListManager != null && keyword != null) {
            chapterListManager.clickLessonByNo(keyword);
        }
    }

    /**
     * Acts on the value left by the last updatePlayStatus. Before any update, the default of 1
     * makes a fresh fragment open the first trial lesson.
     */
    public void resumePlayback() {

        if (1 == playStatus) {
            playFirstTrialLesson();
        } else if (2 == playStatus) {
            playCurrentLesson();
        } else {
            pauseBackgroundAudio();
        }
    }

    public void setPlayStatusListener(OnCoursePlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    public final void pauseBackgroundAudio() {
        AudioPlayServiceWrapper.pausePlaying(getContext());
    }

    /**
     * False when course info is missing. Otherwise true only when showWhat() returns 0. That value
     * picks the branch in playFirstTrialLesson and refreshHeader.
     */
    public final boolean isShowAllCatalogue() {
        return courseDetailInfo != null && 0 == courseDetailInfo.showWhat();
    }

    /**
     * Plays the lesson from the inherited getCurrentLesson. It does nothing if the catalogue is
     * empty or there is no current lesson. Video lessons always open MediaPlayFragment, and any
     * other non-audio type only shows a toast.
     */
    public final void playCurrentLesson() {
        if (courseDetailInfo != null && courseDetailInfo.courseCatalogue != null && !courseDetailInfo.courseCatalogue.isEmpty()) {
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(getContext(), "audio_player_background");
            String currentCourseNo = "";
            if (FloatAudioPlayerViewManager.getInstance() != null) {
                currentCourseNo = FloatAudioPlayerViewManager.getInstance().getCourseNo();
            }
            CourseLessonInfoBean lesson = getCurrentLesson();
            if (lesson != null) {
                if (lesson.isAudioLesson()) {
                    // Resumes in place only when the float player's course number equals this
                    // course's number and the player is paused. Every other case opens
                    // MediaPlayFragment for the lesson.
                    if (!TextUtils.isEmpty(currentCourseNo) && currentCourseNo.equals(courseDetailInfo.courseNo) && audioPlayerManager.isPaused()) {
                        // 上次播放的音频
                        if (lesson.playPositionMs >= lesson.videoTime * 1000L) {
                            // videoTime is in seconds and playPositionMs in milliseconds. For
                            // example, videoTime 300 gives a limit of 300000. A saved position of
                            // 300000 or more is rewound to 0 before the toggle, so playback starts
                            // over instead of resuming at the end.
                            AudioPlayServiceWrapper.seekToPosition(getContext(), 0L);
                        }
                        // The condition above guarantees the player is paused, so this toggle
                        // resumes it.
                        AudioPlayServiceWrapper.togglePlayPause(getContext());
                    } else {
                        activity.findFragment(RootFragment.class).startFragmentForResult(MediaPlayFragment.newInstance(courseDetailInfo, lesson.chapterIndex, lesson.lessonIndex), 1);
                    }
                } else if (lesson.isVideoLesson()) {
                    activity.findFragment(RootFragment.class).startFragmentForResult(MediaPlayFragment.newInstance(courseDetailInfo, lesson.chapterIndex, lesson.lessonIndex), 1);
                } else {
                    ToastUtils.showShortToast("暂未开放lessonsType=" + lesson.lessonsType);
                }
            }
        }
    }

    /**
     * Opens the first trial lesson. With the full catalogue shown, it takes the first lesson of
     * the first chapter without checking showTryLearn. Otherwise it scans chapters in order, and
     * lessons in order within each, for the first with showTryLearn. For example, chapters [A:
     * none, B: l1 no trial, l2 trial] pick B.l2. If nothing is found, nothing happens.
     */
    public final void playFirstTrialLesson() {
        CourseLessonInfoBean firstTrialLesson = null;
        if (courseDetailInfo != null && courseDetailInfo.courseCatalogue != null && !courseDetailInfo.courseCatalogue.isEmpty()) {

            if (isShowAllCatalogue()) {
                // get(0) cannot fail because the catalogue was checked non-empty above. However,
                // if the first chapter has no lessons, nothing plays even when later chapters have
                // lessons.
                List<CourseLessonInfoBean> firstChapterLessons = courseDetailInfo.courseCatalogue.get(0).couresLessons;
                if (firstChapterLessons != null && !firstChapterLessons.isEmpty()) {
                    firstTrialLesson = firstChapterLessons.get(0);
                }
                if (firstTrialLesson != null) {
                    if (firstTrialLesson.isVideoLesson() || firstTrialLesson.isAudioLesson()) {
                        activity.findFragment(RootFragment.class).startFragmentForResult(MediaPlayFragment.newInstance(courseDetailInfo, firstTrialLesson.chapterIndex, firstTrialLesson.lessonIndex), 1);
                    } else {
                        ToastUtils.showShortToast("暂未开放lessonsType=" + firstTrialLesson.lessonsType);
                    }
                }
            } else {
                // The inner break leaves only the lesson loop. The check after it also ends the
                // chapter loop once a trial lesson is found.
                for (int i = 0, count = courseDetailInfo.courseCatalogue.size(); i < count; i++) {
                    List<CourseLessonInfoBean> couresLessons = courseDetailInfo.courseCatalogue.get(i).couresLessons;
                    if (couresLessons != null && couresLessons.size() > 0) {
                        for (int j = 0, lessonCount = couresLessons.size(); j < lessonCount; j++) {
                            CourseLessonInfoBean lessonInfoBean = couresLessons.get(j);
                            if (lessonInfoBean.showTryLearn()) {
                                firstTrialLesson = lessonInfoBean;
                                break;
                            }
                        }
                    }
                    if (firstTrialLesson != null) {
                        break;
                    }
                }
                if (firstTrialLesson != null) {
                    if (firstTrialLesson.isVideoLesson() || firstTrialLesson.isAudioLesson()) {
                        activity.findFragment(RootFragment.class).startFragmentForResult(MediaPlayFragment.newInstance(courseDetailInfo, firstTrialLesson.chapterIndex, firstTrialLesson.lessonIndex), 1);
                    } else {
                        ToastUtils.showShortToast("暂未开放lessonsType=" + firstTrialLesson.lessonsType);
                    }
                }
            }
        }
    }

    /**
     * Sets 1 when there is no last-learned lesson. It sets 2 when the background player is not
     * playing or is playing another course, and 3 when it is playing this course. For example,
     * last lesson set, player playing, course numbers equal gives 3; the same with the player
     * paused gives 2. Without a float manager, currentCourseNo stays "" and never matches a real
     * course number.
     */
    public final void updatePlayStatus(CourseDetailInfoBean courseDetailInfoBean) {

        String currentCourseNo = "";
        if (FloatAudioPlayerViewManager.getInstance() != null) {
            currentCourseNo = FloatAudioPlayerViewManager.getInstance().getCourseNo();
        }
        if (TextUtils.isEmpty(getLastLearnLessonNo())) {
            playStatus = 1;
        } else if (!AudioPlayerManager.getInstance(getContext(), "audio_player_background").isPlayingState() || !TextUtils.equals(currentCourseNo, courseDetailInfoBean.courseNo)) {
            // 从上次播放的地方继续播放
            playStatus = 2;
        } else {
            playStatus = 3;
        }
        if (playStatusListener != null) {
            playStatusListener.onPlayStatusChanged(playStatus);
        }
    }

    /**
     * An open filter panel takes the back press and closes; only a closed panel lets back reach
     * the parent fragment.
     */
    @Override
    public boolean onBackPressed() {
        if (flScreen != null && flScreen.getVisibility() == View.VISIBLE) {
            flScreen.setVisibility(View.GONE);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Does nothing unless stored user info has a non-empty access token. With the full catalogue
     * shown, it updates play status whenever the catalogue is non-empty. Otherwise it updates only
     * if some lesson has showTryLearn, using the same scan as playFirstTrialLesson. When skipped,
     * playStatus keeps its old value and the listener is not called.
     */
    @Override
    public void refreshHeader() {
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        String accessToken = null;
        if (userInfo != null) {
            accessToken = userInfo.getAccessToken();
        }
        if (userInfo == null || TextUtils.isEmpty(accessToken)) {
            return;
        }

        boolean playGuideShow = false;

        if (isShowAllCatalogue()) {
            if (courseDetailInfo != null && courseDetailInfo.courseCatalogue != null && !courseDetailInfo.courseCatalogue.isEmpty()) {
                updatePlayStatus(courseDetailInfo);
            }
        } else {
            if (courseDetailInfo != null && courseDetailInfo.courseCatalogue != null && !courseDetailInfo.courseCatalogue.isEmpty()) {
                for (int i = 0, count = courseDetailInfo.courseCatalogue.size(); i < count; i++) {
                    List<CourseLessonInfoBean> couresLessons = courseDetailInfo.courseCatalogue.get(i).couresLessons;
                    if (couresLessons != null && couresLessons.size() > 0) {
                        for (int j = 0, lessonCount = couresLessons.size(); j < lessonCount; j++) {
                            CourseLessonInfoBean lessonInfoBean = couresLessons.get(j);
                            if (lessonInfoBean.showTryLearn()) {
                                playGuideShow = true;
                                break;
                            }
                        }
                    }
                    if (playGuideShow) {
                        break;
                    }
                }

                if (playGuideShow) {
                    updatePlayStatus(courseDetailInfo);
                }

            }
        }
    }

    /**
     * Non-static and privately constructed, so only this fragment creates it, and both callbacks
     * run inherited methods on the enclosing fragment's current course data.
     */
    public class FloatAudioCallbackCourseDetail implements IFloatAudioCallbackCourseDetail {
        private FloatAudioCallbackCourseDetail() {
        }

        @Override
        public void onCourseChanged(String currentCourseNo) {
            refreshIfSameCourse(currentCourseNo);
        }

        // 更新学习进度
        @Override
        public void onLessonProgress(String currentLessonNo, int lessonType, long position, long playProgress) {
            updateLessonProgress(currentLessonNo, lessonType, position, playProgress);
        }
    }
}
