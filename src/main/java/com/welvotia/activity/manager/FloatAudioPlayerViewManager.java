/*
 * Keeps one process-wide controller for the floating audio bar. It holds the current course, a
 * flat list of its lessons across all chapters, a parallel list of media paths, and the index of
 * the current lesson. The course comes either from the course screen through setCourse, or after
 * launch from fetchCourseDetail, which rebuilds it from the course, module and lesson numbers
 * saved in SPUtils. The list popup, previous, next and player auto-advance each check whether the
 * target lesson may play, move currentIndex and call switchLesson, which saves the new position
 * and either plays it in the bar or hands off to the main activity. Player progress, state and
 * timer events from AudioPlayerManager come back here, and progress is turned into learning-point
 * uploads.
 */
package com.welvotia.activity.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.model.book.ErrorDotDBModel;
import com.dy.common.model.book.LessonsDBModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.CrashUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.player.audio.AudioPlayServiceWrapper;
import com.welvotia.player.audio.AudioPlayerManager;
import com.welvotia.player.audio.FloatAudioPlayerView;
import com.welvotia.player.audio.listener.IAudioNotification;
import com.welvotia.player.audio.listener.IAudioTimer;
import com.welvotia.player.audio.listener.IFloatAudioCallbackCourseDetail;
import com.welvotia.player.audio.listener.IFloatAudioCallbackMainActivity;
import com.welvotia.player.audio.listener.IFloatAudioPlayer;
import com.welvotia.player.exo.listener.ISwitchNextMedia;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.ui.video.popup.FloatAudioPlayerMediaListPOP;
import com.welvotia.util.BookCacheDBManager;
import com.welvotia.util.DownLoadBookManager;
import com.welvotia.util.QiNiuHex;

import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Implements four listener interfaces so that one object can be registered with AudioPlayerManager
 * as switch-next listener, timer and notification handler (see showFloatView and bindPlayer), and
 * can also act as the floating view's own player listener.
 */
public class FloatAudioPlayerViewManager implements ISwitchNextMedia, IFloatAudioPlayer, IAudioTimer, IAudioNotification {
    /**
     * Set by init and never cleared in this class; the static helpers all go through getInstance
     * and do nothing while it is null.
     */
    public static FloatAudioPlayerViewManager instance;
    /**
     * Set by setCourse. It decides whether play, toggle and lesson switches drive the floating
     * view directly or hand off to callbackMainActivity.
     */
    public boolean fromCourseDetail = false;
    /**
     * Lessons of every chapter in catalogue order, indexed by currentIndex. fetchCourseDetail and
     * setCourse rebuild it, and reset clears it.
     */
    public final List<CourseLessonInfoBean> lessons = new ArrayList<>();
    /**
     * Holds one entry per lesson at the same index as lessons, with an empty path for a lesson
     * that has no fileUrl. playNext and switchNext bound their index by this list's size, so the
     * two lists must stay the same length.
     */
    public final ArrayList<MediaPlayData> mediaPlayDataList = new ArrayList<>();
    public final FloatAudioPlayerView floatView;
    public IFloatAudioCallbackCourseDetail callbackCourseDetail;
    public IFloatAudioCallbackMainActivity callbackMainActivity;
    public final MainPresenter presenter;
    /**
     * 浮窗数据
     */
    @Nullable
    public CourseDetailInfoBean courseDetail;
    /**
     * Index into lessons. Most readers check it against lessons.size() first, because setCourse
     * stores whatever index it is given.
     */
    public int currentIndex;
    public FloatAudioPlayerMediaListPOP mediaListPop;
    /**
     * Last multiple of the lesson's point value that was uploaded. switchLesson resets it to 0 so
     * that the first multiple of the new lesson is sent.
     */
    public int lastPointRecorded = 0;
    /**
     * Set by onMusicClose and cleared by the next matching state change in onPlayerStateChanged,
     * so that exactly one notification refresh is skipped.
     */
    public boolean ignoreNotificationOnce;

    /**
     * Registers itself as the view's player listener. A tap on the bar asks the main activity to
     * open the current lesson by its chapter and lesson position.
     */
    public FloatAudioPlayerViewManager(FloatAudioPlayerView floatView, MainPresenter presenter) {
        this.floatView = floatView;
        floatView.setFloatAudioPlayerListener(this);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against both an empty course and an index past the end, so a tap before a
                // course is loaded does nothing.
                if (lessons.isEmpty() || currentIndex >= lessons.size()) {
                    return;
                }
                CourseLessonInfoBean lessonInfoBean = lessons.get(currentIndex);
                if (callbackMainActivity != null) {
                    callbackMainActivity.onCourseLoaded(FloatAudioPlayerViewManager.this.courseDetail, lessonInfoBean.chapterIndex, lessonInfoBean.lessonIndex);
                }
            }
        });
        this.presenter = presenter;
    }

    /**
     * Only hides the bar and leaves course, lessons and playback as they are, so refreshView can
     * show it again.
     */
    public static void hideView() {
        if (getInstance() != null) {
            if (getInstance().floatView.getVisibility() == View.VISIBLE) {
                getInstance().floatView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the instance only while none exists; later calls keep the first view and presenter
     * and ignore their arguments.
     */
    public static void init(FloatAudioPlayerView floatView, MainPresenter presenter) {
        if (instance == null) {
            synchronized (FloatAudioPlayerViewManager.class) {
                instance = new FloatAudioPlayerViewManager(floatView, presenter);
            }
        }
    }

    @Nullable
    public static FloatAudioPlayerViewManager getInstance() {
        return instance;
    }

    public static void refreshView(Context context) {
        if (getInstance() != null) {
            getInstance().showFloatView(context);
        }
    }

    /**
     * Shows the bar if showFloatView allows it, then sets its bottom margin depending on whether a
     * mini player is present.
     */
    public static void refreshViewWithMargin(Context context, boolean hasMiniPlayer) {
        if (getInstance() != null) {
            getInstance().showFloatView(context);
            getInstance().updateLayoutMargin(context, hasMiniPlayer);
        }
    }

    public static void refreshMargin(Context context, boolean hasMiniPlayer) {
        if (getInstance() != null) {
            getInstance().updateLayoutMargin(context, hasMiniPlayer);
        }
    }

    /**
     * Returns null instead of throwing when nothing is loaded or currentIndex is past the end.
     */
    public CourseLessonInfoBean getCurrentLesson() {
        if (!lessons.isEmpty() && currentIndex < lessons.size()) {
            return lessons.get(currentIndex);
        }
        return null;
    }

    /**
     * Returns an empty string in the same cases where getCurrentLesson returns null; switchLesson
     * saves this value as the last played lesson number.
     */
    public String getCurrentLessonNo() {
        if (!lessons.isEmpty() && currentIndex < lessons.size()) {
            return lessons.get(currentIndex).lessonsNo;
        }
        return "";
    }

    public int getIndex() {
        return currentIndex;
    }

    public List<CourseLessonInfoBean> getLessons() {
        return lessons;
    }

    @Override
    public void showMediaList(Context context) {
        if (mediaListPop == null) {
            mediaListPop = new FloatAudioPlayerMediaListPOP(context);
            mediaListPop.setOnItemClickListener(new FloatAudioPlayerMediaListPOP.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping the lesson that is already current does nothing.
                    if (currentIndex == position) {
                        return;
                    }
                    CourseLessonInfoBean lesson = lessons.get(currentIndex);
                    CourseLessonInfoBean newLesson = lessons.get(position);
                    // In a paid course, any lesson not marked as a trial leads to
                    // showCourseAction, and currentIndex stays unchanged.
                    if (!isFreeCourse() && !newLesson.isTryLesson()) {
                        showCourseAction();
                    } else {
                        currentIndex = position;
                        // Passes the lesson being left so that switchLesson can compare lesson
                        // types.
                        switchLesson(lesson, context);
                    }
                }
            });
        }
        mediaListPop.setLessonList(lessons);
        // Uses the same keyed background player that showFloatView and bindPlayer attach to.
        final AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(context, "audio_player_background");
        mediaListPop.updateSelection(currentIndex, audioPlayerManager.isPlayingState());
        mediaListPop.showPopupWindow();
    }

    public void fetchCourseDetail(final Context context) {
        // Does nothing when logged out or when a course is already held; reloadPlayer clears
        // courseDetail first to force a fresh load.
        if (TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(context).getAccessToken())) {
            return;
        }
        if (courseDetail != null) {
            return;
        }
        String courseNo = SPUtils.getInstance().getString(Config.lastPlayCourseNoKey, "");
        String moduleId = SPUtils.getInstance().getString(Config.lastPlayModuleIdNoKey, "");
        String lessonNo = SPUtils.getInstance().getString(Config.lastPlayLessonNoKey, "");
        // The module id may be empty, but the course and lesson numbers are both required.
        if (TextUtils.isEmpty(courseNo) || TextUtils.isEmpty(lessonNo)) {
            return;
        }
        presenter.verifyLessonNo(lessonNo, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // Course data is requested only when the verify response carries
                    // Config.okCode.
                    if (jsonObject.optInt(Config.codeKey) == Config.okCode) {
                        // A saved module id selects the catalogue request; without one, the course
                        // list is loaded by course number. Both paths feed handleCourseDetail, and
                        // the label is used only in the error report.
                        if (!TextUtils.isEmpty(moduleId)) {
                            presenter.loadCatalogues(moduleId, new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String s) {
                                    handleCourseDetail(s, "getCoursesDetailsNew");
                                    return null;
                                }
                            });
                        } else {
                            presenter.loadCourseList(courseNo, new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    handleCourseDetail(s, "getCoursesDetailsWithoutToast");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // A verify response that fails to parse is only printed, and the bar is not
                    // shown.
                    e.printStackTrace();
                }
            }

            // Parses the data object into the course, flattens its lessons and looks for the one
            // whose lessonsNo matches the saved lesson number. The bar is filled and made visible
            // only when that lesson is found.
            private void handleCourseDetail(String s, String from) {
                final Type type = new TypeToken<CourseDetailInfoBean>() {
                }.getType();
                JSONObject data = JsonUtils.parseDataObject(s);
                if (data == null) {
                    // A response without a data object is reported with its source label and raw
                    // text, and nothing changes.
                    CrashUtils.Companion.reportCatchedError("course_detail_open_list", "播放条", "from = " + from + "   ,获取data数据为空，原数据为 = " + s);
                    return;
                }
                CourseDetailInfoBean result = GsonUtils.getGson().fromJson(data.toString(), type);
                // A null or offline course is ignored, so the current state stays as it is.
                if (result == null || result.isOffLine()) {
                    return;
                }
                // From here on, the held course and both lists are replaced, even if the saved
                // lesson is not found below.
                courseDetail = result;
                courseDetail.setModuleId(moduleId);
                lessons.clear();
                mediaPlayDataList.clear();
                CourseLessonInfoBean lessonInfoBean = null;
                int size = courseDetail.courseCatalogue.size();
                for (int i = 0; i < size; i++) {
                    List<CourseLessonInfoBean> couresLessons = courseDetail.courseCatalogue.get(i).couresLessons;
                    if (couresLessons != null && couresLessons.size() > 0) {
                        int size1 = couresLessons.size();
                        for (int j = 0; j < size1; j++) {
                            CourseLessonInfoBean couresLessonsBean = couresLessons.get(j);
                            // Writes chapter and lesson positions onto each bean so that callbacks
                            // can open the matching place in the course screen.
                            couresLessonsBean.chapterIndex = i;
                            couresLessonsBean.lessonIndex = j;
                            // The start position comes from seedingRate. For example, videoTime
                            // 300 with seedingRate 40 gives 1000*300*40/100 = 120000 ms.
                            couresLessonsBean.playPositionMs = computeSeekPosition(couresLessonsBean);
                            lessons.add(couresLessonsBean);
                            if (TextUtils.isEmpty(couresLessonsBean.fileUrl)) {
                                mediaPlayDataList.add(new MediaPlayData(""));
                            } else {
                                mediaPlayDataList.add(new MediaPlayData(getLocalFilePath(couresLessonsBean)));
                            }
                            // The loop does not stop at a match, so if several lessons share the
                            // number, the last one is chosen.
                            if (lessonNo.equals(couresLessonsBean.lessonsNo)) {
                                lessonInfoBean = couresLessonsBean;
                            }
                        }
                    }
                }
                // Returns before the title, cover and visibility are set, and currentIndex keeps
                // its old value.
                if (lessons.isEmpty() || lessonInfoBean == null) {
                    return;
                }
                int lSize = lessons.size();
                // Finds the match again by chapter and lesson position to get its index in the
                // flat list.
                for (int i = 0; i < lSize; i++) {
                    final CourseLessonInfoBean lessonInfoBean1 = lessons.get(i);
                    if (lessonInfoBean.chapterIndex == lessonInfoBean1.chapterIndex &&
                            lessonInfoBean.lessonIndex == lessonInfoBean1.lessonIndex) {
                        currentIndex = i;
                        break;
                    }
                }
                setCoverUrl(courseDetail.coverUrl);
                updateTitle();
                floatView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A rate of exactly 100 returns 0, so the lesson starts from the beginning. Any other rate is
     * that percentage of videoTime converted to milliseconds; switchLesson later resets a position
     * at or past the lesson end to 0.
     */
    public final long computeSeekPosition(CourseLessonInfoBean courseLesson) {
        long targetPositionMs = 0;
        if (courseLesson.seedingRate == 100) {
            return 0;
        }
        targetPositionMs = (1000 * courseLesson.videoTime * (long) courseLesson.seedingRate) / 100;
        return targetPositionMs;
    }

    public final void pausePlayback() {
        floatView.pause();
    }

    /**
     * Uploads the point for the lesson, then passes the server result to saveErrorDota, which
     * stores a local record for the logged-in user.
     */
    public final void saveLearnPoint(String courseNo, String lessonsNo, final int point) {
        presenter.uploadLessonPoint(courseNo, lessonsNo, String.valueOf(point),
                result -> saveErrorDota(courseNo, lessonsNo, point, result));
    }

    public void setCallbackMainActivity(IFloatAudioCallbackMainActivity callbackMainActivity) {
        this.callbackMainActivity = callbackMainActivity;
    }

    public CourseDetailInfoBean getCourseInfo() {
        return courseDetail;
    }

    /**
     * Returns an empty string, not null, when no course is held. The value is passed to callbacks
     * and saved as the last played course.
     */
    public String getCourseNo() {
        return courseDetail == null ? "" : courseDetail.courseNo;
    }

    /** Drops the held course and loads it again (e.g. after it was bought), keeping the last played lesson. */
    public void reloadPlayer(Context context) {
        courseDetail = null;
        fetchCourseDetail(context);
    }

    /**
     * Hides the bar, stops the audio and forgets the course. The saved last-played keys are not
     * cleared, so fetchCourseDetail can restore from them later.
     */
    public void reset(Context context) {
        floatView.setVisibility(View.GONE);
        floatView.stopAudio();
        courseDetail = null;
        lessons.clear();
        mediaPlayDataList.clear();
        currentIndex = 0;
    }

    /**
     * Set by onStop and markStopped and cleared only by setCourse; while it is set, showFloatView
     * does nothing.
     */
    public boolean stopped = false;
    /**
     * Read and written only through the static helpers isHeld, setHoldFlag and clearHoldFlag;
     * nothing else in this class acts on it.
     */
    public boolean holdFlag = false;

    public final void showFloatView(Context context) {
        if (stopped) {
            return;
        }
        if (courseDetail == null) {
            return;
        }
        // Acts only while the bar is gone. It wires this manager and the view into the background
        // player, then shows the bar for an audio lesson only if the player already has a play
        // list, or for a video lesson in paused state.
        if (floatView.getVisibility() == View.GONE) {
            CourseLessonInfoBean lessonInfoBean = getCurrentLesson();
            if (lessonInfoBean == null) {
                // When a course is held but there is no valid current lesson, the bar is shown
                // without any player wiring, unless the course came from setCourse.
                if (!fromCourseDetail && courseDetail != null) {
                    floatView.setVisibility(View.VISIBLE);
                }
                return;
            }
            final AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(context, "audio_player_background");
            audioPlayerManager.setAudioPlayer(floatView);
            audioPlayerManager.setSwitchNextListener(this);
            audioPlayerManager.setAudioTimer(this);
            audioPlayerManager.setNotification(this);
            if (lessonInfoBean.isAudioLesson() &&
                    audioPlayerManager.hasPlayList()) {
                floatView.refreshPlayState();
                floatView.setVisibility(View.VISIBLE);
            } else if (lessonInfoBean.isVideoLesson()) {
                floatView.showPausedState();
                floatView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateLayoutMargin(Context context, boolean hasMiniPlayer) {
        // The cast requires the bar's layout params to be RelativeLayout params; the larger margin
        // is used when a mini player is present.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
        if (hasMiniPlayer) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_59);
        } else {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        }
        floatView.setLayoutParams(layoutParams);
    }

    public final void updateProgress() {
        if (!lessons.isEmpty() && currentIndex < lessons.size()) {
            CourseLessonInfoBean bean = lessons.get(currentIndex);
            // 更新浮窗的进度
            long durationMs = (bean.videoTime * 1000);
            floatView.updateProgress(bean.playPositionMs, durationMs, 0);
        }
    }

    public final void updateTitle() {
        if (!lessons.isEmpty() && currentIndex < lessons.size()) {
            CourseLessonInfoBean bean = lessons.get(currentIndex);
            floatView.setLessonTitle(bean.name);
        }
    }

    public final void setCoverUrl(String url) {
        floatView.loadCover(url);
    }

    public final boolean isFreeCourse() {
        // A course counts as free only when showWhat() returns 0.
        return courseDetail != null && courseDetail.showWhat() == 0;
    }

    public final void showCourseAction() {
        if (courseDetail != null) {
            // Value 2 pauses and calls onNeedBuyCourse, and value 1 pauses and calls onNeedBuyVip.
            // Any other value neither pauses nor calls back.
            int showTabType = courseDetail.showWhat();
            if (showTabType == 2) {
                pausePlayback();
                if (callbackMainActivity != null) {
                    callbackMainActivity.onNeedBuyCourse(courseDetail);
                }
            } else if (showTabType == 1) {
                pausePlayback();
                if (callbackMainActivity != null) {
                    callbackMainActivity.onNeedBuyVip(courseDetail);
                }
            }
        }
    }

    public static boolean isHeld() {
        return getInstance() != null && getInstance().holdFlag;
    }

    public static void setHoldFlag() {
        if (getInstance() != null) {
            getInstance().holdFlag = true;
        }
    }

    public static void clearHoldFlag() {
        if (getInstance() != null) {
            getInstance().holdFlag = false;
        }
    }

    @Override
    public void onPlayClick(Context context) {
        togglePlayPause(context);
    }

    @Override
    public void togglePlayPause(Context context) {
        // Only a course set from the course screen plays in the bar. An audio lesson toggles, or
        // restarts from 0 when progress is already full. Video lessons, and any course loaded
        // after launch, open in the main activity instead.
        if (!lessons.isEmpty() && currentIndex < lessons.size()) {
            CourseLessonInfoBean bean = lessons.get(currentIndex);
            if (fromCourseDetail) {
                if (bean.isAudioLesson()) {
                    if (floatView.isProgressFull()) {
                        floatView.resetTimeText();
                        floatView.seekTo(currentIndex, 0L);
                        floatView.resume();
                        return;
                    }
                    floatView.togglePlayPause();
                } else if (bean.isVideoLesson()) {
                    if (callbackMainActivity != null) {
                        callbackMainActivity.onCourseLoaded(courseDetail, bean.chapterIndex, bean.lessonIndex);
                    }
                }
            } else {
                if (callbackMainActivity != null) {
                    callbackMainActivity.onCourseLoaded(courseDetail, bean.chapterIndex, bean.lessonIndex);
                }
            }
        }
    }

    @Override
    public void playPrevious(Context context) {
        // At the first lesson, only a toast is shown. Otherwise the blocked-lesson check and the
        // index move work as in the popup handler.
        if (currentIndex - 1 >= 0) {
            CourseLessonInfoBean lesson = lessons.get(currentIndex);
            CourseLessonInfoBean newLesson = lessons.get(currentIndex - 1);
            if (!isFreeCourse() && !newLesson.isTryLesson()) {
                showCourseAction();
            } else {
                currentIndex = currentIndex - 1;
                switchLesson(lesson, context);
            }
        } else {
            ToastUtils.showShortToast("没有上一集了");
        }

    }

    @Override
    public void playNext(Context context) {
        // Bounded by mediaPlayDataList, which has one entry per lesson, so currentIndex + 1 is
        // also a valid index into lessons.
        if (currentIndex + 1 < mediaPlayDataList.size()) {
            CourseLessonInfoBean lesson = lessons.get(currentIndex);
            CourseLessonInfoBean newLesson = lessons.get(currentIndex + 1);
            if (!isFreeCourse() && !newLesson.isTryLesson()) {
                showCourseAction();
            } else {
                currentIndex = currentIndex + 1;
                switchLesson(lesson, context);
            }
        } else {
            ToastUtils.showShortToast("没有下一集了");
        }
    }

    @Override
    public void switchNext(int index, Context context) {
        // Uses the index passed in by the player for the lesson that just ended, not currentIndex.
        if (index + 1 < mediaPlayDataList.size()) {
            CourseLessonInfoBean lesson = lessons.get(index);
            CourseLessonInfoBean newLesson = lessons.get(index + 1);
            if (!isFreeCourse() && !newLesson.isTryLesson()) {
                showCourseAction();
            } else {
                //如果是音频，需要判断有没有定时关闭的逻辑
                if (lesson.isAudioLesson()) {
                    AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(context, "audio_player_background");
                    // When checkCountDown returns true, playback pauses and the index stays on the
                    // lesson that just ended.
                    if (audioPlayerManager.checkCountDown()) {
                        pausePlayback();
                        return;
                    }
                }
                currentIndex = index + 1;
                switchLesson(lesson, context);
            }
        } else {
            ToastUtils.showShortToast("没有下一集了");
        }
    }

    /**
     * Expects currentIndex to already point at the new lesson, with lesson being the one left. It
     * resets the point counter, clears a finished start position and updates the title, then
     * either prompts to buy or saves the new position and starts the lesson.
     */
    public final void switchLesson(CourseLessonInfoBean lesson, Context context) {
        lastPointRecorded = 0;
        final boolean isFreeCourse = isFreeCourse();
        final CourseLessonInfoBean newLesson = lessons.get(currentIndex);
        // A stored position at or past the end restarts the lesson; for example, 300000 ms with
        // videoTime 300 becomes 0.
        if (newLesson.playPositionMs > 0 && newLesson.videoTime > 0 &&
                newLesson.playPositionMs >= newLesson.videoTime * 1000) {
            newLesson.playPositionMs = 0;
        }

        updateTitle();
        if (!isFreeCourse && !newLesson.isTryLesson()) {
            showCourseAction();
        } else {
            // The server is told about the lesson only when logged in. The local last-played keys
            // are written either way so fetchCourseDetail can restore this lesson on the next
            // launch.
            if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(context).getAccessToken())) {
                presenter.insertTempLessonsNo(newLesson.courseNo, newLesson.lessonsNo, null);
            }
            SPUtils.getInstance().put(Config.lastPlayCourseNoKey, getCourseNo());
            // An empty module id makes fetchCourseDetail load by course number next time.
            SPUtils.getInstance().put(Config.lastPlayModuleIdNoKey, courseDetail.isModule() ? courseDetail.getModuleId() : "");
            SPUtils.getInstance().put(Config.lastPlayLessonNoKey, getCurrentLessonNo());
            if (fromCourseDetail) {
                final int lessonType = newLesson.lessonsType;
                // For the same lesson type, an audio lesson plays in the bar from its stored
                // position, and a video lesson opens in the main activity if the bar is visible. A
                // change of type in either direction also hands off, but only while the bar is
                // visible.
                if (lessonType == lesson.lessonsType) {
                    if (newLesson.isAudioLesson()) {
                        floatView.resetTimeText();
                        floatView.seekTo(currentIndex, newLesson.playPositionMs);
                        floatView.resume();
                    } else if (newLesson.isVideoLesson() &&
                            floatView.getVisibility() == View.VISIBLE) {
                        if (callbackMainActivity != null) {
                            callbackMainActivity.onCourseLoaded(courseDetail, newLesson.chapterIndex, newLesson.lessonIndex);
                        }
                    }
                } else if (lesson.isAudioLesson()) {
                    if (floatView.getVisibility() == View.VISIBLE) {
                        if (callbackMainActivity != null) {
                            callbackMainActivity.onCourseLoaded(courseDetail, newLesson.chapterIndex, newLesson.lessonIndex);
                        }
                    }
                } else if (lesson.isVideoLesson()) {
                    if (floatView.getVisibility() == View.VISIBLE) {
                        if (callbackMainActivity != null) {
                            callbackMainActivity.onCourseLoaded(courseDetail, newLesson.chapterIndex, newLesson.lessonIndex);
                        }
                    }
                }
            } else if (floatView.getVisibility() == View.VISIBLE) {
                if (callbackMainActivity != null) {
                    callbackMainActivity.onCourseLoaded(courseDetail, newLesson.chapterIndex, newLesson.lessonIndex);
                }
            }
        }
    }

    public void bindPlayer(Context context) {
        // Performs the same player registration as showFloatView, without its stopped, course or
        // visibility checks.
        final AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(context, "audio_player_background");
        audioPlayerManager.setAudioPlayer(floatView);
        audioPlayerManager.setSwitchNextListener(this);
        audioPlayerManager.setAudioTimer(this);
        audioPlayerManager.setNotification(this);
    }

    public void setCallbackCourseDetail(IFloatAudioCallbackCourseDetail callbackCourseDetail) {
        this.callbackCourseDetail = callbackCourseDetail;
    }

    public void setCourse(final CourseDetailInfoBean courseDetail, List<CourseLessonInfoBean> lessons, int index) {
        // Clears stopped so that showFloatView works again. It stores courseDetail.copy() and
        // flattens that object's catalogue, but unlike fetchCourseDetail it does not write
        // chapter, lesson or start positions onto the beans.
        stopped = false;
        fromCourseDetail = true;
        this.courseDetail = courseDetail.copy();
        this.lessons.clear();
        this.mediaPlayDataList.clear();
        int size = this.courseDetail.courseCatalogue.size();
        for (int i = 0; i < size; i++) {
            List<CourseLessonInfoBean> couresLessons = this.courseDetail.courseCatalogue.get(i).couresLessons;
            if (couresLessons != null && couresLessons.size() > 0) {
                int size1 = couresLessons.size();
                for (int i1 = 0; i1 < size1; i1++) {
                    CourseLessonInfoBean couresLessonsBean = couresLessons.get(i1);
                    this.lessons.add(couresLessonsBean);
                    if (TextUtils.isEmpty(couresLessonsBean.fileUrl)) {
                        mediaPlayDataList.add(new MediaPlayData(""));
                    } else {
                        mediaPlayDataList.add(new MediaPlayData(getLocalFilePath(couresLessonsBean)));
                    }
                }
            }
        }
        setCoverUrl(this.courseDetail.coverUrl);
        // The index is stored as given; the readers that guard against lessons.size() cover an
        // out-of-range value.
        this.currentIndex = index;
        updateTitle();
        updateProgress();
    }

    public void markStopped() {
        stopped = true;
    }

    @Override
    public void onStop(Context context) {
        // Stopped keeps showFloatView from showing the bar again until setCourse is called.
        stopped = true;
        AudioPlayServiceWrapper.stopPlayback(context);
        floatView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(int position) {
        // A tick reporting 0 pauses the bar's playback.
        if (position == 0) {
            pausePlayback();
        }
    }

    @Override
    public void onMusicClose(Context context) {
        // The flag makes the state change caused by this pause skip re-posting the course
        // notification.
        ignoreNotificationOnce = true;
        AudioPlayServiceWrapper.pausePlaying(context);
    }

    @Override
    public void onProgress(long progress, long max, Context context) {
        // Returns early for the same empty or out-of-range state that the other lesson readers
        // guard against.
        if (lessons.isEmpty() || currentIndex >= lessons.size()) {
            return;
        }
        CourseLessonInfoBean lessonInfoBean = lessons.get(currentIndex);
        // Stores the position on the lesson and forwards it to the course screen. When logged in,
        // milliseconds become whole seconds and a point is uploaded each time a new multiple of
        // the point value is reached; for example, point value 30 and 95000 ms give 95 s, multiple
        // 3, uploaded as 90.
        lessonInfoBean.playPositionMs = progress;
        if (callbackCourseDetail != null) {
            callbackCourseDetail.onLessonProgress(getCourseNo(), currentIndex, progress, max);
        }
        //登录后记录进度的课程表播放进度，未登录也不更新此业务借口
        if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(context).getAccessToken())) {
            final int millis = (int) (progress / 1000);
            // getPointValue must return a non-zero value here, or the integer division throws.
            int learnPointsMultiples = millis / lessonInfoBean.getPointValue();
            // Multiple 0 is never sent. Because only the last value is remembered, seeking back to
            // an earlier multiple sends it again.
            if (learnPointsMultiples > 0 && lastPointRecorded != learnPointsMultiples) {
                lastPointRecorded = learnPointsMultiples;
                saveLearnPoint(lessonInfoBean.courseNo, lessonInfoBean.lessonsNo, lastPointRecorded * lessonInfoBean.getPointValue());
            }
        }

    }

    @Override
    public void onPlayerStateChanged(Context context, int state) {
        // States 2 and 5 notify the course screen and refresh the notification for an audio
        // lesson, unless onMusicClose asked to skip it once. Only state 2 also posts the RxBus
        // event for the pay dialog.
        if (state == 2 || state == 5) {
            if (callbackCourseDetail != null) {
                callbackCourseDetail.onCourseChanged(getCourseNo());
            }
            if (ignoreNotificationOnce) {
                ignoreNotificationOnce = false;
            } else if (courseDetail != null && !lessons.isEmpty() && currentIndex < lessons.size() &&
                    lessons.get(currentIndex).isAudioLesson()) {
                AudioPlayServiceWrapper.showCourseNotification(context, courseDetail.name, lessons.get(currentIndex));
            }
            if (state == 2) {
                RxBus.getBus().post("dismiss_pay_course_dialog", "");
            }
        }
    }

    public final String getLocalFilePath(CourseLessonInfoBean lessonInfoBean) {
        String filePath;
        //检测是否有本地缓存文件
        LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonById(lessonInfoBean.lessonsNo);
        // A cached record with download status 5 uses its stored file path. The encrypted flag is
        // cleared when encryptFileHeader returns 1, and the record is written back in every cached
        // case. Otherwise the lesson's fileUrl is passed through QiNiuHex.decryptDes with
        // UrlConfigString.signKey.
        if (lessonsDBModel != null && lessonsDBModel.getDownLoadStats() == 5) {
            filePath = lessonsDBModel.getFilePath();

            if (lessonsDBModel.getIsEncrypt() == 1) {
                if (DownLoadBookManager.instance.encryptFileHeader(lessonsDBModel.getFilePath()) == 1) {
                    lessonsDBModel.setIsEncrypt(0);
                }
            }

            MyApplication.getDaoSession().getLessonsDBModelDao().update(lessonsDBModel);
        } else {
            //未下载
            String filePathEN = lessonInfoBean.fileUrl;
            filePath = QiNiuHex.decryptDes(filePathEN, UrlConfigString.signKey);
        }
        return filePath;
    }

    /**
     * Runs as the upload result callback, ignores result and returns null to fit the Kotlin
     * function type. Long.parseLong throws NumberFormatException unless the user, course and
     * lesson numbers are numeric strings.
     */
    public static Unit saveErrorDota(String courseNo, String lessonNo, int point, String result) {
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance());
        UserInfo.UserTokenResult userTokenResult = userInfo.getUserTokenResult();
        // A record is stored only for a user with a non-empty user number; otherwise nothing is
        // saved.
        if (userTokenResult != null && !TextUtils.isEmpty(userTokenResult.getUserNo())) {
            ErrorDotDBModel model = new ErrorDotDBModel();
            model.setUserId(Long.parseLong(userTokenResult.getUserNo()));
            model.setBookId(Long.parseLong(courseNo));
            model.setLessonId(Long.parseLong(lessonNo));
            model.setPointValue(point);
            MyApplication.getDaoSession().getErrorDotDBModelDao().insert(model);
        }
        return null;
    }
}
