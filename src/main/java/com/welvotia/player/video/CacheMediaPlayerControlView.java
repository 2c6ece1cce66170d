/*
 * Control layer for a video player view. It maps each integer play state to a layout of the
 * thumbnail, top and bottom bars, loading view and lock button, and keeps the seek bar and time
 * labels filled from a repeating progress task. Touches on the surface container are sorted into
 * seek, volume or brightness swipes, each with a popup showing the pending value, while a
 * GestureDetector turns double taps into play/pause. Going full screen builds a second instance of
 * the same runtime class, copies the player state into it, mounts it in the activity's content
 * view and points the shared media player manager at it; leaving full screen copies the state back
 * and restores the listeners. The manager is looked up by a key taken from sourceUrl, which both
 * views share, so state changes should go through setStateAndUi to keep the progress task, manager
 * release and UI in step.
 */
package com.welvotia.player.video;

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

import com.dy.common.view.popup.VideoPopup;
import com.welvotia.R;
import com.welvotia.player.exo.listener.ISwitchNextMedia;
import com.welvotia.player.media_player_interact_media_view.MediaPlayerViewBridge;
import com.welvotia.player.media_player_interact_media_view.MultiMediaPlayerManager;
import com.welvotia.player.video.listener.ICacheMediaPlayer;
import com.welvotia.ui.video.view.LoadingView;
import com.welvotia.ui.view.pop.ChangeBrightnessPopup;
import com.welvotia.ui.view.pop.ChangeVolumePopup;
import com.welvotia.util.MediaPlayerUtil;

import java.lang.reflect.Constructor;

/**
 * Acts as its own click, touch and seek-bar listener; onClick and onTouch dispatch on the view id,
 * so each registered view must keep the ids tested there.
 */
public class CacheMediaPlayerControlView extends VideoPlayerViewBase implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Receives the extra value and context when onInfo sees code 900002; copyPlayerState carries
     * it across the full-screen switch.
     */
    public ISwitchNextMedia switchNextListener;
    /**
     * Created lazily by showTimePopup and anchored at loadingView; shared by seek-bar drags and
     * horizontal swipe seeks.
     */
    public VideoPopup videoPopup;
    public RelativeLayout thumbLayout;
    public ViewGroup topLayout;
    public ViewGroup bottomLayout;
    public ImageView fullBackView;
    public View normalTopLayout;
    public View fullTopLayout;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public ImageView fullStartView;
    public View shaderView;
    public ProgressBar bottomProgressBar;
    public TextView fullChangeSpeedText;
    public View normalChangeSpeedView;
    public View fullChooseVideoView;
    /**
     * Receives the button callbacks from onClick, and clearCache when a seek-bar drag ends at 100;
     * every call site checks for null, so leaving it unset only disables those callbacks.
     */
    public ICacheMediaPlayer cacheMediaPlayerListener;
    public View normalFunctionLayout;
    public ImageView normalStartView;
    public SeekBar seekBar;
    public ImageView normalFullscreenView;
    public View fullFunctionLayout;
    public View fullNextView;
    public LoadingView loadingView;
    public ImageView lockView;
    /**
     * System UI flags read from the decor view just before entering full screen, and written back
     * by exitFullscreenMode.
     */
    public int savedSystemUiVisibility;
    /**
     * While true in full screen, onTouch swallows every touch and only reveals the lock button;
     * onCompletion and onError clear it.
     */
    public boolean locked;

    public CacheMediaPlayerControlView(@NonNull Context context) {
        super(context);
    }

    public CacheMediaPlayerControlView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public CacheMediaPlayerControlView(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    /**
     * 从xml加载组件
     */
    @Override
    public void initView(Context context) {
        // Everything above the isInEditMode() return also runs in the layout editor. The listeners
        // on container and lockView are attached only after that return.
        super.initView(context);
        // The two anchor views position the volume and brightness popups in showVolumePopup and
        // showBrightnessPopup.
        volumeAnchorView = findViewById(R.id.volume_progressbar_anchor_view);
        brightnessAnchorView = findViewById(R.id.brightness_progressbar_anchor_view);
        thumbLayout = (RelativeLayout) findViewById(R.id.thumb);
        //透明遮罩
        shaderView = findViewById(R.id.shader_view);
        //上部布局包括全屏和非全屏
        topLayout = (ViewGroup) findViewById(R.id.layout_top);
        //上部布局,仅非全屏模式显示
        normalTopLayout = findViewById(R.id.normal_screen_top);
        //非全屏,变速
        normalChangeSpeedView = findViewById(R.id.normal_screen_change_speed);
        normalChangeSpeedView.setOnClickListener(this);
        //全屏模式顶部布局
        fullTopLayout = findViewById(R.id.full_screen_top);
        //全屏模式返回按钮
        fullBackView = (ImageView) findViewById(R.id.full_screen_back);

        //底部布局
        bottomLayout = (ViewGroup) findViewById(R.id.layout_bottom);
        // The bottom bar's id matches no branch in onClick, so a click on it only reapplies the
        // immersive flags when in full screen.
        bottomLayout.setOnClickListener(this);
        //非全屏功能按钮
        normalFunctionLayout = findViewById(R.id.normal_screen_function);
        //播放/暂停,非全屏
        normalStartView = (ImageView) findViewById(R.id.normal_screen_start);
        normalStartView.setOnClickListener(this);
        currentTimeText = (TextView) findViewById(R.id.current);
        totalTimeText = (TextView) findViewById(R.id.total);
        seekBar = (SeekBar) findViewById(R.id.progress);
        seekBar.setOnSeekBarChangeListener(this);
        // The seek bar gets both listeners: onTouch pauses the progress task and blocks parent
        // interception during the drag, while the change callbacks update the time text and
        // perform the seek.
        seekBar.setOnTouchListener(this);
        //进入全屏
        normalFullscreenView = (ImageView) findViewById(R.id.normal_screen_change_to_fullscreen);
        normalFullscreenView.setImageResource(R.drawable.icon_video_player_full_screen);
        // Requests the new orientation first, then builds and mounts the full-screen copy; the
        // listener belongs to this small view, so the copy is created from this view's state.
        normalFullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换屏幕
                switchScreenOrientation();
                //全屏
                enterFullWindowOf(getActivityContext());
            }
        });
        //全屏功能按钮
        fullFunctionLayout = findViewById(R.id.full_screen_function);
        //播放/暂停,全屏
        fullStartView = (ImageView) findViewById(R.id.full_screen_start);
        fullStartView.setOnClickListener(this);
        //全屏的下一个
        fullNextView = findViewById(R.id.full_screen_next);
        fullNextView.setOnClickListener(this);
        //全屏的选择视频
        fullChooseVideoView = findViewById(R.id.full_screen_choose_video);
        fullChooseVideoView.setOnClickListener(this);
        fullChangeSpeedText = findViewById(R.id.full_screen_change_speed);
        fullChangeSpeedText.setOnClickListener(this);

        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        loadingView = (LoadingView) findViewById(R.id.loading);
        lockView = (ImageView) findViewById(R.id.lock_screen);
        // In the layout editor the views are found, but no touch handling or initial visibility is
        // set up.
        if (isInEditMode()) {
            return;
        }

        container.setOnClickListener(this);
        container.setOnTouchListener(this);
        // The thumbnail and lock button start hidden; the state UI methods show them later.
        thumbLayout.setVisibility(GONE);
        lockView.setVisibility(GONE);
        lockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock toggling is ignored in states 6 and 7, the states for which
                // updateUiForState shows the overlay controls and the error layout.
                switch (playState) {
                    case 6:
                    case 7:
                        break;
                    default:
                        toggleLock();
                        break;
                }
            }
        });
    }

    /**
     * Copies playback fields, the play list and the progress UI from one view to another; the
     * full-screen switch uses it in both directions. setPlayData runs before setStateAndUi so the
     * new state applies to the copied data. The seek bar and time texts are copied after it
     * because setStateAndUi can overwrite them: state 1 zeroes them and state 6 pins them to the
     * end.
     */
    public final void copyPlayerState(CacheMediaPlayerControlView from, CacheMediaPlayerControlView to) {
        //复制多媒体播放器的属性,多媒体播放器未变
        to.started = from.started;
        to.targetState = from.targetState;
        to.prepared = from.prepared;
        to.startWhenPrepared = from.startWhenPrepared;
        to.pendingPause = from.pendingPause;
        to.controllerEnabled = from.controllerEnabled;
        to.sourceUrl = from.sourceUrl;
        // The focus listener is copied so that state 0 in the target view abandons the same
        // listener that was registered.
        to.audioFocusListener = from.audioFocusListener;
        //复制链表和播放位置
        to.setPlayData(from.playList, from.playIndex, from.seekPosition);
        to.setLooping(from.isLooping());
        //再显示特定状态的界面UI
        to.setStateAndUi(from.playState);
        //复制进度条状态和时间
        to.seekBar.setProgress(from.seekBar.getProgress());
        to.seekBar.setSecondaryProgress(from.seekBar.getSecondaryProgress());
        to.totalTimeText.setText(from.totalTimeText.getText());
        to.currentTimeText.setText(from.currentTimeText.getText());
        to.switchNextListener = from.switchNextListener;
        to.cacheMediaPlayerListener = from.cacheMediaPlayerListener;
    }

    /**
     * Starts playback and arms the 4-second auto-hide of the controls; ResumePlaybackClickListener
     * calls this after closing its dialog.
     */
    @Override
    public void onDelayedStart() {
        startNewPlayback();
        scheduleHideControls();
    }

    /**
     * An exception from the manager's start is printed and swallowed, so callers get no signal
     * that starting failed.
     */
    public void startMediaManager() {
        try {
            getMediaPlayerManager().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instantiates the runtime class through its public one-argument Context constructor, so a
     * subclass gets a full-screen copy of its own type. A subclass without such a constructor
     * makes this print the exception and return null, and enterFullWindowOf then does nothing.
     */
    @Nullable
    public final CacheMediaPlayerControlView createFullscreenPlayer() {
        //全屏的视图
        CacheMediaPlayerControlView videoPlayerView = null;
        try {
            Class<? extends CacheMediaPlayerControlView> playerClass = this.getClass();
            Constructor constructor = playerClass.getConstructor(Context.class);
            videoPlayerView = (CacheMediaPlayerControlView) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoPlayerView != null) {
            // The fixed full id is how getFullWindowPlayer, exitFullWindow, exitFullscreenMode and
            // addFullWindowView find this copy again in the content view.
            videoPlayerView.setId(getFullId());
            //从小的VideoPlayerView复制,包括多媒体播放器和链表和界面UI状态
            copyPlayerState(this, videoPlayerView);
            //当前是大屏视图
            videoPlayerView.setIfCurrentIsFullscreen(true);
            //对全屏视图的特别设置: 非全屏隐藏,全屏显示
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoPlayerView.normalFunctionLayout.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            videoPlayerView.normalTopLayout.setVisibility(View.GONE);
            videoPlayerView.fullTopLayout.setVisibility(View.VISIBLE);
            videoPlayerView.normalFunctionLayout.setLayoutParams(params);
            videoPlayerView.normalFullscreenView.setVisibility(View.GONE);
            videoPlayerView.normalStartView.setVisibility(View.GONE);
            videoPlayerView.fullFunctionLayout.setVisibility(View.VISIBLE);
            videoPlayerView.fullBackView.setVisibility(View.VISIBLE);
            // The anonymous listener calls exitFullscreenMode on the enclosing small view, not on
            // the copy, so the state is copied back into the view that created it.
            videoPlayerView.fullBackView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFullscreenMode();
                }
            });
        }
        return videoPlayerView;
    }

    /**
     * Content view of the activity resolved from this view's context; full-screen wrappers are
     * added to it and removed from it.
     */
    private ViewGroup getVidePlayerRootView() {
        ViewGroup decor = (ViewGroup) MediaPlayerUtil.resolveActivity(getContext()).findViewById(android.R.id.content);
        return decor;
    }

    /**
     * Requests portrait when isFullscreenMode() reports full screen and landscape otherwise. The
     * fullscreen button calls it before enterFullWindowOf, and exitFullscreenMode calls it before
     * clearing isFullscreen.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void switchScreenOrientation() {
        if (isFullscreenMode()) {
            MediaPlayerUtil.resolveActivity(getContext()).setRequestedOrientation(
                    (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        } else {
            MediaPlayerUtil.resolveActivity(getContext()).setRequestedOrientation(
                    (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        }
    }

    /**
     * Initialises the manager instance for this key with the application context on every call,
     * then returns it. The full-screen copy passes the same key because copyPlayerState copies
     * sourceUrl.
     */
    @Override
    public MediaPlayerViewBridge getMediaPlayerManager() {
        MultiMediaPlayerManager.getInstance(getKey()).init(getContext().getApplicationContext());
        return MultiMediaPlayerManager.getInstance(getKey());
    }

    /**
     * Releases the player stored under this key and then removes its registry entry.
     */
    @Override
    public void releaseMediaPlayerManager() {
        MultiMediaPlayerManager.releaseByKey(getKey());
        MultiMediaPlayerManager.removeInstance(getKey());
    }

    private int getFullId() {
        return R.id.custom_full_id;
    }

    private int getSmallId() {
        return R.id.custom_small_id;
    }

    /**
     * Uses sourceUrl as the manager key. An empty value is replaced by this view's hash code as
     * text, so sourceUrl itself is overwritten and the key stays the same on later calls.
     */
    private String getKey() {
        if (TextUtils.isEmpty(sourceUrl)) {
            sourceUrl = String.valueOf(hashCode());
        }
        return sourceUrl;
    }

    public void releaseCurrentPlayer() {
        CacheMediaPlayerControlView videoPlayerView = getCurrentPlayer();
        videoPlayerView.resumeIfPaused();
    }

    public void startCurrentPlayer() {
        CacheMediaPlayerControlView videoPlayerView = getCurrentPlayer();
        videoPlayerView.resumeIfPaused();
    }

    public void pauseCurrentPlayer() {
        CacheMediaPlayerControlView videoPlayerView = getCurrentPlayer();
        videoPlayerView.releaseIfCurrentPlayer();
    }

    /**
     * 优先返回全屏播放器,其次小窗播放器,都没有时返回自己
     */
    private CacheMediaPlayerControlView getCurrentPlayer() {
        CacheMediaPlayerControlView fullWindowPlayer = getFullWindowPlayer();
        if (fullWindowPlayer != null) {
            return fullWindowPlayer;
        }
        CacheMediaPlayerControlView smallWindowPlayer = getSmallWindowPlayer();
        if (smallWindowPlayer != null) {
            return smallWindowPlayer;
        }
        return this;
    }

    /**
     * Searches the activity content view for the full id; the cast requires that only this class
     * uses that id.
     */
    private CacheMediaPlayerControlView getFullWindowPlayer() {
        ViewGroup viewGroup = (ViewGroup) MediaPlayerUtil.resolveActivity(getContext()).findViewById(android.R.id.content);
        View full = viewGroup.findViewById(getFullId());
        CacheMediaPlayerControlView videoPlayerView = null;
        if (full != null) {
            videoPlayerView = (CacheMediaPlayerControlView) full;
        }
        return videoPlayerView;
    }

    private CacheMediaPlayerControlView getSmallWindowPlayer() {
        ViewGroup viewGroup = (ViewGroup) MediaPlayerUtil.resolveActivity(getContext()).findViewById(android.R.id.content);
        View small = viewGroup.findViewById(getSmallId());
        CacheMediaPlayerControlView videoPlayerView = null;
        if (small != null) {
            videoPlayerView = (CacheMediaPlayerControlView) small;
        }
        return videoPlayerView;
    }

    /**
     * Fills the seek bar and times from the current position, with init true so that a zero
     * progress is still written. It then tells the manager to pause at the end of items and runs
     * the base handling. Progress updates start only if playState is 1 after the base call
     * returns.
     */
    @Override
    public void onPrepared() {
        setTextAndProgress(true);
        pauseAtEndOfItems();
        super.onPrepared();
        if (playState == 1) {
            startProgressUpdates();
        }
    }

    /**
     * Progress is a 0 to 100 percentage: position 30000 of duration 120000 gives 25. A zero
     * duration is replaced by 1 so the division cannot fail.
     */
    private void setTextAndProgress(boolean init) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();

        long progress = 100L * position / (duration == 0L ? 1L : duration);
        updateProgressUi(progress, position, duration, init);
    }

    /** 重置进度条和时间文本 */
    public void resetProgressUi() {
        // Does nothing until the bar and both labels have been found.
        if (seekBar == null || totalTimeText == null || currentTimeText == null) {
            return;
        }
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        currentTimeText.setText(MediaPlayerUtil.formatTime(0L));
        totalTimeText.setText(MediaPlayerUtil.formatTime(0L));

        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(0);
            bottomProgressBar.setSecondaryProgress(0);
        }
    }

    /** 将进度条和时间文本刷新为播放到末尾 */
    public final void refreshProgressUi() {
        // Uses the duration as the position, so a known duration yields 100 and both labels show
        // the total; a zero duration gives 0.
        long position = getDuration();
        long duration = getDuration();
        long progress = 100L * position / (duration == 0L ? 1L : duration);
        updateProgressUi(progress, position, duration, true);
    }

    public final void updateProgressUi(long progress, long position, long duration, boolean init) {
        // Skips the whole update while the user drags the seek bar or a swipe seek is in progress,
        // so the periodic task never moves the thumb under the finger; a negative duration is
        // skipped too.
        if (!userSeeking && (!gestureActive || !seekingGesture) && duration >= 0L) {
            // A zero progress is written only on init, so a periodic tick that reads position 0
            // does not snap the bar back to the start.
            if (progress != 0L || init) {
                seekBar.setProgress((int) progress);
                bottomProgressBar.setProgress((int) progress);
            }

            totalTimeText.setText(MediaPlayerUtil.formatTime(duration));

            // For position 0 the current time label keeps whatever a previous update or drag put
            // there.
            if (position > 0) {
                currentTimeText.setText(MediaPlayerUtil.formatTime(position));
            }

            long bufferPercent = 0;
            if (getMediaPlayerManager().getBufferedPercentage() > 0) {
                bufferPercent = getMediaPlayerManager().getBufferedPercentage();
            }

            // Buffered percentages above 94 are shown as full: 95 becomes 100.
            if (bufferPercent > 94) {
                bufferPercent = 100;
            }

            // A zero buffer value leaves the secondary progress as it was instead of clearing it.
            if (bufferPercent > 0) {
                seekBar.setSecondaryProgress((int) bufferPercent);
                bottomProgressBar.setSecondaryProgress((int) bufferPercent);
            }
        }
    }

    /**
     * Clearing the flag stops a task that is already running from reposting itself;
     * removeCallbacks drops any pending post.
     */
    public void cancelProgressUpdates() {
        progressTracking = false;
        removeCallbacks(progressUpdateTask);
    }

    /**
     * Cancels first, so at most one update chain is pending. The first tick comes after 300 ms,
     * then one every 1000 ms while progressTracking stays true.
     */
    public void startProgressUpdates() {
        cancelProgressUpdates();
        progressTracking = true;
        postDelayed(progressUpdateTask, 300);
    }

    /**
     * Central state change: stores the previous state in targetState, sets playState, runs the
     * side effects of the new state, then applies its layout through updateUiForState. State 0
     * clears prepared only for the current player; state 7 always clears it.
     */
    @Override
    public void setStateAndUi(int state) {
        //预存上个状态
        targetState = playState;
        //设置新状态
        playState = state;
        if (state == 0 && isCurrentPlayer()) {
            prepared = false;
        } else if (state == 7) {
            prepared = false;
        }
        //重置状态
        switch (playState) {
            case 0:
                // Only the view that is current for the manager releases it, so another view
                // entering state 0 leaves the shared player alone. The current view also zeroes
                // lastResetTime and returns audio focus.
                if (isCurrentPlayer()) {
                    cancelProgressUpdates();
                    getMediaPlayerManager().release();
                    lastResetTime = 0;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                    }
                }
                break;
            case 1:
                // State 1 starts from an empty seek bar and zero times.
                resetProgressUi();
                break;
            case 2:
                if (isCurrentPlayer()) {
                    startProgressUpdates();
                }
                break;
            case 5:
                cancelProgressUpdates();
                break;
            // State 6 stops updates, pins both bars to 100 and sets the current time equal to the
            // total.
            case 6:
                cancelProgressUpdates();
                if (seekBar != null) {
                    seekBar.setProgress(100);
                }
                if (currentTimeText != null && totalTimeText != null) {
                    currentTimeText.setText(totalTimeText.getText());
                }
                if (bottomProgressBar != null) {
                    bottomProgressBar.setProgress(100);
                }
                break;
            // State 7 releases the player only for the current view; prepared was already cleared
            // above.
            case 7:
                if (isCurrentPlayer()) {
                    getMediaPlayerManager().release();
                }
                break;
            case 8:
                cancelProgressUpdates();
                break;
        }
        //按状态设置UI
        updateUiForState(state);
    }

    /**
     * Each listed state maps to one layout method, called with toggle false so the controls are
     * shown; states not listed leave the UI unchanged.
     */
    public final void updateUiForState(int state) {
        switch (state) {
            case 0:
                switchViewToStart();
                break;
            case 1:
                applyPreparingUi(false);
                break;
            case 2:
                applyBufferingUi(false);
                break;
            case 3:
                applyLoadingUi(false);
                break;
            case 5:
            case 8:
                showPausedUi(false);
                break;
            case 6:
                showOverlayControls(false);
                break;
            case 7:
                showErrorUi();
                break;
            default:
                break;
        }
    }

    public final void pauseAtEndOfItems() {
        getMediaPlayerManager().setPauseAtEndOfItems();
    }

    /**
     * Idle layout: only the thumbnail is shown, the bars and loading view are hidden, the lock
     * button appears only in full screen, and no auto-hide is pending.
     */
    public final void switchViewToStart() {
        setViewVisibility(thumbLayout, VISIBLE);
        setViewVisibility(shaderView, INVISIBLE);
        setViewVisibility(topLayout, INVISIBLE);
        setViewVisibility(bottomLayout, INVISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
        setViewVisibility(bottomProgressBar, INVISIBLE);
        setViewVisibility(lockView, isFullscreen ? VISIBLE : GONE);
        updatePlayPauseIcon();
        cancelHideControls();
    }

    /**
     * Shows the pause icon in state 2 and the start icon in every other state, on both the normal
     * and the full-screen button.
     */
    public final void updatePlayPauseIcon() {
        if (playState == 2) {
            normalStartView.setImageResource(R.drawable.icon_video_player_pause);
            fullStartView.setImageResource(R.drawable.icon_video_player_pause);
        } else {
            normalStartView.setImageResource(R.drawable.icon_video_player_start);
            fullStartView.setImageResource(R.drawable.icon_video_player_start);
        }
    }

    /**
     * Restarts the 4-second countdown, so each call postpones the hide rather than queuing a
     * second one.
     */
    public final void scheduleHideControls() {
        cancelHideControls();
        postDelayed(hideControlsTask, 4000);
    }

    public final void cancelHideControls() {
        removeCallbacks(hideControlsTask);
    }

    /**
     * When the countdown ends, hides the bars down to the thin bottom progress bar and hides the
     * lock button, except in states 7, 0 and 6, where the controls stay. In full screen it also
     * reapplies the immersive flags if the last gesture set consumeTouch.
     */
    public Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            switch (playState) {
                case 7:
                case 0:
                case 6:
                    break;
                default:
                    showBottomProgressOnly();
                    setViewVisibility(lockView, GONE);
                    if (isFullscreen && consumeTouch) {
                        MediaPlayerUtil.applyImmersiveFlags(context);
                    }
                    break;
            }
        }
    };

    /**
     * Leaves lockView as it is, so toggleLock can collapse the controls while the lock button
     * stays on screen.
     */
    public final void showBottomProgressOnly() {
        setViewVisibility(bottomLayout, INVISIBLE);
        setViewVisibility(topLayout, INVISIBLE);
        setViewVisibility(shaderView, INVISIBLE);
        setViewVisibility(bottomProgressBar, VISIBLE);
    }

    /**
     * Guards the repost in progressUpdateTask; cancelProgressUpdates clears it.
     */
    public boolean progressTracking = false;
    public Runnable progressUpdateTask = new Runnable() {
        @Override
        public void run() {
            // Reads the position only in states 2, 5 and 8, but keeps rescheduling in any state
            // while tracking is on.
            if (playState == 2 || playState == 5 || playState == 8) {
                setTextAndProgress(false);
            }
            if (progressTracking) {
                postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // userSeeking freezes updateProgressUi until onStopTrackingTouch clears it.
        userSeeking = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            long duration = getDuration();
            // Maps the 0 to 100 bar to a time: progress 40 of a 200000 ms duration gives 80000.
            // The popup then shows the freshly formatted current time over the total label.
            long newPosition = (progress * duration) / 100L;
            currentTimeText.setText(MediaPlayerUtil.formatTime(newPosition));
            showTimePopup(currentTimeText.getText().toString(), totalTimeText.getText().toString());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only once playback has started, using the same percentage formula; errors from the
        // seek are printed and ignored.
        if (getMediaPlayerManager() != null && started) {
            try {
                long position = ((seekBar.getProgress() * getDuration()) / 100L);
                getMediaPlayerManager().seekTo(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        userSeeking = false;
        dismissVideoPopup();
        //拖到末尾时
        if (isProgressComplete()){
            if (cacheMediaPlayerListener!=null){
                cacheMediaPlayerListener.clearCache();
            }
        }
    }

    /**
     * True only at exactly 100, the value produced by dragging to the far end or by
     * refreshProgressUi with a known duration.
     */
    public boolean isProgressComplete() {
        return seekBar.getProgress() == 100;
    }

    /**
     * Handles touches for the surface container and the seek bar. Returning false lets the view's
     * own handling go on, such as the container's click and the seek bar's dragging.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();
        // A locked full-screen player consumes every touch and shows the lock button on the down
        // event so the user can unlock it; no gesture or click gets through.
        if (isFullscreen && locked) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handleSingleTap(event);
                    break;
            }
            return true;
        }
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                // Each down event toggles the controls at once, without waiting for a confirmed
                // tap, and records the start point of a possible swipe.
                case MotionEvent.ACTION_DOWN:
                    handleSingleTap(event);
                    beginGesture(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - touchStartX;
                    float deltaY = y - touchStartY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // The gesture kind is decided only once; after one of the three flags is set,
                    // later moves only update that gesture.
                    if (!seekingGesture && !volumeGesture && !brightnessGesture) {
                        detectSwipeGesture(absDeltaX, absDeltaY);
                    }
                    updateGesture(deltaX, deltaY, y);
                    break;
                // When a swipe started too close to an edge, consumeTouch makes the up event
                // return here, before the GestureDetector or the container's click can see it.
                case MotionEvent.ACTION_UP:
                    endGesture();
                    if (consumeTouch) {
                        return true;
                    }
                    break;
            }
            // Every other container event goes to the detector so it can recognise double taps.
            gestureDetector.onTouchEvent(event);
        } else if (id == R.id.progress) {
            switch (event.getAction()) {
                // ACTION_DOWN falls through to the move case: the auto-hide and the progress task
                // stop, and every ancestor is told not to intercept, so a scrolling parent cannot
                // take over the drag.
                case MotionEvent.ACTION_DOWN:
                    cancelHideControls();
                case MotionEvent.ACTION_MOVE:
                    cancelProgressUpdates();
                    for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                // On release the auto-hide and progress task resume and ancestors may intercept
                // again; returning false keeps the SeekBar's own handling.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scheduleHideControls();
                    startProgressUpdates();
                    for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
            }
        }
        return false;
    }

    /**
     * 50 dp in pixels; a swipe that starts within this distance of the right or bottom screen edge
     * is not taken as a seek, volume or brightness gesture.
     */
    public final int dpThreshold = MediaPlayerUtil.dpToPx(getContext(), 50.0F);
    /**
     * True from ACTION_DOWN to ACTION_UP on the container; together with seekingGesture it blocks
     * progress refreshes.
     */
    public boolean gestureActive = false;
    /**
     * Allows the brightness choice to be made only on the first vertical classification of a
     * gesture.
     */
    public boolean firstMoveOfGesture = false;
    public float touchStartX;
    public float touchStartY;
    public boolean seekingGesture = false;
    public long seekStartPosition;
    /**
     * Target time of a swipe seek, clamped to 0..duration; endGesture applies it.
     */
    public long seekPosition2;
    public boolean volumeGesture = false;
    public boolean brightnessGesture = false;
    /**
     * Music stream volume at the moment the volume gesture was recognised; volume moves are
     * computed relative to it.
     */
    public int startVolume;
    /**
     * Set when a swipe starts too close to an edge; it makes the up event be consumed and lets
     * hideControlsTask reapply the immersive flags.
     */
    public boolean consumeTouch = false;

    /**
     * Clears every gesture flag on each down event so nothing carries over from the previous
     * swipe.
     */
    public final void beginGesture(float startX, float startY) {
        gestureActive = true;
        firstMoveOfGesture = true;
        touchStartX = startX;
        touchStartY = startY;
        volumeGesture = false;
        seekingGesture = false;
        brightnessGesture = false;
        consumeTouch = false;
    }

    /**
     * 滑动判定手势,分判定为: 调整进度 , 调整声音 , 调整亮度
     */
    public final void detectSwipeGesture(float absDeltaX, float absDeltaY) {
        // Takes the screenHeight field in landscape and screenWidth otherwise, or 0 without an
        // activity context; it serves as the width for the left-half test and as the seek scale.
        int screenDimension;
        if (getActivityContext() != null) {
            if (MediaPlayerUtil.isLandscape((Activity) getActivityContext())) {
                screenDimension = screenHeight;
            } else {
                screenDimension = screenWidth;
            }
        } else {
            screenDimension = 0;
        }
        //判定滑动的值大小
        if (absDeltaX > 80 || absDeltaY > 80) {
            boolean b;
            if (absDeltaX >= 80) {
                //滑动调整进度
                float screenWidth = MediaPlayerUtil.getScreenWidth(getContext());
                b = Math.abs(screenWidth - touchStartX) > dpThreshold;
                if (b) {
                    seekingGesture = true;
                    seekStartPosition = getCurrentPositionWhenPlaying();
                } else {
                    consumeTouch = true;
                }
            } else {
                //滑动调整亮度或声音
                float screenHeight = MediaPlayerUtil.getScreenHeight(getContext());
                b = Math.abs(screenHeight - touchStartY) > dpThreshold;
                // Decided on the first classification only; with screenDimension 1080, a start at
                // x 400 picks brightness and a start at x 700 picks volume.
                if (firstMoveOfGesture) {
                    brightnessGesture = b && touchStartX < screenDimension * 0.5f;
                    firstMoveOfGesture = false;
                }
                if (!brightnessGesture) {
                    //声音调整
                    volumeGesture = b;
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                consumeTouch = !b;
            }
        }
    }

    /**
     * Applies the recognised gesture on each move, using the total offset from the down point.
     */
    public final void updateGesture(float deltaX, float deltaY, float currentTouchY) {
        int screenDimension;
        if (getActivityContext() != null) {
            if (MediaPlayerUtil.isLandscape((Activity) getActivityContext())) {
                screenDimension = screenHeight;
            } else {
                screenDimension = screenWidth;
            }
        } else {
            screenDimension = 0;
        }
        if (seekingGesture) {
            long duration = getDuration();
            // The whole screenDimension maps to the whole duration: with a duration of 600000 ms
            // and screenDimension 1080, a 108 px swipe moves 60000 ms from the start position. The
            // result is clamped to 0..duration and only previewed in the popup until endGesture.
            seekPosition2 = (int) (seekStartPosition + (deltaX * duration) / screenDimension / 1f);
            if (seekPosition2 > duration) {
                seekPosition2 = duration;
            } else if (seekPosition2 < 0) {
                seekPosition2 = 0;
            }
            showTimePopup(MediaPlayerUtil.formatTime(seekPosition2), MediaPlayerUtil.formatTime(duration));
        } else if (volumeGesture) {
            int currentAudioIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The container height maps to the full volume range, with upward moves raising it.
            // With a maximum of 15 and a height of 500, a 100 px upward move adds 3 to
            // startVolume, clamped to 0..15. The popup gets a percentage, so 9 of 15 shows 60.
            int volumeDelta = (int) (currentAudioIndex * -deltaY / container.getMeasuredHeight());
            int volumeValue = startVolume + volumeDelta;
            if (volumeValue > currentAudioIndex) {
                volumeValue = currentAudioIndex;
            } else if (volumeValue < 0) {
                volumeValue = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeValue, 0);
            showVolumePopup(volumeValue * 100 / currentAudioIndex);
        } else if (brightnessGesture) {
            // Brightness changes in steps: nothing happens until the finger is 80 px from the last
            // applied point, then touchStartY moves to the current y so the next step starts from
            // there.
            if (Math.abs(deltaY) > 80) {
                float percent = -deltaY / container.getMeasuredHeight();
                float brightnessValue = ((Activity) context).getWindow().getAttributes().screenBrightness;
                // A window brightness of zero or below, meaning no override is set, is treated as
                // 0.5 before the step is added.
                if (brightnessValue <= 0.00f) {
                    brightnessValue = 0.50f;
                } else if (brightnessValue < 0.01f) {
                    brightnessValue = 0.01f;
                }
                WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
                // The container height maps to the whole 0..1 range: a 100 px upward step on a
                // 1000 px container adds 0.1, and the result is clamped to 0.01..1.
                layoutParams.screenBrightness = brightnessValue + percent;
                if (layoutParams.screenBrightness > 1.0f) {
                    layoutParams.screenBrightness = 1.0f;
                } else if (layoutParams.screenBrightness < 0.01f) {
                    layoutParams.screenBrightness = 0.01f;
                }
                showBrightnessPopup(layoutParams.screenBrightness);
                ((Activity) context).getWindow().setAttributes(layoutParams);
                touchStartY = currentTouchY;
            }
        }
    }

    /**
     * Commits a swipe seek only in states 2, 5 and 8, moving both bars to the matching percentage.
     * In every state the popups close and the gesture ends; volumeGesture and brightnessGesture
     * stay set until the next beginGesture.
     */
    public final void endGesture() {
        if (seekingGesture) {
            long duration = getDuration();
            long progress = seekPosition2 * 100L / (duration == 0L ? 1L : duration);
            if (getMediaPlayerManager() != null && (playState == 2 || playState == 5 || playState == 8)) {
                try {
                    getMediaPlayerManager().seekTo(seekPosition2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                seekBar.setProgress((int) progress);
                bottomProgressBar.setProgress((int) progress);
            }
        }
        dismissVideoPopup();
        dismissVolumePopup();
        dismissBrightnessPopup();
        gestureActive = false;
        seekingGesture = false;
    }

    /**
     * Each dismiss helper tolerates a popup that was never created or is already closed.
     */
    public final void dismissVolumePopup() {
        if (volumePopup != null && volumePopup.isShowing()) {
            volumePopup.dismiss();
        }
    }

    public final void dismissVideoPopup() {
        if (videoPopup != null && videoPopup.isShowing()) {
            videoPopup.dismiss();
        }
    }

    public final void dismissBrightnessPopup() {
        if (brightnessPopup != null && brightnessPopup.isShowing()) {
            brightnessPopup.dismiss();
        }
    }

    /**
     * Built with the application context while the fields are initialised; only double taps have
     * an effect, toggling playback through handleDoubleTap.
     */
    public GestureDetector gestureDetector = new GestureDetector(
            getContext().getApplicationContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    handleDoubleTap(e);
                    return super.onDoubleTap(e);
                }
            });

    /**
     * Accepts null, so the layout methods still run when one of the views was not found.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Double taps are ignored until playback has started.
     */
    public void handleDoubleTap(MotionEvent e) {
        if (!started) {
            return;
        }
        togglePlayback();
    }

    /**
     * True while the seek bar is being dragged; it blocks updateProgressUi.
     */
    public boolean userSeeking = false;

    /**
     * Passes whether the bottom bar is visible right now as toggle, so a tap hides visible
     * controls and shows hidden ones using the layout of the current state; states 0 and 7 are
     * ignored.
     */
    public final void handleSingleTap(MotionEvent e) {
        //锁屏时只显示锁屏按钮
        if (this.isFullscreen && locked) {
            setViewVisibility(lockView, VISIBLE);
            scheduleHideControls();
        } else {
            switch (playState) {
                case 1:
                    applyPreparingUi(bottomLayout.getVisibility() == VISIBLE);
                    break;
                case 2:
                    applyBufferingUi(bottomLayout.getVisibility() == VISIBLE);
                    break;
                case 5:
                case 8:
                    showPausedUi(bottomLayout.getVisibility() == VISIBLE);
                    break;
                case 6:
                    showOverlayControls(bottomLayout.getVisibility() == VISIBLE);
                    break;
                case 3:
                    applyLoadingUi(bottomLayout.getVisibility() == VISIBLE);
                    break;
            }
        }
    }

    /**
     * Layout for state 2. With toggle true it hides the controls down to the bottom progress bar
     * and stops the auto-hide. With false it shows them with the mode's start button and, in full
     * screen, the lock button, then arms the auto-hide.
     */
    public final void applyBufferingUi(boolean toggle) {
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(shaderView, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(topLayout, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(bottomLayout, toggle ? INVISIBLE : VISIBLE);
        if (isFullscreenMode()) {
            setViewVisibility(fullStartView, toggle ? INVISIBLE : VISIBLE);
        } else {
            setViewVisibility(normalStartView, toggle ? INVISIBLE : VISIBLE);
        }
        setViewVisibility(bottomProgressBar, toggle ? VISIBLE : INVISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
        setViewVisibility(lockView, isFullscreen && !toggle ? VISIBLE : GONE);
        if (toggle) {
            cancelHideControls();
        } else {
            updatePlayPauseIcon();
            scheduleHideControls();
        }
    }

    /**
     * Layout for state 1: the start buttons, lock button and bottom progress bar stay hidden, and
     * the loading view appears together with the controls.
     */
    public final void applyPreparingUi(boolean toggle) {
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(shaderView, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(topLayout, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(bottomLayout, toggle ? INVISIBLE : VISIBLE);
        if (isFullscreenMode()) {
            setViewVisibility(fullStartView, INVISIBLE);
        } else {
            setViewVisibility(normalStartView, INVISIBLE);
        }
        setViewVisibility(loadingView, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(bottomProgressBar, INVISIBLE);
        setViewVisibility(lockView, GONE);
        if (toggle) {
            cancelHideControls();
        } else {
            scheduleHideControls();
        }
    }

    /**
     * Layout for states 5 and 8: like state 2, but the auto-hide is always cancelled, so shown
     * controls stay until the next tap.
     */
    public final void showPausedUi(boolean toggle) {
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(shaderView, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(topLayout, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(bottomLayout, toggle ? INVISIBLE : VISIBLE);
        if (isFullscreenMode()) {
            setViewVisibility(fullStartView, toggle ? INVISIBLE : VISIBLE);
        } else {
            setViewVisibility(normalStartView, toggle ? INVISIBLE : VISIBLE);
        }
        setViewVisibility(bottomProgressBar, toggle ? VISIBLE : INVISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
        setViewVisibility(lockView, !isFullscreen || toggle ? GONE : VISIBLE);
        if (!toggle) {
            updatePlayPauseIcon();
        }
        cancelHideControls();
    }

    /**
     * Layout for state 6: the thumbnail shows in both cases, the lock button shows in full screen
     * even when toggled, and the controls never auto-hide.
     */
    public final void showOverlayControls(boolean toggle) {
        setViewVisibility(thumbLayout, VISIBLE);
        setViewVisibility(shaderView, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(topLayout, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(bottomLayout, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(bottomProgressBar, toggle ? VISIBLE : INVISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
        setViewVisibility(lockView, !isFullscreen ? GONE : VISIBLE);
        updatePlayPauseIcon();
        cancelHideControls();
    }

    /**
     * Layout for state 3: the loading view is visible in both cases, the start buttons and lock
     * button are hidden, and the icon is refreshed only when hiding.
     */
    public final void applyLoadingUi(boolean toggle) {
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(shaderView, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(topLayout, toggle ? INVISIBLE : VISIBLE);
        setViewVisibility(bottomLayout, toggle ? INVISIBLE : VISIBLE);
        if (isFullscreenMode()) {
            setViewVisibility(fullStartView, INVISIBLE);
        } else {
            setViewVisibility(normalStartView, INVISIBLE);
        }
        setViewVisibility(bottomProgressBar, toggle ? VISIBLE : INVISIBLE);
        setViewVisibility(loadingView, VISIBLE);
        setViewVisibility(lockView, GONE);
        if (toggle) {
            updatePlayPauseIcon();
            cancelHideControls();
        } else {
            scheduleHideControls();
        }
    }

    /**
     * Layout for state 7: same as switchViewToStart except that the thumbnail is hidden too.
     */
    public final void showErrorUi() {
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(shaderView, INVISIBLE);
        setViewVisibility(topLayout, INVISIBLE);
        setViewVisibility(bottomLayout, INVISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
        setViewVisibility(bottomProgressBar, INVISIBLE);
        setViewVisibility(lockView, isFullscreen ? VISIBLE : GONE);
        updatePlayPauseIcon();
        cancelHideControls();
    }

    /**
     * Creates the popup on first use, shows it once anchored at loadingView, and after that only
     * updates its text as current/total.
     */
    public final void showTimePopup(String currentTime, String totalTime) {
        if (videoPopup == null) {
            videoPopup = new VideoPopup(getActivityContext());
        }
        if (!videoPopup.isShowing()) {
            videoPopup.showPopupWindow(loadingView);
        }
        videoPopup.setTitleText(currentTime + "/" + totalTime);
    }

    public final void showVolumePopup(int volume) {
        if (volumePopup == null) {
            volumePopup = new ChangeVolumePopup(getActivityContext());
        }
        if (!volumePopup.isShowing()) {
            volumePopup.showPopupWindow(volumeAnchorView);
        }
        volumePopup.setVolume(volume);
    }

    /**
     * Brightness in 0.01..1 is shown as a whole percentage: 0.5 gives 50.
     */
    public final void showBrightnessPopup(float brightness) {
        if (brightnessPopup == null) {
            brightnessPopup = new ChangeBrightnessPopup(getActivityContext());
        }
        if (!brightnessPopup.isShowing()) {
            brightnessPopup.showPopupWindow(brightnessAnchorView);
        }
        brightnessPopup.setBrightness((int) (brightness * 100));
    }

    /**
     * Swaps the icon and the flag; locking also collapses the controls to the bottom bar, while
     * unlocking leaves them collapsed until the next tap.
     */
    public void toggleLock() {
        if (locked) {
            lockView.setImageResource(R.mipmap.ag_btn_locking);
            locked = false;
        } else {
            lockView.setImageResource(R.mipmap.ag_btn_locking_pre);
            locked = true;
            showBottomProgressOnly();
        }
    }


    /**
     * Dispatches on the view id; a click on the container does something only in state 7, where it
     * starts a new playback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (isFullscreen) {
            MediaPlayerUtil.applyImmersiveFlags(context);
        }
        // Both start buttons notify onCacheComplete before toggling playback.
        if (id == R.id.normal_screen_start || id == R.id.full_screen_start) {
            if (cacheMediaPlayerListener != null) {
                cacheMediaPlayerListener.onCacheComplete();
            }
            togglePlayback();
        } else if (id == R.id.surface_container && playState == 7) {
            startNewPlayback();
        } else if (id == R.id.normal_screen_change_speed || id == R.id.full_screen_change_speed) {
            if (cacheMediaPlayerListener != null) {
                // setCacheEnabled receives true from the full-screen speed view and false from the
                // normal one.
                cacheMediaPlayerListener.setCacheEnabled(id == R.id.full_screen_change_speed);
            }
        } else if (id == R.id.full_screen_next) {
            if (cacheMediaPlayerListener != null) {
                cacheMediaPlayerListener.clearCache();
            }
        } else if (id == R.id.full_screen_choose_video) {
            if (cacheMediaPlayerListener != null) {
                cacheMediaPlayerListener.onCacheStart();
            }
        }
    }

    /**
     * The popups are created lazily by showVolumePopup and showBrightnessPopup and anchored at the
     * views found in initView.
     */
    public ChangeVolumePopup volumePopup;
    public View volumeAnchorView;
    public ChangeBrightnessPopup brightnessPopup;
    public View brightnessAnchorView;

    /**
     * initView sets listeners on many ids of this layout, so those views must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_cache_media_player_control;
    }

    /**
     * Unlocks and hides the lock button, so a finished or failed player is not left locked.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        if (locked) {
            toggleLock();
            lockView.setVisibility(GONE);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (locked) {
            toggleLock();
            lockView.setVisibility(GONE);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // For info code 900002 the view moves to state 5, fills the progress to the end and hands
        // the extra value to switchNextListener.
        if (what == 900002) {
            setStateAndUi(5);
            refreshProgressUi();
            if (switchNextListener != null) {
                switchNextListener.switchNext(extra, getContext());
            }
        }
    }

    /**
     * Closes the popups and removes the posted progress and hide tasks, so none of them runs
     * against a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissVideoPopup();
        dismissVolumePopup();
        dismissBrightnessPopup();
        cancelProgressUpdates();
        cancelHideControls();
    }

    public void setCacheMediaPlayerListener(ICacheMediaPlayer cacheMediaPlayerListener) {
        this.cacheMediaPlayerListener = cacheMediaPlayerListener;
    }

    public void setSwitchNextMediaListener(ISwitchNextMedia switchNextMediaListener) {
        this.switchNextListener = switchNextMediaListener;
    }

    public void seekToPosition(int seek, long currentPosition) {
        getMediaPlayerManager().seekTo(seek, currentPosition);
    }

    /* 退出全屏VideoPlayerView*/
    public boolean exitFullWindow() {
        boolean quitFull = false;
        ViewGroup decor = (ViewGroup) MediaPlayerUtil.resolveActivity(getActivityContext()).findViewById(android.R.id.content);
        View old = decor.findViewById(getFullId());
        if (old != null) {
            quitFull = true;
            MediaPlayerUtil.applyImmersiveFlags(getActivityContext());
            exitFullscreenMode();
        }
        return quitFull;
    }

    /**
     * Reverses enterFullWindowOf. It removes the black wrapper holding the copy, copies its state
     * back into this view and hands the manager's listener back here. It then remounts the texture
     * view and restores the orientation, the system UI flags and the state layout.
     */
    public final void exitFullscreenMode() {
        //直接拿起全屏的UI,全屏数据赋给小屏幕的playerView
        ViewGroup decor = getVidePlayerRootView();
        View ui = decor.findViewById(getFullId());
        // The copy's parent is the wrapper FrameLayout added in addFullWindowView, so removing it
        // takes the whole full-screen layer away.
        if (ui != null && ui.getParent() != null) {
            //移除全屏的UI播放器
            decor.removeView((ViewGroup) ui.getParent());
        }
        CacheMediaPlayerControlView playerView = null;
        if (ui instanceof CacheMediaPlayerControlView) {
            playerView = (CacheMediaPlayerControlView) ui;
            //全屏的视图退出全屏
            playerView.isFullscreen = false;
            //把全屏的状态设置进小屏幕UI,相当于数据交换
            copyPlayerState(playerView, this);
        }
        // enterFullWindowOf stored this view as the secondary listener; promoting it to the main
        // listener and clearing the secondary one returns the callbacks here.
        getMediaPlayerManager().setListener(getMediaPlayerManager().getSecondaryListener());
        getMediaPlayerManager().setSecondaryListener(null);
        //重新挂载小屏的渲染视图
        initTextureView();
        lastResetTime = System.currentTimeMillis();
        switchScreenOrientation();
        isFullscreen = false;
        //小屏幕根据状态来设置UI显示
        setStateAndUi(playState);
        MediaPlayerUtil.setSystemUiFlags(context, savedSystemUiVisibility);
        MediaPlayerUtil.exitFullScreen(context, true, true);
    }

    /* 将当前的VideoPlayerView切换到全屏 */
    public final void enterFullWindowOf(Context context) {
        //大屏幕的播放器
        CacheMediaPlayerControlView fullScreenPlayer = createFullscreenPlayer();
        // Nothing happens when the copy cannot be created.
        if (fullScreenPlayer != null) {
            // The system UI flags are saved before enterFullScreen changes them, so
            // exitFullscreenMode can restore them.
            savedSystemUiVisibility = MediaPlayerUtil.getActivity(context).getWindow().getDecorView().getSystemUiVisibility();
            MediaPlayerUtil.enterFullScreen(context, true, true);
            MediaPlayerUtil.applyImmersiveFlags(context);
            //切换到全屏，使小部件的激活状态无效
            cancelProgressUpdates();
            // This view's texture views are removed before the copy mounts its own through
            // initTextureView.
            removeTextureViews();
            addFullWindowView(context, fullScreenPlayer);
            isFullscreen = true;
            //全屏的view挂载渲染视图
            fullScreenPlayer.initTextureView();
            fullScreenPlayer.startProgressUpdates();
            // The manager's callbacks now go to the copy, with this view kept as the secondary
            // listener for the way back.
            getMediaPlayerManager().setSecondaryListener(this);
            getMediaPlayerManager().setListener(fullScreenPlayer);
            //全屏的VideoPlayerView的UI状态刷新
            fullScreenPlayer.setStateAndUi(fullScreenPlayer.playState);
        }
    }

    /*VideoPlayerView will change to full view, and VideoPlayerView's type is current.class.*/
    public final void addFullWindowView(final Context context, CacheMediaPlayerControlView playerView) {
        // Wraps the player in a black full-size FrameLayout and adds it to the content view. Any
        // earlier wrapper whose player has the full id is removed first, so two full-screen layers
        // never stack.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        videoLayoutParams.setMargins(0, 0, 0, 0);
        videoLayoutParams.gravity = Gravity.CENTER;
        //播放器加上FrameLayout
        frameLayout.addView(playerView, videoLayoutParams);
        ViewGroup decor = getVidePlayerRootView();
        //播放器加到activity的decor
        View old = decor.findViewById(getFullId());
        if (old != null && old.getParent() != null) {
            decor.removeView((ViewGroup) old.getParent());
        }
        FrameLayout.LayoutParams decorLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        decor.addView(frameLayout, decorLayoutParams);
        playerView.setIfCurrentIsFullscreen(true);
    }


}
