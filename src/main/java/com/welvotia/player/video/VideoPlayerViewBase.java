/*
 * Base player view that drives a shared MediaPlayerViewBridge through an int playState and reacts
 * to its prepared, info, completion, error and video-size callbacks. Subclasses supply the layout,
 * the bridge, the state-to-UI rendering and the release. A typical path is this: setPlayData
 * stores the list, index and seek position. Then togglePlayback or startNewPlayback resets,
 * registers this view as the bridge listener, passes the data on and enters state 1, and
 * onPrepared starts or pauses. Each start requests transient audio focus, any focus loss posts a
 * pause to the main thread, and keep-screen-on is set on start and cleared on reset.
 */
package com.welvotia.player.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvotia.R;
import com.welvotia.player.media_player_interact_media_view.MediaPlayerViewBridge;
import com.welvotia.player.media_player_interact_media_view.listener.MediaPlayerListener;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.util.MediaPlayerUtil;

import java.util.ArrayList;

/**
 * 媒体播放器基类
 *
 * 职责：
 * - 播放状态管理
 * - 与 MediaPlayerViewBridge 的交互
 * - 音频焦点管理
 * - 为子类定义钩子方法
 */
public abstract class VideoPlayerViewBase extends VideoPlayerTextureRenderView implements MediaPlayerListener {

    /**
     * States as this class sets them: -1 initially, 0 after reset or new data, 1 after data is
     * handed to the bridge, 2 after a start, 3 when buffering starts, 5 on pause, 6 then 5 on
     * completion, 7 on error, and 8 on a pause from focus loss.
     */
    public int playState = -1;
    /**
     * State to return to when buffering ends; startNewPlayback resets it to -1, which blocks that
     * return.
     */
    public int targetState = -1;
    /**
     * Index into playList; startNewPlayback passes it to the bridge together with seekPosition.
     */
    public int playIndex = 0;
    public long seekPosition = 0;
    public int screenWidth;
    public int screenHeight;
    public boolean looping = false;
    /**
     * Set by a toggle during buffering (state 3); when buffering ends the player is started
     * instead of going back to targetState.
     */
    public boolean playAfterBuffering = false;
    /**
     * When true, or when autoPlayed is set, onPrepared starts playback; otherwise it pauses in
     * state 5.
     */
    public boolean startWhenPrepared = true;
    /**
     * Set only in onPrepared; while it is false, resumeOrStart begins a fresh load instead of
     * calling start.
     */
    public boolean prepared = false;
    public boolean autoPlayed = false;
    /**
     * True once resumeOrStart has run and false after a reset; buffering callbacks are ignored
     * until it is set.
     */
    public boolean started = false;
    /**
     * A pause requested in state 1 is recorded here and applied right after resumeOrStart starts
     * playback; resumeIfPaused clears it.
     */
    public boolean pendingPause = false;
    public boolean isFullscreen = false;
    /**
     * Time in milliseconds that setPlayData and releaseIfCurrentPlayer compare with
     * System.currentTimeMillis against a 2000 ms window.
     */
    public long lastResetTime = 0;

    /**
     * Passed through to the bridge along with the play data.
     */
    public int playMode;
    public boolean controllerEnabled = true;
    /**
     * The Activity found from the view's context when there is one, otherwise the constructor's
     * context; the keep-screen-on flags need an Activity window.
     */
    public Context context;
    public ArrayList<MediaPlayData> playList;
    public String sourceUrl;
    public float playbackSpeed = 1.0f;
    /**
     * Stays null in edit mode, because initView returns before fetching it.
     */
    public AudioManager audioManager;

    // ==================== 音频焦点监听器 ====================
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        // Transient, duckable and permanent losses all pause. Gains are not handled, so playback
        // does not resume by itself when focus returns.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS) {

            // 失去音频焦点时暂停播放
            handleAudioFocusLoss(VideoPlayerViewBase.this);
        }
    };

    public static void handleAudioFocusLoss(VideoPlayerViewBase videoPlayerViewBase) {
        videoPlayerViewBase.postPauseOnMainThread();
    }

    public final void postPauseOnMainThread() {
        // Posting moves the pause onto the main thread, whatever thread delivers the focus
        // callback; a new Handler is created for each loss.
        new Handler(Looper.getMainLooper()).post(this::pauseForFocusLoss);
    }

    // ==================== 抽象方法 ====================
    public abstract int getLayoutId();
    public abstract MediaPlayerViewBridge getMediaPlayerManager();
    /**
     * 设置播放状态并更新 UI
     */
    public abstract void setStateAndUi(int newState);
    public abstract void releaseMediaPlayerManager();
    public abstract void onDelayedStart();


    public VideoPlayerViewBase(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayerViewBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayerViewBase(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Uses state 8 rather than 5. resumeIfPaused and togglePlayback treat both as paused. A loss
     * during state 1 sets pendingPause, so resumeOrStart pauses again right after starting.
     */
    private void pauseForFocusLoss() {
        if (playState == 1) {
            pendingPause = true;
        }
        try {
            setStateAndUi(8);
            getMediaPlayerManager().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPlayer() {
        if (audioManager != null) {
            // Transient focus is requested before every start, and start is called whatever the
            // request returns.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        getMediaPlayerManager().start();
    }

    /**
     * Starts a prepared player and moves to state 2. An unprepared player is loaded from scratch
     * instead, and onPrepared calls back here once it is ready.
     */
    public void resumeOrStart() {
        if (!prepared) {
            startNewPlayback();
            return;
        }
        try {
            startPlayer();
            setStateAndUi(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when start threw, so buffering callbacks are accepted afterwards.
        started = true;
        // Applies a pause that was requested while in state 1, then clears the request.
        if (pendingPause) {
            pausePlayback();
            pendingPause = false;
        }
    }

    /**
     * Order matters here. resetPlayerState may clear the bridge listener, so setListener has to
     * follow it, and state 1 is the only state onPrepared accepts.
     */
    public void startNewPlayback() {
        resetPlayerState();
        getMediaPlayerManager().setListener(this);
        try {
            Context ctx = context;
            // Keep-screen-on works only through an Activity window; any other context skips it.
            if (ctx instanceof Activity) {
                ((Activity) ctx).getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        targetState = -1;
        getMediaPlayerManager().setPlayData(playList, playIndex, seekPosition, playMode);
        setStateAndUi(1);

        initTextureView();
    }

    @Override
    public void onCompletion() {
        setStateAndUi(6);
        playState = 5;
    }

    @Override
    public void onVideoSizeKnown() {
        int videoW = getMediaPlayerManager().getCurrentVideoWidth();
        int videoH = getMediaPlayerManager().getCurrentVideoHeight();
        // Relayout happens only once both dimensions are non-zero and a texture view exists.
        if (videoW != 0 && videoH != 0 && textureView != null) {
            textureView.requestLayout();
        }
    }

    public Context getActivityContext() {
        return MediaPlayerUtil.getActivityFromContext(getContext());
    }

    /**
     * Queries the bridge only in states 1, 2, 5 and 8; any other state, and any exception, gives
     * 0.
     */
    public long getCurrentPositionWhenPlaying() {
        long pos = 0;
        if (playState == 2 ||
                playState == 5 ||
                playState == 8 ||
                playState == 1) {
            try {
                pos = getMediaPlayerManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return pos;
    }

    @Override
    public int getCurrentVideoHeight() {
        return getMediaPlayerManager().getVideoHeight();
    }

    @Override
    public int getCurrentVideoWidth() {
        return getMediaPlayerManager().getVideoWidth();
    }

    public long getDuration() {
        long duration = 0;
        // Any exception from the bridge leaves the result at 0.
        try {
            duration = getMediaPlayerManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    @Override
    public void clearDisplay(TextureView textureView) {
        getMediaPlayerManager().clearVideoTextureView(textureView);
    }

    /**
     * 根据当前状态切换播放/暂停或重新开始播放
     */
    public void togglePlayback() {
        // Trace: state 0 or 7 loads afresh; 2 pauses into state 5; 6 loads afresh; 3 only sets
        // playAfterBuffering; 5 or 8 restarts into state 2, unless nothing has started yet and
        // startWhenPrepared is false, in which case resumeOrStart decides; -1 and 1 do nothing.
        if (playState != 0 && playState != 7) {
            if (playState == 2) {
                try {
                    pausePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setStateAndUi(5);
            } else if (playState != 5 && playState != 8) {
                if (playState == 6) {
                    startNewPlayback();
                } else if (playState == 3) {
                    playAfterBuffering = true;
                }
            } else {
                if (!started && !startWhenPrepared) {
                    resumeOrStart();
                    return;
                }
                try {
                    startPlayer();
                    setStateAndUi(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            startNewPlayback();
        }
    }

    public boolean isCurrentPlayer() {
        // True only when the bridge's listener is this exact view, so a view whose bridge has been
        // taken over by another view is not current.
        return getMediaPlayerManager().getListener() != null &&
                getMediaPlayerManager().getListener() == this;
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(7);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Buffering is entered only once playback has started and the state is past loading,
            // so states -1, 0 and 1 are skipped.
            if (started && playState != 1 && playState > 0) {
                setStateAndUi(3);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // Leaves buffering only from state 3 with a target set; playAfterBuffering takes
            // precedence over targetState.
            if (started && playState == 3 && targetState != -1) {
                if (playAfterBuffering) {
                    playAfterBuffering = false;
                    startPlayer();
                    setStateAndUi(2);
                } else {
                    setStateAndUi(targetState);
                }
            }
        }
    }

    @Override
    public void onPrepared() {
        // A prepared callback that arrives in any state other than 1, for example after a reset,
        // is dropped and prepared stays unchanged.
        if (playState != 1) {
            return;
        }
        prepared = true;
        // Looping is pushed to the bridge only here, so setLooping called after preparation
        // changes only the field.
        if (isLooping()) {
            getMediaPlayerManager().setRepeatModeOne();
        }
        if (startWhenPrepared || autoPlayed) {
            resumeOrStart();
        } else {
            setStateAndUi(5);
            pausePlayback();
        }
    }

    public boolean isFullscreenMode() {
        return isFullscreen;
    }

    public boolean isLooping() {
        return looping;
    }

    @Override
    public void setDisplay(TextureView videoTextureView) {
        getMediaPlayerManager().setVideoTextureView(videoTextureView);
    }

    /**
     * 设置当前是否全屏
     */
    public void setIfCurrentIsFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
    }

    public void setLooping(boolean isLooping) {
        looping = isLooping;
    }

    /**
     * 设置播放速度
     */
    public void setSpeed(float speed) {
        getMediaPlayerManager().setSpeed(speed);
    }

    public void setStartAfterPrepared(boolean start) {
        startWhenPrepared = start;
    }

    /**
     * The context is chosen before inflation, because inflateLayout and the metrics both use
     * this.context.
     */
    public void initView(Context context) {
        if (getActivityContext() != null) {
            this.context = getActivityContext();
        } else {
            this.context = context;
        }

        inflateLayout(this.context);
        container = (ViewGroup) findViewById(R.id.surface_container);
        // Edit mode stops here, before the screen metrics and the audio service are read.
        if (isInEditMode()) {
            return;
        }

        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        audioManager = (AudioManager) this.context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    public void inflateLayout(Context context) {
        try {
            // Inflation errors are printed and swallowed, so container can end up null.
            View.inflate(context, getLayoutId(), this);
        } catch (InflateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        pauseVideo();
    }

    /** Pauses this view's player (what pausePlayback does before subclasses extend it). */
    public void pauseVideo() {
        if (playState == 1) {
            // Recorded so that resumeOrStart repeats the pause right after it starts a player that
            // was still in state 1.
            pendingPause = true;
        }
        try {
            setStateAndUi(5);
            getMediaPlayerManager().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复播放（如果已暂停）
     */
    public void resumeIfPaused() {
        // Cleared first, so a deferred pause is cancelled even when the state is not a paused one.
        pendingPause = false;
        if (playState == 5 || playState == 8) {
            try {
                startPlayer();
                setStateAndUi(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 当前播放器仍在使用时释放它
     */
    public void releaseIfCurrentPlayer() {
        lastResetTime = 0;
        // Releases only when this view is the bridge's listener and the elapsed time exceeds the
        // 2000 ms window.
        if (isCurrentPlayer() &&
                System.currentTimeMillis() - lastResetTime > 2000) {
            releaseMediaPlayerManager();
        }
    }

    /**
     * 重置播放器状态（用于重新初始化）
     */
    public final void resetPlayerState() {
        // Order: state 0, texture views removed, listeners detached, stored video size zeroed,
        // focus abandoned, keep-screen-on cleared, and finally started cleared.
        setStateAndUi(0);
        lastResetTime = 0;

        removeTextureViews();
        // In fullscreen both listeners stay attached to the bridge.
        if (!isFullscreen) {
            getMediaPlayerManager().setListener(null);
            getMediaPlayerManager().setSecondaryListener(null);
        }
        getMediaPlayerManager().setCurrentVideoHeight(0);
        getMediaPlayerManager().setCurrentVideoWidth(0);
        audioManager.abandonAudioFocus(audioFocusListener);

        // 清除屏幕常亮
        try {
            Context ctx = context;
            if (ctx instanceof Activity) {
                ((Activity) ctx).getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        started = false;
    }

    /**
     * 设置播放数据并验证防抖
     */
    public boolean setPlayData(ArrayList<MediaPlayData> playList,
                               int position,
                               long seekPosition) {
        // Refuses the new data and leaves the fields unchanged when this view is the bridge's
        // listener and fewer than 2000 ms have passed since lastResetTime. On success the state
        // returns to 0, so the next toggle loads afresh.
        boolean canPlay = true;

        if (isCurrentPlayer() &&
                System.currentTimeMillis() - lastResetTime < 2000) {
            canPlay = false;
        }

        if (canPlay) {
            this.seekPosition = seekPosition;
            this.playIndex = position;
            this.playList = playList;
            setStateAndUi(0);
        }

        return canPlay;
    }
}
