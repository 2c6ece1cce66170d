/*
 * Drives the controls of a detail-page video player. Touches on the surface become seek, volume or
 * brightness gestures, seek-bar drags and clicks become player or listener calls, and
 * setStateAndUi redraws the overlay for each numeric play state. Two posted runnables share the
 * view's handler: one hides the controls 4 seconds after resetHideControlsTimer, and one refreshes
 * progress each second while progressUpdating holds. Fullscreen is a second instance built by
 * reflection, filled by copyStateTo, laid over the activity content and made the manager's
 * listener; exitFullWindow copies its state back. Many public methods forward to that fullscreen
 * instance while it exists.
 */
package com.welvotia.player.video;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.model.user.UserInfo;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.VideoPopup;
import com.welvotia.R;
import com.welvotia.player.exo.listener.ISwitchNextMedia;
import com.welvotia.player.media_player_interact_media_view.MediaPlayerViewBridge;
import com.welvotia.player.media_player_interact_media_view.MultiMediaPlayerManager;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.player.video.listener.IDetailVideoPlayer;
import com.welvotia.ui.video.view.LoadingView;
import com.welvotia.ui.view.pop.ChangeBrightnessPopup;
import com.welvotia.ui.view.pop.ChangeVolumePopup;
import com.welvotia.util.MediaPlayerUtil;

import java.util.ArrayList;

public class DetailVideoPlayerControlView extends VideoPlayerViewBase implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Target of a horizontal swipe, which updateGesture clamps to 0..getDuration() and endGesture
     * applies. copyStateTo also passes it to setPlayData as the start position.
     */
    public long seekPosition;
    /**
     * Set and cleared only by toggleLock. While it is true in fullscreen, onTouch swallows every
     * touch and handleSingleTap only reveals the lock icon.
     */
    public boolean locked;
    /**
     * 保存的初始进入时的UI状态，在全屏播放后退出全屏时恢复用
     */
    public int savedSystemUiVisibility;
    /**
     * Posted by resetHideControlsTimer with a 4000 delay. It collapses the overlay to the thin
     * bottom progress bar unless the state keeps its controls on screen.
     */
    public Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            // States 0, 7 and 6 are drawn by the idle, stopped and completed layouts, which are
            // left as they are.
            if (playState != 0 && playState != 7 && playState != 6) {
                showProgressOnly();
                setViewVisibility(lockScreen, View.GONE);
                //全屏且本次手势被忽略时隐藏虚拟按键
                if (isFullscreen && swipeIgnored) {
                    // swipeIgnored still holds the result of the last gesture here. A short or
                    // edge swipe in fullscreen therefore re-applies the immersive flags when the
                    // controls hide.
                    MediaPlayerUtil.applyImmersiveFlags(context);
                }
            }
        }
    };
    /**
     * Checked at the end of each progressUpdater run. Clearing it in stopProgressUpdates stops a
     * run that is already executing from posting itself again.
     */
    public boolean progressUpdating = false;
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Only states 2, 5 and 8, the ones shown with the playing or paused layouts, read the
            // position. Passing false keeps a zero progress from being written to the bars.
            if (playState == 2 || playState == 5 || playState == 8) {
                setTextAndProgress(false);
            }
            if (progressUpdating) {
                // Reposts every 1000 after the first run, which startProgressUpdates schedules
                // after 300.
                postDelayed(this, 1000L);
            }
        }
    };
    /**
     * Created on first use by the show methods. The dismiss methods hide them on gesture end and
     * on detach.
     */
    public ChangeVolumePopup volumePopup;
    public ChangeBrightnessPopup brightnessPopup;
    public VideoPopup timePopup;
    /**
     * Views the volume and brightness popups are anchored to; the time popup uses the loading view
     * instead.
     */
    public View volumeProgressbarAnchor;
    public View brightnessProgressbarAnchor;
    /**
     * 是否为快进手势
     */
    public boolean seekGesture = false;
    /**
     * 是否为调节音量手势
     */
    public boolean volumeGesture = false;
    /**
     * 是否为调节亮度手势
     */
    public boolean brightnessGesture = false;
    /**
     * 是否不处理本次事件
     */
    public boolean swipeIgnored = false;
    /**
     * Only double taps do anything here. onTouch feeds it surface-container events only, and skips
     * both the ACTION_UP of an ignored swipe and every event in locked fullscreen.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            handleDoubleTap(e);
            return super.onDoubleTap(e);
        }
    });

    /**
     * 屏幕上按下的位置的y坐标
     */
    public float touchDownY;

    /**
     * 屏幕上按下的位置的x坐标
     */
    public float touchDownX;

    /**
     * 当手势触发了调节进度时，进度的起始位置
     */
    public long gestureStartPosition;

    /**
     * 当手势触发了调节音量时，音量的起始位置
     */
    public int startVolume;

    /**
     * True from beginGesture to endGesture. Together with seekGesture it makes
     * updateProgressAndTime skip player updates, so they do not overwrite the dragged position.
     */
    public boolean gestureActive = false;
    /**
     * 是否为手势操作的第一次移动事件
     */
    public boolean gestureFirstMove = false;
    /**
     * 50 dp in pixels. detectGestureType requires the touch-down point to lie farther than this
     * from the right screen edge for a seek, and from the bottom edge for volume or brightness.
     */
    public final int touchSlop = MediaPlayerUtil.dpToPx(getContext(), 50.0F);
    /**
     * Remembered so exitFullWindow and copyStateTo can re-apply the cast button visibility to
     * whichever instance is showing.
     */
    public boolean castVisible = false;
    public View normalScreenTop;
    public LottieAnimationView normalScreenCacheLottie;
    public ImageView normalScreenCache;
    public View normalScreenCast;
    public ImageView normalScreenChangeSpeed;
    public RelativeLayout thumb;
    public View shaderView;
    public ViewGroup layoutTop;
    public View fullScreenTop;
    public ImageView fullScreenBack;
    public TextView fullScreenTitle;
    public LottieAnimationView fullScreenCacheLottie;
    public ImageView fullScreenCache;
    public View fullScreenCast;
    public TextView fullScreenChangeSpeed;
    public ViewGroup layoutBottom;
    public View normalScreenFunction;
    public ImageView normalScreenStart;
    public SeekBar seekBar;
    public TextView currentTime;
    public TextView totalTime;
    public ImageView normalScreenChangeToFullscreen;
    public View fullScreenFunction;
    public ImageView fullScreenStart;
    public View fullScreenNext;
    public View fullScreenChooseVideo;
    public ProgressBar bottomProgressbar;
    public LoadingView loading;
    public ImageView lockScreen;
    public View videoPlayErrorLayout;
    public TextView videoPlayErrorTip;
    public TextView videoPlayRetryButton;
    /**
     * Shown only by the fullscreen instance, in fullScreenTitle. setTitle stores it here so
     * createFullWindowPlayer can copy it.
     */
    public String titleStr;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * updateProgressAndTime leaves the bar and the time text alone.
     */
    public boolean seekBarTracking = false;
    public TextView userInfoView;
    public ISwitchNextMedia switchNextMediaListener;
    /**
     * 用户信息水印动画
     */
    public ValueAnimator userInfoAnimator;
    /**
     * Receives the play, cache, cast, speed, next-lesson, list, retry, error, progress and state
     * callbacks. Every call site checks it for null first.
     */
    public IDetailVideoPlayer detailVideoPlayerListener;
    /**
     * 缓存状态，2：缓存中，5：缓存完成
     */
    public int cacheStatus = 0;

    public DetailVideoPlayerControlView(@NonNull Context context) {
        super(context);
    }

    public DetailVideoPlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailVideoPlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示缩略图
     */
    public void showThumb() {
        thumb.setVisibility(VISIBLE);
    }

    /**
     * Id that createFullWindowPlayer gives the fullscreen instance. Lookups in the activity
     * content view find that instance by this id.
     */
    private int getFullId() {
        return R.id.custom_full_id;
    }

    private int getSmallId() {
        return R.id.custom_small_id;
    }

    @Override
    public void onDelayedStart() {
        // Starts a new playback, then restarts the 4 second hide timer so the controls shown at
        // start disappear on their own.
        startNewPlayback();
        resetHideControlsTimer();
    }

    /**
     * 显示修改音量浮动框
     */
    public final void showVolumePopup(int volumePercent) {
        // Popups are built lazily with the activity context and reused on later calls.
        if (volumePopup == null) {
            volumePopup = new ChangeVolumePopup(getActivityContext());
        }
        // C0 is given the anchor only when o() returns false, so repeated calls during one swipe
        // reuse the popup. setVolume runs on every call.
        if (!volumePopup.o()) {
            volumePopup.C0(volumeProgressbarAnchor);
        }
        volumePopup.setVolume(volumePercent);
    }

    /**
     * 显示修改亮度浮动框
     */
    public final void updateNormalScreenCacheIconBrightness(float brightnessPercent) {
        if (brightnessPopup == null) {
            brightnessPopup = new ChangeBrightnessPopup(getActivityContext());
        }
        if (!brightnessPopup.o()) {
            brightnessPopup.C0(brightnessProgressbarAnchor);
        }
        // The brightness arrives as a fraction from 0.01 to 1, so 0.35 becomes 35 before it
        // reaches the popup.
        brightnessPopup.setBrightness((int) (brightnessPercent * 100.0F));
    }

    /**
     * 显示时间浮动框
     */
    public final void showTimeTip(String newTime, String totalTime) {
        if (timePopup == null) {
            timePopup = new VideoPopup(getActivityContext());
        }
        if (!timePopup.o()) {
            timePopup.C0(loading);
        }
        // Both strings arrive already formatted by the callers, so the title is simply the two
        // joined by a slash.
        timePopup.setTitleText(newTime + "/" + totalTime);
    }

    /**
     * 隐藏时间浮动框
     */
    public final void dismissTimePopup() {
        // Each dismiss method does nothing when its popup was never created or o() returns false.
        // They can therefore be called unconditionally on gesture end and on detach.
        if (timePopup != null && timePopup.o()) {
            timePopup.d();
        }
    }

    /**
     * 隐藏音量浮动框
     */
    public final void dismissVolumePopup() {
        if (volumePopup != null && volumePopup.o()) {
            volumePopup.d();
        }
    }

    /**
     * 隐藏亮度浮动框
     */
    public final void dismissBrightnessPopup() {
        if (brightnessPopup != null && brightnessPopup.o()) {
            brightnessPopup.d();
        }
    }

    /**
     * 延时隐藏控制层
     */
    public final void resetHideControlsTimer() {
        // Removing first keeps at most one hide pending. Each call restarts the full 4000 delay
        // instead of adding a second one.
        removeHideControlsCallback();
        postDelayed(hideControlsRunnable, 4000L);
    }

    /**
     * 隐藏控制层后，显示ProgressBar来显示进度
     */
    public final void showProgressOnly() {
        // Leaves only the bottom progress bar on screen. The error layout is hidden too, so a
        // firing hide timer also clears it.
        setViewVisibility(layoutBottom, INVISIBLE);
        setViewVisibility(layoutTop, INVISIBLE);
        setViewVisibility(shaderView, INVISIBLE);
        setViewVisibility(bottomProgressbar, VISIBLE);
        setViewVisibility(videoPlayErrorLayout, View.GONE);
    }

    /**
     * 移除隐藏控制层延时任务
     */
    public final void removeHideControlsCallback() {
        removeCallbacks(hideControlsRunnable);
    }

    /**
     * 设置手势点下状态相关参数
     */
    public final void beginGesture(float x, float y) {
        // Clears every gesture flag so detectGestureType chooses afresh for this touch.
        // gestureFirstMove lets the brightness choice be made once per touch.
        gestureActive = true;
        gestureFirstMove = true;
        touchDownX = x;
        touchDownY = y;
        volumeGesture = false;
        seekGesture = false;
        brightnessGesture = false;
        swipeIgnored = false;
    }

    /**
     * 判定手势移动方向是哪种手势，进度，还是改变亮度，音量
     */
    public final void detectGestureType(float absDeltaX, float absDeltaY) {
        //判定手势是哪种类型，滑动的距离太短忽略该手势
        int viewWidth = 0;
        // viewWidth stays 0 when there is no activity context.
        if (getActivityContext() != null) {
            // When isLandscape returns true, screenHeight is used as the width; otherwise
            // screenWidth is used.
            boolean isPortrait = MediaPlayerUtil.isLandscape((Activity) getActivityContext());
            viewWidth = isPortrait ? screenHeight : screenWidth;
        }
        // Movement under 80 pixels on both axes decides nothing, so this method runs again on the
        // next move event.
        if (absDeltaX > 80 || absDeltaY > 80) {
            if (absDeltaX >= 80) {//为快进事件
                // A horizontal move of 80 or more wins even when the vertical move is larger. The
                // seek starts only if the touch-down x is farther than touchSlop from the right
                // screen edge; otherwise the swipe is marked ignored.
                if (Math.abs(MediaPlayerUtil.getScreenWidth(getContext()) - touchDownX) > touchSlop) {
                    seekGesture = true;
                    // updateGesture adds the seek offset to this starting position, not to the
                    // live position.
                    gestureStartPosition = getCurrentPositionWhenPlaying();
                } else {
                    swipeIgnored = true;
                }
            } else {
                // validMove compares the touch-down y with the bottom screen edge, not with the
                // distance moved.
                boolean validMove = Math.abs(MediaPlayerUtil.getScreenHeight(getContext()) - touchDownY) > touchSlop;//滑动超过一定距离才作用
                // Brightness is chosen only on the first vertical decision of a touch, and only
                // for a touch-down in the left half of viewWidth. With viewWidth 1080, x 300 picks
                // brightness and x 700 does not.
                if (gestureFirstMove) {
                    brightnessGesture = touchDownX < viewWidth * 0.5f && validMove;
                    gestureFirstMove = false;
                }

                if (!brightnessGesture) {//不是亮度事件，就是声音事件
                    volumeGesture = validMove;
                    // startVolume is read here so updateGesture can add an offset measured from
                    // the touch-down point.
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                // swipeIgnored mirrors validMove. On ACTION_UP it makes onTouch return true before
                // the gesture detector sees the event.
                swipeIgnored = !validMove;
            }
        }
    }

    /**
     * 按手势类型调节进度、音量或亮度，并显示对应的浮动框
     */
    public final void updateGesture(float absDeltaX, float deltaY, float y) {
        int viewWidth = 0;
        if (getActivityContext() != null) {
            boolean isPortrait = MediaPlayerUtil.isLandscape((Activity) getActivityContext());
            viewWidth = isPortrait ? screenHeight : screenWidth;
        }
        // Runs on every move event. The branches are checked in the order seek, volume,
        // brightness, so only one applies per event.
        if (seekGesture) {
            long duration = getDuration();
            // deltaX is signed, and a swipe across the whole viewWidth moves by one whole
            // duration. From 10000 with deltaX 200, duration 600000 and viewWidth 1200, the target
            // is 10000 + 200 * 600000 / 1200 = 110000. A leftward swipe gives a negative offset.
            long toPosition = (int) (gestureStartPosition + absDeltaX * duration / viewWidth / 1f);
            // The target is clamped to 0..duration before it is stored and shown.
            if (toPosition > duration) {
                seekPosition = duration;
            } else if (toPosition < 0) {
                seekPosition = 0L;
            } else {
                seekPosition = toPosition;
            }
            String seekTime = MediaPlayerUtil.formatTime(seekPosition);
            String totalTime = MediaPlayerUtil.formatTime(duration);
            showTimeTip(seekTime, totalTime);

        } else if (volumeGesture) {
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The offset is the share of the container height swiped upward, times the maximum
            // volume, truncated. With maximum 15, deltaY -300 and height 1000 it is (int) 4.5 = 4.
            // It is measured from the touch-down point, so the volume is recomputed on each move
            // rather than stepped.
            int i = (int) (streamMaxVolume * -deltaY / container.getMeasuredHeight());//滑动过的高度占控件高度的比例
            int volume = startVolume + i;

            if (volume > streamMaxVolume) {
                volume = streamMaxVolume;
            } else if (volume < 0) {
                volume = 0;
            }
            // Flag 0 sets the stream volume without the system volume UI; the popup shows the
            // level instead.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            // For example, volume 12 of 15 gives 12 * 100 / 15 = 80.
            int volumePercent = volume * 100 / streamMaxVolume;
            showVolumePopup(volumePercent);

        } else if (brightnessGesture) {
            // Brightness moves in steps. Nothing happens until the finger is more than 80 pixels
            // from touchDownY, which is then reset to y, so each step is measured from the
            // previous one.
            if (Math.abs(deltaY) > 80) {
                // Upward moves are negative in y, so the sign is flipped: deltaY -100 with height
                // 1000 adds 0.1.
                float percent = -deltaY / container.getMeasuredHeight();
                float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
                // A window brightness of zero or less, such as the -1 that means no override,
                // starts the adjustment from 0.5. Values between 0 and 0.01 are raised to 0.01.
                if (brightness <= 0.00f) {
                    brightness = 0.50f;
                } else if (brightness < 0.01f) {
                    brightness = 0.01f;
                }
                WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
                lpa.screenBrightness = brightness + percent;
                // The result is kept within 0.01 to 1, so 0.95 + 0.1 becomes 1.
                if (lpa.screenBrightness > 1.0f) {
                    lpa.screenBrightness = 1.0f;
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.01f;
                }
                // The popup shows the clamped value before the window applies it.
                updateNormalScreenCacheIconBrightness(lpa.screenBrightness);
                ((Activity) context).getWindow().setAttributes(lpa);
                touchDownY = y;
            }
        }
    }

    /**
     * 手势结束后隐藏浮动界面，如果是快进手势，跳转
     */
    public final void endGesture() {
        if (seekGesture) {
            long duration = getDuration();
            // A zero duration is replaced by 1 so the percentage below cannot divide by zero.
            long seekTime = duration == 0 ? 1 : duration;
            // Progress is a whole percentage: 110000 * 100 / 600000 = 18.
            long newProgress = seekPosition * 100 / seekTime;
            // The seek and the bar update happen only in states 2, 5 and 8. In other states the
            // chosen position is dropped, though the popups are still dismissed.
            if (getMediaPlayerManager() != null && (playState == 2 || playState == 5 || playState == 8)) {
                try {
                    getMediaPlayerManager().seekTo(seekPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                seekBar.setProgress((int) newProgress);
                bottomProgressbar.setProgress((int) newProgress);
            }
        }

        dismissTimePopup();
        dismissVolumePopup();
        dismissBrightnessPopup();

        // Only seekGesture is cleared here, since updateProgressAndTime checks it. volumeGesture
        // and brightnessGesture stay as they are until the next beginGesture.
        gestureActive = false;
        seekGesture = false;
    }

    /**
     * Binds the child views of the getLayoutId layout and wires their listeners; this instance is
     * the click, touch and seek-bar listener for most of them. Views after the isInEditMode check
     * are wired only at run time.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initView(Context context) {
        super.initView(context);
        volumeProgressbarAnchor = findViewById(R.id.volume_progressbar_anchor_view);
        brightnessProgressbarAnchor = findViewById(R.id.brightness_progressbar_anchor_view);
        thumb = findViewById(R.id.thumb);
        shaderView = findViewById(R.id.shader_view);
        layoutTop = findViewById(R.id.layout_top);
        normalScreenTop = findViewById(R.id.normal_screen_top);
        normalScreenCacheLottie = findViewById(R.id.normal_screen_cache_lottie);
        normalScreenCache = findViewById(R.id.normal_screen_cache);
        normalScreenCache.setOnClickListener(this);
        normalScreenCast = findViewById(R.id.normal_screen_cast);
        normalScreenCast.setOnClickListener(this);
        normalScreenChangeSpeed = findViewById(R.id.normal_screen_change_speed);
        normalScreenChangeSpeed.setOnClickListener(this);
        fullScreenTop = findViewById(R.id.full_screen_top);
        fullScreenBack = findViewById(R.id.full_screen_back);
        fullScreenTitle = findViewById(R.id.full_screen_title);
        fullScreenCacheLottie = findViewById(R.id.full_screen_cache_lottie);
        fullScreenCache = findViewById(R.id.full_screen_cache);
        fullScreenCache.setOnClickListener(this);
        layoutBottom = findViewById(R.id.layout_bottom);
        layoutBottom.setOnClickListener(this);
        normalScreenFunction = findViewById(R.id.normal_screen_function);
        normalScreenStart = findViewById(R.id.normal_screen_start);
        normalScreenStart.setOnClickListener(this);
        currentTime = findViewById(R.id.current);
        totalTime = findViewById(R.id.total);
        seekBar = findViewById(R.id.progress);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setOnTouchListener(this);
        normalScreenChangeToFullscreen = findViewById(R.id.normal_screen_change_to_fullscreen);
        normalScreenChangeToFullscreen.setImageResource(R.drawable.icon_video_player_full_screen);
        // switchOrientation runs before enterFullWindow sets isFullscreen; the fullscreen instance
        // is then built and shown.
        normalScreenChangeToFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrientation();
                enterFullWindow(getActivityContext());
            }
        });
        fullScreenFunction = findViewById(R.id.full_screen_function);
        fullScreenStart = findViewById(R.id.full_screen_start);
        fullScreenStart.setOnClickListener(this);
        fullScreenNext = findViewById(R.id.full_screen_next);
        fullScreenNext.setOnClickListener(this);
        fullScreenChooseVideo = findViewById(R.id.full_screen_choose_video);
        fullScreenChooseVideo.setOnClickListener(this);
        fullScreenChangeSpeed = findViewById(R.id.full_screen_change_speed);
        fullScreenChangeSpeed.setOnClickListener(this);
        fullScreenCast = findViewById(R.id.full_screen_cast);
        fullScreenCast.setOnClickListener(this);
        bottomProgressbar = findViewById(R.id.bottom_progressbar);
        loading = findViewById(R.id.loading);
        lockScreen = findViewById(R.id.lock_screen);
        // In a layout preview, the container listeners, the lock button and the watermark are
        // skipped.
        if (isInEditMode()) {
            return;
        }

        // The container gets both listeners. onTouch returns false on most events, so its click
        // still reaches onClick.
        container.setOnClickListener(this);
        container.setOnTouchListener(this);
        thumb.setVisibility(GONE);
        lockScreen.setVisibility(GONE);
        lockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock button does nothing in states 6 and 7, the completed and stopped
                // layouts.
                if (playState == 6 || playState == 7) {
                    return;
                }
                toggleLock();
            }
        });

        videoPlayErrorLayout = findViewById(R.id.video_play_error_layout);
        videoPlayErrorTip = findViewById(R.id.video_play_error_tip);
        videoPlayRetryButton = findViewById(R.id.video_play_retry_btn);
        videoPlayRetryButton.setOnClickListener(this);

        // The watermark is set up only when the stored appVideoMarkSwitch value is 1 and user info
        // with a token result exists. Otherwise userInfoView stays null and no animator is
        // created.
        int markSwitch = SPUtils.getInstance().getInt("appVideoMarkSwitch");
        if (markSwitch == 1) {
            userInfoView = findViewById(R.id.tvUserInfo);
            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(context);
            if (userInfo != null && userInfo.getUserTokenResult() != null) {
                String nickName = userInfo.getUserTokenResult().getNickName();
                String userName = userInfo.getUserTokenResult().getUserName();
                userInfoView.setText(nickName + "-" + userName);
                // Posting to the text view defers the animation until after layout, when both
                // views have measured widths and heights.
                userInfoView.post(this::startUserInfoAnimation);
            }
        }

    }

    private void startUserInfoAnimation() {
        // The travel is the free space left beside the watermark, captured once; a later size
        // change is not picked up.
        final int height = getHeight() - userInfoView.getHeight();
        final int width = getWidth() - userInfoView.getWidth();
        // The value runs from 0 to 1 every 15000 and restarts forever, moving the watermark
        // diagonally from the top-left to the bottom-right. At 0.5 it sits at half of both width
        // and height.
        userInfoAnimator = ValueAnimator.ofFloat(0.0f, 1f);
        userInfoAnimator.setDuration(15000);
        userInfoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        userInfoAnimator.setRepeatMode(ValueAnimator.RESTART);
        userInfoAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            userInfoView.setTranslationY((progress) * height);
            userInfoView.setTranslationX((progress) * width);
        });
        userInfoAnimator.start();
    }

    /**
     * Locking swaps the icon and collapses the controls to the progress bar. Unlocking only swaps
     * the icon, and the next tap brings the controls back.
     */
    public void toggleLock() {
        if (locked) {
            lockScreen.setImageResource(R.mipmap.ag_btn_locking);
            locked = false;
        } else {
            lockScreen.setImageResource(R.mipmap.ag_btn_locking_pre);
            locked = true;
            showProgressOnly();
        }
    }

    /**
     * 处理双击事件
     *
     * @param e 事件
     */
    public void handleDoubleTap(MotionEvent e) {
        // A double tap reaches the listener only once started is set. It arrives as
        // onPlayClick(false), the same call onStopTrackingTouch sends.
        if (started) {
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.onPlayClick(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // In fullscreen, each click re-applies the immersive flags before the click itself is
        // handled.
        if (isFullscreen) {
            MediaPlayerUtil.applyImmersiveFlags(context);
        }
        if (i == R.id.normal_screen_start || i == R.id.full_screen_start) {
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.onPlayClick(true);
            }
        } else if (i == R.id.surface_container && playState == 7) {
            startNewPlayback();
        } else if (i == R.id.normal_screen_cache || i == R.id.full_screen_cache) {
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.onCacheClick();
            }
        } else if (i == R.id.normal_screen_cast) {
            // Playback is paused on whichever instance is current before the cast request goes
            // out.
            if (isPlaying()) {
                pauseCurrentPlayer();
            }
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.onCastClick();
            }
        } else if (i == R.id.normal_screen_change_speed || i == R.id.full_screen_change_speed) {
            if (detailVideoPlayerListener != null) {
                // The boolean tells the listener whether the fullscreen speed button was the one
                // pressed.
                detailVideoPlayerListener.showSpeedPopup(i == R.id.full_screen_change_speed);
            }
        } else if (i == R.id.full_screen_next) {
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.onNextLessonRequest(false);
            }
        } else if (i == R.id.full_screen_choose_video) {
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.showMediaList();
            }
        } else if (i == R.id.video_play_retry_btn) {
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.retryVideo();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the watermark when the view is attached again, since onDetachedFromWindow
        // cancels it.
        if (userInfoAnimator != null && !userInfoAnimator.isStarted()) {
            userInfoAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching cancels the watermark, closes any popup and removes both pending runnables, so
        // neither runs against a detached view.
        super.onDetachedFromWindow();
        if (userInfoAnimator != null) {
            userInfoAnimator.cancel();
        }
        dismissTimePopup();
        dismissVolumePopup();
        dismissBrightnessPopup();
        stopProgressUpdates();
        removeHideControlsCallback();
    }

    @Override
    public void onPrepared() {
        // The progress is written with forced true first, then the manager is told to pause at
        // item ends, then the base class runs. Progress updates start only if the state is still 1
        // afterwards.
        setTextAndProgress(true);
        pauseAtEndOfItems();
        super.onPrepared();
        if (playState == 1) {
            startProgressUpdates();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // On info code 900002 the view switches to state 5, fills the bar to the full duration and
        // passes extra to the next-media listener.
        if (what == 900002) {
            setStateAndUi(5);
            refreshProgress();
            if (switchNextMediaListener != null) {
                switchNextMediaListener.switchNext(extra, getContext());
            }
        }
    }

    @Override
    public void onError(int errorCode, int extra) {
        super.onError(errorCode, extra);
        // An error while locked unlocks the view and hides the lock button.
        if (locked) {
            toggleLock();
            lockScreen.setVisibility(View.GONE);
        }
        // The retry button is hidden first and shown again only for code 1003 and codes 2000 to
        // 2008. Every code, listed or not, gets a message.
        videoPlayRetryButton.setVisibility(View.GONE);
        String errorMsg;
        switch (errorCode) {
            case 1000:
            case 1001:
            case 1004:
                errorMsg = "播放错误码 : " + errorCode + " 请联系客服处理！";
                break;
            case 1003:
                videoPlayRetryButton.setVisibility(View.VISIBLE);
                errorMsg = "播放超时，请重试或者联系客服处理！";
                break;
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
                errorMsg = "播放错误码 : " + errorCode + " 请重试或者联系客服处理！";
                videoPlayRetryButton.setVisibility(View.VISIBLE);
                break;
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 5001:
            case 5002:
            case 6000:
            case 6001:
            case 6002:
            case 6003:
            case 6004:
            case 6005:
            case 6006:
            case 6007:
            case 6008:
                errorMsg = "播放错误码 : " + errorCode + " 请联系客服处理！";
                videoPlayRetryButton.setVisibility(View.GONE);
                break;
            default:
                errorMsg = "未知异常，请联系客服处理！";
        }
        videoPlayErrorTip.setText(errorMsg);
        // The listener is told only after the message text is set.
        if (detailVideoPlayerListener != null) {
            detailVideoPlayerListener.onPlayError(errorCode);
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Completion also unlocks the view and hides the lock button.
        if (locked) {
            toggleLock();
            lockScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Routes by the touched view's id: the surface container handles gestures and taps, and
        // the seek bar handles drag bookkeeping.
        int id = v.getId();

        float x = event.getX();
        float y = event.getY();

        //如果正在锁屏，就不允许拖动
        if (isFullscreen && locked) {
            // Only ACTION_DOWN reaches handleSingleTap, which in this mode shows the lock icon.
            // Returning true consumes the whole gesture, so nothing can be dragged or clicked.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                handleSingleTap(event);
            }
            return true;
        }

        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // handleSingleTap toggles the overlay on every touch-down, before it is known
                    // whether the touch becomes a swipe.
                    handleSingleTap(event);
                    beginGesture(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Both deltas are signed despite their names; absX and absY hold the
                    // magnitudes.
                    float absDeltaY = y - touchDownY;
                    float absDeltaX = x - touchDownX;
                    float absX = Math.abs(absDeltaX);
                    float absY = Math.abs(absDeltaY);
                    // The gesture type is decided once per touch. After a flag is set, only
                    // updateGesture runs.
                    if (!seekGesture && !volumeGesture && !brightnessGesture) {
                        detectGestureType(absX, absY);
                    }
                    // updateGesture receives the signed deltas, so the swipe direction sets the
                    // sign of the change.
                    updateGesture(absDeltaX, absDeltaY, y);
                    break;
                case MotionEvent.ACTION_UP:
                    endGesture();
                    // An ignored swipe returns true before the gesture detector sees the
                    // ACTION_UP.
                    if (swipeIgnored) {
                        return true;
                    }
                    break;
            }

            // The detector sees every other surface event, which lets it recognise a double tap.
            gestureDetector.onTouchEvent(event);
        } else if (id == R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // ACTION_DOWN falls through to the ACTION_MOVE case, so a press also stops
                    // progress updates and claims the touch from ancestors.
                    removeHideControlsCallback();
                case MotionEvent.ACTION_MOVE:
                    stopProgressUpdates();
                    // Every ancestor is asked not to intercept, so a scrolling parent cannot take
                    // over a drag on the seek bar. ACTION_UP or ACTION_CANCEL releases it.
                    ViewParent viewParent = getParent();
                    while (viewParent != null) {
                        viewParent.requestDisallowInterceptTouchEvent(true);
                        viewParent = viewParent.getParent();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing the bar restarts the hide timer and the progress updates, and lets
                    // ancestors intercept touches again.
                    resetHideControlsTimer();
                    startProgressUpdates();
                    ViewParent vp = getParent();
                    while (vp != null) {
                        vp.requestDisallowInterceptTouchEvent(false);
                        vp = vp.getParent();
                    }
                    break;
            }
        }

        // Returning false lets the touched view's own handling run, so the seek bar still drags
        // and the container still receives clicks.
        return false;
    }

    public void resumeCurrentPlayer() {
        // getCurrentPlayer prefers the fullscreen instance, then the small one, then this view.
        DetailVideoPlayerControlView view = getCurrentPlayer();
        view.resumeIfPaused();
    }

    public void pauseCurrentPlayer() {
        DetailVideoPlayerControlView view = getCurrentPlayer();
        view.pausePlayback();
    }

    /**
     * Returns true after leaving fullscreen when a view with the fullscreen id sits in the
     * activity content; otherwise returns false.
     */
    public boolean exitFullWindowIfActive() {
        ViewGroup vp = (ViewGroup) (MediaPlayerUtil.resolveActivity(getActivityContext())).findViewById(android.R.id.content);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            MediaPlayerUtil.applyImmersiveFlags(getActivityContext());
            exitFullWindow();
            return true;
        }
        return false;
    }

    /**
     * While the fullscreen instance exists, its position is reported instead of this view's.
     */
    public long getCurrentPlayPosition() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            return getFullWindowPlayer().getCurrentPositionWhenPlaying();
        }
        return getCurrentPositionWhenPlaying();
    }

    /**
     * Requests landscape when isFullscreenMode returns false and portrait otherwise. Both the
     * fullscreen button and exitFullWindow call it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void switchOrientation() {
        if (!isFullscreenMode()) {
            MediaPlayerUtil.resolveActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            MediaPlayerUtil.resolveActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Routes the update to the fullscreen instance when it exists. Either path stores the status
     * in the cacheStatus of the instance it updates, and exitFullWindow copies it back.
     */
    public void updateCacheIcon(int downloadStatus) {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().updateFullScreenCacheIcon(downloadStatus);
        } else {
            updateNormalScreenCacheIcon(downloadStatus);
        }
    }

    public final void updateFullScreenCacheIcon(int status) {
        // Status 2 shows the animation in place of the icon, 5 shows the finished icon, and any
        // other value shows the default cache icon.
        cacheStatus = status;
        switch (status) {
            case 2:
                fullScreenCacheLottie.setVisibility(View.VISIBLE);
                fullScreenCache.setVisibility(View.GONE);
                break;
            case 5:
                fullScreenCacheLottie.setVisibility(View.GONE);
                fullScreenCache.setVisibility(View.VISIBLE);
                fullScreenCache.setImageResource(R.drawable.icon_video_play_cache_finished);
                break;
            default:
                fullScreenCacheLottie.setVisibility(View.GONE);
                fullScreenCache.setVisibility(View.VISIBLE);
                fullScreenCache.setImageResource(R.drawable.icon_video_play_cache);
                break;
        }
    }

    public final void updateFullScreenSpeedText(float speed) {
        // Exact float comparison works here because each listed speed is exactly representable, so
        // 0.75 displays as 0.75X. Any unlisted speed, including 1, shows the plain label.
        playbackSpeed = speed;
        if (speed == 0.75f) {
            fullScreenChangeSpeed.setText(speed + "X");
        } else if (speed == 1.25f) {
            fullScreenChangeSpeed.setText(speed + "X");
        } else if (speed == 1.5f) {
            fullScreenChangeSpeed.setText(speed + "X");
        } else if (speed == 2.0f) {
            fullScreenChangeSpeed.setText(speed + "X");
        } else {
            fullScreenChangeSpeed.setText("倍数");
        }
    }

    public final void updateNormalScreenCacheIcon(int status) {
        cacheStatus = status;
        switch (status) {
            case 2:
                normalScreenCacheLottie.setVisibility(View.VISIBLE);
                normalScreenCache.setVisibility(View.GONE);
                break;
            case 5:
                normalScreenCacheLottie.setVisibility(View.GONE);
                normalScreenCache.setVisibility(View.VISIBLE);
                normalScreenCache.setImageResource(R.drawable.icon_video_play_cache_finished);
                break;
            default:
                normalScreenCacheLottie.setVisibility(View.GONE);
                normalScreenCache.setVisibility(View.VISIBLE);
                normalScreenCache.setImageResource(R.drawable.icon_video_play_cache);
                break;
        }
    }

    /**
     * Uses the same speeds as the fullscreen text, shown as icons. Unlisted speeds, including 1,
     * get the speed_1 icon.
     */
    public final void updateNormalScreenSpeedIcon(float speed) {
        this.playbackSpeed = speed;
        if (speed == 0.75F) {
            normalScreenChangeSpeed.setImageResource(R.drawable.icon_video_play_speed_0_75);
        } else if (speed == 1.25F) {
            normalScreenChangeSpeed.setImageResource(R.drawable.icon_video_play_speed_1_25);
        } else if (speed == 1.5F) {
            normalScreenChangeSpeed.setImageResource(R.drawable.icon_video_play_speed_1_5);
        } else if (speed == 2F) {
            normalScreenChangeSpeed.setImageResource(R.drawable.icon_video_play_speed_2);
        } else {
            normalScreenChangeSpeed.setImageResource(R.drawable.icon_video_play_speed_1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarTracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only once started is set and a manager exists. A failure in seekTo is printed and
        // otherwise ignored.
        if (getMediaPlayerManager() != null && started) {
            try {
                long duration = getDuration();
                // Progress is a percentage, so 40 with duration 600000 gives 40 * 600000 / 100 =
                // 240000; the multiplication is done in long.
                long newPosition = (seekBar.getProgress() * duration / 100);
                getMediaPlayerManager().seekTo(newPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        seekBarTracking = false;
        dismissTimePopup();
        // A drag released at 100 asks for the next lesson and returns. With no listener set, it
        // falls through to the final null check, which also does nothing.
        if (isSeekComplete()) {
            if (detailVideoPlayerListener != null) {
                detailVideoPlayerListener.onNextLessonRequest(true);
                return;
            }
        }
        if (detailVideoPlayerListener != null) {
            detailVideoPlayerListener.onPlayClick(false);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time text and the popup; setProgress calls from the updater
        // are ignored here. The popup reuses the total text that updateProgressAndTime last wrote.
        if (fromUser) {
            long duration = getDuration();
            currentTime.setText(MediaPlayerUtil.formatTime(progress * duration / 100));
            showTimeTip(currentTime.getText().toString(), totalTime.getText().toString());
        }
    }

    /**
     * Compares against exactly 100, the value state 6 writes into the bar.
     */
    public final boolean isSeekComplete() {
        return seekBar.getProgress() == 100;
    }

    public final void enterFullWindow(Context context) {
        // Returns without any change when the reflective construction fails.
        DetailVideoPlayerControlView fullVpv = createFullWindowPlayer();
        if (fullVpv != null) {
            // The current system UI flags are saved before the fullscreen flags replace them, so
            // exitFullWindow can restore them.
            savedSystemUiVisibility = MediaPlayerUtil.getActivity(context).getWindow().getDecorView().getSystemUiVisibility();
            //隐藏ActionBar、状态栏
            MediaPlayerUtil.enterFullScreen(context, true, true);
            //隐藏虚拟按键
            MediaPlayerUtil.applyImmersiveFlags(context);
            //停止进度条更新
            stopProgressUpdates();
            // removeTextureViews runs after this view's updater is stopped. The fullscreen
            // instance gets its own texture view and updater once it is attached.
            removeTextureViews();
            //添加全屏控件
            addFullWindowLayer(context, fullVpv);
            isFullscreen = true;
            fullVpv.initTextureView();
            fullVpv.startProgressUpdates();

            //监听全屏的video
            getMediaPlayerManager().setSecondaryListener(this);
            // This view becomes the secondary listener and the fullscreen instance the primary
            // one. exitFullWindow reverses exactly this swap.
            getMediaPlayerManager().setListener(fullVpv);
            fullVpv.setCastVisible(castVisible);
            // Re-applying its own copied state redraws the fullscreen overlay now that the
            // instance is attached and marked fullscreen.
            fullVpv.setStateAndUi(fullVpv.playState);
        }
    }

    public final void addFullWindowLayer(Context context, DetailVideoPlayerControlView fullVpv) {
        // The fullscreen instance is wrapped in a black, full-size frame, and it is that frame
        // that becomes the child of the content view.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        params.gravity = Gravity.CENTER;
        frameLayout.addView(fullVpv, params);

        ViewGroup vp = getVidePlayerRootView();
        // A leftover frame from an earlier fullscreen is removed through the player's parent
        // before the new frame is added, so at most one exists.
        View old = vp.findViewById(getFullId());
        if (old != null && old.getParent() != null) {
            vp.removeView((ViewGroup) old.getParent());
        }

        vp.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullVpv.setIfCurrentIsFullscreen(true);
    }

    public final void exitFullWindow() {
        ViewGroup vp = getVidePlayerRootView();
        // Removes the wrapper frame, not the player itself, matching how addFullWindowLayer added
        // it.
        View oldF = vp.findViewById(getFullId());
        if (oldF != null && oldF.getParent() != null) {
            ViewGroup p = (ViewGroup) oldF.getParent();
            vp.removeView(p);
        }

        // When the fullscreen instance was found, its state is copied back here, including any
        // seek position, speed and cache status changed in fullscreen.
        if (oldF instanceof DetailVideoPlayerControlView) {
            DetailVideoPlayerControlView full = (DetailVideoPlayerControlView) oldF;
            full.isFullscreen = false;
            // 把全屏控件的状态复制回本控件
            copyStateTo(full, this);
        }

        //让其他监听回到本控件
        getMediaPlayerManager().setListener(getMediaPlayerManager().getSecondaryListener());
        // The secondary listener saved by enterFullWindow becomes primary again, and the secondary
        // slot is cleared.
        getMediaPlayerManager().setSecondaryListener(null);

        // This view takes the texture view back before its state is redrawn.
        initTextureView();
        //重置上次点击时间
        lastResetTime = System.currentTimeMillis();

        switchOrientation();

        // Clearing isFullscreen before setStateAndUi lets the layouts hide the lock button again.
        isFullscreen = false;

        //恢复控件状态
        setStateAndUi(playState);
        // The normal-screen speed, cache and cast views are refreshed from the values just copied
        // back.
        updateNormalScreenSpeedIcon(playbackSpeed);
        updateNormalScreenCacheIcon(cacheStatus);
        setCastVisible(castVisible);

        //退出全屏恢复状态栏和actionbar
        MediaPlayerUtil.setSystemUiFlags(context, savedSystemUiVisibility);
        // The saved system UI flags are restored before the fullscreen window state is left.
        MediaPlayerUtil.exitFullScreen(context, true, true);
    }

    /**
     * Looks up the fullscreen instance by id in the activity content; returns null when none is
     * attached.
     */
    private DetailVideoPlayerControlView getFullWindowPlayer() {
        ViewGroup vp = (ViewGroup) (MediaPlayerUtil.resolveActivity(getContext())).findViewById(android.R.id.content);
        final View full = vp.findViewById(getFullId());
        return full != null ? (DetailVideoPlayerControlView) full : null;
    }

    @Nullable
    private DetailVideoPlayerControlView getSmallWindowPlayer() {
        ViewGroup vp = (ViewGroup) (MediaPlayerUtil.resolveActivity(getContext())).findViewById(android.R.id.content);
        final View small = vp.findViewById(getSmallId());
        return small != null ? (DetailVideoPlayerControlView) small : null;
    }

    /**
     * Order of preference: the fullscreen instance, then the small-window instance, then this
     * view.
     */
    private DetailVideoPlayerControlView getCurrentPlayer() {
        DetailVideoPlayerControlView player = getFullWindowPlayer();
        if (player != null) {
            return player;
        }
        player = getSmallWindowPlayer();
        if (player != null) {
            return player;
        }
        return this;
    }

    public void stopCurrentPlayer() {
        DetailVideoPlayerControlView view = getCurrentPlayer();
        view.releaseIfCurrentPlayer();
    }

    /**
     * Copies playback fields, listeners and visible progress from one instance to another. It
     * fills a new fullscreen instance and copies state back on exit. Listener fields are assigned
     * directly, so both instances share the same listener objects.
     */
    public final void copyStateTo(DetailVideoPlayerControlView from, DetailVideoPlayerControlView to) {
        to.started = from.started;
        to.targetState = from.targetState;
        to.startWhenPrepared = from.startWhenPrepared;
        to.prepared = from.prepared;
        to.pendingPause = from.pendingPause;
        to.controllerEnabled = from.controllerEnabled;
        to.sourceUrl = from.sourceUrl;
        to.audioFocusListener = from.audioFocusListener;
        to.setPlayData(from.playList, from.playIndex, from.seekPosition);
        to.setLooping(from.isLooping());
        // setStateAndUi notifies the target's own listener, which at this point is still the one
        // it had before, since detailVideoPlayerListener is copied further down.
        to.setStateAndUi(from.playState);
        to.seekBar.setProgress(from.seekBar.getProgress());
        to.seekBar.setSecondaryProgress(from.seekBar.getSecondaryProgress());
        to.totalTime.setText(from.totalTime.getText());
        to.currentTime.setText(from.currentTime.getText());
        to.switchNextMediaListener = from.switchNextMediaListener;
        to.detailVideoPlayerListener = from.detailVideoPlayerListener;
        to.playbackSpeed = from.playbackSpeed;
        to.castVisible = from.castVisible;
        to.cacheStatus = from.cacheStatus;
        to.titleStr = from.titleStr;
    }

    @Nullable
    public final DetailVideoPlayerControlView createFullWindowPlayer() {
        DetailVideoPlayerControlView fullVideoPlayerControlView = null;
        try {
            // Reflection calls the one-argument Context constructor of the runtime class, so a
            // subclass must provide one. Any exception is printed and null is returned.
            fullVideoPlayerControlView = (DetailVideoPlayerControlView) getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fullVideoPlayerControlView != null) {
            fullVideoPlayerControlView.setId(getFullId());
            copyStateTo(this, fullVideoPlayerControlView);
            fullVideoPlayerControlView.setIfCurrentIsFullscreen(true);
            // In fullscreen the normal-screen function row takes its content height. Its play and
            // fullscreen buttons are hidden, and the fullscreen row and top bar are shown instead.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fullVideoPlayerControlView.normalScreenFunction.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            fullVideoPlayerControlView.normalScreenTop.setVisibility(GONE);
            fullVideoPlayerControlView.fullScreenTop.setVisibility(VISIBLE);
            fullVideoPlayerControlView.normalScreenFunction.setLayoutParams(params);
            fullVideoPlayerControlView.normalScreenChangeToFullscreen.setVisibility(GONE);
            fullVideoPlayerControlView.normalScreenStart.setVisibility(GONE);
            fullVideoPlayerControlView.fullScreenFunction.setVisibility(VISIBLE);
            fullVideoPlayerControlView.fullScreenBack.setVisibility(VISIBLE);
            // These anonymous listeners capture this normal view, so back, cast and retry on the
            // fullscreen instance act on it.
            fullVideoPlayerControlView.fullScreenBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFullWindow();
                }
            });
            fullVideoPlayerControlView.fullScreenCast.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving fullscreen first means the pause and the cast request work on the
                    // normal view's restored state.
                    exitFullWindow();
                    if (isPlaying()) {
                        pauseCurrentPlayer();
                    }
                    if (detailVideoPlayerListener != null) {
                        detailVideoPlayerListener.onCastClick();
                    }
                }
            });
            fullVideoPlayerControlView.videoPlayRetryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailVideoPlayerListener != null) {
                        detailVideoPlayerListener.retryVideo();
                    }
                }
            });
            // playbackSpeed, cacheStatus and titleStr were just copied, so the fullscreen controls
            // start in step with the normal view.
            fullVideoPlayerControlView.updateFullScreenSpeedText(fullVideoPlayerControlView.playbackSpeed);
            fullVideoPlayerControlView.updateFullScreenCacheIcon(fullVideoPlayerControlView.cacheStatus);
            fullVideoPlayerControlView.fullScreenTitle.setText(fullVideoPlayerControlView.titleStr);
        }
        return fullVideoPlayerControlView;
    }

    public final void resetProgressViews() {
        // Nothing is reset unless the bar and both time views exist; the bottom bar is reset only
        // when it is present.
        if (seekBar != null && totalTime != null && currentTime != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
            currentTime.setText(MediaPlayerUtil.formatTime(0L));
            totalTime.setText(MediaPlayerUtil.formatTime(0L));
            if (bottomProgressbar != null) {
                bottomProgressbar.setProgress(0);
                bottomProgressbar.setSecondaryProgress(0);
            }
        }

    }

    public void resetProgress() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().resetProgressViews();
        } else {
            resetProgressViews();
        }
    }

    /**
     * Starts the player, then draws state 2 on whichever instance is showing. Exceptions are
     * printed and swallowed.
     */
    public void resumePlayback() {
        try {
            startPlayer();
            if (isFullscreenMode() && getFullWindowPlayer() != null) {
                getFullWindowPlayer().setStateAndUi(2);
            } else {
                setStateAndUi(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only leaves fullscreen; playback itself is not touched here.
     */
    public void stopPlayer() {
        if (isFullscreenMode()) {
            exitFullWindow();
        }
    }

    /**
     * Releases through the fullscreen instance while it is attached, otherwise through this view.
     */
    public void releaseCurrentPlayer() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().releaseIfCurrentPlayer();
        } else {
            releaseIfCurrentPlayer();
        }
    }

    /**
     * These queries answer for the fullscreen instance while it is attached, since its fields hold
     * the live values until exitFullWindow copies them back.
     */
    public int getPlayStatus() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            return getFullWindowPlayer().playState;
        }
        return playState;
    }

    public boolean isCurrentProgressComplete() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            return getFullWindowPlayer().isSeekComplete();
        }
        return isSeekComplete();
    }

    public boolean isFullWindowPlaying() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            return getFullWindowPlayer().isPlaying();
        }
        return isPlaying();
    }

    public void setDetailVideoPlayerListener(IDetailVideoPlayer detailVideoPlayerListener) {
        this.detailVideoPlayerListener = detailVideoPlayerListener;
    }

    /**
     * castVisible is stored on this view even when only the fullscreen button changes, so
     * exitFullWindow can re-apply it.
     */
    public void setCastVisible(boolean visible) {
        castVisible = visible;
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().fullScreenCast.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            normalScreenCast.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean setPlayData(ArrayList<MediaPlayData> playDataList, int playIndex, long position) {
        // Returns the base result unchanged.
        if (super.setPlayData(playDataList, playIndex, position)) {
            return true;
        }
        return false;
    }

    private ViewGroup getVidePlayerRootView() {
        return (ViewGroup) MediaPlayerUtil.resolveActivity(getContext()).findViewById(android.R.id.content);
    }

    @Override
    public void releaseMediaPlayerManager() {
        // Releases the manager stored under this view's key, then drops it. A later
        // getMediaPlayerManager call looks it up by the key again.
        MultiMediaPlayerManager.releaseByKey(getKey());
        MultiMediaPlayerManager.removeInstance(getKey());
    }

    private String getKey() {
        // An empty sourceUrl is replaced by this instance's hash code and the field keeps that
        // value, so later calls and copyStateTo use the same key.
        if (TextUtils.isEmpty(sourceUrl)) {
            sourceUrl = String.valueOf(hashCode());
        }
        return sourceUrl;
    }


    @Override
    public MediaPlayerViewBridge getMediaPlayerManager() {
        // init runs on every call before the instance for the key is returned.
        MultiMediaPlayerManager.getInstance(getKey()).init(getContext().getApplicationContext());
        return MultiMediaPlayerManager.getInstance(getKey());
    }

    /**
     * 显示播放中需要的布局
     */
    public final void showPlayingLayout(boolean isClickLockScreen) {
        // The argument is true when the bottom bar was visible before the tap. A tap on visible
        // controls therefore hides them and shows the thin bar, and a tap on hidden controls shows
        // them.
        setViewVisibility(videoPlayErrorLayout, View.GONE);
        setViewVisibility(thumb, View.INVISIBLE);
        setViewVisibility(shaderView, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutTop, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutBottom, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        if (isFullscreenMode()) {
            setViewVisibility(fullScreenStart, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        } else {
            setViewVisibility(normalScreenStart, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        }
        setViewVisibility(bottomProgressbar, isClickLockScreen ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loading, View.INVISIBLE);
        // The lock button appears only in fullscreen, and only while the controls are visible.
        setViewVisibility(lockScreen, isFullscreen && !isClickLockScreen ? View.VISIBLE : View.GONE);
        // Hiding the controls cancels the hide timer; showing them refreshes the icons and
        // restarts it.
        if (isClickLockScreen) {
            removeHideControlsCallback();
        } else {
            updatePlayPauseIcons();
            resetHideControlsTimer();
        }
    }

    /**
     * 显示缓冲中需要的布局
     */
    public final void showBufferingLayout(boolean isClickLockScreen) {
        setViewVisibility(videoPlayErrorLayout, View.GONE);
        setViewVisibility(thumb, View.INVISIBLE);
        setViewVisibility(shaderView, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutTop, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutBottom, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        if (isFullscreenMode()) {
            // The start button is hidden during buffering, whatever the argument.
            setViewVisibility(fullScreenStart, View.INVISIBLE);
        } else {
            setViewVisibility(normalScreenStart, View.INVISIBLE);
        }
        setViewVisibility(bottomProgressbar, isClickLockScreen ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loading, View.VISIBLE);
        setViewVisibility(lockScreen, View.GONE);
        // Here the icons are refreshed only when the controls are being hidden, the reverse of the
        // playing layout.
        if (isClickLockScreen) {
            updatePlayPauseIcons();
            removeHideControlsCallback();
        } else {
            resetHideControlsTimer();
        }
    }

    /**
     * 更新播放暂停图标
     */
    public final void updatePlayPauseIcons() {
        // Only state 2 shows the pause icon. Both the normal and fullscreen buttons are updated,
        // whatever the mode.
        if (playState == 2) {
            normalScreenStart.setImageResource(R.drawable.icon_video_player_pause);
            fullScreenStart.setImageResource(R.drawable.icon_video_player_pause);
        } else {
            normalScreenStart.setImageResource(R.drawable.icon_video_player_start);
            fullScreenStart.setImageResource(R.drawable.icon_video_player_start);
        }
    }

    /**
     * 判断当前是否是播放状态
     */
    public final boolean isPlaying() {
        return playState == 2;
    }

    /**
     * 显示播放完成需要的布局
     */
    public final void showCompletedLayout(boolean isClickLockScreen) {
        setViewVisibility(videoPlayErrorLayout, View.GONE);
        // The completed layout brings the thumbnail back and cancels the hide timer, so the
        // controls stay until tapped.
        setViewVisibility(thumb, View.VISIBLE);
        setViewVisibility(shaderView, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutTop, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutBottom, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomProgressbar, isClickLockScreen ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loading, View.INVISIBLE);
        setViewVisibility(lockScreen, isFullscreen ? View.VISIBLE : View.GONE);
        updatePlayPauseIcons();
        removeHideControlsCallback();
    }

    /**
     * 显示播放暂停状态需要的布局
     */
    public final void showPausedLayout(boolean isClickLockScreen) {
        setViewVisibility(videoPlayErrorLayout, View.GONE);
        setViewVisibility(thumb, View.INVISIBLE);
        setViewVisibility(shaderView, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutTop, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutBottom, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        if (isFullscreenMode()) {
            setViewVisibility(fullScreenStart, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        } else {
            setViewVisibility(normalScreenStart, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        }
        setViewVisibility(bottomProgressbar, isClickLockScreen ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loading, View.INVISIBLE);
        setViewVisibility(lockScreen, isFullscreen && !isClickLockScreen ? View.VISIBLE : View.GONE);
        if (!isClickLockScreen) {
            updatePlayPauseIcons();
        }
        // The paused layout never starts the hide timer, so visible controls stay until tapped.
        removeHideControlsCallback();
    }

    /**
     * 显示播放出错需要的布局
     */
    public final void showStoppedLayout() {
        // Only the error layout is visible in state 7; the lock button still shows in fullscreen.
        setViewVisibility(videoPlayErrorLayout, View.VISIBLE);
        setViewVisibility(thumb, View.INVISIBLE);
        setViewVisibility(shaderView, View.INVISIBLE);
        setViewVisibility(layoutTop, View.INVISIBLE);
        setViewVisibility(layoutBottom, View.INVISIBLE);
        setViewVisibility(loading, View.INVISIBLE);
        setViewVisibility(bottomProgressbar, View.INVISIBLE);
        setViewVisibility(lockScreen, isFullscreen ? View.VISIBLE : View.GONE);
        updatePlayPauseIcons();
        removeHideControlsCallback();
    }

    /**
     * 显示空闲状态需要的布局
     */
    public final void showIdleLayout() {
        setViewVisibility(videoPlayErrorLayout, View.GONE);
        // Idle shows the thumbnail and hides every control.
        setViewVisibility(thumb, View.VISIBLE);
        setViewVisibility(shaderView, View.INVISIBLE);
        setViewVisibility(layoutTop, View.INVISIBLE);
        setViewVisibility(layoutBottom, View.INVISIBLE);
        setViewVisibility(loading, View.INVISIBLE);
        setViewVisibility(bottomProgressbar, View.INVISIBLE);
        setViewVisibility(lockScreen, isFullscreen ? View.VISIBLE : View.GONE);
        updatePlayPauseIcons();
        removeHideControlsCallback();
    }

    /**
     * 处理单击事件
     *
     * @param event 事件
     */
    public final void handleSingleTap(MotionEvent event) {
        // In locked fullscreen, a tap only reveals the lock button for 4 seconds.
        if (isFullscreen && locked) {
            setViewVisibility(lockScreen, View.VISIBLE);
            resetHideControlsTimer();
            return;
        }

        // Each layout receives whether the bottom bar is visible right now, which makes a tap
        // toggle the controls. States 0 and 7 are not changed by a tap.
        switch (playState) {
            case 1:
                showLoadingLayout(layoutBottom.getVisibility() == View.VISIBLE);
                break;
            case 2:
                showPlayingLayout(layoutBottom.getVisibility() == View.VISIBLE);
                break;
            case 5:
            case 8:
                showPausedLayout(layoutBottom.getVisibility() == View.VISIBLE);
                break;
            case 6:
                showCompletedLayout(layoutBottom.getVisibility() == View.VISIBLE);
                break;
            case 3:
                showBufferingLayout(layoutBottom.getVisibility() == View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示加载的布局
     */
    public final void showLoadingLayout(boolean isClickLockScreen) {
        setViewVisibility(videoPlayErrorLayout, View.GONE);
        // The thumbnail stays visible while loading until playback has started.
        setViewVisibility(thumb, started ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(shaderView, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutTop, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(layoutBottom, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        if (isFullscreenMode()) {
            setViewVisibility(fullScreenStart, View.INVISIBLE);
        } else {
            setViewVisibility(normalScreenStart, View.INVISIBLE);
        }
        setViewVisibility(loading, isClickLockScreen ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomProgressbar, View.INVISIBLE);
        setViewVisibility(lockScreen, View.GONE);
        if (isClickLockScreen) {
            removeHideControlsCallback();
        } else {
            resetHideControlsTimer();
        }
    }

    /**
     * 设置view的显示和隐藏
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void startProgressUpdates() {
        // Stopping first removes any pending run, so repeated calls never leave two updaters
        // posted.
        stopProgressUpdates();
        progressUpdating = true;
        postDelayed(progressUpdater, 300);
    }

    public void stopProgressUpdates() {
        progressUpdating = false;
        removeCallbacks(progressUpdater);
    }

    public void setSwitchNextMediaListener(ISwitchNextMedia switchNextMediaListener) {
        this.switchNextMediaListener = switchNextMediaListener;
    }

    public void seekToMedia(int index, long progress) {
        // Seeks within the play list to the item at index, at the given position.
        getMediaPlayerManager().seekTo(index, progress);
    }

    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // The speed is applied through the base class, then shown on the fullscreen text or the
        // normal-screen icon, whichever is showing.
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().updateFullScreenSpeedText(speed);
        } else {
            updateNormalScreenSpeedIcon(speed);
        }
    }

    public void setTitle(String title) {
        this.titleStr = title;
        // The title is always stored, but it is shown only when the fullscreen instance exists.
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().fullScreenTitle.setText(title);
        }
    }

    @Override
    public void setStateAndUi(int state) {
        // targetState receives the state being replaced, before playState changes.
        targetState = playState;
        playState = state;

        // Entering state 0 on the current player, or state 7 on any player, cancels a pending
        // start on prepare.
        if ((state == 0 && isCurrentPlayer()) || state == 7) {
            startWhenPrepared = false;
        }

        switch (playState) {
            case 0:
                // Idle on the current player stops progress updates, releases the manager, resets
                // lastResetTime to 0 and gives up audio focus.
                if (isCurrentPlayer()) {
                    stopProgressUpdates();
                    getMediaPlayerManager().release();
                    lastResetTime = 0;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                    }
                }
                break;
            case 1:
                // Loading clears the bars and the time text.
                resetProgressViews();
                break;
            case 2:
                if (isCurrentPlayer()) {
                    startProgressUpdates();
                }
                break;
            case 5:
                stopProgressUpdates();
                break;
            case 6:
                stopProgressUpdates();
                // Completion fills the bars to 100 and copies the total time into the current time
                // text, which makes isSeekComplete true.
                if (seekBar != null) {
                    seekBar.setProgress(100);
                }
                if (currentTime != null && totalTime != null) {
                    currentTime.setText(totalTime.getText());
                }
                if (bottomProgressbar != null) {
                    bottomProgressbar.setProgress(100);
                }
                break;
            case 7:
                if (isCurrentPlayer()) {
                    getMediaPlayerManager().release();
                }
                break;
            case 8:
                stopProgressUpdates();
                break;
        }
        // The layout update and the listener callback run for every state, including states
        // without a case above.
        showLayoutForState(state);
        if (detailVideoPlayerListener != null) {
            detailVideoPlayerListener.onPlayStateChanged(state);
        }
    }

    /**
     * 按播放状态显示对应的布局
     */
    public final void showLayoutForState(int state) {
        switch (state) {
            case 0:
                showIdleLayout();
                break;
            case 1:
                showLoadingLayout(false);
                break;
            case 2:
                showPlayingLayout(false);
                break;
            case 3:
                showBufferingLayout(false);
                break;
            case 5:
            case 8:
                showPausedLayout(false);
                break;
            case 6:
                showCompletedLayout(false);
                break;
            case 7:
                showStoppedLayout();
                break;
            default:
                break;
        }
    }

    public final void pauseAtEndOfItems() {
        getMediaPlayerManager().setPauseAtEndOfItems();
    }

    /**
     * 更新播放进度
     *
     * @param progress   当前进度
     * @param time       当前时间
     * @param totalTime  视频总时长
     * @param updateProg 是否更新进度
     */
    public final void updateProgressAndTime(long progress, long time, long totalTime, boolean updateProg) {
        // Player updates are skipped while the user drags the bar or a horizontal swipe is active,
        // and when the total is negative.
        if (seekBarTracking || (gestureActive && seekGesture) || totalTime < 0) {
            return;
        }
        if (detailVideoPlayerListener != null) {
            detailVideoPlayerListener.onVideoProgress(time, totalTime);
        }
        // A zero progress is written only when updateProg is true, so a zero from the periodic
        // updater does not reset the bar.
        if (progress != 0 || updateProg) {
            seekBar.setProgress((int) progress);
            bottomProgressbar.setProgress((int) progress);
        }
        this.totalTime.setText(MediaPlayerUtil.formatTime(totalTime));
        // Likewise, a time of 0 leaves the current time text as it was.
        if (time > 0) {
            currentTime.setText(MediaPlayerUtil.formatTime(time));
        }

        long percent = 0;
        // Buffered percentages above 94 are shown as 100. Zero or less leaves the secondary
        // progress unchanged.
        if (getMediaPlayerManager().getBufferedPercentage() > 0) {
            percent = getMediaPlayerManager().getBufferedPercentage();
        }
        if (percent > 94) {
            percent = 100;
        }
        if (percent > 0) {
            seekBar.setSecondaryProgress((int) percent);
            bottomProgressbar.setSecondaryProgress((int) percent);
        }
    }

    /**
     * 把进度更新为总时长
     */
    public final void refreshProgress() {
        // Position and total are both the duration, so the bar fills to 100 and the current time
        // equals the total.
        long position = getDuration();
        long duration = getDuration();
        updateProgressAndTime(100L * position / (duration == 0 ? 1 : duration), position, duration, true);
    }

    private void setTextAndProgress(boolean forced) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // Progress is a whole percentage of the duration, so 45000 of 600000 gives 7. A duration
        // of 0 is divided as 1 instead.
        long progress = 100L * position / (duration == 0 ? 1 : duration);
        updateProgressAndTime(progress, position, duration, forced);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_detail_video_player_controll;
    }
}
