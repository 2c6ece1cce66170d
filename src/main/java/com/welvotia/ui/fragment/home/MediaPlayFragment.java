/*
 * Drives a course player screen. It flattens the course catalogue from its arguments into a
 * lessons list and a parallel mediaPlayDataList with matching indices, and keeps currentIndex as
 * the single pointer into both. Lesson changes can come from next/previous controls, player
 * callbacks, the horizontal lesson strip, the media list popup or the chapter popup. Each checks
 * access through hasCourseAccess, moves currentIndex, and calls switchToLesson with the lesson
 * that was current before. switchToLesson reloads the appendix, reading material and cache icon
 * through the presenter, then either reuses the visible detail player or swaps between the audio
 * and video views. Playback positions are written back into each lesson's playPositionMs and
 * reported in steps by uploadLesson, and visibility changes hand the course to and from the
 * floating audio player.
 */
package com.welvotia.ui.fragment.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Intercept;
import cn.com.superLei.aoparms.aspect.InterceptAspect;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.Presenter;
import com.dy.common.bean.CheckLessonMaterialBean;
import com.dy.common.fragment.MVPBaseFragment;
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
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UrlConfigString;
import com.dy.common.util.UserSPUtils;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.adapter.home.CourseChapterSimpleListAdapter;
import com.welvotia.adapter.home.SimpleLessonListAdapter;
import com.welvotia.bean.CourseDetailInfoBean;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.bean.LessonAppendInfoBean;
import com.welvotia.bean.LessonAppendMediaInfoBean;
import com.welvotia.cast.CastFragment2;
import com.welvotia.cast.manager.CastDeviceManager;
import com.welvotia.helps.MediaPlayerHelp;
import com.welvotia.player.audio.AttachedAudioPlayerView;
import com.welvotia.player.audio.AudioPlayServiceWrapper;
import com.welvotia.player.audio.AudioPlayerManager;
import com.welvotia.player.audio.DetailAudioPlayerView;
import com.welvotia.player.audio.listener.IAttachAudioPlayer;
import com.welvotia.player.audio.listener.IAudioNotification;
import com.welvotia.player.audio.listener.IAudioTimer;
import com.welvotia.player.audio.listener.IDetailAudioPlayer;
import com.welvotia.player.exo.listener.ISwitchNextMedia;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.player.video.AttachedVideoPlayerControlView;
import com.welvotia.player.video.DetailVideoPlayerControlView;
import com.welvotia.player.video.listener.IAttachVideoPlayer;
import com.welvotia.player.video.listener.IDetailVideoPlayer;
import com.welvotia.ui.fragment.BigBinder;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.video.popup.CourseChapterListPOP;
import com.welvotia.ui.video.popup.DetailVideoPlayerMediaListPOP;
import com.welvotia.ui.video.popup.MediaPlayTimerPopup;
import com.welvotia.ui.video.popup.SpeedHorizontalMediaPlayPOP;
import com.welvotia.ui.video.popup.SpeedOrientationBasePOP;
import com.welvotia.ui.video.popup.SpeedVerticalPOP;
import com.welvotia.ui.video.view.LoadingView;
import com.welvotia.ui.view.pop.CheckLessonIntroBigImagePopup;
import com.welvotia.util.BookCacheDBManager;
import com.welvotia.util.DownLoadBookManager;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.QiNiuHex;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lzy.okgo.model.Progress;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayFragment extends MVPBaseFragment<MainPresenter> implements ISwitchNextMedia, IDetailAudioPlayer, IDetailVideoPlayer, IAudioTimer, IAudioNotification, CourseChapterSimpleListAdapter.OnItemClickListener {
    /**
     * Static join point for shareCourse's execution. initJoinPoints builds it once from the static
     * initializer, and every shareCourse call wraps it in a fresh JoinPoint.
     */
    public static JoinPoint.StaticPart shareCourseJoinPoint = null;
    /**
     * Intercept annotation of shareCourse. It is looked up by reflection on the first share and
     * reused after that.
     */
    public static Annotation shareCourseAnnotation;
    /**
     * Screen width, read once when the class is initialised. showLessonAppendix sizes the intro
     * images from it.
     */
    public static final int SCREEN_WIDTH;
    @BindView(R.id.media_free_lesson_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.media_lesson_introduce_indicator)
    public View mMediaLessonIntroduceIndicatorView;
    @BindView(R.id.media_lesson_introduce)
    public LinearLayout mMediaLessonIntroduceView;
    @BindView(R.id.ll_detail_audio_player_view)
    public DetailAudioPlayerView mDetailAudioPlayerView;
    @BindView(R.id.tv_course_lesson_count_info)
    public TextView mCourseLessonCountInfoView;
    @BindView(R.id.tv_course_try_learn_count)
    public TextView mCourseTryLearnCountView;
    @BindView(R.id.rl_course_try_learn_info)
    public View mCatalogueDividerView;
    @BindView(R.id.rv_simple_course_lesson_list)
    public RecyclerView mSimpleLessonListView;
    @BindView(R.id.rl_open_chapter_list)
    public View mOpenChapterListView;
    @BindView(R.id.media_lessons_detail_view)
    public View mMediaLessonContentView;
    @BindView(R.id.media_lessons_empty_content_view)
    public View mMediaLessonContentEmptyView;
    @BindView(R.id.media_lessons_content_loading)
    public LoadingView mMediaLessonContentLoadingView;
    @BindView(R.id.media_lessons_prepare_content_view)
    public View mMediaLessonContentPrepareView;
    @BindView(R.id.fv_detail_audio_player_divider)
    public View mDetailAudioPlayerDividerView;
    @BindView(R.id.fv_attach_audio_player_view)
    public AttachedAudioPlayerView mAttachAudioPlayerView;
    @BindView(R.id.fv_attach_video_player_view)
    public AttachedVideoPlayerControlView mAttachVideoPlayerView;
    @BindView(R.id.ll_detail_video_player_view)
    public DetailVideoPlayerControlView mDetailVideoPlayerView;
    /**
     * Reading-material state for the current lesson. refreshLessonMaterial resets it when the
     * lesson number changes, and showMainMessageK fills in url and isHas from the reply.
     */
    public final CheckLessonMaterialBean lessonMaterial = new CheckLessonMaterialBean();
    public SpeedOrientationBasePOP audioSpeedPopup;
    public SpeedOrientationBasePOP videoSpeedPopup;
    public DetailVideoPlayerMediaListPOP mediaListPopup;
    public CourseChapterListPOP chapterListPopup;
    public MediaPlayTimerPopup timerPopup;
    /**
     * Last progress step reported by uploadLesson, so that each step is sent once. switchToLesson
     * sets it back to 0 for the new lesson.
     */
    public int lastPointIndex = 0;
    public SimpleLessonListAdapter simpleLessonListAdapter;
    public AudioPlayerManager attachAudioPlayerManager;
    public LessonAppendInfoBean lessonAppendInfo;
    public CourseDetailInfoBean courseDetailInfo;
    /**
     * Every lesson of every chapter in catalogue order. currentIndex, mediaPlayDataList and the
     * float player's lesson list all use the same indices.
     */
    public final List<CourseLessonInfoBean> lessons = new ArrayList<>();
    /**
     * One entry per lesson, at the same index as in lessons. Each entry holds a local path, a
     * decrypted URL, or an empty string when the lesson has no file, so the indices never shift.
     */
    public final ArrayList<MediaPlayData> mediaPlayDataList = new ArrayList<>();
    /**
     * Index of the playing lesson in lessons. Many methods call lessons.get(currentIndex) without
     * a bounds check, so it must stay below lessons.size().
     */
    public int currentIndex = 0;
    public int startChapterIndex = 0;
    public int startLessonIndex = 0;
    /**
     * Number of lessons whose showTryLearn is true. It is shown in the header when the user lacks
     * access.
     */
    public int tryLearnCount = 0;
    /**
     * Set by startAudioDetail. switchToLesson and the attach video listener use it to tell whether
     * the audio detail view has been set up.
     */
    public boolean audioDetailActive = false;
    /**
     * Set by startVideoDetail. switchToLesson, the attach audio listener and onDestroyView act on
     * the video detail view only when it is true.
     */
    public boolean videoDetailActive = false;
    /**
     * Cleared in onSupportInvisible and set again at the end of onSupportVisible. While it is
     * false, onPlayStateChanged pauses detail video that reaches state 2.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Play status captured when the screen becomes invisible. onSupportVisible resumes only if it
     * was neither 5 nor 8, and -1 means nothing was captured.
     */
    public int playStatusBeforePause = -1;
    /**
     * Lessons shown in the horizontal strip. With 11 lessons or fewer it is the whole list;
     * otherwise it is a subList view of lessons around currentIndex.
     */
    public List<CourseLessonInfoBean> visibleLessons = new ArrayList<>();
    /**
     * Manuscript image URLs in display order. Each image view's tag is its index here, which opens
     * the big-image popup at that image.
     */
    public final List<String> introImageUrls = new ArrayList<>();
    /**
     * Set once the attach audio manager has been built. Pausing, stopping and clearing its
     * listener are skipped until then.
     */
    public boolean attachAudioInitialized = false;
    /**
     * Set once the attach video listener has been attached. Pausing, releasing, clearing and the
     * full-screen back check are skipped until then.
     */
    public boolean attachVideoInitialized = false;
    /**
     * Set by the login and payment bus events. It makes the next onSupportVisible leave this
     * screen, and it keeps onSupportInvisible from handing the course to the float player.
     */
    public boolean loginSuccessful = false;
    /**
     * Set by onMusicClose, so that the next matching audio state change skips showing the course
     * notification once.
     */
    public boolean ignoreNotificationOnce;
    public Unbinder unbinder;

    static {
        // The join point must exist before any shareCourse call. The screen width is fixed here
        // for as long as the class stays loaded.
        initJoinPoints();
        SCREEN_WIDTH = ScreenUtils.getScreenWidth();
    }

    /**
     * Callback of reportLearnProgress. It stores the reported progress value as an error-dot row
     * for the signed-in user. The user, course and lesson numbers go through Long.parseLong, so a
     * non-numeric value throws NumberFormatException. With no token result or an empty user
     * number, nothing is written.
     */
    public static Unit recordErrorDot(String courseNo, String lessonNo, int isDot, String type) {
        /*新增错点记录数据*/
        UserInfo.UserTokenResult userInfo = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).getUserTokenResult();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserNo())) {
            ErrorDotDBModel errorDotDBModel = new ErrorDotDBModel();
            errorDotDBModel.setUserId(Long.parseLong(userInfo.getUserNo()));
            errorDotDBModel.setBookId(Long.parseLong(courseNo));
            errorDotDBModel.setLessonId(Long.parseLong(lessonNo));
            errorDotDBModel.setPointValue(isDot);
            MyApplication.getDaoSession().getErrorDotDBModelDao().insert(errorDotDBModel);
        }
        return null;
    }

    /**
     * Download progress listener registered by requestDownloadBook. Only progress whose extra3
     * equals the current lesson number updates the cache icon, on the audio or video view
     * according to lesson type. Progress for other lessons, an empty list or an out-of-range index
     * changes nothing.
     */
    public Unit updateLessonProgress(Progress fileProgress) {
        if (!this.lessons.isEmpty()) {
            if (this.currentIndex < this.lessons.size()) {
                CourseLessonInfoBean courseLessonInfoBean = this.lessons.get(this.currentIndex);
                String progressTag = fileProgress.extra3.toString();
                if (TextUtils.equals(progressTag, courseLessonInfoBean.lessonsNo)) {
                    if (courseLessonInfoBean.isVideoLesson()) {
                        this.mDetailVideoPlayerView.updateCacheIcon(fileProgress.status);
                    } else if (courseLessonInfoBean.isAudioLesson()) {
                        this.mDetailAudioPlayerView.updateCacheIcon(fileProgress.status);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resizes an intro image to maxWidth while keeping the bitmap's ratio. For example, maxWidth
     * 1000 and a 500x300 bitmap give a height of 300 * 1000 / 500 = 600. A view whose params are
     * not LinearLayout params is left without the bitmap.
     */
    public static Unit scaleIntroImage(int maxWidth, ImageView imageView, Bitmap bitmap, Transition transition) {
        int width = bitmap.getWidth();
        int newHeight = (int) (bitmap.getHeight() * maxWidth * 1.0f / width);
        if (!(imageView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return null;
        }
        LinearLayout.LayoutParams ivParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        ivParams.width = maxWidth;
        ivParams.height = newHeight;
        imageView.setLayoutParams(ivParams);
        imageView.setImageBitmap(bitmap);
        return null;
    }

    /**
     * Builds the fragment arguments: the start chapter and lesson positions, the course number for
     * error reports, and the full detail bean. The bean is stored as JSON inside a BigBinder,
     * which onViewCreated reads back and parses into a CourseDetailInfoBean.
     */
    public static MediaPlayFragment newInstance(CourseDetailInfoBean courseDetailInfoBean, int chapterIndex, int lessonIndex) {
        MediaPlayFragment mediaPlayFragment = new MediaPlayFragment();
        Bundle data = new Bundle();
        data.putInt("start_play_chapter_index", chapterIndex);
        data.putInt("start_play_lesson_index", lessonIndex);
        data.putString("courseNo", courseDetailInfoBean.courseNo);
        BigBinder bigData = new BigBinder(new Gson().toJson(courseDetailInfoBean));
        data.putBinder("course_detail_info_bean", bigData);
        mediaPlayFragment.setArguments(data);
        return mediaPlayFragment;
    }

    /**
     * Creates the static join point that describes shareCourse's execution. shareCourse passes it
     * to Factory.makeJP on each call.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("MediaPlayFragment.java", MediaPlayFragment.class);
        shareCourseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "shareCourse", "com.welvotia.ui.fragment.home.MediaPlayFragment", "", "", "", "void"), 547);
    }

    /**
     * Body of the share action, reached through MediaPlayFragment$AjcClosure1. Without course
     * detail, nothing is requested. VIP courses ask for poster type 2 and all others type 1, and
     * the reply goes to a MediaPlayFragment$2 that holds this fragment.
     */
    public static final void requestShareInfo(MediaPlayFragment mediaPlayFragment, JoinPoint joinPoint) {
        CourseDetailInfoBean courseDetailInfoBean = mediaPlayFragment.courseDetailInfo;
        if (courseDetailInfoBean != null) {
            String courseNo = courseDetailInfoBean.courseNo;
            int type = 1;
            if (courseDetailInfoBean.isVipCourse()) {
                type = 2;
            }
            ((MainPresenter) mediaPlayFragment.presenter).loadPlaybill(courseNo, 3, type, new MediaPlayFragment$2(mediaPlayFragment));
        }
    }

    /**
     * Static accessors for MediaPlayFragment$2, which reaches this fragment's presenter and host
     * activity only through them.
     */
    public static Presenter getPresenter(MediaPlayFragment fragment) {
        return fragment.presenter;
    }

    public static MvpBaseActivity getHostActivityForPop(MediaPlayFragment fragment) {
        return fragment.activity;
    }

    @Intercept("aop_intercepter_login")
    private void shareCourse() {
        try {
            JoinPoint web = Factory.makeJP(shareCourseJoinPoint, this, this);
            InterceptAspect aspectOf = InterceptAspect.aspectOf();
            Object[] objArr = {this, web};
            ProceedingJoinPoint ic = new MediaPlayFragment$AjcClosure1(objArr).linkClosureAndJoinPoint(69648);
            Annotation annotation = shareCourseAnnotation;
            // The annotation is read by reflection only the first time and then cached in the
            // static field.
            if (annotation == null) {
                annotation = MediaPlayFragment.class.getDeclaredMethod("shareCourse").getAnnotation(Intercept.class);
                shareCourseAnnotation = annotation;
            }
            aspectOf.doInterceptMethod(ic, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Toolbar menu handler registered in onLazyInitView. Only the share item does anything, but
     * every click is reported as handled by returning true.
     */
    private boolean toolbarMenuInit(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            shareCourse();
        }
        return true;
    }

    /**
     * Detail video progress. The position is stored on the current lesson only when the list is
     * non-empty and the index is in range, and it is then passed to uploadLesson for step
     * reporting.
     */
    @Override
    public void onVideoProgress(long elapsedMillis, long durationMillis) {
        if (!this.lessons.isEmpty() && this.currentIndex < this.lessons.size()) {
            CourseLessonInfoBean courseLessonInfoBean = this.lessons.get(this.currentIndex);
            courseLessonInfoBean.playPositionMs = elapsedMillis;
        }
        uploadLesson(elapsedMillis, durationMillis);
    }

    /**
     * Passes false so that this toggle sends no play event; pauseAudioPlayback does the rest.
     */
    @Override
    public void togglePlayPause(Context context) {
        pauseAudioPlayback(false);
    }

    /**
     * Starts loading the current lesson's appendix. Both attach players are paused and the loading
     * and prepare views shown. lessonAppendInfo is cleared before the request, so a reply that
     * fails to parse leaves it null rather than holding the previous lesson's appendix.
     */
    public final void loadLessonAppendix() {
        pauseAttachVideo();
        pauseAttachAudio();
        this.mMediaLessonContentView.setVisibility(View.GONE);
        this.mMediaLessonContentPrepareView.setVisibility(View.VISIBLE);
        this.mMediaLessonContentEmptyView.setVisibility(View.GONE);
        this.mMediaLessonContentLoadingView.setVisibility(View.VISIBLE);
        this.lessonAppendInfo = null;
        CourseLessonInfoBean courseLessonInfoBean = this.lessons.get(this.currentIndex);
        ((MainPresenter) this.presenter).loadLessonsAppendix(courseLessonInfoBean.courseNo, courseLessonInfoBean.lessonsNo);
    }

    /**
     * Detail video state callback. States 2 and 5 refresh the lesson strip and stop the audio
     * service. State 2 is also paused straight away while auto-play is off after
     * onSupportInvisible, or while the float player is held.
     */
    @Override
    public void onPlayStateChanged(int state) {
        if (state == 2 || state == 5) {
            refreshLessonList();
            AudioPlayServiceWrapper.stopService(activity);
        }
        if (state == 2 && (!autoPlayEnabled || FloatAudioPlayerViewManager.isHeld())) {
            mDetailVideoPlayerView.pauseCurrentPlayer();
        }
    }

    /**
     * When the lesson ended, its position is set to its full length: videoTime 300 gives 300000
     * ms. switchToLesson resets such a position to 0 if the lesson is played again.
     */
    @Override
    public void onNextLessonRequest(boolean finished) {
        if (finished) {
            CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
            currentLesson.playPositionMs = ((long) currentLesson.videoTime) * 1000L;
        }
        playNextLesson();
    }

    /**
     * Pauses the detail player that matches the current lesson type and both attach players. Video
     * also goes back to its thumbnail. showPurchaseDialogIfNeeded calls this before posting a
     * dialog.
     */
    public final void pauseCurrentPlayer() {
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        if (currentLesson.isAudioLesson()) {
            mDetailAudioPlayerView.pause();
        } else if (currentLesson.isVideoLesson()) {
            mDetailVideoPlayerView.pauseCurrentPlayer();
            mDetailVideoPlayerView.showThumb();
        }
        pauseAttachAudio();
        pauseAttachVideo();
    }

    /**
     * Guarded by the init flag, because the attach audio manager exists only after
     * initAttachAudioPlayer.
     */
    public final void pauseAttachAudio() {
        if (this.attachAudioInitialized) {
            this.mAttachAudioPlayerView.pauseIfPlaying();
        }
    }

    public final void pauseAttachVideo() {
        if (this.attachVideoInitialized) {
            this.mAttachVideoPlayerView.pausePlayback();
        }
    }

    /**
     * Reading-material reply. url and isHas are copied onto lessonMaterial, which keeps the lesson
     * number and name set by refreshLessonMaterial. The material button is enabled only when isHas
     * is "1" and url is non-empty. A null object, a JsonParseException or any other value disables
     * it.
     */
    @Override
    public void showMainMessageK(String msg) {
        super.showMainMessageK(msg);
        JSONObject dataObj = JsonUtils.parseObject(msg);
        if (dataObj != null) {
            try {
                CheckLessonMaterialBean bean = GsonUtils.fromJson(dataObj.toString(), CheckLessonMaterialBean.class);
                if (bean != null) {
                    lessonMaterial.url = bean.url;
                    lessonMaterial.isHas = bean.isHas;
                }
                if ("1".equals(lessonMaterial.isHas) && !TextUtils.isEmpty(lessonMaterial.url)) {
                    this.mDetailAudioPlayerView.updateLessonMaterial(true);
                    return;
                }
            } catch (JsonParseException e) {
            }
        }
        this.mDetailAudioPlayerView.updateLessonMaterial(false);
    }

    /**
     * Stops the attach audio only after its manager has been built.
     */
    public final void stopAttachAudio() {
        if (this.attachAudioInitialized) {
            this.mAttachAudioPlayerView.stopPlayer();
        }
    }

    /**
     * Releases the attach video player only after its listener has been set up.
     */
    public final void stopAttachVideo() {
        if (this.attachVideoInitialized) {
            this.mAttachVideoPlayerView.releaseCurrentPlayer();
        }
    }

    /**
     * Sends an analytics event with the course number as business number and the lesson number
     * under lesson_no.
     */
    public final void reportPlayEvent(String eventCode, CourseLessonInfoBean courseLessonInfoBean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lesson_no", courseLessonInfoBean.lessonsNo);
        SYDSAgentUtils.INSTANCE.reportWithBusinessNo(eventCode, courseLessonInfoBean.courseNo, params);
    }

    /**
     * 上传课程学习进度
     */
    public final void reportLearnProgress(String courseNo, String lessonNo, int learnProgress) {
        ((MainPresenter) this.presenter).uploadLessonPoint(courseNo, lessonNo, String.valueOf(learnProgress),
                result -> recordErrorDot(courseNo, lessonNo, learnProgress, result));
    }

    /**
     * Plays an appendix audio URL in the attach player, building its manager on first use, and
     * hides the attach video view. The position saved under attach_audio_ plus the appendix id is
     * restored. A position at or past the appendix length starts from 0: with appendixTime 120, a
     * saved 125000 ms seeks to 0. Needs lessonAppendInfo with at least one appendix.
     */
    public final void playAttachAudio(String audioUrl, String title) {
        initAttachAudioPlayer();
        ArrayList<MediaPlayData> audioList = new ArrayList<>();
        audioList.add(new MediaPlayData(audioUrl));
        this.attachAudioPlayerManager.play(audioList, 0, 0L);
        mAttachAudioPlayerView.resetProgress();
        mAttachAudioPlayerView.setStartAfterPrepared(false);
        mAttachAudioPlayerView.setTitleText(title);
        mAttachAudioPlayerView.setVisibility(View.VISIBLE);
        mAttachVideoPlayerView.setVisibility(View.GONE);
        mAttachAudioPlayerView.togglePlayPause();
        LessonAppendMediaInfoBean lessonAppendMediaInfoBean = this.lessonAppendInfo.appendix.get(0);
        long startPosition = SPUtils.getInstance().getLong("attach_audio_" + lessonAppendMediaInfoBean.appendixId);
        if (startPosition > 0) {
            if (startPosition >= ((long) lessonAppendMediaInfoBean.appendixTime) * 1000) {
                startPosition = 0;
            }
            mAttachAudioPlayerView.seekTo(0, startPosition);
        }
    }

    /**
     * Same flow for appendix video. startPlaying is false for the first showing and true from the
     * retry button. The position saved under attach_video_ is restored unless it reaches the
     * appendix length, in which case the seek goes to 0.
     */
    public final void playAttachVideo(String urlString, boolean startPlaying) {
        initAttachVideoPlayer();
        ArrayList<MediaPlayData> videoList = new ArrayList<>();
        videoList.add(new MediaPlayData(urlString));
        mAttachVideoPlayerView.setPlayData(videoList, 0, 0L);
        mAttachVideoPlayerView.resetCurrentProgressUi();
        mAttachVideoPlayerView.setStartAfterPrepared(startPlaying);
        mAttachVideoPlayerView.setVisibility(View.VISIBLE);
        mAttachAudioPlayerView.setVisibility(View.GONE);
        mAttachVideoPlayerView.toggleCurrentPlayback();
        LessonAppendMediaInfoBean attachVideo = this.lessonAppendInfo.appendix.get(0);
        long start = SPUtils.getInstance().getLong("attach_video_" + attachVideo.appendixId);
        if (start > 0) {
            if (start >= ((long) attachVideo.appendixTime) * 1000) {
                start = 0;
            }
            mAttachVideoPlayerView.seekToMedia(0, start);
        }
    }

    /**
     * Registers updateLessonProgress with the shared download manager. onDestroyView clears it
     * again so the manager stops calling into this view.
     */
    public final void requestDownloadBook() {
        DownLoadBookManager.instance.setProgressListener(this::updateLessonProgress);
    }

    /**
     * Reports a caught player error with the error code and the current lesson number.
     */
    @Override
    public void onPlayError(int netErrorCode) {
        CrashUtils.Companion.reportCatchedError("player_video", "视频播放",
                "错误码：" + netErrorCode + " ------- 课节No：" + lessons.get(currentIndex).lessonsNo);
    }

    /**
     * Opens the chapter popup below the detail player. The value passed to adjustPopupHeight is
     * the player's window top plus its measured height plus fixed dimensions. For example, a top
     * of 200 px and a 600 px audio view give 800 px plus dp_7 and dp_56. With no known lesson
     * type, half the screen height is used. The popup is built once and refreshed on later opens.
     */
    public final void showLessonPopup() {
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        int chapterListHeight;
        if (currentLesson.isAudioLesson()) {
            int[] location = new int[2];
            mDetailAudioPlayerView.getLocationInWindow(location);
            chapterListHeight = location[1];
            chapterListHeight += mDetailAudioPlayerView.getMeasuredHeight();
            chapterListHeight += getResources().getDimensionPixelSize(R.dimen.dp_7);
            chapterListHeight += getResources().getDimensionPixelSize(R.dimen.dp_56);
        } else if (currentLesson.isVideoLesson()) {
            int[] location = new int[2];
            mDetailVideoPlayerView.getLocationInWindow(location);
            chapterListHeight = location[1];
            chapterListHeight += mDetailVideoPlayerView.getMeasuredHeight();
            chapterListHeight += getResources().getDimensionPixelSize(R.dimen.dp_56);
        } else {
            chapterListHeight = ScreenUtils.getScreenHeight() / 2;
        }
        // Writes the last-learned lesson into courseDetailInfo first, so the popup's data marks
        // the current lesson and its play state.
        updateLastLearnLesson();
        if (chapterListPopup == null) {
            chapterListPopup = new CourseChapterListPOP(activity);
            this.chapterListPopup.bindData(courseDetailInfo, this);
        } else {
            chapterListPopup.refreshData(courseDetailInfo);
        }
        chapterListPopup.adjustPopupHeight(chapterListHeight);
        chapterListPopup.A0();
    }

    /**
     * showWhat 2 posts the buy-course dialog and 1 the buy-VIP dialog, each after pausing
     * playback. The value 0, which hasCourseAccess treats as access, and a null course post
     * nothing.
     */
    public final void showPurchaseDialogIfNeeded() {
        if (courseDetailInfo != null) {
            int showWhat = courseDetailInfo.showWhat();
            if (showWhat == 2) {
                pauseCurrentPlayer();
                RxBus.getBus().post("show_buy_course_dialog", courseDetailInfo);
            } else if (showWhat == 1) {
                pauseCurrentPlayer();
                RxBus.getBus().post("show_buy_vip_dialog", courseDetailInfo);
            }
        }
    }

    /**
     * Pauses the audio service and flags ignoreNotificationOnce, so the next matching audio state
     * change does not show the course notification again.
     */
    @Override
    public void onMusicClose(Context context) {
        ignoreNotificationOnce = true;
        AudioPlayServiceWrapper.pausePlaying(activity);
    }

    /**
     * If the MediaPlayerHelp player is playing it is paused, and it then reports its play duration
     * before this screen sets up its own players.
     */
    public final void initAudioPlayerHelper() {
        if (MediaPlayerHelp.getInstance(activity) != null) {
            if (MediaPlayerHelp.getInstance(activity).isPlaying()) {
                MediaPlayerHelp.getInstance(activity).pausePlayback();
            }
            MediaPlayerHelp.getInstance(activity).reportPlayDuration();
        }
    }

    /**
     * Previous and next requests from the audio side go through playPreviousLesson and
     * playNextLesson, so they get the same access checks.
     */
    @Override
    public void playPrevious(Context context) {
        playPreviousLesson();
    }

    /**
     * Moves to the next lesson when access is held or the next lesson is a trial. The bound uses
     * mediaPlayDataList, which has the same size as lessons: with 10 lessons and currentIndex 9,
     * only a toast appears. A locked lesson first leaves full-window video and then shows the
     * purchase dialog.
     */
    public final void playNextLesson() {
        if (this.currentIndex + 1 >= this.mediaPlayDataList.size()) {
            ToastUtils.showShortToast("没有下一集了");
            return;
        }
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        CourseLessonInfoBean nextLesson = this.lessons.get(this.currentIndex + 1);
        if (hasCourseAccess() || nextLesson.isTryLesson()) {
            // currentIndex must move before switchToLesson, which reads the new lesson from it and
            // compares its type with the old lesson passed in.
            this.currentIndex++;
            switchToLesson(currentLesson);
            return;
        }
        if (currentLesson.isVideoLesson() && this.mDetailVideoPlayerView.isFullscreenMode()) {
            this.mDetailVideoPlayerView.exitFullWindowIfActive();
        }
        showPurchaseDialogIfNeeded();
    }

    /**
     * Mirror of playNextLesson. At index 0 only a toast appears, and a locked previous lesson
     * shows the purchase dialog without leaving full window.
     */
    public final void playPreviousLesson() {
        if (this.currentIndex - 1 < 0) {
            ToastUtils.showShortToast("没有上一集了");
            return;
        }
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        CourseLessonInfoBean previousLesson = this.lessons.get(this.currentIndex - 1);
        if (hasCourseAccess() || previousLesson.isTryLesson()) {
            this.currentIndex--;
            switchToLesson(currentLesson);
            return;
        }
        showPurchaseDialogIfNeeded();
    }

    /**
     * Detail video play button. A click from the start button outside full window reports a play
     * event. A finished lesson is rewound to 0 at currentIndex and resumed; otherwise stopPlayer
     * is called. The attach audio is paused in both cases.
     */
    @Override
    public void onPlayClick(boolean fromStartButton) {
        if (this.mDetailVideoPlayerView == null) {
            return;
        }
        if (fromStartButton && !mDetailVideoPlayerView.isFullWindowPlaying()) {
            if (!this.lessons.isEmpty() && this.currentIndex < this.lessons.size()) {
                CourseLessonInfoBean courseLessonInfoBean = this.lessons.get(this.currentIndex);
                reportPlayEvent("APP_video_play_host", courseLessonInfoBean);
            }
        }
        pauseAttachAudio();
        if (mDetailVideoPlayerView.isCurrentProgressComplete()) {
            mDetailVideoPlayerView.resetProgress();
            mDetailVideoPlayerView.seekToMedia(this.currentIndex, 0L);
            mDetailVideoPlayerView.resumePlayback();
        } else {
            mDetailVideoPlayerView.stopPlayer();
        }
    }

    /**
     * 保存课节下载状态
     */
    public final void saveLessonDownloadState() {
        // Called from onDestroyView. For the signed-in user's rows of this course with
        // DOWN_LOAD_STATS 5 and IS_ENCRYPT 0, the file header goes through encryptFileHeader and
        // its result is saved as the new flag. Needs both a token result and course detail.
        UserInfo.UserTokenResult building = UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).getUserTokenResult();
        if (building != null && courseDetailInfo != null) {
            List<LessonsDBModel> lessonDB = MyApplication.getDaoSession().getLessonsDBModelDao().queryBuilder()
                    .where(new WhereCondition.StringCondition("T.USER_ID =? and T.BOOK_ID =? and T.IS_ENCRYPT =? and T.DOWN_LOAD_STATS =?",
                            building.getUserNo(), courseDetailInfo.courseNo, 0, 5)).list();
            if (lessonDB != null) {
                for (LessonsDBModel lesson : lessonDB) {
                    lesson.setIsEncrypt(DownLoadBookManager.instance.encryptFileHeader(lesson.getFilePath()));
                    MyApplication.getDaoSession().getLessonsDBModelDao().update(lesson);
                }
            }
        }
    }

    /**
     * Records the current lesson number, and whether its player is playing, into courseDetailInfo,
     * which the strip adapter and the chapter popup read. Video counts as playing through
     * isFullWindowPlaying, and audio through the shared background manager. courseDetailInfo must
     * be non-null.
     */
    public final void updateLastLearnLesson() {
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        boolean playing = false;
        if (currentLesson.isVideoLesson()) {
            if (mDetailVideoPlayerView != null) {
                playing = mDetailVideoPlayerView.isFullWindowPlaying();
            }
        } else if (currentLesson.isAudioLesson()) {
            AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(activity, "audio_player_background");
            playing = audioPlayerManager.isPlayingState();
        }
        courseDetailInfo.lastLearnLessonNo = currentLesson.lessonsNo;
        courseDetailInfo.lastLearnLessonPlaying = playing;
    }

    /**
     * Sets the cache icon from the lesson's download row, or 0 when no row exists. An empty list
     * or an out-of-range index is skipped.
     */
    public final void refreshDownloadStatus() {
        if (!lessons.isEmpty()) {
            if (currentIndex < lessons.size()) {
                CourseLessonInfoBean currentLesson = lessons.get(currentIndex);
                LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonByBook(currentLesson.courseNo, currentLesson.lessonsNo);
                int state = 0;
                if (lessonsDBModel != null) {
                    state = lessonsDBModel.getDownLoadStats();
                }
                if (currentLesson.isAudioLesson()) {
                    mDetailAudioPlayerView.updateCacheIcon(state);
                } else if (currentLesson.isVideoLesson()) {
                    mDetailVideoPlayerView.updateCacheIcon(state);
                }
            }
        }
    }

    /**
     * Without access, the purchase dialog is shown. With material content, the reading fragment is
     * pushed on the RootFragment; otherwise a toast appears.
     */
    @Override
    public void showLessonMaterial() {
        if (!hasCourseAccess()) {
            showPurchaseDialogIfNeeded();
            return;
        }
        if (this.lessonMaterial.hasMaterialContent()) {
            RootFragment rootFragment = (RootFragment) activity.findFragment(RootFragment.class);
            rootFragment.startFragment(ReadingLessonMaterialDetailInfoFragment.newInstance(this.lessonMaterial.url, this.lessonMaterial.lessonsName, this.lessonMaterial.lessonsNo));
            return;
        }
        ToastUtils.showShortToast("暂无伴读资料");
    }

    /**
     * Fills the appendix area after showMainMessageX has found a non-empty appendix or manuscript.
     * The first appendix's URL is decrypted with SIGN_KEY, and an empty result hides both attach
     * players. Each manuscript entry that starts with http becomes a tappable image, and any other
     * entry becomes a text paragraph.
     */
    public final void showLessonAppendix() {
        this.mMediaLessonContentPrepareView.setVisibility(View.GONE);
        this.mMediaLessonContentView.setVisibility(View.VISIBLE);
        if (this.lessonAppendInfo.appendix == null || this.lessonAppendInfo.appendix.isEmpty()) {
            mAttachAudioPlayerView.setVisibility(View.GONE);
            mAttachVideoPlayerView.setVisibility(View.GONE);
        } else {
            LessonAppendMediaInfoBean appendix = this.lessonAppendInfo.appendix.get(0);
            if (appendix != null && !TextUtils.isEmpty(appendix.appendixUrlDes)) {
                String audioVideoUrl = QiNiuHex.decryptDes(appendix.appendixUrlDes, UrlConfigString.SIGN_KEY);
                if (TextUtils.isEmpty(audioVideoUrl)) {
                    mAttachAudioPlayerView.setVisibility(View.GONE);
                    mAttachVideoPlayerView.setVisibility(View.GONE);
                } else if (!this.lessons.isEmpty() && this.currentIndex < this.lessons.size()) {
                    CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
                    if (currentLesson.isAudioLesson()) {
                        playAttachVideo(audioVideoUrl, false);
                    } else if (currentLesson.isVideoLesson()) {
                        playAttachAudio(audioVideoUrl, appendix.appendixName);
                    }
                }
            }
        }
        // Old intro views and URLs are cleared so that tags restart at 0 and match the new
        // introImageUrls list.
        this.mMediaLessonIntroduceView.removeAllViews();
        this.introImageUrls.clear();
        if (this.lessonAppendInfo.manuscript == null || this.lessonAppendInfo.manuscript.isEmpty()) {
            this.mMediaLessonIntroduceIndicatorView.setVisibility(View.GONE);
            return;
        }
        this.mMediaLessonIntroduceIndicatorView.setVisibility(View.VISIBLE);
        List<String> manuscripts = new ArrayList<>();
        manuscripts.addAll(this.lessonAppendInfo.manuscript);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_7_5);
        // Images span the screen width minus the dp_16 margin on each side.
        int maxBitmapWidth = SCREEN_WIDTH - getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;
        for (String manuscript : manuscripts) {
            if (manuscript.startsWith("http")) {
                this.introImageUrls.add(manuscript);
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ivParams.setMargins(0, spacing, 0, spacing);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The tag is this image's index in introImageUrls. It is read back on click to
                // open the big-image popup at that image, and a tag that fails to parse opens it
                // at 0.
                imageView.setTag(introImageUrls.size() - 1);
                imageView.setOnClickListener(v -> {
                    int tagIndex = 0;
                    try {
                        tagIndex = Integer.parseInt(v.getTag().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    new CheckLessonIntroBigImagePopup(activity, introImageUrls, tagIndex).A0();
                });
                mMediaLessonIntroduceView.addView(imageView, ivParams);
                // The view is added first and sized later through scaleIntroImage, once loadBitmap
                // delivers the bitmap.
                GlideUtils.INSTANCE.loadBitmap(manuscript,
                        (bitmap, transition) -> scaleIntroImage(maxBitmapWidth, imageView, bitmap, transition));
            } else {
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ivParams.setMargins(0, spacing, 0, spacing);
                TextView textView = new TextView(activity);
                textView.setLineSpacing(0, 1.5f);
                textView.setTextColor(getResources().getColor(R.color.color_222222));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_15));
                textView.setText(manuscript);
                mMediaLessonIntroduceView.addView(textView, ivParams);
            }
        }
    }

    /**
     * Back first leaves full-window detail video, then full-screen attach video, and only then
     * falls through to the base handling. A true return consumes the press.
     */
    @Override
    public boolean onBackPressed() {
        CourseLessonInfoBean currentLesson = lessons.get(currentIndex);
        if (currentLesson.isVideoLesson() && mDetailVideoPlayerView.exitFullWindowIfActive()) {
            return true;
        }
        return attachVideoInitialized && mAttachVideoPlayerView.exitFullScreenIfShown() || super.onBackPressed();
    }

    /**
     * Rebuilds the lesson strip. With more than 11 lessons, it shows a window from five before to
     * five after currentIndex, pinned at the ends: currentIndex 2 gives 0..11, and currentIndex 18
     * of 20 gives 9..20. visibleLessons is then a view into lessons, so lessons must not change
     * size while it is shown.
     */
    public final void refreshLessonList() {
        if (!this.lessons.isEmpty()) {
            int N1 = this.lessons.size();
            if (N1 > 11) {
                int start = this.currentIndex - 5;
                int end = this.currentIndex + 5;
                if (start < 0) {
                    start = 0;
                    end = 11;
                } else if (end > N1) {
                    start = N1 - 11;
                    end = N1;
                }
                this.visibleLessons = this.lessons.subList(start, end);
            } else {
                this.visibleLessons = this.lessons;
            }
        }
        // updateLastLearnLesson runs before the early return, so courseDetailInfo is updated even
        // when the strip is not shown.
        updateLastLearnLesson();
        if (this.visibleLessons.isEmpty() || this.mSimpleLessonListView == null) {
            return;
        }
        this.simpleLessonListAdapter.setPlayingLesson(this.courseDetailInfo.lastLearnLessonNo, this.courseDetailInfo.lastLearnLessonPlaying);
        this.simpleLessonListAdapter.setNewInstance(this.visibleLessons);
        this.simpleLessonListAdapter.notifyDataSetChanged();
        // The footer that opens the chapter popup is added once, and only when there are more than
        // 11 lessons.
        if (!this.simpleLessonListAdapter.hasFooterLayout()) {
            if (this.lessons.size() > 11) {
                View checkMoreView = LayoutInflater.from(activity).inflate(R.layout.item_simple_lesson_list_check_more,
                        this.mSimpleLessonListView, false);
                checkMoreView.setOnClickListener(v -> showLessonPopup());
                this.simpleLessonListAdapter.addFooterView(checkMoreView, this.visibleLessons.size(), 0);
            }
        }
        int N1 = this.visibleLessons.size();
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        // The current lesson is found by identity in the window, and the strip scrolls so that it
        // is the first visible item.
        for (int i = 0; i < N1; i++) {
            if (currentLesson == this.visibleLessons.get(i)) {
                if (this.mSimpleLessonListView.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) this.mSimpleLessonListView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }
    }

    /**
     * Bus event after a payment. For this course it calls replace, so the next onSupportVisible
     * leaves this screen instead of resuming playback.
     */
    @Subscribe(tags = {@Tag("success_pay")})
    public void buyCourseSuccess(String paidCourseNo) {
        System.out.println("MediaPlayFragment success_pay courseNo : " + paidCourseNo);
        if (this.courseDetailInfo != null && courseDetailInfo.courseNo.equals(paidCourseNo)) {
            System.out.println("MediaPlayFragment replace");
            replace(0);
        }
    }

    /**
     * The media list popup is built once. Its click listener changes lesson by position in lessons
     * and applies the same access check as playNextLesson. The list and selection are refreshed on
     * each open.
     */
    @Override
    public void showMediaList() {
        if (this.mediaListPopup == null) {
            this.mediaListPopup = new DetailVideoPlayerMediaListPOP(activity);
            this.mediaListPopup.setOnItemClickListener(clickedPos -> {
                if (currentIndex != clickedPos) {
                    CourseLessonInfoBean currentLesson = lessons.get(currentIndex);
                    CourseLessonInfoBean clickedLesson = lessons.get(clickedPos);
                    if (!hasCourseAccess() && !clickedLesson.isTryLesson()) {
                        if (currentLesson.isVideoLesson() && mDetailVideoPlayerView.isFullscreenMode()) {
                            mDetailVideoPlayerView.exitFullWindowIfActive();
                        }
                        showPurchaseDialogIfNeeded();
                        return;
                    }
                    currentIndex = clickedPos;
                    switchToLesson(currentLesson);
                }
            });
        }
        this.mediaListPopup.setLessonList(this.lessons);
        this.mediaListPopup.updateSelection(this.currentIndex, this.mDetailVideoPlayerView.isFullWindowPlaying());
        this.mediaListPopup.A0();
    }

    /**
     * Timer countdown. Each tick updates the label, and 0 pauses the audio and resets the label to
     * no limit.
     */
    @Override
    public void onTick(int countDownTime) {
        if (mDetailAudioPlayerView != null) {
            mDetailAudioPlayerView.setTimerText(countDownTime);
            if (countDownTime == 0) {
                mDetailAudioPlayerView.pause();
                mDetailAudioPlayerView.setTimerLabel("audio_play_no_limit");
            }
        }
    }

    /**
     * A true argument while the shared manager is not playing counts as starting playback and
     * sends the audio play event. Attach video is paused in every case.
     */
    @Override
    public void pauseAudioPlayback(boolean toPause) {
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(activity, "audio_player_background");
        if (toPause && audioPlayerManager != null && !audioPlayerManager.isPlayingState()) {
            if (!this.lessons.isEmpty() && this.currentIndex < this.lessons.size()) {
                CourseLessonInfoBean courseLessonInfoBean = this.lessons.get(this.currentIndex);
                reportPlayEvent("APP_audio_play_host", courseLessonInfoBean);
            }
        }
        pauseAttachVideo();
        // A finished track is rewound to 0 at the current index. Otherwise the audio service's
        // play/pause toggles.
        if (mDetailAudioPlayerView.isProgressFull()) {
            mDetailAudioPlayerView.resetProgress();
            mDetailAudioPlayerView.seekTo(this.currentIndex, 0L);
            mDetailAudioPlayerView.resume();
        } else {
            AudioPlayServiceWrapper.togglePlayPause(activity);
        }
    }

    /**
     * Auto-advance from a player at playIndex, which is used instead of currentIndex. The bound
     * and access check match playNextLesson, and a missing audio view ends the call without
     * changing lesson.
     */
    @Override
    public void switchNext(int playIndex, Context context) {
        if (playIndex + 1 >= mediaPlayDataList.size()) {
            ToastUtils.showShortToast("没有下一集了");
            return;
        }
        CourseLessonInfoBean currentLesson = lessons.get(playIndex);
        CourseLessonInfoBean nextLesson = lessons.get(playIndex + 1);
        if (hasCourseAccess() || nextLesson.isTryLesson()) {
            if (mDetailAudioPlayerView == null) {
                return;
            }
            // When the countdown check on the shared manager is true after an audio lesson, the
            // view is paused and the timer label reset instead of advancing.
            if (currentLesson.isAudioLesson() && AudioPlayerManager.getInstance(activity, "audio_player_background").checkCountDown()) {
                mDetailAudioPlayerView.pause();
                mDetailAudioPlayerView.setTimerLabel("audio_play_no_limit");
            } else {
                currentIndex = playIndex + 1;
                switchToLesson(currentLesson);
            }
        } else {
            if (currentLesson.isVideoLesson() && mDetailVideoPlayerView.isFullscreenMode()) {
                mDetailVideoPlayerView.exitFullWindowIfActive();
            }
            showPurchaseDialogIfNeeded();
        }
    }

    /**
     * Chapter popup selection. chapterNo and lessonNo index courseCatalogue, and they must also
     * equal the target lesson's chapterIndex and lessonIndex, which the loop uses to find its
     * place in lessons. Choosing the current lesson number, or finding no match, changes nothing.
     */
    @Override
    public void onItemClick(int chapterNo, int lessonNo) {
        this.chapterListPopup.d();
        if (this.courseDetailInfo == null) {
            return;
        }
        CourseLessonInfoBean clickedLesson = this.courseDetailInfo.courseCatalogue.get(chapterNo).couresLessons.get(lessonNo);
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        if (!clickedLesson.lessonsNo.equals(currentLesson.lessonsNo)) {
            if (!hasCourseAccess() && !clickedLesson.isTryLesson()) {
                showPurchaseDialogIfNeeded();
            } else {
                boolean hasChange = false;
                if (!this.lessons.isEmpty()) {
                    int N = this.lessons.size();
                    for (int i = 0; i < N; ++i) {
                        CourseLessonInfoBean tempLesson = this.lessons.get(i);
                        if (chapterNo == tempLesson.chapterIndex && lessonNo == tempLesson.lessonIndex) {
                            if (this.currentIndex != i) {
                                this.currentIndex = i;
                                hasChange = true;
                            }
                            break;
                        }
                    }
                }
                if (hasChange) {
                    switchToLesson(currentLesson);
                }
            }
        }
    }

    @Override
    public void onPrevLessonRequest() {
        playPreviousLesson();
    }

    /**
     * The video speed popup is rebuilt when switching between full screen (horizontal) and normal
     * (vertical), carrying the selected speed id across. On the first build, -1 is selected.
     */
    @Override
    public void showSpeedPopup(boolean fullscreen) {
        int currentSpeedId = -1;
        if (fullscreen) {
            if (!(videoSpeedPopup instanceof SpeedHorizontalMediaPlayPOP)) {
                if (videoSpeedPopup instanceof SpeedVerticalPOP) {
                    currentSpeedId = videoSpeedPopup.getSelectedId();
                }
                videoSpeedPopup = new SpeedHorizontalMediaPlayPOP(activity);
                videoSpeedPopup.setSpeedChangeListener(speed -> mDetailVideoPlayerView.setSpeed(speed));
                videoSpeedPopup.selectSpeedById(currentSpeedId);
            }
        } else {
            if (!(videoSpeedPopup instanceof SpeedVerticalPOP)) {
                if (videoSpeedPopup instanceof SpeedHorizontalMediaPlayPOP) {
                    currentSpeedId = videoSpeedPopup.getSelectedId();
                }
                videoSpeedPopup = new SpeedVerticalPOP(activity);
                videoSpeedPopup.setSpeedChangeListener(speed -> mDetailVideoPlayerView.setSpeed(speed));
                videoSpeedPopup.selectSpeedById(currentSpeedId);
            }
        }
        videoSpeedPopup.A0();
    }

    /**
     * Leaving the screen. Auto-play is turned off and the play status saved, and detail video is
     * paused unless it is finished or in status 5 or 8. Unless a login has happened, the course is
     * handed to the float player. For signed-in users the lesson is stored as a temporary lesson,
     * and the last course, module and lesson numbers are saved to SPUtils.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        autoPlayEnabled = false;
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        if (currentLesson.isAudioLesson()) {
            playStatusBeforePause = mDetailAudioPlayerView.getPlayStatus();
        } else if (currentLesson.isVideoLesson()) {
            playStatusBeforePause = mDetailVideoPlayerView.getPlayStatus();
            if (!mDetailVideoPlayerView.isCurrentProgressComplete()) {
                if (playStatusBeforePause != 5 && playStatusBeforePause != 8) {
                    mDetailVideoPlayerView.pauseCurrentPlayer();
                }
            }
        }

        if (FloatAudioPlayerViewManager.getInstance() != null && !loginSuccessful) {
            FloatAudioPlayerViewManager.getInstance().setCourse(courseDetailInfo, lessons, currentIndex);
        }

        if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(activity).getAccessToken())) {
            ((MainPresenter) this.presenter).insertTempLessonsNo(currentLesson.courseNo, currentLesson.lessonsNo, null);
        }

        // A non-module course stores an empty module id, so a previous course's module id is
        // overwritten.
        SPUtils.getInstance().put(Config.lastPlayCourseNoKey, currentLesson.courseNo);
        if (this.courseDetailInfo != null && this.courseDetailInfo.isModule()) {
            SPUtils.getInstance().put(Config.lastPlayModuleIdNoKey, this.courseDetailInfo.getModuleId());
        } else {
            SPUtils.getInstance().put(Config.lastPlayModuleIdNoKey, "");
        }
        SPUtils.getInstance().put(Config.lastPlayLessonNoKey, currentLesson.lessonsNo);
        pauseAttachAudio();
        pauseAttachVideo();
    }

    /**
     * A finished lesson is marked at its full length. An audio lesson that hits the countdown
     * check pauses instead of advancing, as in switchNext.
     */
    @Override
    public void onVideoFinished(boolean needFollowUp) {
        if (needFollowUp) {
            CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
            currentLesson.playPositionMs = ((long) currentLesson.videoTime) * 1000L;
            if (currentLesson.isAudioLesson() && AudioPlayerManager.getInstance(activity, "audio_player_background").checkCountDown()) {
                mDetailAudioPlayerView.pause();
                mDetailAudioPlayerView.setTimerLabel("audio_play_no_limit");
                return;
            }
        }
        playNextLesson();
    }

    /**
     * Opens casting with the last device, the course and lesson numbers, and the current video
     * position.
     */
    @Override
    public void onCastClick() {
        activity.startFragment(CastFragment2.newInstance(CastDeviceManager.getInstance().loadLastDevice(), courseDetailInfo.courseNo,
                lessons.get(currentIndex).lessonsNo, this.mDetailVideoPlayerView.getCurrentPlayPosition()));
    }

    /**
     * Cache button. Without access, it leaves full window and shows the purchase dialog. With no
     * download row, the lesson JSON is queued; if the manager is idle, the row looked up again
     * after addTask is started, and the icon shows 1. With a row, status 1 or 5 only shows a
     * toast, and any other status queues the lesson again.
     */
    public final void canDownloadCourse() {
        if (!hasCourseAccess()) {
            if (!this.lessons.isEmpty()) {
                if (this.currentIndex < this.lessons.size()) {
                    CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
                    if (currentLesson.isVideoLesson() && this.mDetailVideoPlayerView.isFullscreenMode()) {
                        this.mDetailVideoPlayerView.exitFullWindowIfActive();
                    }
                }
            }
            showPurchaseDialogIfNeeded();
            return;
        }
        if (!this.lessons.isEmpty()) {
            if (this.currentIndex < this.lessons.size()) {
                CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
                LessonsDBModel curDBLesson = BookCacheDBManager.INSTANCE.getLessonByBook(currentLesson.courseNo, currentLesson.lessonsNo);
                int downloadStatus = 0;
                if (curDBLesson == null) {
                    try {
                        JSONObject text = new JSONObject(com.blankj.utilcode.util.GsonUtils.toJson(currentLesson));
                        DownLoadBookManager.instance.addTask(courseDetailInfo.name, courseDetailInfo.coverUrl, text);
                        if (!DownLoadBookManager.instance.isDownloading()) {
                            LessonsDBModel downLoadBean = BookCacheDBManager.INSTANCE.getLessonByBook(currentLesson.courseNo, currentLesson.lessonsNo);
                            if (downLoadBean != null) {
                                DownLoadBookManager.instance.startDownload(downLoadBean.getTag());
                            }
                        }
                        downloadStatus = 1;
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    downloadStatus = curDBLesson.getDownLoadStats();
                    if (downloadStatus != 1) {
                        if (downloadStatus == 5) {
                            ToastUtils.showShortToast("下载成功");
                        } else {
                            try {
                                JSONObject text = new JSONObject(com.blankj.utilcode.util.GsonUtils.toJson(currentLesson));
                                DownLoadBookManager.instance.addTask(courseDetailInfo.name, courseDetailInfo.coverUrl, text);
                                if (!DownLoadBookManager.instance.isDownloading()) {
                                    DownLoadBookManager.instance.startDownload(curDBLesson.getTag());
                                }
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                        }
                    } else {
                        ToastUtils.showShortToast("已经在下载列表，请稍候");
                    }
                }
                // The icon takes downloadStatus, which for an existing row is its stored status,
                // including when the lesson was re-queued.
                if (currentLesson.isAudioLesson()) {
                    mDetailAudioPlayerView.updateCacheIcon(downloadStatus);
                } else if (currentLesson.isVideoLesson()) {
                    mDetailVideoPlayerView.updateCacheIcon(downloadStatus);
                }
            }
        }
    }

    /**
     * States 2, 5 and 8 refresh the strip and show the course notification for an audio lesson,
     * skipping the notification once after onMusicClose. State 2 also dismisses the pay dialog.
     */
    @Override
    public void onAudioStateChanged(int playerState) {
        if (playerState == 2 || playerState == 5 || playerState == 8) {
            refreshLessonList();
            if (ignoreNotificationOnce) {
                ignoreNotificationOnce = false;
            } else {
                if (!lessons.isEmpty()) {
                    if (currentIndex < lessons.size()) {
                        if (lessons.get(currentIndex).isAudioLesson()) {
                            AudioPlayServiceWrapper.showCourseNotification(activity, courseDetailInfo.name, lessons.get(currentIndex));
                        }
                    }
                }
            }
            if (playerState == 2) {
                RxBus.getBus().post("dismiss_pay_course_dialog", "");
            }
        }
    }

    /**
     * 上传进度
     */
    public final void uploadLesson(long playPositionMs, long durationMs) {
        // Reports progress in steps of pointValue seconds, or 10 seconds when pointValue is 0, and
        // only for signed-in users. At 65000 ms with pointValue 0, that is 65 s, step 6, reported
        // value 60. Each step is sent once while lastPointIndex holds it, and step 0 is not sent.
        if (!lessons.isEmpty()) {
            if (currentIndex < lessons.size() && activity != null) {
                if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(activity).getAccessToken())) {
                    CourseLessonInfoBean currentLesson = lessons.get(currentIndex);
                    int curPosition = (int) (playPositionMs / 1000L);
                    int pointValue = currentLesson.pointValue;
                    int curPoints = curPosition / (pointValue == 0 ? 10 : pointValue);
                    if (curPoints > 0 && lastPointIndex != curPoints) {
                        lastPointIndex = curPoints;
                        int realPoints = curPoints * (pointValue == 0 ? 10 : pointValue);
                        reportLearnProgress(currentLesson.courseNo, currentLesson.lessonsNo, realPoints);
                    }
                }
            }
        }
    }

    /**
     * Binds the views and registers on the bus; onDestroyView undoes both.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_play, container, false);
        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        return view;
    }

    /**
     * Teardown order: hand playback to the float manager, stop the detail and attach players and
     * drop their listeners, clear the download listener and save download flags, and only then
     * unbind the views and leave the bus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (FloatAudioPlayerViewManager.getInstance() != null && activity != null) {
            FloatAudioPlayerViewManager.getInstance().bindPlayer(activity.getApplicationContext());
        }
        RxBus.getBus().post("show_learn_time_integral", "");
        if (videoDetailActive) {
            mDetailVideoPlayerView.stopCurrentPlayer();
        }
        if (attachVideoInitialized) {
            mAttachVideoPlayerView.clearListener();
        }
        if (attachAudioInitialized) {
            mAttachAudioPlayerView.clearAttachListener();
        }
        stopAttachAudio();
        stopAttachVideo();
        DownLoadBookManager.instance.setProgressListener(null);
        saveLessonDownloadState();
        unbinder.unbind();
        RxBus.getBus().unregister(this);
    }

    /**
     * Runs after onViewCreated has filled lessons and courseDetailInfo, which it reads without
     * null checks. It sets up the header and toolbar for the current lesson, then builds the strip
     * and starts the appendix, material and download-status requests.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initAudioPlayerHelper();
        CourseLessonInfoBean courseLessonInfoBean = this.lessons.get(this.currentIndex);
        if (courseLessonInfoBean.isAudioLesson()) {
            this.mDetailAudioPlayerView.setCourseTitle(this.courseDetailInfo.name);
            this.mDetailAudioPlayerDividerView.setVisibility(View.VISIBLE);
        } else if (courseLessonInfoBean.isVideoLesson()) {
            mDetailVideoPlayerView.stopPlayer();
        }
        ToolBarUtils.setupFragmentToolbar(this, this.toolbar, courseLessonInfoBean.name, R.mipmap.back);
        this.toolbar.inflateMenu(R.menu.media_play_share);
        this.toolbar.setOnMenuItemClickListener(this::toolbarMenuInit);
        this.mOpenChapterListView.setOnClickListener(v -> showLessonPopup());
        // The try-learn count is hidden when access is held or no lesson is a trial.
        if (hasCourseAccess() || this.tryLearnCount == 0) {
            this.mCatalogueDividerView.setVisibility(View.GONE);
            this.mCourseTryLearnCountView.setVisibility(View.GONE);
        } else {
            String tryLearnInfo = "可试学" + this.tryLearnCount + "节";
            this.mCourseTryLearnCountView.setText(tryLearnInfo);
            this.mCatalogueDividerView.setVisibility(View.VISIBLE);
            this.mCourseTryLearnCountView.setVisibility(View.VISIBLE);
        }
        this.mCourseLessonCountInfoView.setText(this.courseDetailInfo.updateProgress);
        initLessonList();
        loadLessonAppendix();
        refreshLessonMaterial();
        requestDownloadBook();
        refreshDownloadStatus();
    }


    /**
     * Returning to the screen. After a login or payment, it pops back to DetailFragment if one
     * exists, or pops itself. Otherwise, if auto-play was turned off and the shared audio manager
     * now drives another view, a float player with the same course is adopted. Its positions are
     * copied when both lists have the same size, and its lesson index is used.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (loginSuccessful) {
            RootFragment rootFragment = (RootFragment) activity.findFragment(RootFragment.class);
            DetailFragment detailFragment = (DetailFragment) rootFragment.findFragment(DetailFragment.class);
            if (detailFragment == null) {
                popFragment();
            } else {
                rootFragment.popToFragment(DetailFragment.class, false);
            }

            return;
        }
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(activity, "audio_player_background");
        FloatAudioPlayerViewManager floatManager = FloatAudioPlayerViewManager.getInstance();
        boolean isResume = false;
        if (autoPlayEnabled || audioPlayerManager.getAudioPlayer() == mDetailAudioPlayerView) {
            isResume = false;
        } else {
            if (floatManager != null && floatManager.getCourseNo().equals(courseDetailInfo.courseNo)) {
                autoPlayEnabled = true;
                isResume = true;
                List<CourseLessonInfoBean> courseLessonInfoBeans = floatManager.getLessons();
                int floatLessonSize = courseLessonInfoBeans.size();
                int lessonSize = lessons.size();
                if (floatLessonSize == lessonSize) {
                    for (int i = 0; i < lessonSize; i++) {
                        lessons.get(i).playPositionMs = courseLessonInfoBeans.get(i).playPositionMs;
                    }
                }
            }
        }
        // The shared manager is pointed back at this view and its listeners before any resume.
        audioPlayerManager.setAudioPlayer(mDetailAudioPlayerView);
        audioPlayerManager.setSwitchNextListener(this);
        audioPlayerManager.setAudioTimer(this);
        audioPlayerManager.setNotification(this);
        if (isResume) {
            int floatLessonIndex = floatManager.getIndex();
            // For the same lesson as the float player, only the UI is refreshed. A different index
            // switches lesson, passing the lesson that was current before.
            if (currentIndex == floatLessonIndex) {
                if (!lessons.isEmpty() && currentIndex < lessons.size()) {
                    CourseLessonInfoBean lesson = lessons.get(currentIndex);
                    if (lesson.isAudioLesson()) {
                        String coverUrl = lesson.coverUrl;
                        if (TextUtils.isEmpty(coverUrl)) {
                            coverUrl = courseDetailInfo.coverUrl;
                        }
                        mDetailAudioPlayerView.setLessonInfo(coverUrl, lesson.name);
                        mDetailAudioPlayerView.updateProgress(lesson.playPositionMs, ((long) lesson.videoTime) * 1000, 0);
                        mDetailAudioPlayerView.refreshPlayState();
                    } else if (lesson.isVideoLesson()) {
                        mDetailVideoPlayerView.resumeCurrentPlayer();
                    }
                    ToolBarUtils.setToolbarTitle(lesson.name, toolbar);
                }
            } else {
                CourseLessonInfoBean currentLesson = lessons.get(currentIndex);
                currentIndex = floatLessonIndex;
                switchToLesson(currentLesson);
            }
        } else {
            // Plain resume. Audio restarts the playlist at the saved position and video resumes,
            // unless the lesson is finished or was in status 5 or 8 when the screen was left.
            CourseLessonInfoBean lesson = lessons.get(currentIndex);
            if (lesson.isAudioLesson()) {
                audioPlayerManager.setAudioPlayer(mDetailAudioPlayerView);
                audioPlayerManager.setSwitchNextListener(this);
                audioPlayerManager.setAudioTimer(this);
                audioPlayerManager.setNotification(this);
                if (!mDetailAudioPlayerView.isProgressFull() && playStatusBeforePause != 5 && playStatusBeforePause != 8) {
                    mDetailAudioPlayerView.playPlaylist(mediaPlayDataList, currentIndex, lesson.playPositionMs);
                }
            } else if (lesson.isVideoLesson() && !mDetailVideoPlayerView.isCurrentProgressComplete()) {
                if (playStatusBeforePause != 5 && playStatusBeforePause != 8) {
                    if (!autoPlayEnabled) {
                        autoPlayEnabled = true;
                    }
                    mDetailVideoPlayerView.resumeCurrentPlayer();
                }
            }
        }
        // Cleared so that the next onSupportInvisible captures a fresh status; auto-play is back
        // on while the screen is visible.
        playStatusBeforePause = -1;
        autoPlayEnabled = true;
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.hideView();
    }

    /**
     * Validates the arguments and builds the lesson lists. Missing arguments, an unparsable course
     * or an empty catalogue each show a toast and pop the fragment. The start lesson is found by
     * chapter and lesson index, and currentIndex keeps its value when nothing matches. Audio
     * lessons open the audio detail player; video lessons pause background audio and open the
     * video detail player.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            ToastUtils.showShortToast("数据异常，请重试！");
            popFragment();
            return;
        }
        if (!arguments.containsKey("start_play_chapter_index") || !arguments.containsKey("start_play_lesson_index")) {
            ToastUtils.showShortToast("数据异常，请重试！");
            popFragment();
        } else {
            BigBinder detailBinder = (BigBinder) arguments.getBinder("course_detail_info_bean");
            String detailJson = detailBinder.getData();
            courseDetailInfo = GsonUtils.fromJson(detailJson, CourseDetailInfoBean.class);
            startChapterIndex = arguments.getInt("start_play_chapter_index");
            startLessonIndex = arguments.getInt("start_play_lesson_index");
            if (courseDetailInfo == null) {
                CrashUtils.Companion.reportCatchedError("course_detail_list_error", "mCourseDetailInfoBean数据空",
                        "课程No:" + arguments.getString("courseNo"));
                ToastUtils.showShortToast("数据异常，请重试！");
                popFragment();
            } else {
                if (courseDetailInfo.courseCatalogue == null || courseDetailInfo.courseCatalogue.size() == 0) {
                    CrashUtils.Companion.reportCatchedError("course_detail_list_error", "目录为空",
                            "课程No:" + arguments.getString("courseNo"));
                    ToastUtils.showShortToast("数据异常，请重试！");
                    popFragment();
                    return;
                }
                this.lessons.clear();
                this.mediaPlayDataList.clear();
                int N = this.courseDetailInfo.courseCatalogue.size();
                for (int i = 0; i < N; ++i) {
                    List<CourseLessonInfoBean> tempLessonList = this.courseDetailInfo.courseCatalogue.get(i).couresLessons;
                    if (tempLessonList != null && tempLessonList.size() > 0) {
                        int M = tempLessonList.size();
                        for (int j = 0; j < M; ++j) {
                            CourseLessonInfoBean tempLesson = tempLessonList.get(j);
                            if (tempLesson.showTryLearn()) {
                                this.tryLearnCount++;
                            }
                            this.lessons.add(tempLesson);

                            // A lesson with an empty file URL still gets an entry, so
                            // mediaPlayDataList indices stay aligned with lessons.
                            if (TextUtils.isEmpty(tempLesson.fileUrl)) {
                                this.mediaPlayDataList.add(new MediaPlayData(""));
                            } else {
                                this.mediaPlayDataList.add(new MediaPlayData(resolveLessonFilePath(tempLesson)));
                            }
                            // A saved position at or past the lesson length starts the lesson
                            // over: videoTime 300 with 310000 ms becomes 0.
                            if (tempLesson.playPositionMs > 0 && tempLesson.videoTime > 0 && tempLesson.playPositionMs >= ((long) tempLesson.videoTime) * 1000)
                                tempLesson.playPositionMs = 0;
                        }
                    }
                }
                if (!this.lessons.isEmpty()) {
                    int N1 = this.lessons.size();
                    for (int i = 0; i < N1; ++i) {
                        CourseLessonInfoBean tempLesson = this.lessons.get(i);
                        if (startChapterIndex == tempLesson.chapterIndex && startLessonIndex == tempLesson.lessonIndex) {
                            this.currentIndex = i;
                            break;
                        }
                    }
                }
                if (this.lessons.isEmpty()) {
                    ToastUtils.showShortToast("数据异常，请重试！");
                    popFragment();
                    return;
                }
                CourseLessonInfoBean currentLesson = this.lessons.get(currentIndex);
                if (currentLesson.isAudioLesson()) {
                    reportPlayEvent("APP_audio_play_host", currentLesson);
                    startAudioDetail();
                } else if (currentLesson.isVideoLesson()) {
                    AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(activity, "audio_player_background");
                    audioPlayerManager.pausePlayback();
                    reportPlayEvent("APP_video_play_host", currentLesson);
                    startVideoDetail();
                }
            }
        }
    }

    /**
     * 切换课节
     */
    public final void switchToLesson(CourseLessonInfoBean preLesson) {
        // Callers move currentIndex first and pass the previous lesson. Resetting lastPointIndex
        // lets uploadLesson report the new lesson's first step.
        lastPointIndex = 0;
        loadLessonAppendix();
        refreshLessonMaterial();
        refreshDownloadStatus();
        CourseLessonInfoBean currentLesson = this.lessons.get(currentIndex);
        if (currentLesson.playPositionMs > 0 && currentLesson.videoTime > 0 && currentLesson.playPositionMs >= ((long) currentLesson.videoTime) * 1000)
            currentLesson.playPositionMs = 0;
        if (currentLesson.isAudioLesson()) {
            reportPlayEvent("APP_audio_play_host", currentLesson);
        } else if (currentLesson.isVideoLesson()) {
            reportPlayEvent("APP_video_play_host", currentLesson);
        }
        ToolBarUtils.setToolbarTitle(currentLesson.name, toolbar);
        //  前后课节类型相同
        if (currentLesson.lessonsType == preLesson.lessonsType) {
            // Same type: the active detail player seeks to currentIndex at the saved position and
            // resumes.
            if (currentLesson.isAudioLesson()) {
                mDetailAudioPlayerView.resetProgress();
                mDetailAudioPlayerView.seekTo(currentIndex, currentLesson.playPositionMs);
                String coverUrl = currentLesson.coverUrl;
                if (TextUtils.isEmpty(coverUrl)) {
                    coverUrl = courseDetailInfo.coverUrl;
                }
                mDetailAudioPlayerView.setLessonInfo(coverUrl, currentLesson.name);
                mDetailAudioPlayerView.resume();
            } else if (currentLesson.isVideoLesson()) {
                mDetailVideoPlayerView.resetProgress();
                mDetailVideoPlayerView.seekToMedia(currentIndex, currentLesson.playPositionMs);
                mDetailVideoPlayerView.setTitle(currentLesson.name);
                mDetailVideoPlayerView.resumePlayback();
            }
        } else {
            // Type change: the old player is paused and hidden. The other player resumes if it was
            // already set up, or is set up fresh otherwise.
            if (preLesson.isAudioLesson()) {
                mDetailAudioPlayerView.pause();
                mDetailAudioPlayerView.setVisibility(View.GONE);
                mDetailAudioPlayerDividerView.setVisibility(View.GONE);

                if (videoDetailActive) {
                    mDetailVideoPlayerView.seekToMedia(currentIndex, currentLesson.playPositionMs);
                    mDetailVideoPlayerView.setTitle(currentLesson.name);
                    mDetailVideoPlayerView.resumePlayback();
                } else {
                    // A video player set up for the first time is stopped right after setup, as in
                    // retryVideo.
                    startVideoDetail();
                    mDetailVideoPlayerView.stopPlayer();
                }
                mDetailVideoPlayerView.setVisibility(View.VISIBLE);
            } else if (preLesson.isVideoLesson()) {
                mDetailVideoPlayerView.exitFullWindowIfActive();
                mDetailVideoPlayerView.pauseCurrentPlayer();

                mDetailVideoPlayerView.setVisibility(View.GONE);
                if (audioDetailActive) {
                    mDetailAudioPlayerView.seekTo(currentIndex, currentLesson.playPositionMs);
                    String coverUrl = currentLesson.coverUrl;
                    if (TextUtils.isEmpty(coverUrl)) {
                        coverUrl = courseDetailInfo.coverUrl;
                    }
                    mDetailAudioPlayerView.setLessonInfo(coverUrl, currentLesson.name);
                    mDetailAudioPlayerView.resume();
                } else {
                    // A freshly set up audio view must be registered with the shared manager
                    // before playPlaylist, as onSupportVisible also does.
                    startAudioDetail();
                    mDetailAudioPlayerView.setCourseTitle(courseDetailInfo.name);
                    AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(activity, "audio_player_background");
                    audioPlayerManager.setAudioPlayer(mDetailAudioPlayerView);
                    audioPlayerManager.setSwitchNextListener(this);
                    audioPlayerManager.setAudioTimer(this);
                    audioPlayerManager.setNotification(this);
                    mDetailAudioPlayerView.playPlaylist(mediaPlayDataList, currentIndex, currentLesson.playPositionMs);
                }
                mDetailAudioPlayerView.setVisibility(View.VISIBLE);
                mDetailAudioPlayerDividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests reading material only when the lesson number differs from the one held, so repeated
     * calls for the same lesson send no request.
     */
    public final void refreshLessonMaterial() {
        CourseLessonInfoBean currentLesson = this.lessons.get(this.currentIndex);
        if (!currentLesson.lessonsNo.equals(this.lessonMaterial.lessonsNo)) {
            this.lessonMaterial.reset();
            this.lessonMaterial.lessonsNo = currentLesson.lessonsNo;
            this.lessonMaterial.lessonsName = currentLesson.name;
            ((MainPresenter) this.presenter).checkPairedReadContent(this.lessonMaterial.lessonsNo);
        }
    }

    /**
     * Access means showWhat is 0; without course detail there is no access.
     */
    public final boolean hasCourseAccess() {
        CourseDetailInfoBean courseDetailInfoBean = this.courseDetailInfo;
        return courseDetailInfoBean != null && courseDetailInfoBean.showWhat() == 0;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * 课节附加资料
     */
    @Override
    public void showMainMessageX(String data) {
        // Appendix reply. The loading view is hidden and the data object parsed into
        // lessonAppendInfo. A null result, a syntax error, or a result with neither appendix nor
        // manuscript shows the empty view.
        super.showMainMessageX(data);
        this.mMediaLessonContentLoadingView.setVisibility(View.GONE);
        JSONObject dataObj = JsonUtils.parseDataObject(data);
        Type type = new TypeToken<LessonAppendInfoBean>() {
        }.getType();
        if (dataObj != null) {
            try {
                lessonAppendInfo = GsonUtils.getGson().fromJson(dataObj.toString(), type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        if (this.lessonAppendInfo != null && (this.lessonAppendInfo.appendix != null && !this.lessonAppendInfo.appendix.isEmpty() ||
                this.lessonAppendInfo.manuscript != null && !this.lessonAppendInfo.manuscript.isEmpty())) {
            showLessonAppendix();
        } else {
            this.mMediaLessonContentEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry sets the video detail player up again and stops it right after setup.
     */
    @Override
    public void retryVideo() {
        startVideoDetail();
        mDetailVideoPlayerView.stopPlayer();
    }

    /**
     * Sets up the horizontal strip on visibleLessons, with status badges hidden when access is
     * held. A click on a different lesson, compared by identity, checks access, finds the lesson's
     * index in lessons by chapter and lesson index, and switches to it.
     */
    public final void initLessonList() {
        this.simpleLessonListAdapter = new SimpleLessonListAdapter(R.layout.item_simple_lesson_list, this.visibleLessons);
        this.simpleLessonListAdapter.setHideStatus(hasCourseAccess());
        this.mSimpleLessonListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        this.mSimpleLessonListView.setAdapter(this.simpleLessonListAdapter);
        this.mSimpleLessonListView.setNestedScrollingEnabled(false);
        this.simpleLessonListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseLessonInfoBean clickedLesson = this.visibleLessons.get(position);
            CourseLessonInfoBean currentLesson = this.lessons.get(currentIndex);
            if (clickedLesson != currentLesson) {
                if (!hasCourseAccess() && !clickedLesson.isTryLesson()) {
                    showPurchaseDialogIfNeeded();
                } else {
                    boolean hasChange = false;
                    if (!lessons.isEmpty()) {
                        int N = lessons.size();
                        for (int i = 0; i < N; ++i) {
                            CourseLessonInfoBean lesson = lessons.get(i);
                            if (clickedLesson.chapterIndex == lesson.chapterIndex && clickedLesson.lessonIndex == lesson.lessonIndex) {
                                if (currentIndex != i) {
                                    currentIndex = i;
                                    hasChange = true;
                                }
                                break;
                            }
                        }
                    }
                    if (hasChange) {
                        switchToLesson(currentLesson);
                    }
                }
            }
        });
    }

    /**
     * The cache button and retry play both go through canDownloadCourse.
     */
    @Override
    public void onCacheClick() {
        canDownloadCourse();
    }

    /**
     * start audio detail play
     */
    public final void startAudioDetail() {
        // Sets up the audio detail view with the whole playlist at currentIndex and the saved
        // position. When the lesson has no cover, the course cover is used.
        audioDetailActive = true;
        mDetailAudioPlayerView.setVisibility(View.VISIBLE);
        mDetailAudioPlayerView.setDetailAudioPlayerListener(this);
        mDetailAudioPlayerView.setPlaylist(mediaPlayDataList, currentIndex, lessons.get(currentIndex).playPositionMs);
        String coverUrl = lessons.get(currentIndex).coverUrl;
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = courseDetailInfo.coverUrl;
        }
        mDetailAudioPlayerView.setLessonInfo(coverUrl, lessons.get(currentIndex).name);
        // sync lesson speed and play time
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(activity, "audio_player_background");
        mDetailAudioPlayerView.setSpeed(audioPlayerManager.getSpeed());
        mDetailAudioPlayerView.setTimerLabel(audioPlayerManager.getPlayMode());
    }

    /**
     * start video detail play
     */
    public final void startVideoDetail() {
        // Prepares the video detail view to start once prepared, with the playlist at
        // currentIndex. Casting is offered only with access.
        videoDetailActive = true;
        mDetailVideoPlayerView.setVisibility(View.VISIBLE);
        mDetailVideoPlayerView.setStartAfterPrepared(true);
        mDetailVideoPlayerView.setPlayData(mediaPlayDataList, currentIndex, lessons.get(currentIndex).playPositionMs);
        mDetailVideoPlayerView.setTitle(lessons.get(currentIndex).name);
        mDetailVideoPlayerView.setSwitchNextMediaListener(this);
        mDetailVideoPlayerView.setDetailVideoPlayerListener(this);
        mDetailVideoPlayerView.setCastVisible(hasCourseAccess());
    }

    /**
     * Bus event after a login, also called after a payment. It marks the screen to be left on its
     * next onSupportVisible.
     */
    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void replace(Integer t) {
        System.out.println("MediaPlayFragment loginSuccessful_key");
        loginSuccessful = true;
    }

    /**
     * show speed popup window
     */
    @Override
    public void showSpeedPopupVertical() {
        // The audio speed popup is built once with no speed selected and reused after that.
        if (audioSpeedPopup == null) {
            this.audioSpeedPopup = new SpeedVerticalPOP(activity);
            audioSpeedPopup.setSpeedChangeListener(speed -> mDetailAudioPlayerView.setSpeed(speed));
            audioSpeedPopup.selectSpeedById(-1);
        }
        audioSpeedPopup.A0();
    }

    /**
     * Returns the local file path for a lesson whose download row has status 5, and otherwise the
     * fileUrl decrypted with SIGN_KEY. For a downloaded row flagged 1, encryptFileHeader is called
     * and a result of 1 clears the flag; the row is written back in either case. The row is looked
     * up by lesson number alone.
     */
    public final String resolveLessonFilePath(CourseLessonInfoBean currentLesson) {
        LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonById(currentLesson.lessonsNo);
        String songUrl = currentLesson.fileUrl;
        if (lessonsDBModel != null && lessonsDBModel.getDownLoadStats() == 5) {
            if (lessonsDBModel.getIsEncrypt() == 1) {
                int isEncrypt = DownLoadBookManager.instance.encryptFileHeader(lessonsDBModel.getFilePath());
                if (isEncrypt == 1) {
                    lessonsDBModel.setIsEncrypt(0);
                }
            }
            MyApplication.getDaoSession().getLessonsDBModelDao().update(lessonsDBModel);
            songUrl = lessonsDBModel.getFilePath();
        } else {
            songUrl = QiNiuHex.decryptDes(songUrl, UrlConfigString.SIGN_KEY);
        }
        return songUrl;
    }

    /**
     * Audio progress, handled like onVideoProgress: the position is stored on the current lesson
     * and then passed to uploadLesson.
     */
    @Override
    public void onAudioProgress(long totalPP, long durMs) {
        if (!lessons.isEmpty()) {
            if (currentIndex < lessons.size()) {
                CourseLessonInfoBean courseLessonInfoBean = lessons.get(currentIndex);
                courseLessonInfoBean.playPositionMs = totalPP;
            }
        }
        uploadLesson(totalPP, durMs);
    }

    /**
     * On first use only, builds a dedicated non-looping AudioPlayerManager keyed by the attach
     * view's hash code. It is separate from the shared audio_player_background manager.
     */
    public final void initAttachAudioPlayer() {
        if (attachAudioPlayerManager == null) {
            attachAudioInitialized = true;
            attachAudioPlayerManager = new AudioPlayerManager(activity.getApplicationContext(), String.valueOf(mAttachAudioPlayerView.hashCode()));
            attachAudioPlayerManager.setLooping(false);
            attachAudioPlayerManager.setAudioPlayer(mAttachAudioPlayerView);
            mAttachAudioPlayerView.setAudioPlayerManager(attachAudioPlayerManager);
            mAttachAudioPlayerView.setAttachAudioPlayerListener(new IAttachAudioPlayer() {
                @Override
                public void onPlayStatusChanged(int playStatus) {
                    // Statuses 5, 8 and 7 save the attach audio position under the first
                    // appendix's id, for playAttachAudio to restore.
                    if ((playStatus == 5 || playStatus == 8 || playStatus == 7) && lessonAppendInfo != null
                            && lessonAppendInfo.appendix != null && !lessonAppendInfo.appendix.isEmpty()) {
                        SPUtils.getInstance().put("attach_audio_" + lessonAppendInfo.appendix.get(0).appendixId,
                                mAttachAudioPlayerView.getPlayPosition());
                    }
                }

                @Override
                public void onPlayButtonClick(boolean onlyControlPlaybackStatus) {
                    // A start while not playing reports the sub-audio play event. A finished
                    // attachment is rewound to 0, and the detail video is paused whenever the
                    // attach audio is toggled.
                    if (onlyControlPlaybackStatus && !mAttachAudioPlayerView.isPlayerPlaying()
                            && !lessons.isEmpty() && currentIndex < lessons.size()) {
                        CourseLessonInfoBean courseLessonInfoBean = lessons.get(currentIndex);
                        reportPlayEvent("APP_audio_play_sub", courseLessonInfoBean);
                    }
                    if (mAttachAudioPlayerView.isPlayFinished()) {
                        //  播放完毕
                        mAttachAudioPlayerView.resetProgress();
                        mAttachAudioPlayerView.seekTo(0, 0L);
                        mAttachAudioPlayerView.resumePlayer();
                    } else {
                        mAttachAudioPlayerView.togglePlayPause();
                    }
                    if (videoDetailActive) {
                        mDetailVideoPlayerView.pauseCurrentPlayer();
                    }
                }
            });
        }
    }

    @Override
    public void onRetryPlay() {
        canDownloadCourse();
    }

    @Override
    public void playNext(Context context) {
        playNextLesson();
    }

    /**
     * Sets up the attach video listener once. Statuses 5 and 8 save its position, and retry
     * decrypts the first appendix URL again and plays it straight away.
     */
    public final void initAttachVideoPlayer() {
        if (!attachVideoInitialized) {
            attachVideoInitialized = true;
            mAttachVideoPlayerView.setStartAfterPrepared(false);
            mAttachVideoPlayerView.setAttachVideoPlayerListener(new IAttachVideoPlayer() {
                @Override
                public void onPlayButtonClick(boolean fromStartButton) {
                    if (fromStartButton) {
                        if (!mAttachVideoPlayerView.isFullScreenPlaying()) {
                            if (!lessons.isEmpty() && currentIndex < lessons.size()) {
                                CourseLessonInfoBean courseLessonInfoBean = lessons.get(currentIndex);
                                reportPlayEvent("APP_video_play_sub", courseLessonInfoBean);
                            }
                        }
                    }
                    // A finished attachment is rewound to 0 and started again, and detail audio
                    // is paused.
                    if (mAttachVideoPlayerView.isProgressComplete()) {
                        mAttachVideoPlayerView.resetCurrentProgressUi();
                        mAttachVideoPlayerView.seekToMedia(0, 0L);
                        mAttachVideoPlayerView.resumeCurrentPlayer();
                    } else {
                        mAttachVideoPlayerView.toggleCurrentPlayback();
                    }
                    if (audioDetailActive) {
                        mDetailAudioPlayerView.pause();
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    if ((playState == 5 || playState == 8)
                            && lessonAppendInfo != null && lessonAppendInfo.appendix != null && !lessonAppendInfo.appendix.isEmpty()) {
                        SPUtils.getInstance().put("attach_video_" + lessonAppendInfo.appendix.get(0).appendixId,
                                mAttachVideoPlayerView.getPlayPosition());
                    }
                }

                @Override
                public void onRetryClick() {
                    if (lessonAppendInfo != null && lessonAppendInfo.appendix != null && !lessonAppendInfo.appendix.isEmpty()) {
                        LessonAppendMediaInfoBean appendix = lessonAppendInfo.appendix.get(0);
                        if (appendix != null && !TextUtils.isEmpty(appendix.appendixUrlDes)) {
                            String videoUrl = QiNiuHex.decryptDes(appendix.appendixUrlDes, UrlConfigString.SIGN_KEY);
                            if (!TextUtils.isEmpty(videoUrl)) {
                                playAttachVideo(videoUrl, true);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The timer popup is built once. Each choice updates the label and the audio service, and each
     * opening selects the shared manager's current mode.
     */
    @Override
    public void showTimerPopup() {
        if (timerPopup == null) {
            timerPopup = new MediaPlayTimerPopup(activity);
            timerPopup.setTimerChangeListener(timerType -> {
                mDetailAudioPlayerView.setTimerLabel(timerType);
                AudioPlayServiceWrapper.setTimerType(activity, timerType);
            });
        }
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance(activity, "audio_player_background");
        timerPopup.selectOptionByKey(audioPlayerManager.getPlayMode());
        timerPopup.A0();
    }

    /**
     * Throws any Throwable without declaring it, through an unchecked cast to T. The return type
     * only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
