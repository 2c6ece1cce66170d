/*
 * Runs an audio lesson player screen: it loads the course catalogue through the presenter, picks
 * the lesson whose number matches lessonsNo, builds a MusicModel whose path is a downloaded file
 * or the remote URL, and starts and binds MusicService to play it. A worker HandlerThread's
 * workHandler repeats progressRunnable and forwards messages to uiHandler, which moves the seek
 * bar and the Lottie play/pause animation. The shared lottieAnimating and userSeeking flags pause
 * that loop during an animation or a drag. RxBus events switch lessons, refresh state or raise buy
 * and VIP dialogs, while shared preferences keep the lesson, play mode, speed and sleep timer
 * across screens.
 */
package com.welvotia.ui.fragment.home;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.annotation.Intercept;
import cn.com.superLei.aoparms.annotation.MainThread;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dy.common.bean.CheckLessonMaterialBean;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.book.LessonsDBModel;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.DateUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RoundedCornersTransform;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.DetailSharePOP;
import com.dy.common.view.popup.MusicPopup;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.helps.AudioPlayerManager;
import com.welvotia.helps.IMusicAidlImpl;
import com.welvotia.helps.MediaPlayerHelp;
import com.welvotia.helps.NotificationHelp;
import com.welvotia.helps.OnMeidaPlayerHelperListener;
import com.welvotia.model.MusicModel;
import com.welvotia.services.MusicService;
import com.welvotia.ui.fragment.DraggerFragment;
import com.welvotia.ui.fragment.home.listener.IPlayerCacheStateListener;
import com.welvotia.ui.fragment.home.musicd.MusicPlayRootFragment;
import com.welvotia.ui.video.popup.MusicClosePopup;
import com.welvotia.ui.video.popup.MusicPlayerListPOP;
import com.welvotia.ui.video.popup.Speed1POP;
import com.welvotia.util.BookCacheDBManager;
import com.welvotia.util.DownLoadBookManager;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.MobclickAgentUtils;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The service calls back into this fragment through ClosedCountdownListener once
 * onServiceConnected has registered it, so sleep-timer updates reach onCountdown.
 */
public class DetailMusicPlay1Fragment extends DraggerFragment<MainPresenter>
        implements OnMeidaPlayerHelperListener.ClosedCountdownListener {

    /**
     * Lottie speed doubles as the play state of the UI: speed 1 means the screen shows playing and
     * -1 means paused. The click handler and pauseIfPlaying branch on this value rather than
     * asking the service.
     */
    @BindView(R.id.lottie)
    public LottieAnimationView lottie;
    @BindView(R.id.tvNameCourse)
    public TextView tvNameCourse;
    @BindView(R.id.tvNameTitle)
    public TextView tvNameTitle;
    @BindView(R.id.llyOrder)
    public LinearLayout llyOrder;
    @BindView(R.id.llySpeed)
    public RelativeLayout llySpeed;
    @BindView(R.id.llyTiming)
    public RelativeLayout llyTiming;
    @BindView(R.id.ivOrder)
    public ImageView ivOrder;
    @BindView(R.id.ivSpeed)
    public ImageView ivSpeed;
    @BindView(R.id.ivTiming)
    public ImageView ivTiming;
    @BindView(R.id.tvModel)
    public TextView tvModel;

    @BindView(R.id.btn_confirmBuy)
    public AppCompatButton btnConfirmBuy;
    @BindView(R.id.tvSpeed)
    public TextView tvSpeed;
    @BindView(R.id.tvCloseCountDown)
    public TextView tvCloseCountDown;

    @BindView(R.id.rlyLottie)
    public RelativeLayout rlyLottie;
    @BindView(R.id.ivOnMusic)
    public ImageView ivOnMusic;
    @BindView(R.id.seekBar)
    public SeekBar musicSeekBar;
    @BindView(R.id.ivNextMusic)
    public ImageView ivNextMusic;
    @BindView(R.id.llyContentButton)
    public RelativeLayout llyContentButton;
    @BindView(R.id.player_loading)
    public LottieAnimationView playerLoading;
    @BindView(R.id.llyContent)
    public RelativeLayout llyContent;
    @BindView(R.id.ivImageBG)
    public ImageView ivImageBG;
    @BindView(R.id.image11)
    public ImageView image11;
    /**
     * Visible while the current lesson is locked; the play/pause click returns early when it is
     * shown.
     */
    @BindView(R.id.ivLock)
    public ImageView ivLock;
    @BindView(R.id.ivList)
    public ImageView ivList;
    @BindView(R.id.llyList)
    public LinearLayout llyList;
    @BindView(R.id.rlyBottomBuy)
    public RelativeLayout rlyBottomBuy;
    @BindView(R.id.btn_confirmVip)
    public AppCompatButton btnConfirmVip;
    @BindView(R.id.ivSpeed15)
    public ImageView ivSpeed15;
    @BindView(R.id.ivSpeedBack15)
    public ImageView ivSpeedBack15;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    /**
     * 当前音频对象
     */
    public MusicModel currentMusic;

    /**
     * The three popups are created lazily on first get(); their listeners are set again on every
     * click, so each one always captures the current fragment state.
     */
    @Inject
    public Lazy<Speed1POP> speedPopLazy;
    @Inject
    public Lazy<MusicClosePopup> closePopLazy;
    @Inject
    public Lazy<MusicPlayerListPOP> musicPlayerListLazy;
    public Unbinder unbinder;
    public String coverUrl;
    public String lessonsNo;
    /**
     * JSON of the lesson on screen. Its "status" decides whether controls unlock ("1") and its
     * "lessonsType" whether it may play here ("3"); many methods read it unguarded inside try
     * blocks.
     */
    public JSONObject currentLesson;
    /**
     * Parsed course detail, set in coursesDetailsCallBack and null until that response arrives;
     * updateBuyButtons, startPlayback and switchLesson all read it.
     */
    public JSONObject courseJson;
    public String catalogueNo;
    public DetailSharePOP sharePop;
    /**
     * Set when the view is created and again in readArguments; onDestroyView turns the elapsed
     * milliseconds into a stay-time event in whole seconds.
     */
    public long startTime = 0;
    public String courseNo;
    /**
     * Recomputed by updateBuyButtons and passed to cacheStateListener: true when the course is
     * bought (buyFlag "1") or when a VIP course meets a user whose vipFlag is not "0".
     */
    public boolean needPurchase = false;

    /**
     * Worker thread and its handler that run the progress loop; the thread is started in
     * onCreateView and quit in onDestroyView.
     */
    public HandlerThread seekBarThread;
    public Handler workHandler;

    public boolean pendingReload;
    public IPlayerCacheStateListener cacheStateListener;
    /**
     * Items shown in the list popup; the popup's item position indexes straight into this list, so
     * both must be set together in setLessonList.
     */
    public ArrayList<JSONObject> lessonList;

    /**
     * Created on the constructing thread's looper; it receives 3, 4 and 5 from the worker handler
     * and is the only place here that touches the Lottie view and seek bar for those ticks.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 3:
                        if (getMusicService() != null) {
                            // Case 3 is a progress tick. If no animation runs but the Lottie view
                            // still shows the paused state while the service plays, the view jumps
                            // to its final playing frame without animating.
                            if (!isLottieAnimating() && lottie.getSpeed() == -1f && !lottie.isAnimating()) {
                                if (getMusicService().isPlaying()) {
                                    lottie.setMaxProgress(1f);
                                    lottie.setProgress(1f);
                                    lottie.setSpeed(1f);
                                }
                            }
                        }
                        refreshSeekBarProgress();
                        break;
                    case 4:
                        // Case 4 flips the view to the paused state, pauses the service and pins
                        // the bar. Example: position 30000 ms of 120000 ms with max 1000 gives
                        // progress 30000 * 1000 / 120000 = 250.
                        if (getMusicService() != null) {
                            if (lottie.getSpeed() == 1f && !lottie.isAnimating()) {
                                lottie.setProgress(0f);
                                lottie.setSpeed(-1f);
                            }
                            getMusicService().pause();
                            musicSeekBar.setProgress((int) (getMusicService().getCurrentPosition() * musicSeekBar.getMax() / getMusicService().getDuration()));
                        }
                        break;
                    case 5:
                        // Case 5 fills the bar to its maximum.
                        musicSeekBar.setProgress(musicSeekBar.getMax());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Runs on the worker thread and only acts while the service is playing; when it is not playing
     * nothing is rescheduled, so the loop stops by itself until something sends 1, 3 or 6 again.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (getMusicService() != null) {
                    if (getMusicService() != null && getMusicService().isPlaying()) {
                        // While the play/pause animation runs, it cancels its own pending runs and
                        // sends 6, which reposts it, so the tick keeps waiting until the animation
                        // ends.
                        if (isLottieAnimating() || lottie.isAnimating()) {
                            if (getMusicService().isPlaying()) {
                                getWorkHandler().removeCallbacks(progressRunnable);
                                getWorkHandler().sendEmptyMessage(6);
                            } else {
                                getWorkHandler().sendEmptyMessage(1);
                            }
                        } else {
                            // With no animation it sends 3, which updates the UI and reschedules
                            // this runnable one second later; this pair forms the steady
                            // one-per-second loop.
                            getWorkHandler().sendEmptyMessage(3);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * True while the Lottie animation runs or the user drags the seek bar; read on the worker
     * thread to stop progress ticks from fighting with the animation or the finger.
     */
    public boolean lottieAnimating = false;
    public boolean userSeeking = false;
    /**
     * -1 means no seek is pending. seekToPosition sets it while paused, and the "playStatue_Start"
     * event then skips applyLessonDetail once and resets it to -1.
     */
    public long pendingSeekPosition = -1;

    /**
     * Null until onServiceConnected casts the binder; many calls use it unguarded inside try
     * blocks, so actions before the connection are silently dropped.
     */
    public IMusicAidlImpl musicService;
    /**
     * Set to true before bindService is called, so repeated startAndBindMusicService calls bind
     * only once; unbindMusicService clears it.
     */
    public boolean serviceBound;
    public Intent musicServiceIntent;
    public ServiceConnection serviceConnection;
    /**
     * visibleLessons and currentLessonIndex are rebuilt together. The index is one-based (list
     * size right after the match was added) or -1. Example: current lesson third in the list gives
     * 3, previous at get(1), next at get(3).
     */
    public List<JSONObject> visibleLessons = new ArrayList<>();
    public int currentLessonIndex = -1;
    public View mPdfMaterialEnterView;// pdf学习入口
    /**
     * Cached material check for one lesson; applyLessonDetail resets it and asks again only when
     * lessonsNo differs from the cached lessonsNo.
     */
    public final CheckLessonMaterialBean materialBean = new CheckLessonMaterialBean();
    @Inject
    public MainPresenter presenter;
    public UserInfo userInfo;

    /**
     * Dependency injection fills presenter and the lazy popups here; createPresenter hands back
     * that injected presenter, so it yields null if asked before injection.
     */
    @Override
    public void initComponent() {
        getComponent().inject(this);
    }

    /**
     * A nonzero "progress" makes startPlayback skip playPath once and only resume ticking, then
     * zeroes it; "handlerProgress" true makes applyLessonDetail skip fetching the server's last
     * played point.
     */
    public static DetailMusicPlay1Fragment newInstanceWithProgress(String globalCourseNo, String globalLessonNo, long streamProgress) {
        Bundle args = new Bundle();
        DetailMusicPlay1Fragment fragment = new DetailMusicPlay1Fragment();
        args.putString("courseNo", globalCourseNo);
        args.putString("lessonsNo", globalLessonNo);
        args.putLong("progress", streamProgress);
        args.putBoolean("handlerProgress", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without "progress" or "handlerProgress", startPlayback plays the path and applyLessonDetail
     * syncs the last played point from the server.
     */
    public static DetailMusicPlay1Fragment newInstanceForLesson(String globalCourseNo, String globalLessonNo) {
        Bundle args = new Bundle();
        DetailMusicPlay1Fragment fragment = new DetailMusicPlay1Fragment();
        args.putString("courseNo", globalCourseNo);
        args.putString("lessonsNo", globalLessonNo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MainPresenter createPresenter() {
        return presenter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before restoreLastLesson, because it renders the saved lesson into
        // them through applyLessonDetail.
        View view = inflater.inflate(R.layout.fragment_detail_music_play1, container, false);
        startTime = TimeUtils.getNowMills();
        unbinder = ButterKnife.bind(this, view);
        lottie.setScale(0.4f);
        restoreLastLesson();

        RxBus.getBus().register(this);

        // Starts in the paused state; the first play click then runs the animation forward.
        lottie.setSpeed(-1f);
        musicSeekBar.setPadding(0, 0, 0, 0);

        // The worker thread must exist before onLazyInitView posts refreshDownloadState to
        // workHandler.
        seekBarThread = new HandlerThread("seekBarHandler");
        seekBarThread.start();
        workHandler = new Handler(seekBarThread.getLooper(), new HandlerCallback());

        //设置自定义字体
        Typeface fontType = Typeface.createFromAsset(getContext().getAssets(), "nb.ttf");
        tvSpeed.setTypeface(fontType);
        // Needs the injected closePopLazy, since it marks the selected sleep-timer option in that
        // popup.
        refreshCloseCountDown();
        return view;
    }

    /**
     * Runs on the worker thread. Returning false lets the Handler's own handleMessage run too,
     * which does nothing here.
     */
    public class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Case 1 retries the runnable after 300 ms.
                case 1:
                    getWorkHandler().postDelayed(progressRunnable, 300);
                    break;
                case 2:
                // Cases 2 and 3 ask the UI to tick unless an animation runs, then reschedule the
                // runnable in 1000 ms; this keeps the loop going.
                case 3:
                    try {
                        if (!isLottieAnimating()) {
                            getUiHandler().sendEmptyMessage(3);
                        }
                        getWorkHandler().postDelayed(progressRunnable, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    // Case 4 stops the loop before asking the UI to show the paused state.
                    getWorkHandler().removeCallbacks(progressRunnable);
                    try {
                        if (getMusicService() != null && !isLottieAnimating()) {
                            getUiHandler().sendEmptyMessage(4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // Case 5 stops the loop and asks the UI to fill the bar.
                    getWorkHandler().removeCallbacks(progressRunnable);
                    try {
                        if (!isLottieAnimating()) {
                            getUiHandler().sendEmptyMessage(5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    // Case 6 resumes after an animation or seek. The flag is cleared only when no
                    // drag is in progress, so a drag keeps ticks off until seekToPosition clears
                    // both flags.
                    if (!isUserSeeking()) {
                        setLottieAnimating(false);
                    }
                    getWorkHandler().postDelayed(progressRunnable, 0);
                    break;
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    public void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        String globalCourseNo = savedInstanceState.getString("courseNo");
        if (!TextUtils.isEmpty(globalCourseNo)) {
            startTime = TimeUtils.getNowMills();
            lessonsNo = savedInstanceState.getString("lessonsNo");
            courseNo = globalCourseNo;
            refreshDownloadState(courseNo);
        }
    }

    @Override
    public void onDestroyView() {
        //保留当前播放数据
        SPUtils.getInstance().put("lessonsNoUpdate", SPUtils.getInstance().getString("lessonsNo"));
        SPUtils.getInstance().put("historyLessonsNo", lessonsNo);
        SPUtils.getInstance().remove("lessonsNo");
        SPUtils.getInstance().remove("isMoreLeftLessons");
        SPUtils.getInstance().remove("isMoreRightLessons");
        try {
            long endTime = TimeUtils.getNowMills();
            // Whole seconds on screen; example: 95400 ms elapsed gives 95.
            long eventTime = (endTime - startTime) / 1000;
            MobclickAgentUtils.onEventObjectStayTime(MyApplication.getAppContext(), SPUtils.getInstance().getString
                    ("start_audioPage_source"), courseJson.getString("name"), courseNo, eventTime, TextUtils.equals
                    (courseJson.getString("courseVipFlag"), "1") ? "会员课" : "精品课");
            // The event post and the unbind run only after the analytics call succeeds; any
            // exception in that call skips both.
            if(null!=courseJson){
                RxBus.getBus().post("closePlayMusicPage_key", currentLesson);
                unbindMusicService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lessonList = null;
        // Pending runs are removed before the worker thread quits, then views are unbound, the bus
        // is released and the download listener cleared so nothing calls into a dead view.
        workHandler.removeCallbacks(progressRunnable);
        seekBarThread.quit();
        unbinder.unbind();
        RxBus.getBus().unregister(this);
        DownLoadBookManager.INSTANCE.setProgressListener(null);
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Arguments are read again here; the lesson number is stored as the current lesson before
        // the course loads.
        lessonsNo = getArguments().getString("lessonsNo");
        courseNo = getArguments().getString("courseNo");
        SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, lessonsNo);
        // The course lookup and cache check run on the worker thread rather than the main thread.
        workHandler.post(() -> {
            refreshDownloadState(courseNo);
        });

        //播放模式
        refreshPlayMode();

        // One throttled handler serves every view in the list at the end; it compares the clicked
        // view by identity.
        RxViewUtils.bindThrottledClick(v -> {
            if (v == rlyLottie || v == lottie) {
                // Locked lessons ignore play/pause.
                if (ivLock.getVisibility() == View.VISIBLE) {
                    return;
                }
                try {
                    // Speed 1 means the UI shows playing: the service pauses and the animation
                    // runs in reverse back to the paused frame.
                    if (lottie.getSpeed() == 1f) {//播放
                        if (getMusicService().isPlaying()) {
                            getMusicService().pause();
                        }
                        playerLoading.setVisibility(View.GONE);
                        lottie.setSpeed(-1f);
                        lottie.playAnimation();
                    } else {
                        //开始动画，并且播放能使用再启动音乐
                        lottie.setMinAndMaxProgress(0,1f);
                        // Resume is posted 200 ms later on uiHandler, while the forward animation
                        // starts at once; the service is not resumed if already playing.
                        if (!getMusicService().isPlaying()) {
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMusicService().resume();
                                }
                            }, 200);
                        }
                        lottie.setSpeed(1f);
                        lottie.playAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == llyOrder) {
                ToastUtils.cancelToast();
                // Play mode cycles 0 to 2 to 3 and back to 0; any other stored value falls into
                // the last branch and becomes 0.
                if (SPUtils.getInstance().getInt(Config.CURRENT_LESSON_TYPE, 0) == 0) {
                    ivOrder.setBackgroundResource(R.drawable.list_loop);
                    tvModel.setText("列表循环");
                    ToastUtils.showShort("列表循环");
                    SPUtils.getInstance().put(Config.CURRENT_LESSON_TYPE, 2);
                } else if (SPUtils.getInstance().getInt(Config.CURRENT_LESSON_TYPE, 0) == 2) {
                    ivOrder.setBackgroundResource(R.drawable.single_loop);
                    tvModel.setText("单节循环");
                    ToastUtils.showShort("单节循环");
                    SPUtils.getInstance().put(Config.CURRENT_LESSON_TYPE, 3);
                } else{
                    ivOrder.setBackgroundResource(R.drawable.order);
                    tvModel.setText("顺序播放");
                    ToastUtils.showShort("顺序播放");
                    SPUtils.getInstance().put(Config.CURRENT_LESSON_TYPE, 0);
                }
            } else if (v == llySpeed) {
                // The chosen speed is saved first, so refreshPlayMode shows it on the next visit,
                // then applied to the service and shown.
                speedPopLazy.get().setSpeedChangeListener(s -> {
                    SPUtils.getInstance().put(Config.CURRENT_SPEED, s);
                    getMusicService().setPlaybackSpeed(s);
                    updateSpeedText(s);
                });
                if (!speedPopLazy.get().isShowing()) {
                    speedPopLazy.get().showPopupWindow();
                }
            } else if (v == llyTiming) {
                // "close_clean" clears the timer, the three "close_player_" values store a lesson
                // count of 1, 2 or 3; any other value only reaches the service, and its countdown
                // text then comes from onCountdownTick.
                closePopLazy.get().setCloseChangeListener(selectMinutes -> {
                    SPUtils.getInstance().put(Config.CURRENT_CLOSE, selectMinutes);
                    getMusicService().setCloseTime(selectMinutes);
                    ivTiming.setImageResource(R.drawable.timing1);
                    if (TextUtils.equals(selectMinutes, "close_clean")) {
                        tvCloseCountDown.setText("");
                        ivTiming.setImageResource(R.drawable.timing2);
                        SPUtils.getInstance().remove(Config.CURRENT_CLOSE_LESSONS_TYPE);
                    } else if (TextUtils.equals(selectMinutes, "close_player_one")) {
                        tvCloseCountDown.setText("播完当前");
                        SPUtils.getInstance().put(Config.CURRENT_CLOSE_LESSONS_TYPE, 1);
                    } else if (TextUtils.equals(selectMinutes, "close_player_two")) {
                        tvCloseCountDown.setText("播完两节");
                        SPUtils.getInstance().put(Config.CURRENT_CLOSE_LESSONS_TYPE, 2);
                    } else if (TextUtils.equals(selectMinutes, "close_player_third")) {
                        tvCloseCountDown.setText("播完三节");
                        SPUtils.getInstance().put(Config.CURRENT_CLOSE_LESSONS_TYPE, 3);
                    }
                });
                if (!closePopLazy.get().isShowing()) {
                    closePopLazy.get().showPopupWindow();
                }
            } else if (v == llyList) {
                // Asks for a fresh play list; videoPlayListCallBack refreshes lessonList and the
                // popup when it returns.
                mPresenter.loadVideoPlayList(courseNo);
                musicPlayerListLazy.get().setOnItemClickListener((list, position) -> {
                    try {
                        JSONObject jsonObject = lessonList.get(position);
                        // Picking the lesson already playing does nothing.
                        if (TextUtils.equals(SPUtils.getInstance().getString(Config.CURRENT_LESSON_NO), jsonObject.getString("lessonsNo"))) {
                            return;
                        }
                        // Non-audio lessons get a purchase dialog or the video tip; audio lessons
                        // switch at once and then show a dialog only if the lesson is locked.
                        if (!"3".equals(jsonObject.getString("lessonsType"))) {
                            showAllSwitchDialog(jsonObject);
                        } else {
                            switchLesson(jsonObject);
                            showBuyVipOrBuyCourseDialog(jsonObject);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });
                if (!musicPlayerListLazy.get().isShowing()) {
                    musicPlayerListLazy.get().showPopupWindow();
                }
            } else if (v == ivSpeed15) {
                try {
                    // Only unlocked lessons skip. Example: at 110000 of 120000 ms, 110000 + 15000
                    // exceeds the duration, so the seek goes to 120000.
                    if (TextUtils.equals(currentLesson.getString("status"), "1")) {
                        getMusicService().seekTo(getMusicService().getCurrentPosition() + 15000 > getMusicService()
                                .getDuration() ? getMusicService().getDuration() : getMusicService()
                                .getCurrentPosition() + 15000);
                        // While paused no tick runs, so the bar is redrawn directly.
                        if (!getMusicService().isPlaying()) {
                            refreshSeekBarProgress();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == ivSpeedBack15) {
                try {
                    if (TextUtils.equals(currentLesson.getString("status"), "1")) {
                        // Steps back 15000 ms from the current position; the bar is again redrawn
                        // directly when paused.
                        getMusicService().seekTo(getMusicService().getCurrentPosition() - 15000);
                        if (!getMusicService().isPlaying()) {
                            refreshSeekBarProgress();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == tvNameCourse) {
                try {
                    // Opens the course detail through the bus and closes this player.
                    RxBus.getBus().post("start_DetailFragment", currentLesson.getString("courseNo"));
                    finishHostActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == ivOnMusic) {
                try {
                    // Single-lesson loop mode (3) blocks moving to another lesson.
                    if (SPUtils.getInstance().getInt(Config.CURRENT_LESSON_TYPE, 0) == 3) {
                        ToastUtils.show("没有上一节了~");
                        return;
                    }
                    List<MusicModel> musicModelList = MediaPlayerHelp.getInstance(getContext()).getPlayList();
                    MusicModel previous = AudioPlayerManager.getInstance().getPreviousMusic(musicModelList, SPUtils.getInstance().getInt
                            (Config.CURRENT_LESSON_TYPE, 0));
                    // The previous entry follows the play mode. If filterAvailable returns it and
                    // it is audio, playback starts at once; a non-audio one pauses and shows the
                    // video tip.
                    MusicModel target = AudioPlayerManager.getInstance().filterAvailable(previous);
                    if (target != null) {
                        JSONObject jsonObject = new JSONObject(target.getJsonObject());
                        if (!"3".equals(jsonObject.getString("lessonsType"))) {
                            pauseIfPlaying();
                            showTipAndClose(jsonObject, "该节为视频，请到课程目录页点击播放");
                            return;
                        } else {
                            SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, previous.getMusicId());
                            getMusicService().playPath(previous.getPath(), previous.getName());
                        }
                    } else {
                        // With no playable target, a non-audio entry gets the purchase dialog; an
                        // audio one is only recorded as current before the common switch below.
                        if (previous != null) {
                            if (!"3".equals(new JSONObject(previous.getJsonObject()).getString("lessonsType"))) {
                                showBuyVipOrBuyCourseDialog(new JSONObject(previous.getJsonObject()));
                                return;
                            }else{
                                SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, previous.getMusicId());
                            }
                        }else{
                            ToastUtils.show("没有上一节了~");
                            return;
                        }
                    }
                    // Shared tail: the service is told of the entry, the screen switches to it,
                    // other screens get "update_button_info" and a locked lesson raises its
                    // dialog.
                    AudioPlayerManager.getInstance().notifyUnavailable(previous);
                    switchLesson(new JSONObject(previous.getJsonObject()));
                    RxBus.getBus().post("update_button_info", previous);
                    showBuyVipOrBuyCourseDialog(new JSONObject(previous.getJsonObject()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (v == ivNextMusic) {
                try {
                    // Mirror of the previous-lesson branch, using getNextMusic.
                    if (SPUtils.getInstance().getInt(Config.CURRENT_LESSON_TYPE, 0) == 3) {
                        ToastUtils.show("没有下一节了~");
                        return;
                    }
                    List<MusicModel> musicModelList = MediaPlayerHelp.getInstance(getContext()).getPlayList();
                    MusicModel next = AudioPlayerManager.getInstance().getNextMusic(musicModelList, SPUtils.getInstance().getInt
                            (Config.CURRENT_LESSON_TYPE, 0));
                    MusicModel target = AudioPlayerManager.getInstance().filterAvailable(next);
                    if (target != null) {
                        JSONObject jsonObject = new JSONObject(target.getJsonObject());
                        if (!"3".equals(jsonObject.getString("lessonsType"))) {
                            pauseIfPlaying();
                            showTipAndClose(jsonObject, "该节为视频，请到课程目录页点击播放");
                            return;
                        } else {
                            SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, next.getMusicId());
                            getMusicService().playPath(next.getPath(), next.getName());
                        }
                    } else {
                        if (next != null) {
                            if (!"3".equals(new JSONObject(next.getJsonObject()).getString("lessonsType"))) {
                                showBuyVipOrBuyCourseDialog(new JSONObject(next.getJsonObject()));
                                return;
                            }else{
                                SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, next.getMusicId());
                            }
                        }else{
                            ToastUtils.show("没有下一节了~");
                            return;
                        }
                    }
                    AudioPlayerManager.getInstance().notifyUnavailable(next);
                    switchLesson(new JSONObject(next.getJsonObject()));
                    RxBus.getBus().post("update_button_info", next);
                    showBuyVipOrBuyCourseDialog(new JSONObject(next.getJsonObject()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (btnConfirmBuy == v) {
                // finishHostActivity is a separate call, so the player closes whatever the login
                // interceptor on startConfirmOrder decides.
                startConfirmOrder();
                finishHostActivity();
            } else if (btnConfirmVip == v) {
                try {
                    // Logs the VIP click, hands the course JSON to whichever screen handles
                    // "click_vip_button", then closes.
                    MobclickAgentUtils.onEventObjectOpenVip(getContext(), courseNo, "音频详情");
                    RxBus.getBus().post("click_vip_button", courseJson.toString());
                    finishHostActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mPdfMaterialEnterView == v) {
                // The material entry opens only when the check found a file URL and the course is
                // open to the user; otherwise a purchase dialog is shown.
                if ("1".equals(materialBean.isHas) && !TextUtils.isEmpty(materialBean.url)) {
                    if (showPurchaseIfNeeded()) {
                        return;
                    }
                    MusicPlayRootFragment services = activity.findFragment(MusicPlayRootFragment.class);
                    ReadingLessonMaterialDetailInfoFragment fragment = ReadingLessonMaterialDetailInfoFragment.newInstance
                            (materialBean.url, materialBean.lessonsName, materialBean.lessonsNo);
                    services.startFragment(fragment);
                }
            }
        }, rlyLottie, lottie, llyOrder, llySpeed, llyTiming, llyList,
                ivSpeed15, ivSpeedBack15, tvNameCourse, ivOnMusic, ivNextMusic, btnConfirmBuy, btnConfirmVip,
                mPdfMaterialEnterView);


        // The animation start stops the tick loop; end or cancel clears the flag and sends 6 so
        // ticks resume at once.
        lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setLottieAnimating(true);
                getWorkHandler().removeCallbacks(progressRunnable);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setLottieAnimating(false);
                getWorkHandler().sendEmptyMessageDelayed(6, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setLottieAnimating(false);
                getWorkHandler().sendEmptyMessageDelayed(6, 0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        refreshDownloadState(getArguments().getString("courseNo"));
        initSeekBar();

        // Download progress is forwarded only for the lesson on screen, matched by comparing
        // extra3 with lessonsNo.
        DownLoadBookManager.INSTANCE.setProgressListener(downloadState -> {
            if (TextUtils.equals(downloadState.extra3.toString(), lessonsNo)) {
                if (cacheStateListener != null) {
                    cacheStateListener.onCacheStateChanged(downloadState.status, currentLesson);
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // userInfo is null until this runs; syncLessonProgress and the seek bar listener read it
        // inside try blocks.
        userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        updateStatusBar(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /** The service's sleep-timer callback: seconds left (0 when done), or -1 / -2 lessons left. */
    @Override
    public void onCountdown(Integer value) {
        // Negative values carry a lesson count and go to onCountdownFinished; zero and positive
        // seconds go to onCountdownTick.
        if (value < 0) {
            onCountdownFinished(value);
        } else {
            onCountdownTick(value);
        }
    }

    /**
     * Positive seconds show a running countdown, example 90 gives formatTime(90000). Zero means
     * the minute timer ran out: the stored choice becomes "close_clean" and the popup clears its
     * selection.
     */
    public void onCountdownTick(Integer leftSecond) {
        try {
            if (leftSecond > 0) {
                ivTiming.setImageResource(R.drawable.timing1);
                tvCloseCountDown.setText(String.valueOf(DateUtils.formatTime(leftSecond * 1000)));
            } else {
                SPUtils.getInstance().put(Config.CURRENT_CLOSE, "close_clean");
                if (closePopLazy.get() != null) {
                    closePopLazy.get().selectOption(null);
                }
                ivTiming.setImageResource(R.drawable.timing2);
                tvCloseCountDown.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 and -2 show the one- and two-lesson states and select the matching popup option; any
     * other negative value, such as -3, takes the cancel branch and resets the stored choice.
     */
    public void onCountdownFinished(Integer lastCountdownTime) {
        try {
            //判断结束完成课时
            ivTiming.setImageResource(R.drawable.timing1);
            if (lastCountdownTime == -1) {
                tvCloseCountDown.setText("播完当前");
                if (closePopLazy.get() != null) {
                    closePopLazy.get().selectOption(closePopLazy.get().getCloseOneText());
                }
            } else if (lastCountdownTime == -2) {
                tvCloseCountDown.setText("播完两节");
                if (closePopLazy.get() != null) {
                    closePopLazy.get().selectOption(closePopLazy.get().getCloseTwoText());
                }
            } else {//取消
                if (closePopLazy.get() != null) {
                    closePopLazy.get().selectOption(null);
                }
                tvCloseCountDown.setText("");
                ivTiming.setImageResource(R.drawable.timing2);
                SPUtils.getInstance().put(Config.CURRENT_CLOSE, "close_clean");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the timer label from preferences: a stored lesson count of 1, 2 or 3 wins;
     * otherwise the text is cleared and the icon shows off only when no minute timer is stored.
     */
    public final void refreshCloseCountDown() {
        ivTiming.setImageResource(R.drawable.timing1);
        if (SPUtils.getInstance().getInt(Config.CURRENT_CLOSE_LESSONS_TYPE, -1) == 1) {
            tvCloseCountDown.setText("播完当前");
            if (closePopLazy.get() != null) {
                closePopLazy.get().selectOption(closePopLazy.get().getCloseOneText());
            }
        } else if (SPUtils.getInstance().getInt(Config.CURRENT_CLOSE_LESSONS_TYPE, -1) == 2) {
            tvCloseCountDown.setText("播完两节");
            if (closePopLazy != null) {
                closePopLazy.get().selectOption(closePopLazy.get().getCloseTwoText());
            }
        } else if (SPUtils.getInstance().getInt(Config.CURRENT_CLOSE_LESSONS_TYPE, -1) == 3) {
            tvCloseCountDown.setText("播完三节");
            if (closePopLazy != null) {
                closePopLazy.get().selectOption(closePopLazy.get().getCloseThreeText());
            }
        } else {
            if (closePopLazy != null) {
                closePopLazy.get().selectOption(null);
            }
            if (TextUtils.isEmpty(SPUtils.getInstance().getString(Config.CURRENT_CLOSE)) || TextUtils.equals(SPUtils.getInstance().getString(Config.CURRENT_CLOSE), "close_clean")) {
                ivTiming.setImageResource(R.drawable.timing2);
            }
            tvCloseCountDown.setText("");
        }
    }

    /**
     * 0 shows sequential play, 2 list loop and any other value single loop; the stored speed,
     * default 1, is shown as well.
     */
    public final void refreshPlayMode() {
        if (SPUtils.getInstance().getInt(Config.CURRENT_LESSON_TYPE, 0) == 0) {
            ivOrder.setBackgroundResource(R.drawable.order);
            tvModel.setText("顺序播放");
        } else if (SPUtils.getInstance().getInt(Config.CURRENT_LESSON_TYPE, 0) == 2) {
            ivOrder.setBackgroundResource(R.drawable.list_loop);
            tvModel.setText("列表循环");
        } else {
            ivOrder.setBackgroundResource(R.drawable.single_loop);
            tvModel.setText("单节循环");
        }
        updateSpeedText(SPUtils.getInstance().getFloat(Config.CURRENT_SPEED, 1f));
    }

    /**
     * The seek bar thumb is a bitmap drawn from the item_thumb view. Changing its text does not
     * change the drawable, so each text update is followed by a fresh setThumb.
     */
    public final void initSeekBar() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_thumb, null);
        musicSeekBar.setThumb(ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view)));
        TextView tvThumb = (TextView) view.findViewById(R.id.tvThumb);
        try {
            if (currentLesson != null) {
                tvThumb.setText("00:00 / " + DateUtils.formatTime(currentLesson.getLong("videoTime") * 1000));
                musicSeekBar.setThumb(ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicSeekBar.setPadding(0, 0, 0, 0);
        musicSeekBar.setThumbOffset(0);
        // Largest thumb offset in pixels; the offset grows with the play fraction up to this
        // width.
        int maxWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_90);
        int[] location = new int[2];
        MusicPopup musicPopup = new MusicPopup(activity);
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // With no duration yet, the thumb shows zero against the lesson's "videoTime"
                    // seconds; example 300 gives "00:00 / " plus formatTime(300000).
                    if(getMusicService().getDuration()==0){
                        try {
                            if (currentLesson != null) {
                                tvThumb.setText("00:00 / " + DateUtils.formatTime(currentLesson.getLong("videoTime") * 1000));
                                musicSeekBar.setThumb(ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    float x;
                    // During a drag the time comes from the bar fraction; otherwise from the
                    // player position, capped at the duration. Example: progress 500 of 1000 on a
                    // 120000 ms track shows formatTime(60000).
                    if (fromUser || isUserSeeking()) {
                        x = progress * 1f / seekBar.getMax();
                        tvThumb.setText(DateUtils.formatTime((long) (progress * 1f / seekBar.getMax() * getMusicService().getDuration())) + " / " + DateUtils.formatTime(getMusicService().getDuration()));
                    } else {
                        x = getMusicService().getCurrentPosition() * 1f / getMusicService().getDuration();
                        tvThumb.setText(DateUtils.formatTime(getMusicService().getCurrentPosition() > getMusicService()
                                .getDuration() ? getMusicService().getDuration() : getMusicService().getCurrentPosition()) + " / " + DateUtils.formatTime(getMusicService().getDuration()));
                    }
                    musicSeekBar.setThumb(ImageUtils.bitmap2Drawable(ImageUtils.view2Bitmap(view)));
                    // Offset example: fraction 0.5 with a 90 dp width moves the thumb 45 dp;
                    // fractions of 1 or more stay at the full width.
                    musicSeekBar.setThumbOffset((int) (maxWidth * (x >= 1 ? 1 : x)));
                    if (fromUser) {
                        musicSeekBar.getLocationOnScreen(location);
                        // The preview popup is placed at the fraction of dp_205 plus dp_32, e.g.
                        // 0.5 gives half of dp_205 plus dp_32; at or past the end it sits at
                        // dp_205 plus dp_32.
                        float popX = x;
                        if (x >= 1) {
                            popX = getContext().getResources().getDimensionPixelSize(R.dimen.dp_205) + getContext()
                                    .getResources().getDimensionPixelSize(R.dimen.dp_32);
                        } else {
                            popX = popX * getContext().getResources().getDimensionPixelSize(R.dimen.dp_205) + getContext()
                                    .getResources().getDimensionPixelSize(R.dimen.dp_32);
                        }
                        if(!musicPopup.isShowing()){
                            musicPopup.showPopupWindow((int)popX, location[1] - getContext().getResources().getDimensionPixelSize(R
                                    .dimen.dp_30));
                        }
                        musicPopup.update((int)popX, location[1] - getContext().getResources().getDimensionPixelSize(R
                                .dimen.dp_50), getContext().getResources().getDimensionPixelSize(R.dimen.dp_107), getContext()
                                .getResources().getDimensionPixelSize(R.dimen.dp_30));
                        musicPopup.setMusicTitle(tvThumb.getText().toString());
                    }
                    if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                        TextUtils.equals(currentLesson.getString("status"), "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                try {
                    // Raising both flags stops the tick loop from moving the bar under the finger;
                    // seekToPosition clears them when playback continues.
                    setLottieAnimating(true);
                    setUserSeeking(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(musicPopup.isShowing()){
                    musicPopup.dismiss();
                }
                try {
                    // Converts the bar fraction to milliseconds: progress 250 of 1000 on a 120000
                    // ms track seeks to 30000.
                    seekToPosition((long) ((float) seekBar.getProgress() / seekBar.getMax()
                            * getMusicService().getDuration()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The saved lesson JSON is used once: it is rendered without course data, so the course name
     * stays hidden, and the key is removed afterwards.
     */
    public final void restoreLastLesson() {
        //恢复用户当前播放状态
        String lessonJsonForMain = SPUtils.getInstance().getString("lessonJsonForMain");
        if (!TextUtils.isEmpty(lessonJsonForMain)) {
            try {
                currentLesson = new JSONObject(lessonJsonForMain);
                lessonsNo = currentLesson.getString("lessonsNo");
                SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, currentLesson.getString("lessonsNo"));
                applyLessonDetail(null, new JSONObject(lessonJsonForMain));
                SPUtils.getInstance().remove("lessonJsonForMain");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With the one-based index, a later lesson exists when the list is longer than the index and
     * an earlier one when the index is above 1. Example: index 5 of 5 gives right false; index 1
     * gives left false.
     */
    public void saveLessonNavigationFlags() {
        boolean isMoreRightLessons = visibleLessons.size() > 0 && visibleLessons.size() > currentLessonIndex;
        boolean isMoreLeftLessons = currentLessonIndex > 1 ? true : false;
        SPUtils.getInstance().put("isMoreLeftLessons", isMoreLeftLessons);
        SPUtils.getInstance().put("isMoreRightLessons", isMoreRightLessons);
    }

    /**
     * @param progress
     * @description 跳转到音频的指定位置
     */
    public void seekToPosition(long progress) {
        // While paused the position is remembered, so the next start event skips re-rendering;
        // while playing both flags are cleared and message 6 restarts the tick loop at once.
        try {
            if (!getMusicService().isPlaying()) {
                pendingSeekPosition = progress;
                getMusicService().seekTo(progress);
            } else {
                getMusicService().seekTo(progress);
                setUserSeeking(false);
                setLottieAnimating(false);
                getWorkHandler().removeCallbacks(progressRunnable);
                getWorkHandler().sendEmptyMessageDelayed(6, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from coursesDetailsCallBack for the lesson matching lessonsNo: copies its identifiers
     * into fields and preferences, starts playback, requests the play list and renders the lesson.
     */
    @MainThread
    private void handlerCourseDetails(JSONArray courseCatalogue, int i, JSONArray couresLessons, int j) throws JSONException {
        this.currentLesson = couresLessons.getJSONObject(j);
        coverUrl = this.currentLesson.getString("coverUrl");
        lessonsNo = this.currentLesson.getString("lessonsNo");
        courseNo = this.currentLesson.getString("courseNo");
        catalogueNo = this.currentLesson.getString("catalogueNo");
        SPUtils.getInstance().put("lessonsNo", lessonsNo);
        SPUtils.getInstance().put("catalogueNo", catalogueNo);
        SPUtils.getInstance().put("courseNo", courseNo);
        SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, lessonsNo);
        startPlayFromString(couresLessons.getJSONObject(j).toString());
        requestCourseDetails();
        applyLessonDetail(courseJson, this.currentLesson);
        if (musicPlayerListLazy.get() != null) {
            musicPlayerListLazy.get().refresh();
        }
    }

    /**
     * Staying on an audio type "1" lesson reloads this screen through readArguments; any other
     * case opens a new instance with start(fragment, 2).
     */
    @MainThread
    public void handlerStart(String lessonsType, String courseNo, String lessonsNo){
        //切换课节
        try {
            if (TextUtils.equals(currentLesson.getString("lessonsType"), lessonsType) && TextUtils.equals(lessonsType, "1")) {
                Bundle bundle = new Bundle();
                bundle.putString("lessonsNo", lessonsNo);
                bundle.putString("courseNo", courseNo);
                pendingReload = true;
                readArguments(bundle);
            } else {
                DetailMusicPlay1Fragment fragment = DetailMusicPlay1Fragment.newInstanceForLesson(courseNo, lessonsNo);
                start(fragment, 2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the course detail, whose response arrives in coursesDetailsCallBack, and reports the
     * stored download status of the current lesson, or 0 when no row exists.
     */
    public void refreshDownloadState(String courseNo) {
        try {
            this.courseNo = courseNo;
            this.mPresenter.loadCourseList(this.courseNo, this::coursesDetailsCallBack);
            LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonByBook(this.courseNo, lessonsNo);
            if (cacheStateListener != null) {
                cacheStateListener.onCacheStateChanged(lessonsDBModel == null ? 0 : lessonsDBModel.getDownLoadStats(), currentLesson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a stored row whose download status equals 5 uses its local file path; otherwise
     * "fileUrl" is used, which optString turns into "" when absent.
     */
    public final void setMusicPath(MusicModel musicModel, JSONObject jsonObject) {
        LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonById(jsonObject.optString("lessonsNo"));
        musicModel.setPath((lessonsDBModel != null && lessonsDBModel.getDownLoadStats() == 5) ? lessonsDBModel.getFilePath() :
                jsonObject.optString("fileUrl"));
    }

    @Subscribe(tags = @Tag("success_pay"))
    public void success_pay(String string) {
        // A completed payment reloads the course so lock flags and buttons refresh.
        replace(0);
    }

    public final void startPlayFromString(String couresLesson) {
        try {
            JSONObject couresLessonsBong = new JSONObject(couresLesson);
            startPlay(couresLessonsBong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An unlocked lesson with an empty "fileUrl" only gets a toast; the model is still built and
     * playback is still requested. The music id comes from the field lessonsNo.
     */
    public final void startPlay(JSONObject musicObject) {
        try {
            if (TextUtils.equals(musicObject.getString("status"), "1")) {
                if (TextUtils.isEmpty(musicObject.getString("fileUrl"))) {
                    ToastUtils.show("播放地址为空");
                }
            }
            MusicModel musicModel = new MusicModel();
            musicModel.setMusicId(lessonsNo);
            setMusicPath(musicModel, musicObject);
            setCurrentMusic(musicModel);
            ensureMusicPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保音乐Service正在运行
     */
    public void ensureMusicPlayback() {
        startAndBindMusicService();
    }

    /**
     * 显示当前课节的付费或购买弹窗。
     *
     * @return true 表示需要用户购买并且已经展示对应弹窗；false 表示当前课节可继续播放
     */
    public boolean showCurrentLessonPurchaseDialog() {
        return showBuyVipOrBuyCourseDialog(currentLesson);
    }


    /**
     * 开始并绑定音乐Service
     */
    public final void startAndBindMusicService() {
        // 启动Service（如果尚未运行）
        if (musicServiceIntent == null) {
            musicServiceIntent = new Intent(getContext(), MusicService.class);
            // 第一次使用startService启动Service（即使还没有绑定）
            getContext().startService(musicServiceIntent);
        } else {
            // 已启动过Service时直接开始播放
            try {
                startPlayback("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 绑定Service以便后续通信
        if (!serviceBound) {
            serviceBound = true;

            // 创建ServiceConnection
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    try {
                        // The binder is cast directly, which works only when the service runs in
                        // this process.
                        musicService = (IMusicAidlImpl) service;
                        musicService.closedCountdownListener = DetailMusicPlay1Fragment.this;
                        musicService.setLoadingListener(showLoading -> {
                            try {
                                if (showLoading) {
                                    playerLoading.setVisibility(View.VISIBLE);
                                } else {
                                    playerLoading.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        musicService.setPlayerListener(new OnMeidaPlayerHelperListener() {

                            // A prepared track restarts the tick loop and shows the notification;
                            // if reading the current music fails, the notification falls back to
                            // currentLesson.
                            @Override
                            public void onPrepared(IMediaPlayer mp) {
                                if (getWorkHandler() != null) {
                                    try {
                                        getWorkHandler().removeCallbacks(progressRunnable);
                                        getWorkHandler().sendEmptyMessage(3);
                                        NotificationHelp.showNotification(MediaPlayerHelp.getInstance(getContext()).getCurrentMusic().getJsonObject(),
                                                MediaPlayerHelp.getInstance(getContext()).getService());
                                    } catch (Exception e) {
                                        NotificationHelp.showNotification(currentLesson.toString(), MediaPlayerHelp.getInstance(getContext()).getService());
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onCompletion(IMediaPlayer mp) {
                                if (getWorkHandler() != null) {
                                    // Message 4 flips the UI to paused at the end of a track; the
                                    // timer label is then rebuilt, since a lesson-count timer may
                                    // have advanced.
                                    getWorkHandler().sendEmptyMessage(4);
                                }
                                //结束
                                refreshCloseCountDown();
                            }

                            @Override
                            public void onSeekComplete(IMediaPlayer mp) {

                            }

                            @Override
                            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                                if (musicSeekBar != null) {
                                    // Buffer percent goes straight into the secondary progress.
                                    musicSeekBar.setSecondaryProgress(percent);
                                }
                            }
                        });
                        // First playback after connecting; playback requests made before this
                        // point could not reach the service.
                        startPlayback("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            // 绑定Service
            getContext().bindService(musicServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Refreshes the buy bar, then either unlocks the controls and plays currentMusic with the
     * given JSON string, or locks the screen and resets the player.
     */
    public final void startPlayback(String jsonObject) throws JSONException {
        updateBuyButtons();
        if (TextUtils.equals(currentLesson.getString("status"), "1")) {
            rlyLottie.setEnabled(true);
            musicSeekBar.setEnabled(true);
            ivLock.setVisibility(View.GONE);
            MediaPlayerHelp.getInstance(getContext()).setCoverUrl(courseJson.getString("coverUrl"));
            MediaPlayerHelp.getInstance(getContext()).setCourseName(courseJson.getString("name"));
            MediaPlayerHelp.getInstance(getContext()).setBusinessNo(courseJson.getString("courseNo"));
            // A nonzero "progress" argument means playback is already running; it is zeroed so
            // this happens once, and only the tick loop restarts.
            if (getArguments().getLong("progress", 0) != 0) {
                Bundle bundle = getArguments();
                bundle.putLong("progress", 0);
                setArguments(bundle);
                getWorkHandler().sendEmptyMessage(3);
            } else {
                if (musicService != null) {
                    try {
                        musicService.playPath(currentMusic.getPath(), jsonObject);
                    } catch (android.os.RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (MediaPlayerHelp.getInstance(getContext()) != null) {
                MediaPlayerHelp.getInstance(getContext()).setCourseName(courseJson.getString("name"));
                MediaPlayerHelp.getInstance(getContext()).setBusinessNo(courseNo);
            }
            NotificationHelp.updateNotification(currentLesson.toString(), MediaPlayerHelp.getInstance(MyApplication.getAppContext()).getService(), false);
            applyLessonDetail(courseJson, currentLesson);
            musicSeekBar.setEnabled(false);
            musicService.mediaPlayerHelp.resetPlayer();
            rlyLottie.setEnabled(false);
            ivLock.setVisibility(View.VISIBLE);
            playerLoading.setVisibility(View.GONE);
            // Going through 100 makes the final 0 a real change, so the seek bar listener runs and
            // redraws the thumb.
            musicSeekBar.setProgress(100);
            musicSeekBar.setProgress(0);
            RxBus.getBus().post("playListUpdate_KEY", Boolean.valueOf(true));
            initSeekBar();
        }
    }

    public final void updateSpeedText(float speedType) {
        // Speeds are matched exactly; any value not listed, such as 1.75, shows as "2.0x".
        if (0.75f == speedType) {
            tvSpeed.setText("0.75x");
        } else if (1.0f == speedType) {
            tvSpeed.setText("1.0x");
        } else if (1.25f == speedType) {
            tvSpeed.setText("1.25x");
        } else if (1.5f == speedType) {
            tvSpeed.setText("1.5x");
        } else {
            tvSpeed.setText("2.0x");
        }
    }

    public final void applyLessonDetail(JSONObject courseObject, JSONObject lessonJsonObject) throws JSONException {
        // Unless the fragment was opened with a running stream, the last played point and history
        // lesson are fetched for the lesson in the "lessonsNo" preference.
        if (!getArguments().getBoolean("handlerProgress", false)) {
            syncLessonProgress(courseNo, SPUtils.getInstance().getString("lessonsNo"));
            Bundle bundle = getArguments();
            bundle.putBoolean("handlerProgress", false);
            setArguments(bundle);
        }
        SpannableStringBuilder builder;
        String name = lessonJsonObject.getString("name");

        // Lessons with a study flag get the flag layout appended as an inline image after the
        // name.
        if (JsonUtils.hasStudyFlag(lessonJsonObject)) {
            View flagView = LayoutInflater.from(getContext()).inflate(R.layout.item_studyflag, null);
            View textView = flagView.findViewById(R.id.tvStudyFlag);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            params.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
            flagView.setLayoutParams(params);
            builder = new SpanUtils().append(name).append(" ").appendImage(ImageUtils.view2Bitmap(flagView)).create();
        } else {
            builder = new SpanUtils().append(name).append(" ").create();
        }
        tvNameTitle.setText(builder);

        // With no course object, as from restoreLastLesson, the course name keeps its current
        // state.
        if (courseObject != null) {
            tvNameCourse.setVisibility(View.VISIBLE);
            tvNameCourse.setText(courseObject.getString("name"));
        }

        // The background gets a blurred copy of the lesson cover; the previous drawable is the
        // placeholder so the screen does not flash while switching lessons.
        GlideUtils.INSTANCE.displayUrlWithOptions(lessonJsonObject.getString("coverUrl"), ivImageBG, RequestOptions.bitmapTransform(new BlurTransformation(10, 8))
                .placeholder(ivImageBG.getDrawable()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate());
        RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), ConvertUtils.dp2px(2));
        transform.setRoundedCorners(true, true, true, true);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.course_cover_one1).transform(transform).dontAnimate();
        // The cover loads through a GlideUrl carrying a Referer header; an empty cover URL loads
        // "" so the placeholder stays. A ready image releases the activity's postponed enter
        // transition.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(lessonJsonObject.getString("coverUrl")) ? "" : new GlideUrl(lessonJsonObject.getString("coverUrl"), new LazyHeaders.Builder().addHeader("Referer", "https://app.example").build()))
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(image11.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        activity.supportStartPostponedEnterTransition();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(image11);
        image11.setVisibility(View.VISIBLE);
    //课件资料
        if (!lessonsNo.equals(materialBean.lessonsNo)) {
            materialBean.isHas = "0";
            materialBean.url = "";
            materialBean.lessonsNo = lessonsNo;
            materialBean.lessonsName = lessonJsonObject.getString("name");
            requestLessonMaterial();
        }
    }

    public final void syncLessonProgress(String courseNo, String lessonsNo){
        try {
            // Runs only for a logged-in user; the last point comes back in lastPlayedPointCallBack
            // and the history lesson number is stored in preferences.
            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                this.mPresenter.loadLastPlayedPoint(courseNo, lessonsNo, this::lastPlayedPointCallBack);
                this.mPresenter.getHistoryLessonsNo(courseNo, s -> {
                    JSONObject jsonObject = JsonUtils.parseData(s);
                    if (jsonObject != null) {
                        SPUtils.getInstance().put("historyLessonsNo", jsonObject.getString("historyLessonsNo"));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Top margin for the content: on screens at least 713 dp tall it is dp_175 without the buy bar
     * and dp_128 with it; shorter screens use dp_90 either way.
     */
    public final void adjustContentMargin(LinearLayout.LayoutParams params) {
        if (rlyBottomBuy.getVisibility() != View.VISIBLE) {
            if (ScreenUtils.getScreenHeight() >= ConvertUtils.dp2px(713)) {
                params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_175);
            } else {
                params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_90);
            }
        } else {
            if (ScreenUtils.getScreenHeight() >= ConvertUtils.dp2px(713)) {
                params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_128);
            } else {
                params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_90);
            }
        }
    }

    public final void updateBuyButtons() throws JSONException {
        String courseVipFlag = courseJson.getString("courseVipFlag");
        String buyFlag = courseJson.getString("buyFlag");
        String vipFlag = courseJson.getString("vipFlag");
        needPurchase = false;
        // pricingType "0" and "1" show the buy button with different labels; any other value hides
        // it.
        if (TextUtils.equals(courseJson.getString("pricingType"), "0")) {
            btnConfirmBuy.setText("立即领取");
            btnConfirmBuy.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(courseJson.getString("pricingType"), "1")) {
            btnConfirmBuy.setText("立即购买");
            btnConfirmBuy.setVisibility(View.VISIBLE);
        } else {
            btnConfirmBuy.setVisibility(View.GONE);
        }

        // Non-VIP course: the bar shows unless bought, and hides entirely for pricingType "2". VIP
        // course, user not VIP: unbought shows the bar. Bought or VIP user hides it.
        if (TextUtils.equals(courseVipFlag, "0")) {
            if ("1".equals(buyFlag)) {
                needPurchase = true;
            } else {
                needPurchase = false;
            }
            if (!TextUtils.equals(courseJson.getString("pricingType"), "2")) {
                btnConfirmVip.setVisibility(View.GONE);
                rlyBottomBuy.setVisibility(TextUtils.equals(buyFlag, "1")?View.GONE:View.VISIBLE);
            } else {
                rlyBottomBuy.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(vipFlag, "0")) {
            if (TextUtils.equals(buyFlag, "0")) {
                needPurchase = false;
                rlyBottomBuy.setVisibility(View.VISIBLE);
                if (TextUtils.equals(courseJson.getString("pricingType"), "0")) {
                    btnConfirmVip.setVisibility(View.GONE);
                } else {
                    btnConfirmVip.setVisibility(View.VISIBLE);
                }
            } else {
                needPurchase = true;
                rlyBottomBuy.setVisibility(View.GONE);
            }
        } else {
            rlyBottomBuy.setVisibility(View.GONE);
            needPurchase = true;
        }
        if (cacheStateListener != null) {
    //缓存音频下载
            cacheStateListener.onCourseInfoChanged(courseJson.optString("name"), courseJson.optString("coverUrl"), needPurchase, currentLesson);
        }

        // Adjust button width based on visibility
        ViewGroup.LayoutParams vipParams = btnConfirmVip.getLayoutParams();
        ViewGroup.LayoutParams buyParams = btnConfirmBuy.getLayoutParams();
        // One button hidden gives the other the full dp_125 width, the VIP button also taking its
        // alternate look and label; both visible share dp_82 each.
        if (btnConfirmVip.getVisibility() == View.GONE || btnConfirmBuy.getVisibility() == View.GONE) {
            if (btnConfirmBuy.getVisibility() == View.GONE) {
                vipParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_125);
                btnConfirmVip.setBackgroundResource(R.drawable.selector_btn_bg_25_2);
                btnConfirmVip.setText("开通会员免费听");
                btnConfirmVip.setTextColor(ContextCompat.getColor(getContext(), R.color.color_525252));
            } else {
                buyParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_125);
            }
        } else {
            vipParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_82);
            btnConfirmVip.setBackgroundResource(R.drawable.selector_btn_bg_25_1);
            btnConfirmVip.setText("开通会员");
            btnConfirmVip.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
            buyParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.dp_82);
        }
        btnConfirmBuy.setLayoutParams(buyParams);
        btnConfirmVip.setLayoutParams(vipParams);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) llyContent.getLayoutParams();
        // Margins depend on the bar visibility set above, so this must run last.
        adjustContentMargin(contentParams);
        llyContent.setLayoutParams(contentParams);
    }

    /**
     * Same lock/unlock branch as startPlayback without starting a new track; a locked lesson
     * resets the service.
     */
    public final void refreshPlayerState() {
        try {
            updateBuyButtons();
            if (TextUtils.equals(currentLesson.getString("status"), "1")) {
                rlyLottie.setEnabled(true);
                musicSeekBar.setEnabled(true);
                ivLock.setVisibility(View.GONE);
                MediaPlayerHelp.getInstance(getContext()).setCoverUrl(courseJson.getString("coverUrl"));
                MediaPlayerHelp.getInstance(getContext()).setCourseName(courseJson.getString("name"));
                MediaPlayerHelp.getInstance(getContext()).setBusinessNo(courseJson.getString("courseNo"));
            } else {
                musicSeekBar.setEnabled(false);
                musicService.reset();
                rlyLottie.setEnabled(false);
                ivLock.setVisibility(View.VISIBLE);
                playerLoading.setVisibility(View.GONE);
                musicSeekBar.setProgress(100);
                musicSeekBar.setProgress(0);
                musicSeekBar.setPadding(0, 0, 0, 0);
                musicSeekBar.setThumbOffset(0);
                RxBus.getBus().post("playListUpdate_KEY", Boolean.valueOf(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showTipAndClose(JSONObject target, String message) {
        // Confirming closes the player; cancelling just dismisses the tip.
        showTipPopup("提示", message, new OnPopBtnListener() {
            @Override
            public void onConfirm(Object data) {
                finishHostActivity();
            }

            @Override
            public void cancel() {

            }
        });
    }

    public final void showTipPopup(String title, String content, OnPopBtnListener listener) {
        TipPOP tipPOP = new TipPOP(getContext());
        tipPOP.setTitleText(title);
        tipPOP.setMessageText(content);
        tipPOP.setDefaultTexts();
        tipPOP.setListener(listener);
        tipPOP.showPopupWindow();
    }

    public final void finishHostActivity() {
        ActivityUtils.finishActivity(activity, true);
    }

    @Intercept("aop_intercepter_login")
    private void startConfirmOrder() {
        try {
            // Logs the purchase click with the button label, then hands the course JSON to
            // whichever screen handles "click_buy_button".
            MobclickAgentUtils.onEventObjectBuy(getContext(), btnConfirmBuy.getText().toString(), "音频详情", courseJson);
            RxBus.getBus().post("click_buy_button", courseJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MainThread
    private void startLessonLeftOrRight(boolean left) throws NoSuchMethodException {
        try {
            visibleLessons.clear();
            currentLessonIndex = -1;
            // Only lessons with "hideFlag" "0" count. Example: current index 3 goes left to get(1)
            // and right to get(3); index 1 has no left and the last index has no right.
            JSONArray courseCatalogue = courseJson.getJSONArray("courseCatalogue");
            for (int i = 0; i < courseCatalogue.length(); i++) {
                JSONArray couresLessons = courseCatalogue.getJSONObject(i).getJSONArray("couresLessons");
                for (int j = 0; j < couresLessons.length(); j++) {
                    JSONObject lesson = couresLessons.getJSONObject(j);
                    if (TextUtils.equals(lesson.getString("hideFlag"), "0")) {
                        visibleLessons.add(lesson);
                        if (TextUtils.equals(couresLessons.getJSONObject(j).getString("lessonsNo"), currentLesson.getString("lessonsNo"))) {
                            currentLessonIndex = visibleLessons.size();
                        }
                    }
                }
            }
            if (left) {
                if (visibleLessons.size() > 0 && currentLessonIndex > 1) {
                    handlerStart(visibleLessons.get(currentLessonIndex - 2).getString("lessonsType"),
                            visibleLessons.get(currentLessonIndex - 2).getString("courseNo"),
                            visibleLessons.get(currentLessonIndex - 2).getString("lessonsNo"));
                } else {
                    ToastUtils.show("没有更多课节");
                }
            } else {
                if (visibleLessons.size() > 0 && currentLessonIndex != -1 && visibleLessons.size() > currentLessonIndex) {
                    handlerStart(visibleLessons.get(currentLessonIndex).getString("lessonsType"),
                            visibleLessons.get(currentLessonIndex).getString("courseNo"),
                            visibleLessons.get(currentLessonIndex).getString("lessonsNo"));
                } else {
                    ToastUtils.show("没有更多课节");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshSeekBarProgress() {
        // Nothing happens before the service connects.
        if (null == musicService) {
            return;
        }
        musicSeekBar.setProgress(0);
        // Dropping the max to 0 before setting 1000 resets the bar. Example: 45000 of 90000 ms
        // gives 45000 * 1000 / 90000 = 500.
        musicSeekBar.setMax(0);
        musicSeekBar.setMax(1000);
        musicSeekBar.setProgress((int) (musicService.mediaPlayerHelp.getCurrentPosition() * musicSeekBar.getMax() / musicService.mediaPlayerHelp.getDuration()));
    }

    @Subscribe(tags = @Tag("playIndexStatuID_KEY"))
    public void playIndexStatuID_KEY(String playIndexStatuID_KEY) {
        // On completion the list popup refreshes, and if the service stopped the worker sends 4 so
        // the UI shows paused.
        if (TextUtils.equals("playStatue_Completion", playIndexStatuID_KEY)) {
            if (musicPlayerListLazy.get() != null) {
                musicPlayerListLazy.get().refresh();
                try {
                    if (null != musicService) {
                        if (!musicService.isPlaying() && workHandler != null) {
                            workHandler.sendEmptyMessage(4);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(playIndexStatuID_KEY, "playStatue_Start")) {
            try {
                //刷新当前父节点下是左右有单节 单节循环时 和列表循环时，判断标准一样
                MediaPlayerHelp mediaPlayerHelp = MediaPlayerHelp.getInstance(getContext());
                MusicModel currentPlayerMusic = mediaPlayerHelp.getCurrentMusic();
                // On start the lesson comes from the player, since the service may have moved on
                // by itself; every lesson is indexed here, hidden or not.
                currentLesson = new JSONObject(currentPlayerMusic.getJsonObject());

                visibleLessons.clear();//避免循环打开界面数据重复
                currentLessonIndex = -1;
                JSONArray courseCatalogue = courseJson.getJSONArray("courseCatalogue");
                for (int i = 0; i < courseCatalogue.length(); i++) {
                    JSONArray couresLessons = courseCatalogue.getJSONObject(i).getJSONArray("couresLessons");
                    for (int j = 0; j < couresLessons.length(); j++) {
                        visibleLessons.add(couresLessons.getJSONObject(j));
                        if (TextUtils.equals(couresLessons.getJSONObject(j).getString("lessonsNo"), currentLesson.getString("lessonsNo"))) {
                            currentLessonIndex = visibleLessons.size();
                        }
                    }
                }
                saveLessonNavigationFlags();
                refreshPlayerState();
                lessonsNo = currentLesson.getString("lessonsNo");
                SPUtils.getInstance().put("lessonsNo", currentLesson.getString("lessonsNo"));
                SPUtils.getInstance().put("catalogueNo", currentLesson.getString("catalogueNo"));
                // A pending paused seek skips re-rendering once; the marker is then reset either
                // way.
                if (pendingSeekPosition == -1) {
                    applyLessonDetail(courseJson, currentLesson);
                }
                pendingSeekPosition = -1;
                requestCourseDetails();
                // If the service plays but the animation rests at its start, message 3 lets the
                // tick jump the view to the playing frame.
                if (!lottie.isAnimating() && mediaPlayerHelp.isPlaying()) {
                    if (lottie.getProgress() == 0) {
                        workHandler.sendEmptyMessage(3);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(playIndexStatuID_KEY, "playStatue_Pause")) {
            try {
                // A pause outside this screen returns the view to the paused frame unless an
                // animation is mid-run, and the notification is updated for the current entry.
                if (!lottie.isAnimating()) {
                    lottie.setProgress(0);
                    lottie.setSpeed(-1);
                }
                MediaPlayerHelp mediaPlayerHelp = MediaPlayerHelp.getInstance(getContext());
                List<MusicModel> musicModelList = mediaPlayerHelp.getPlayList();
                MusicModel musicModel = musicModelList.get(AudioPlayerManager.getInstance().indexOfCurrentMusic(musicModelList));
                NotificationHelp.updateNotification(musicModel.getJsonObject(), mediaPlayerHelp.getService(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(tags = @Tag("playStatueStop_KEY"))
    public void playStatueStop_KEY(String musicId) {
        try {
            lottie.setProgress(0);
            lottie.setSpeed(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(tags = @Tag("loginSuccessful_key"))
    public void replace(Integer refresh) {
        // After login the course reloads, but only once a lesson is known.
        if (currentLesson != null) {
            refreshDownloadState(courseNo);
        }
    }

    @Subscribe(tags = @Tag("detail_left"))
    public void rlyReadLeft(String s) throws NoSuchMethodException {
        startLessonLeftOrRight(true);
    }

    @Subscribe(tags = @Tag("detail_right"))
    public void rlyReadRight(String s) throws NoSuchMethodException {
        startLessonLeftOrRight(false);
    }

    @Subscribe(tags = @Tag("noPlay_KEY"))
    public void noPlay_KEY(String musicId) {
        // The payload is lesson JSON text, parsed and switched to directly.
        try {
            switchLesson(new JSONObject(musicId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the given lesson current: reports its cache state, rebuilds the lesson index over all
     * lessons, stores navigation flags and the lesson number, builds its music model and starts
     * playback.
     */
    public final void switchLesson(JSONObject jsonObject) throws JSONException {
        currentLesson = jsonObject;
        lessonsNo = currentLesson.getString("lessonsNo");
        visibleLessons.clear();
        currentLessonIndex = -1;
        LessonsDBModel lessonsDBModel = BookCacheDBManager.INSTANCE.getLessonByBook(courseNo, lessonsNo);
        if (cacheStateListener != null) {
            cacheStateListener.onCacheStateChanged(lessonsDBModel == null ? 0 : lessonsDBModel.getDownLoadStats(), currentLesson);
        }
        JSONArray courseCatalogue = courseJson.getJSONArray("courseCatalogue");
        for (int i = 0; i < courseCatalogue.length(); i++) {
            JSONArray couresLessons = courseCatalogue.getJSONObject(i).getJSONArray("couresLessons");
            for (int j = 0; j < couresLessons.length(); j++) {
                visibleLessons.add(couresLessons.getJSONObject(j));
                if (TextUtils.equals(couresLessons.getJSONObject(j).getString("lessonsNo"), currentLesson.getString("lessonsNo"))) {
                    currentLessonIndex = visibleLessons.size();
                }
            }
        }
        saveLessonNavigationFlags();
        SPUtils.getInstance().put("lessonsNo", jsonObject.getString("lessonsNo"));
        SPUtils.getInstance().put("catalogueNo", jsonObject.getString("catalogueNo"));
        SPUtils.getInstance().put(Config.CURRENT_LESSON_NO, currentLesson.getString("lessonsNo"));

        MusicModel musicModel = new MusicModel();
        setMusicPath(musicModel, jsonObject);
        musicModel.setMusicId(jsonObject.getString("lessonsNo"));
        musicModel.setName(jsonObject.getString("name"));
        setCurrentMusic(musicModel);
        ensureMusicPlayback();
        startPlayback(jsonObject.toString());
    }

    /** 0 when the course is open to the user (bought, or VIP on a VIP course); else 1 for a VIP course, 2 for a course to buy. */
    private static int checkCoursePermission(JSONObject course) {
        if (course == null) {
            return 0;
        }
        // A missing "courseVipFlag" reads as "" and counts as a VIP course. Example: VIP course,
        // buyFlag "0", vipFlag "0" is not open and returns 1.
        boolean vipCourse = !TextUtils.equals(course.optString("courseVipFlag"), "0");
        boolean open = TextUtils.equals(course.optString("buyFlag"), "1")
                || (vipCourse && !TextUtils.equals(course.optString("vipFlag"), "0"));
        return open ? 0 : (vipCourse ? 1 : 2);
    }

    /** 0 when the lesson plays (status "1"); else what the course needs (1 VIP, 2 buying). */
    private static int checkLessonPermission(JSONObject course, JSONObject lesson) {
        if (lesson == null || TextUtils.equals(lesson.optString("status"), "1")) {
            return 0;
        }
        // Example: status "0" on a course with courseVipFlag "0" returns 2; a null course also
        // returns 2.
        return course != null && !TextUtils.equals(course.optString("courseVipFlag"), "0") ? 1 : 2;
    }

    @Subscribe(tags = @Tag("check_show_buy_vip_or_course_dialog"))
    public boolean showBuyVipOrBuyCourseDialog(JSONObject target) {
        int lessonType = checkLessonPermission(courseJson, target);
        if (lessonType == 1) {
            pauseIfPlaying();
            showVipDialog(courseJson);
            return true;
        } else if (lessonType == 2) {
            pauseIfPlaying();
            showBuyDialog(courseJson);
            return true;
        }
        return false;
    }

    public final void showAllSwitchDialog(JSONObject jsonObject) {
        // A non-audio lesson that is not locked still cannot play here, so the video tip is shown
        // instead.
        if (showBuyVipOrBuyCourseDialog(jsonObject)) {
        } else {
            pauseIfPlaying();
            showTipAndClose(courseJson, "该节为视频，请到课程目录页点击播放");
        }
    }

    @Subscribe(tags = @Tag("switch_audio_play_to_video_play_from_audio"))
    public void switchAudioPlayToVideoPlay(JSONObject jsonObject) {
        //音频切换到视频播放提示
        showTipAndClose(jsonObject, "该节为视频，请到课程目录页点击播放");
    }

    public final void pauseIfPlaying() {
        // Acts only when the UI shows playing; the reverse animation returns the view to the
        // paused frame.
        if (lottie.getSpeed() == 1f) {
            try {
                if (musicService.isPlaying()) {
                    musicService.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerLoading.setVisibility(View.GONE);
            lottie.setSpeed(-1f);
            lottie.playAnimation();
        }
    }

    public void showVipDialog(JSONObject jsonObject) {
        try {
            // The dialog's show and confirm are both logged; confirming passes courseJson to
            // "click_vip_button" and closes the player.
            MobclickAgentUtils.onEventPayDialogShow(getContext(), jsonObject.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showTipPopup(getString(R.string.string_title_tip), "加入会员可收听全部课程", new OnPopBtnListener() {
            @Override
            public void onConfirm(Object data) {
                //跳转
                try {
                    MobclickAgentUtils.onEventPayDialogConfirmClick(getContext(), jsonObject.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RxBus.getBus().post("click_vip_button", courseJson.toString());
                finishHostActivity();
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void showBuyDialog(JSONObject jsonObject) {
        try {
            MobclickAgentUtils.onEventPayDialogShow(getContext(), jsonObject.getString("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same flow as showVipDialog with the buy message and the "click_buy_button" event.
        showTipPopup(getString(R.string.string_title_tip), "购买后可收听全部课程", new OnPopBtnListener() {
            @Override
            public void onConfirm(Object data) {
                try {
                    MobclickAgentUtils.onEventPayDialogConfirmClick(getContext(), jsonObject.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RxBus.getBus().post("click_buy_button", courseJson.toString());
                finishHostActivity();
            }

            @Override
            public void cancel() {

            }
        });
    }

    public void setCacheStateListener(IPlayerCacheStateListener listener) {
        cacheStateListener = listener;
    }

    /**
     * 给音频播放Fragment共享部分课程数据
     *
     * @param lessonList
     */
    public void setLessonList(ArrayList<JSONObject> lessonList) {
        try {
            // The popup gets the same list object, so item positions stay in step with lessonList.
            this.lessonList = lessonList;
            if (musicPlayerListLazy.get() != null) {
                musicPlayerListLazy.get().setSongList(lessonList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销通信服务
     */
    public void unbindMusicService() {
        if (serviceBound) {
            // The flag is cleared before unbinding, so a second call does nothing.
            serviceBound = false;
            getContext().unbindService(serviceConnection);
        }
    }

    private Handler getWorkHandler() {
        return workHandler;
    }

    private Handler getUiHandler() {
        return uiHandler;
    }

    private boolean isLottieAnimating() {
        return lottieAnimating;
    }

    private boolean isUserSeeking() {
        return userSeeking;
    }

    private void setLottieAnimating(boolean isLottieAnimating) {
        lottieAnimating = isLottieAnimating;
    }

    private IMusicAidlImpl getMusicService() {
        return musicService;
    }

    /**
     * Returns the value just stored.
     */
    private boolean setUserSeeking(boolean isSeeking) {
        return userSeeking = isSeeking;
    }

    @Override
    @Async
    public void coursesDetailsCallBack(String jsonStr) {
        super.coursesDetailsCallBack(jsonStr);
        try {
            // A new course replaces a playing one: the service stops and its music lists are
            // cleared first.
            if (musicService != null && musicService.isPlaying()) {
                musicService.reset();
                musicService.addMusicList(null);
                musicService.mediaPlayerHelp.playRequested = false;
                musicService.setJsonMusicList(null);
            }

            visibleLessons.clear();//避免循环打开界面数据重复
            currentLessonIndex = -1;

            courseJson = JsonUtils.parseData(jsonStr);
            JSONArray courseCatalogue = courseJson.getJSONArray("courseCatalogue");
            for (int i = 0; i < courseCatalogue.length(); i++) {
                JSONArray couresLessons = courseCatalogue.getJSONObject(i).getJSONArray("couresLessons");
                for (int j = 0; j < couresLessons.length(); j++) {
                    JSONObject lesson = couresLessons.getJSONObject(j);
                    if (TextUtils.equals(lesson.getString("hideFlag"), "0")) {
                        visibleLessons.add(lesson);
                    }
                    // The match is checked for every lesson, hidden or not; the index becomes the
                    // count of visible lessons at that point, so a hidden match gets the index of
                    // the visible lesson before it.
                    if (TextUtils.equals(couresLessons.getJSONObject(j).getString("lessonsNo"), lessonsNo)) {
                        handlerCourseDetails(courseCatalogue, i, couresLessons, j);
                        currentLessonIndex = visibleLessons.size();

                    }
                }
            }
            saveLessonNavigationFlags();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @MainThread
    public void lastPlayedPointCallBack(String string) {
        super.lastPlayedPointCallBack(string);
        try {
            JSONObject jsonObject = JsonUtils.parseResult(string);
            if (jsonObject != null) {
                // The saved point is in seconds; example 95 seeks to 95000 ms, and 0 leaves the
                // position as it is.
                long pointValue = jsonObject.getLong("pointValue");
                if (pointValue != 0) {
                    musicService.seekTo(pointValue * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Async
    public void videoPlayListCallBack(String string) {
        super.videoPlayListCallBack(string);
        try {
            JSONObject jsonObject = JsonUtils.parseData(string);
            if (jsonObject != null) {
                ArrayList<JSONObject> lessons = new ArrayList<>();
                ArrayList<MusicModel> musicModels = new ArrayList<>();
                JSONArray couresLessons = jsonObject.getJSONArray("couresLessons");
                String currentLessonsNo = SPUtils.getInstance().getString("lessonsNo");
                // Each lesson becomes both a list row and a MusicModel carrying its JSON, id and
                // local or remote path.
                for (int i = 0; i < couresLessons.length(); i++) {
                    JSONObject lesson = couresLessons.getJSONObject(i);
                    TextUtils.equals(currentLessonsNo, lesson.getString("lessonsNo"));
                    lessons.add(lesson);
                    MusicModel musicModel = new MusicModel();
                    musicModel.setJsonObject(lesson.toString());
                    musicModel.setMusicId(lesson.getString("lessonsNo"));
                    setMusicPath(musicModel, lesson);
                    musicModels.add(musicModel);
                }
                // The list popup and the service's music list are updated on the main thread.
                activity.runOnUiThread(() -> {
                    setLessonList(lessons);
                    if (musicService != null) {
                        musicService.addMusicList(musicModels);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测课件资料
     */
    public final void requestLessonMaterial() {
        // The answer arrives in showPairedReadCheck.
        presenter.checkPairedReadContent(materialBean.lessonsNo);
    }

    public final void requestCourseDetails() {
        // Requests the course play list; the response arrives in videoPlayListCallBack.
        mPresenter.loadVideoPlayList(courseNo);
    }

    @Override
    public void showPairedReadCheck(String s) {
        super.showPairedReadCheck(s);
        JSONObject responseObj = JsonUtils.parseResult(s);
        // Nothing is shown when the entry view is absent.
        if (mPdfMaterialEnterView == null) return;

        if (responseObj != null) {
            try {
                CheckLessonMaterialBean tempBean = GsonUtils.fromJson(responseObj.toString(), CheckLessonMaterialBean.class);
                if (tempBean != null) {
                    materialBean.url = tempBean.url;
                    materialBean.isHas = tempBean.isHas;
                }
                // The entry shows only with "isHas" "1" and a non-empty URL; a parse error or
                // missing result falls through and hides it.
                if ("1".equals(materialBean.isHas) && !TextUtils.isEmpty(materialBean.url)) {
                    mPdfMaterialEnterView.setVisibility(View.VISIBLE);
                    return;
                }
            } catch (JsonParseException ignore) {

            }
        }
        mPdfMaterialEnterView.setVisibility(View.GONE);
    }

    public final boolean showPurchaseIfNeeded() {
        // Course-level check used before opening material: 1 asks for VIP, 2 asks to buy, and
        // either pauses playback first.
        int lessonType = checkCoursePermission(courseJson);
        if (lessonType == 1) {
            pauseIfPlaying();
            showVipDialog(courseJson);
            return true;
        } else if (lessonType == 2) {
            pauseIfPlaying();
            showBuyDialog(courseJson);
            return true;
        }
        return false;
    }

    public void setCurrentMusic(MusicModel musicModel) {
        currentMusic = musicModel;
    }

}
