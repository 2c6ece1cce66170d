/*
 * Control layer over VideoPlayerViewBase for a list video player: it wires the start button, the
 * surface container and a seek bar, maps numeric play states to loading, error and button views,
 * and shows an error text for each player error code. setStateAndUi is the central path: it first
 * runs side effects for the new state, such as starting or stopping the progress updater and
 * releasing the player, then calls updateUiForState. Progress flows from a self-reposting runnable
 * through setTextAndProgress into the seek bar, while a user drag sets userSeeking to hold that
 * flow and ends in a seek. Each view owns a MultiMediaPlayerManager instance keyed by its hash
 * code.
 */
package com.welvotia.player.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.view.popup.MusicPopup;
import com.welvotia.R;
import com.welvotia.player.media_player_interact_media_view.MediaPlayerViewBridge;
import com.welvotia.player.media_player_interact_media_view.MultiMediaPlayerManager;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.player.video.listener.IFreeVideoPlayer;
import com.welvotia.ui.video.view.LoadingView;
import com.welvotia.util.MediaPlayerUtil;
import com.welvotia.util.MobclickAgentUtils;

import java.util.ArrayList;

public class ListVideoPlayerControlView extends VideoPlayerViewBase
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public ImageView startButton;
    public SeekBar progressBar;
    public LinearLayout progressContainer;

    /**
     * Run flag for progressUpdater; clearing it ends the 1-second reposting loop.
     */
    public boolean showingControls = false;
    /**
     * True between the start and stop of a seek-bar drag, and blocks progress writes meanwhile.
     */
    public boolean userSeeking = false;
    /**
     * Holds the formatted total duration, shown after the slash in the seek preview;
     * resetProgressBar sets it to the formatted zero.
     */
    public String timeText;

    public IFreeVideoPlayer freeVideoPlayer;

    public View errorLayout;
    public TextView errorTip;
    public TextView retryButton;
    public LoadingView loadingView;

    public MusicPopup musicPopup;

    public ListVideoPlayerControlView(@NonNull Context context) {
        super(context);
    }

    public ListVideoPlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListVideoPlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_list_layout_standard_for_video;
    }

    @Override
    public void onDelayedStart() {
        startNewPlayback();
    }

    @Override
    public MediaPlayerViewBridge getMediaPlayerManager() {
        // Initialises the keyed manager with the application context, then returns the instance
        // under the same key.
        MultiMediaPlayerManager.getInstance(getKey()).init(getContext().getApplicationContext());
        return MultiMediaPlayerManager.getInstance(getKey());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(Context context) {
        super.initView(context);
        startButton = findViewById(R.id.start);
        progressContainer = findViewById(R.id.progress_container);
        progressBar = findViewById(R.id.progress);
        loadingView = findViewById(R.id.loading);
        // In edit mode the views are looked up, but no listeners are attached.
        if (isInEditMode()) {
            return;
        }
        container.setOnClickListener(this);
        startButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        progressBar.setOnTouchListener(this);

        // Widens the seek bar's touch area: events within 450 px above or below the bar's hit rect
        // go to the bar, and an ACTION_DOWN also needs an x inside the bar's width. Events are
        // forwarded only in play states 2, 5 and 8; otherwise parents may intercept again and
        // false is returned. Example: a bar with top 1000 and bottom 1040 accepts y from 550 to
        // 1490.
        progressContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                progressBar.getHitRect(rect);
                if (event.getY() >= (rect.top - 450) && event.getY() <= rect.bottom + 450) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN
                            || (event.getX() >= rect.left && event.getX() <= rect.right)) {
                        if (playState == 2 || playState == 5 || playState == 8) {
                            // The copy moves x into the bar's own coordinates and pins y to the
                            // bar's vertical centre, so the SeekBar treats it as a touch on its
                            // track.
                            MotionEvent obtain = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), event.getX() - rect.left, rect.top + rect.height() / 2.0F, event.getMetaState());
                            // Stops progressContainer's parents from intercepting while the bar
                            // takes the gesture.
                            progressContainer.requestDisallowInterceptTouchEvent(true);
                            boolean onTouchEvent = progressBar.onTouchEvent(obtain);
                            return onTouchEvent;
                        }
                    }
                }
                progressContainer.requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        errorLayout = findViewById(R.id.video_play_error_layout);
        errorTip = findViewById(R.id.video_play_error_tip);
        retryButton = findViewById(R.id.video_play_retry_btn);
        retryButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the video area and tapping the start button both toggle playback; retry only
        // notifies freeVideoPlayer when one is set.
        if (id == R.id.surface_container || id == R.id.start) {
            togglePlayback();
        } else if (id == R.id.video_play_retry_btn) {
            if (freeVideoPlayer != null) freeVideoPlayer.onFreePlayStart();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the progress loop so the runnable does not keep reposting itself on a detached
        // view.
        stopUpdatingProgress();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // The retry button starts hidden and is shown only for code 1003 and codes 2000 to 2008;
        // any code not listed falls to the generic message.
        retryButton.setVisibility(View.GONE);
        String errorMessage;
        switch (what) {
            case 1000:
            case 1001:
            case 1004:
                errorMessage = "播放错误码 : " + what + " 请联系客服处理！";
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
                errorMessage = "播放错误码 : " + what + " 请重试或者联系客服处理！";
                retryButton.setVisibility(View.VISIBLE);
                break;
            case 1003:
                retryButton.setVisibility(View.VISIBLE);
                errorMessage = "播放超时，请重试或者联系客服处理！";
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
                errorMessage = "播放错误码 : " + what + " 请联系客服处理！";
                break;
            default:
                errorMessage = "未知异常，请联系客服处理！";
                break;
        }
        errorTip.setText(errorMessage);
        // Every error, listed or not, is reported with its what code.
        MobclickAgentUtils.onEventFreeVideoPlayError(context, what);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // Only info code 900001 resets the progress bar; other codes go to the base class alone.
        if (what == 900001) {
            onInfoRendered();
        }
    }

    public final void onInfoRendered() {
        resetProgressBar();
    }

    @Override
    public void onPrepared() {
        // Passing true writes the progress even when it is 0, before the base class handles
        // preparation.
        setTextAndProgress(true);
        super.onPrepared();
    }

    public final void resetProgressBar() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        timeText = MediaPlayerUtil.formatTime(0);
    }

    public final void updateProgressAndDuration(long progress, long d, boolean ensureState) {
        // Skips updates while the user drags, so the thumb is not pulled from under the finger,
        // and ignores a negative duration.
        if (userSeeking) return;
        if (d < 0) return;

        // A zero progress is written only when ensureState is true, so routine ticks that report 0
        // do not reset the bar.
        if (progress != 0 || ensureState) {
            progressBar.setProgress((int) progress);
        }

        // timeText becomes the formatted total duration d, not the current position.
        timeText = MediaPlayerUtil.formatTime(d);
        int percent = getMediaPlayerManager().getBufferedPercentage() > 0 ? getMediaPlayerManager().getBufferedPercentage() : 0;
        if (percent < 94) {
        } else if (percent == 94) {
        } else {
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is a percentage of the duration: 25 with a duration of 200000 gives a
            // preview position of 50000.
            showSeekPreview(MediaPlayerUtil.formatTime(progress * getDuration() / 100), timeText);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when a manager exists and playback has started; seek failures are printed and
        // the rest still runs.
        if (getMediaPlayerManager() != null && started) {
            try {
                long newPosition = (seekBar.getProgress() * getDuration() / 100);
                getMediaPlayerManager().seekTo(newPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After the drag, progress writes resume, the preview popup is dismissed and playback is
        // toggled, whether or not a seek ran.
        userSeeking = false;
        dismissMusicPopup();
        togglePlayback();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // While the finger is on the bar, periodic updates stop and every ancestor is
                    // told not to intercept. ACTION_UP or ACTION_CANCEL undoes both. Returning false lets the
                    // SeekBar still handle the event.
                    stopUpdatingProgress();
                    ViewParent parent = getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startUpdatingProgress();
                    parent = getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                        parent = parent.getParent();
                    }
                    break;
            }
        }
        return false;
    }

    public final void showSeekPreview(String time,String timeText){
        // The popup is created lazily with the activity context and then reused.
        if (musicPopup == null) musicPopup = new MusicPopup(getActivityContext());
        if (!musicPopup.o()) {
            // B0 receives x as half the app screen width minus dp_53 and y as the app screen
            // height minus dp_121.
            musicPopup.B0(
                    (ScreenUtils.getAppScreenWidth() / 2) - getContext().getResources().getDimensionPixelSize(R.dimen.dp_53),
                    ScreenUtils.getAppScreenHeight() - getContext().getResources().getDimensionPixelSize(R.dimen.dp_121));
        }
        // The title shows the seek position, then a slash, then timeText, the total duration.
        musicPopup.setMusicTitle(time + " / " + timeText);
    }

    /**
     * Refreshes text and progress only in play states 2, 5 and 8, and reposts itself every 1000 ms
     * while showingControls stays true.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (playState == 2
                    || playState == 5
                    || playState == 8) {
                setTextAndProgress(false);
            }
            if (showingControls) {
                ListVideoPlayerControlView.this.postDelayed(this, 1000);
            }
        }
    };

    private void setTextAndProgress(boolean ensureState) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // 避免duration为0时除以0
        long progress = position * 100 / (duration == 0 ? 1 : duration);
        updateProgressAndDuration(progress, duration, ensureState);
    }

    public void startUpdatingProgress() {
        // Removing any pending run first keeps a single updater loop, and the first tick comes
        // after 300 ms.
        stopUpdatingProgress();
        showingControls = true;
        this.postDelayed(progressUpdater, 300);
    }

    public void stopUpdatingProgress() {
        // Clearing the flag also keeps a run that is already executing from reposting.
        showingControls = false;
        this.removeCallbacks(progressUpdater);
    }

    public final void dismissMusicPopup() {
        if (musicPopup != null && musicPopup.o()) musicPopup.d();
    }

    private String getKey() {
        // A hash-code key gives each view its own manager. releaseMediaPlayerManager releases and
        // removes the manager under the same key.
        return String.valueOf(this.hashCode());
    }

    public void releasePlayer() {
        releaseIfCurrentPlayer();
    }

    public void onPlayPause() {
        // Clears autoPlayed before pausing, the opposite of the else branch in onPlayerTouched.
        autoPlayed = false;
        pausePlayback();
    }

    public void onPlayResume() {
        resumeIfPaused();
    }

    public boolean setPlayData(ArrayList<MediaPlayData> playDataList, int position, long clickPause, int playMode) {
        // playMode is stored before the base call, and the base class's result is returned
        // unchanged.
        this.playMode = playMode;
        return super.setPlayData(playDataList, position, clickPause);
    }

    /**
     * Error look: error layout shown, loading hidden, button icon refreshed; setViewVisibility
     * ignores null views.
     */
    public final void showErrorUi() {
        setViewVisibility(errorLayout, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
        updatePlayButtonIcon();
    }

    public final void showCompletedUi() {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(loadingView, View.INVISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        updatePlayButtonIcon();
    }

    /**
     * Loading and buffering look the same: spinner shown, error layout and start button hidden.
     */
    public final void showLoadingUi() {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(loadingView, View.VISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
    }

    public final void showIdleUi() {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(loadingView, View.INVISIBLE);
        updatePlayButtonIcon();
    }

    public final void showPausedUi() {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(loadingView, View.INVISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        updatePlayButtonIcon();
    }

    public final void showBufferingUi() {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(loadingView, View.VISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
    }

    public final void showPreparingUi() {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(loadingView, View.INVISIBLE);
        updatePlayButtonIcon();
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public final void updatePlayButtonIcon() {
        // Only state 2 shows the pause icon; every other state shows the start icon.
        if (playState == 2) {
            startButton.setImageResource(R.drawable.icon_video_player_pause);
        } else {
            startButton.setImageResource(R.drawable.icon_video_player_start);
        }
    }

    public void onPlayerTouched() {
        // A touch while prepared in state 5 or 8 toggles playback and clears pendingPause;
        // otherwise it only sets autoPlayed.
        if (prepared && (playState == 5
                || playState == 8)) {
            pendingPause = false;
            togglePlayback();
        } else {
            autoPlayed = true;
        }
    }

    @Override
    public void releaseMediaPlayerManager() {
        // Releases first, then removes the instance under the same key, so both act on the manager
        // this view created.
        MultiMediaPlayerManager.releaseByKey(getKey());
        MultiMediaPlayerManager.removeInstance(getKey());
    }

    public void setFreeVideoPlayerListener(IFreeVideoPlayer freeVideoPlayer) {
        this.freeVideoPlayer = freeVideoPlayer;
    }

    @Override
    public void setStateAndUi(int newState) {
        // targetState receives the state being left, not the new one.
        this.targetState = playState;
        this.playState = newState;
        // prepared is cleared when the current player moves to state 0, and on any move to state
        // 7.
        if ((newState == 0 && isCurrentPlayer())
                || newState == 7) {
            prepared = false;
        }
        switch (this.playState) {
            case 0:
                // For the current player, state 0 stops the updater, releases the manager, resets
                // lastResetTime and abandons audio focus when an audio manager exists.
                if (isCurrentPlayer()) {
                    stopUpdatingProgress();
                    getMediaPlayerManager().release();
                    lastResetTime = 0;
                    if (audioManager != null) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                    }
                }
                break;
            case 1:
                resetProgressBar();
                break;
            case 2:
                // The updater starts only for the current player; states 5 and 8 stop it.
                if (isCurrentPlayer()) startUpdatingProgress();
                break;
            case 5:
                stopUpdatingProgress();
                break;
            case 7:
                if (isCurrentPlayer()) {
                    getMediaPlayerManager().release();
                }
                break;
            case 8:
                stopUpdatingProgress();
                break;
            // State 6 stops updates and fills the bar to 100.
            case 6:
                stopUpdatingProgress();
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                break;
        }
        // UI changes follow the side effects and use the new state; states 3 and 4 run no side
        // effect above, and state 4 and unlisted states also leave the views unchanged.
        updateUiForState(newState);
    }

    public final void updateUiForState(int newState) {
        switch (newState) {
            case 0:
                showIdleUi();
                break;
            case 1:
                showLoadingUi();
                break;
            case 2:
                showPausedUi();
                break;
            case 3:
                showBufferingUi();
                break;
            // States 5 and 8 share one look, with the start button visible.
            case 5:
            case 8:
                showCompletedUi();
                break;
            case 6:
                showPreparingUi();
                break;
            case 7:
                showErrorUi();
                break;
        }
    }
}
