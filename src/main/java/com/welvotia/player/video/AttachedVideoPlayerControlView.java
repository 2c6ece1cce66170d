/*
 * A video player view that lays its controls over a surface container and maps each integer play
 * state to a set of overlay visibilities. Controls hide themselves after 4 s, and the seek bar and
 * time labels are polled once per second in states 2, 5 and 8. Drags on the container become seek,
 * volume or brightness changes. Fullscreen builds a second instance of the same class by
 * reflection and copies state into it. It wraps that copy in a black FrameLayout inside the
 * activity content view and points the shared media manager's listener at it. Exit reverses this
 * and copies state back. The manager is looked up by a key derived from sourceUrl, and play,
 * double-tap and retry decisions are passed to the IAttachVideoPlayer listener.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.view.popup.VideoPopup;
import com.welvotia.R;
import com.welvotia.player.media_player_interact_media_view.MediaPlayerViewBridge;
import com.welvotia.player.media_player_interact_media_view.MultiMediaPlayerManager;
import com.welvotia.player.video.listener.IAttachVideoPlayer;
import com.welvotia.ui.video.view.LoadingView;
import com.welvotia.ui.view.pop.ChangeBrightnessPopup;
import com.welvotia.ui.view.pop.ChangeVolumePopup;
import com.welvotia.util.MediaPlayerUtil;
import com.welvotia.util.MobclickAgentUtils;

import java.lang.reflect.Constructor;

public class AttachedVideoPlayerControlView extends VideoPlayerViewBase implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener{

    /**
     * Anchor views that the volume and brightness popups are shown against; both are found in
     * initView.
     */
    public View volumeAnchorView;
    public View brightnessAnchorView;

    public View thumbView;
    public View shaderView;
    public ViewGroup topLayout;
    public View fullScreenTopView;
    public ImageView fullScreenBackButton;
    public ViewGroup bottomLayout;
    public View normalScreenFunctionView;
    public ImageView normalScreenStartButton;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar progressSeekBar;
    public ImageView fullScreenButton;
    public ProgressBar bottomProgressBar;
    public LoadingView loadingView;
    public ImageView lockScreenButton;
    public View errorLayout;
    public TextView errorTipView;
    public TextView retryButton;

    /**
     * Flipped only by toggleLock. While it is set in fullscreen, onTouch consumes every event and
     * only reveals the lock button. Completion and error both clear it.
     */
    public boolean isLocked;

    public IAttachVideoPlayer attachVideoPlayerListener;

    /**
     * Posted 4000 ms after scheduleHideControls. It collapses the bars and the lock button but
     * leaves the thin bottom progress bar. States 0, 6 and 7 are skipped so their overlay stays
     * up. Immersive flags are reapplied only in fullscreen after an ignored gesture.
     */
    public Runnable hideControlsRunnable = () -> {
        if(playState != 0 && playState != 7 && playState != 6) {
            resetControlsVisibility();
            setViewVisibility(lockScreenButton, View.GONE);
            if (isFullscreen && this.isGestureIgnored) {
                MediaPlayerUtil.applyImmersiveFlags(context);
            }
        }
    };

    /**
     * Gate for the self-reposting progress runnable. It is cleared before the runnable is removed,
     * so a run that is already executing does not post itself again.
     */
    public boolean isProgressUpdating = false;

    /**
     * First runs 300 ms after scheduleProgressUpdate, then every 1000 ms. It touches the UI only
     * in states 2, 5 and 8; in other states it keeps reposting silently until
     * removeProgressCallbacks clears the flag.
     */
    public Runnable progressUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if(playState == 2 || playState == 5 || playState == 8) {
                setTextAndProgress(false);
            }
            if(isProgressUpdating) {
                postDelayed(this, 1000L);
            }
        }
    };



    /**
     * save the volume when slide down
     */
    public int startVolume;

    /**
     * Each popup is created lazily on first use and then reused. The show methods call
     * showPopupWindow only when the popup is not already showing, and then update its value.
     */
    public VideoPopup timePopup;
    public ChangeVolumePopup volumePopup;
    public ChangeBrightnessPopup brightnessPopup;

    /**
     * Decor-view system UI flags saved in enterFullScreen before they are changed, and restored by
     * exitFullScreen.
     */
    public int savedSystemUiVisibility;

    /**
     * Playback position at the moment a drag is classified as a seek. The target is recomputed
     * from it on every move, and endTouchGesture seeks to that target.
     */
    public long seekStartPosition;
    public long seekTargetPosition;

    /**
     * 50 dp in pixels, computed when the field is initialised. The gap between the touch-down
     * coordinate and the full screen height (for vertical drags) or width (for seeks) must exceed
     * this for the gesture to be accepted.
     */
    public final int gestureSlop = MediaPlayerUtil.dpToPx(getContext(), 50.0F);
    /**
     * Per-touch gesture state, reset by onTouchDown. determineGestureType is only called while
     * seek, volume and brightness are all false, and each of its branches sets at most one of
     * them, so a drag ends up as at most one kind.
     */
    public boolean isTouchStarted = false, isGestureJustStarted = false, isSeekGesture = false,
            isVolumeGesture = false, isBrightnessGesture = false, isGestureIgnored = false;

    /**
     * Down point in the view's own coordinates. A brightness drag moves touchDownY forward after
     * each applied step, so the next step is measured from there.
     */
    public float touchDownX, touchDownY;

    /**
     * Receives every container event at the end of onTouch, except an ACTION_UP that returns early
     * after an ignored gesture. Only double tap has behaviour here.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    onDoubleTapPlay(e);
                    return super.onDoubleTap(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return super.onSingleTapConfirmed(e);
                }
            });



    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. updateProgressUi returns early
     * while it is set, so polling cannot move the thumb under the finger.
     */
    public boolean isUserSeeking = false;


    public AttachedVideoPlayerControlView(@NonNull Context context) {
        super(context);
    }

    public AttachedVideoPlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachedVideoPlayerControlView(@NonNull Context context, @Nullable AttributeSet attrs,
                                          @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_attached_video_player;
    }

    /**
     * 双击视频时回调
     */
    public void onDoubleTapPlay(MotionEvent e){
        // Double taps do nothing until prepared. The listener receives false here, while the play
        // button passes true.
        if (!prepared) {
            return;
        }
        if(attachVideoPlayerListener != null) {
            attachVideoPlayerListener.onPlayButtonClick(false);
        }
    }

    /**
     * Starts a new touch sequence. The down point is stored and every gesture-type flag is
     * cleared, so the next ACTION_MOVE goes through determineGestureType again.
     */
    public final void onTouchDown(float downX, float downY) {
        isTouchStarted = true;
        isGestureJustStarted = true;
        touchDownX = downX;
        touchDownY = downY;

        isVolumeGesture = false;
        isSeekGesture = false;
        isBrightnessGesture = false;
        isGestureIgnored = false;
    }

    // 根据移动距离和屏幕的竖向中线判断手势类型是调节音量、亮度还是调整进度
    public final void determineGestureType(float deltaX, float deltaY) {
        int width = 0;
        // width is screenHeight in landscape and screenWidth otherwise, or 0 without an activity
        // context. It is only used here to split the screen into left and right halves.
        if (getActivityContext() == null) {
            width = 0;
        } else {
            // 根据手机是否横屏决定屏幕宽度
            if (MediaPlayerUtil.isLandscape((Activity) getActivityContext())) {
                width = screenHeight;
            } else {
                width = screenWidth;
            }
        }
        // The deltas arrive as absolute values. Nothing is classified until one of them exceeds 80
        // px, and until then handleScrollGesture has no flag to act on.
        if (!(deltaX > 80 || deltaY > 80))
            return;

        // deltaX below 80 means deltaY crossed 80 first, so this is a vertical drag (volume or
        // brightness). Otherwise, including when both exceed 80, it is a seek.
        if (deltaX < 80) {
            boolean yAsLarge = Math.abs(MediaPlayerUtil.getScreenHeight(getContext()) - touchDownY) > gestureSlop;
            if (isGestureJustStarted) {
                // Brightness can only be chosen on the first classification call, and only for a
                // touch-down in the left half. For example, a width of 1080 splits at 540.
                isBrightnessGesture = touchDownX < width * 0.5f && yAsLarge;
                isGestureJustStarted = false;
            }

            if (!isBrightnessGesture) {
                isVolumeGesture = yAsLarge;
                // The starting volume is captured at classification time, so the drag offset is
                // added to the level the drag began from rather than to the live level.
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }

            // A vertical drag that fails the slop check is marked ignored. onTouch then returns
            // true on ACTION_UP, so neither the GestureDetector nor the container's click handling
            // sees it.
            isGestureIgnored = !yAsLarge;
        } else {
            boolean xAsLarge = Math.abs(MediaPlayerUtil.getScreenWidth(getContext()) - touchDownX) > gestureSlop;
            if (xAsLarge) {
                isSeekGesture = true;
                // A seek is measured from the position when the drag is recognised, not from
                // touch-down.
                seekStartPosition = getCurrentPositionWhenPlaying();
            } else {
                isGestureIgnored = true;
            }
        }
    }

    // 处理屏幕滑动手势，执行相应的操作，如调节音量、亮度、播放进度
    public final void handleScrollGesture(float deltaX, float deltaY, float y) {
        int width = 0;
        if (getActivityContext() == null) {
            width = 0;
        } else {
            // 根据手机是否横屏决定屏幕宽度
            if (MediaPlayerUtil.isLandscape((Activity) getActivityContext())) {
                width = screenHeight;
            } else {
                width = screenWidth;
            }

        }
        // 调节视频播放进度
        if (isSeekGesture) {
            long duration = getDuration();

            // A drag across the full width maps to the full duration. With a duration of 600000 ms
            // and width 1080, dragging 540 px right adds 300000 ms to seekStartPosition. The
            // result is then clamped to 0..duration.
            seekTargetPosition = (int) (seekStartPosition + deltaX * duration / width / 1.0f);
            if (seekTargetPosition > duration)
                seekTargetPosition = duration;
            else if (seekTargetPosition < 0) {
                seekTargetPosition = 0;
            }

            showTimePopup(MediaPlayerUtil.formatTime(seekTargetPosition), MediaPlayerUtil.formatTime(duration));
            return;
        }

        // 调节音量
        if (isVolumeGesture) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Upward drags (negative deltaY) raise the volume in proportion to the container
            // height. With max 15 and height 900, a 300 px upward drag gives 15*300/900 = 5 steps
            // added to startVolume, and the int cast truncates toward zero.
            int volumeValue = (int) (maxVolume * -deltaY / container.getMeasuredHeight());
            volumeValue = startVolume + volumeValue;
            if (volumeValue > maxVolume) {
                volumeValue = maxVolume;
            } else if (volumeValue < 0) {
                volumeValue = 0;
            }

            // Flag 0 changes the level without system volume UI. The app's own popup shows a
            // percentage instead; for example, 5 of 15 shows 100*5/15 = 33.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeValue, 0);
            showVolumePopup(100 * volumeValue / maxVolume);
            return;
        }

        // 调节亮度
        if (isBrightnessGesture) {
            // Brightness moves only after the drag exceeds 80 px from the last applied point, and
            // each step changes it by the step over the container height. For example, at 0.5 with
            // height 900, a 90 px upward drag gives 0.6, clamped to 0.01..1.
            if (Math.abs(deltaY) > 80) {
                float deltaValue = -deltaY / container.getMeasuredHeight();
                float currentBrightnessPercentage = ((Activity) context).getWindow().getAttributes().screenBrightness;
                // A window brightness of zero or less, such as the negative value that means
                // follow the system, is treated as a starting point of 0.5.
                if (currentBrightnessPercentage<=0)currentBrightnessPercentage = 0.5f;
                if (currentBrightnessPercentage<0.01f)currentBrightnessPercentage=0.01f;
                WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
                lpa.screenBrightness = currentBrightnessPercentage + deltaValue;
                if (lpa.screenBrightness > 1.0f) {
                    lpa.screenBrightness = 1.0f;
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.01f;
                }
                showBrightnessPopup(lpa.screenBrightness);
                ((Activity) context).getWindow().setAttributes(lpa);

                touchDownY = y;
            }

        }
    }

    // 手势结束，执行相应的操作，如设置播放跳转。并隐藏相应的操作栏
    public final void endTouchGesture() {
        if (isSeekGesture) {
            long duration = getDuration();
            // The bars run 0..100, so the target becomes a percentage, with a zero duration
            // replaced by 1. For example, 150000 of 600000 ms gives 25.
            long percent = (seekTargetPosition * 100 / (duration==0?1:duration));
            // The seek is issued only in states 2, 5 and 8, the same states the progress runnable
            // updates. In any other state the drag just closes the popups.
            if (getMediaPlayerManager() != null &&
                    (playState == 2 || playState == 5 || playState == 8)) {
                try {
                    getMediaPlayerManager().seekTo(seekTargetPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressSeekBar.setProgress((int) percent);
                bottomProgressBar.setProgress((int) percent);
            }
        }
        dismissTimePopup();
        dismissVolumePopup();
        dismissBrightnessPopup();

        // Only isTouchStarted and isSeekGesture are cleared here, which lets updateProgressUi
        // resume. isGestureIgnored must stay set because onTouch reads it right after this call.
        isTouchStarted = false;
        isSeekGesture = false;
    }



    @Override
    public void onDelayedStart() {
        startNewPlayback();
        scheduleHideControls();
    }

    public final void updatePlayPauseIcon() {
        // The pause icon appears only in state 2. Every other state, including 5 and 8 which share
        // the playing layout, shows the start icon.
        if(playState == 2) {
            normalScreenStartButton.setImageResource(R.drawable.icon_video_player_pause);
        }
        else {
            normalScreenStartButton.setImageResource(R.drawable.icon_video_player_start);
        }
    }

    /**
     * Maps each play state to its overlay, passing false wherever the method takes a compact flag.
     * State 4 and unknown values leave visibility as it was.
     */
    public final void applyStateUi(int state) {
        switch (state) {
            case 0:
                applyIdleUi();
                break;

            case 1:
                applyErrorUi(false);
                break;

            case 2:
                applyBufferingUi(false);
                break;

            case 3:
                applyPausedUi(false);
                break;

            case 5:
            case 8:
                applyPlayingUi(false);
                break;

            case 6:
                applyCompleteUi(false);
                break;

            case 7:
                applyPreparingUi();
                break;

            default:
                break;
        }
    }

    public final void applyIdleUi() {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(thumbView, View.VISIBLE);
        setViewVisibility(shaderView, View.INVISIBLE);
        setViewVisibility(topLayout, View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
        setViewVisibility(bottomProgressBar, View.INVISIBLE);
        setViewVisibility(lockScreenButton, isFullscreen ?View.VISIBLE:View.GONE);
        updatePlayPauseIcon();
        removeHideCallbacks();
    }

    /**
     * A true flag gives the compact look: bars, shader and start button hidden, thin bottom
     * progress bar shown. showControlsForTouch passes whether the bottom bar is visible now, so a
     * tap switches between the two looks.
     */
    public final void applyPlayingUi(boolean isPipMode) {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(thumbView, View.INVISIBLE);
        setViewVisibility(shaderView, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(topLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(normalScreenStartButton, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomProgressBar, isPipMode ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
        setViewVisibility(lockScreenButton, isFullscreen && !isPipMode ?View.VISIBLE:View.GONE);
        if (!isPipMode) updatePlayPauseIcon();
        removeHideCallbacks();
    }

    /**
     * In both variants the start and lock buttons are hidden. The full variant arms the auto-hide,
     * while the compact one cancels it.
     */
    public final void applyPausedUi(boolean isPipMode) {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(thumbView, View.INVISIBLE);
        setViewVisibility(shaderView, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(topLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(normalScreenStartButton, View.INVISIBLE);
        setViewVisibility(bottomProgressBar, isPipMode ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loadingView, View.VISIBLE);
        setViewVisibility(lockScreenButton, View.GONE);
        if (isPipMode) {
            updatePlayPauseIcon();
            removeHideCallbacks();
        } else {
            scheduleHideControls();
        }
    }

    /**
     * Used for state 2, which isStatePlaying reports. The full variant refreshes the icon and arms
     * the 4 s hide; the compact variant only cancels a pending hide.
     */
    public final void applyBufferingUi(boolean isPipMode) {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(thumbView, View.INVISIBLE);
        setViewVisibility(shaderView, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(topLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(normalScreenStartButton, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomProgressBar, isPipMode ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
        setViewVisibility(lockScreenButton, isFullscreen & !isPipMode ?View.VISIBLE:View.GONE);
        if (isPipMode) {
            removeHideCallbacks();
        } else {
            updatePlayPauseIcon();
            scheduleHideControls();
        }
    }

    /**
     * Brings the thumbnail back and cancels auto-hide so this overlay stays up. The start button's
     * visibility is not touched here.
     */
    public final void applyCompleteUi(boolean isPipMode) {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(thumbView, View.VISIBLE);
        setViewVisibility(shaderView, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(topLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomProgressBar, isPipMode ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
        setViewVisibility(lockScreenButton, isFullscreen ?View.VISIBLE:View.GONE);
        updatePlayPauseIcon();
        removeHideCallbacks();
    }

    /**
     * Used for state 7. errorLayout is shown, every other overlay view is hidden, and auto-hide is
     * cancelled; a container click in this state starts a new playback through onClick.
     */
    public final void applyPreparingUi() {
        setViewVisibility(errorLayout, View.VISIBLE);
        setViewVisibility(thumbView, View.INVISIBLE);
        setViewVisibility(shaderView, View.INVISIBLE);
        setViewVisibility(topLayout, View.INVISIBLE);
        setViewVisibility(bottomLayout, View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
        setViewVisibility(bottomProgressBar, View.INVISIBLE);
        setViewVisibility(lockScreenButton, isFullscreen ?View.VISIBLE:View.GONE);
        updatePlayPauseIcon();
        removeHideCallbacks();
    }

    /**
     * Used for state 1. errorLayout is set GONE here, and the loading view is shown only in the
     * full variant. The tip text itself is filled in by onError.
     */
    public final void applyErrorUi(boolean isPipMode) {
        setViewVisibility(errorLayout, View.GONE);
        setViewVisibility(thumbView, View.INVISIBLE);
        setViewVisibility(shaderView, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(topLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomLayout, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(normalScreenStartButton, View.INVISIBLE);
        setViewVisibility(loadingView, isPipMode ? View.INVISIBLE : View.VISIBLE);
        setViewVisibility(bottomProgressBar, View.INVISIBLE);
        setViewVisibility(lockScreenButton, View.GONE);
        if (isPipMode) {
            removeHideCallbacks();
        } else {
            scheduleHideControls();
        }
    }

    /**
     * Collapsed look shared by the hide runnable and by locking: bars and shader hidden, only the
     * thin bottom progress bar left, error layout gone.
     */
    public final void resetControlsVisibility() {
        setViewVisibility(bottomLayout,View.INVISIBLE);
        setViewVisibility(topLayout,View.INVISIBLE);
        setViewVisibility(shaderView,View.INVISIBLE);
        setViewVisibility(bottomProgressBar,View.VISIBLE);
        setViewVisibility(errorLayout,View.GONE);
    }

    /**
     * 100 is the bar maximum assumed everywhere in this class. State 6 pins the bar there.
     */
    public final boolean isSeekBarFull() {
        return progressSeekBar.getProgress() == 100;
    }

    public final boolean isStatePlaying() {
        return playState == 2;
    }

    public final void removeHideCallbacks() {
        removeCallbacks(hideControlsRunnable);
    }

    public void removeProgressCallbacks() {
        isProgressUpdating = false;
        removeCallbacks(progressUpdateRunnable);
    }

    @Override
    public void setStateAndUi(int state) {
        // The outgoing state is kept in targetState before the new one is written. prepared is
        // then cleared for state 7, and for state 0 only on the current player, because && binds
        // tighter than ||.
        targetState = this.playState;
        this.playState = state;
        if (state == 0 && isCurrentPlayer() || state == 7) {
            prepared = false;
        }

        switch (state) {
            case 0:
                // Only when isCurrentPlayer() holds does state 0 stop polling, release the shared
                // manager, zero lastResetTime and abandon audio focus.
                if (isCurrentPlayer()) {
                    removeProgressCallbacks();

                    getMediaPlayerManager().release();

                    lastResetTime = 0;

                    if(audioManager!=null){
                        audioManager.abandonAudioFocus(audioFocusListener);
                    }
                }
                break;

            case 1:
                resetProgressUi();
                break;

            case 2:
                if (isCurrentPlayer()) {
                    // State 2 starts polling; states 5, 6 and 8 stop it. State 6 also pins both
                    // bars at 100 and copies the total-time text into the current-time label.
                    scheduleProgressUpdate();

                }
                break;

            case 5:
                removeProgressCallbacks();
                break;

            case 6:
                removeProgressCallbacks();
                if (progressSeekBar != null) progressSeekBar.setProgress(100);
                if (currentTimeView != null && totalTimeView != null) currentTimeView.setText(totalTimeView.getText());
                if (bottomProgressBar != null) bottomProgressBar.setProgress(100);
                break;
            case 7:
                if (isCurrentPlayer()) {
                    getMediaPlayerManager().release();

                }

                break;
            case 8:
                removeProgressCallbacks();

                break;

            default:
                break;
        }

        // The overlay is applied after the state side effects, and the listener is notified last.
        applyStateUi(state);

        if(attachVideoPlayerListener!=null){
            attachVideoPlayerListener.onPlayStateChanged(state);
        }
    }

    /**
     * Any pending hide is removed before posting, so repeated calls restart the 4000 ms countdown
     * instead of queuing several hides.
     */
    public final void scheduleHideControls() {
        removeHideCallbacks();
        postDelayed(hideControlsRunnable, 4000L);
    }

    /**
     * Clears any pending chain before starting a new one with a 300 ms first delay, so repeated
     * calls from the UI thread leave a single chain.
     */
    public void scheduleProgressUpdate() {
        removeProgressCallbacks();
        isProgressUpdating = true;
        postDelayed(progressUpdateRunnable,300L);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void toggleOrientation() {
        if (isFullscreenMode()) {
            MediaPlayerUtil.resolveActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MediaPlayerUtil.resolveActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void initView(Context context) {
        // The lookups below run after super.initView and expect the layout to be in place. The
        // full-screen button first requests landscape, then builds and attaches the full-screen
        // copy.
        super.initView(context);

        volumeAnchorView = findViewById(R.id.volume_progressbar_anchor_view);
        brightnessAnchorView = findViewById(R.id.brightness_progressbar_anchor_view);

        thumbView = findViewById(R.id.thumb);
        shaderView = findViewById(R.id.shader_view);
        topLayout = (ViewGroup) findViewById(R.id.layout_top);
        fullScreenTopView = findViewById(R.id.full_screen_top);
        fullScreenBackButton = (ImageView) findViewById(R.id.full_screen_back);
        bottomLayout = (ViewGroup) findViewById(R.id.layout_bottom);
        bottomLayout.setOnClickListener(this);
        normalScreenFunctionView = findViewById(R.id.normal_screen_function);
        normalScreenStartButton = ((ImageView) findViewById(R.id.normal_screen_start));
        normalScreenStartButton.setOnClickListener(this);
        currentTimeView = (TextView) findViewById(R.id.current);
        totalTimeView = (TextView) findViewById(R.id.total);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        progressSeekBar.setOnSeekBarChangeListener(this);
        progressSeekBar.setOnTouchListener(this);
        fullScreenButton = (ImageView) findViewById(R.id.normal_screen_change_to_fullscreen);
        fullScreenButton.setImageResource(R.drawable.icon_video_player_full_screen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOrientation();
                enterFullScreen(getActivityContext());
            }
        });
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        loadingView = (LoadingView) findViewById(R.id.loading);
        lockScreenButton = (ImageView) findViewById(R.id.lock_screen);


        // In the layout editor the method stops here, so the container listeners, lock button and
        // error views are not wired.
        if (isInEditMode())
            return;

        // The container gets both a click and a touch listener. onTouch returns false for it
        // except when locked in fullscreen or after an ignored gesture, so ordinary taps still
        // reach onClick.
        container.setOnClickListener(this);
        container.setOnTouchListener(this);

        thumbView.setVisibility(View.GONE);
        
        lockScreenButton.setVisibility(View.GONE);
        lockScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock cannot be toggled in states 6 or 7.
                if (playState != 6 && playState != 7) {
                    toggleLock();
                }
            }
        });

        errorLayout = findViewById(R.id.video_play_error_layout);
        errorTipView = (TextView) findViewById(R.id.video_play_error_tip);
        retryButton = (TextView) findViewById(R.id.video_play_retry_btn);
        retryButton.setOnClickListener(this);
    }

    /**
     * Locking collapses the controls at once. Unlocking only swaps the icon, and the controls stay
     * hidden until the next touch.
     */
    public void toggleLock() {
        if (isLocked) {
            lockScreenButton.setImageResource(R.mipmap.ag_btn_locking);
            isLocked = false;
        } else {
            lockScreenButton.setImageResource(R.mipmap.ag_btn_locking_pre);
            isLocked = true;
            resetControlsVisibility();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(isFullscreen){
            MediaPlayerUtil.applyImmersiveFlags(context);
        }

        // Both start ids defer to the listener with true. A container click acts only in state 7,
        // where it starts a new playback, and retry is forwarded to the listener.
        if (id == R.id.normal_screen_start || id == R.id.full_screen_start) {
            if(attachVideoPlayerListener!=null){
                attachVideoPlayerListener.onPlayButtonClick(true);
            }
        }else if (id == R.id.surface_container && playState == 7) {
            startNewPlayback();
        }else if (id == R.id.video_play_retry_btn){
            if(attachVideoPlayerListener!=null){
                attachVideoPlayerListener.onRetryClick();
            }
        }
    }

    /**
     * The popup is built against the activity context and anchored to loadingView. Its title joins
     * the two formatted times with a slash.
     */
    public final void showTimePopup(String currentPositionDes,String maxPositionDes){
        if (timePopup == null) {
            timePopup = new VideoPopup(getActivityContext());
        }
        if (!timePopup.isShowing()) {
            timePopup.showPopupWindow(loadingView);
        }
        timePopup.setTitleText(currentPositionDes + "/" + maxPositionDes);
    }

    public final void dismissTimePopup(){
        if(timePopup!=null && timePopup.isShowing()){
            timePopup.dismiss();
        }
    }

    /**
     * percent is expected in 0..100, as computed in handleScrollGesture.
     */
    public final void showVolumePopup(int percent){
        if (volumePopup == null) {
            volumePopup = new ChangeVolumePopup(getActivityContext());
        }
        if (!volumePopup.isShowing()) {
            volumePopup.showPopupWindow(volumeAnchorView);
        }
        volumePopup.setVolume(percent);
    }

    public final void dismissVolumePopup(){

        if(volumePopup!=null && volumePopup.isShowing()){
            volumePopup.dismiss();
        }
    }

    public final void showBrightnessPopup(float percent){
        if (brightnessPopup == null) {
            brightnessPopup = new ChangeBrightnessPopup(getActivityContext());
        }
        if (!brightnessPopup.isShowing()) {
            brightnessPopup.showPopupWindow(brightnessAnchorView);
        }
        // Window brightness 0.01..1.0 is shown as an int percent, truncated; for example, 0.6
        // shows 60 and 0.01 shows 1.
        brightnessPopup.setBrightness((int)(percent*100));
    }

    public final void dismissBrightnessPopup(){
        if(brightnessPopup!=null && brightnessPopup.isShowing()){
            brightnessPopup.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();

        // Locked fullscreen consumes every event on both the container and the seek bar. A down
        // only reveals the lock button and restarts auto-hide through showControlsForTouch.
        if(isFullscreen && isLocked) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                showControlsForTouch(event);
            }
            return true;
        }

        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showControlsForTouch(event);
                    onTouchDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the down point, which a brightness drag moves
                    // forward. Classification uses the absolute values, while handleScrollGesture
                    // needs the signs for direction.
                    float deltaX = x - touchDownX;
                    float deltaY = y - touchDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    if (!isSeekGesture && !isVolumeGesture && !isBrightnessGesture)
                        determineGestureType(absDeltaX, absDeltaY);

                    // 处理滑动操作
                    handleScrollGesture(deltaX, deltaY, y);
                    break;
                case MotionEvent.ACTION_UP:

                    endTouchGesture();

                    if (isGestureIgnored)
                        return true;
                    break;
            }

            gestureDetector.onTouchEvent(event);
        }else if (id == R.id.progress){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Cancels the pending hide so the controls stay up while the bar is being
                    // dragged.
                    removeHideCallbacks();
                    // 按下后继续执行移动时的处理
                case MotionEvent.ACTION_MOVE:
                    removeProgressCallbacks();
                    // Stops every ancestor from intercepting, so a scrolling parent cannot take
                    // over the seek bar drag. ACTION_UP or ACTION_CANCEL gives it back.
                    ViewParent parent = getParent();
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                        parent = parent.getParent();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // Release restarts both the auto-hide and polling, then hands interception
                    // back up the parent chain.
                    scheduleHideControls();
                    scheduleProgressUpdate();
                    ViewParent viewParent = getParent();
                    while (viewParent != null) {
                        viewParent.requestDisallowInterceptTouchEvent(false);
                        viewParent = viewParent.getParent();
                    }
                    break;
            }
        }

        // Returning false lets the SeekBar and the container handle the event normally.
        return false;
    }

    /**
     * Touch-down toggle. Each apply method's compact flag is whether the bottom bar is visible
     * now, so visible controls collapse and hidden ones appear. States 0 and 7 have no case, so a
     * tap there changes nothing.
     */
    public final void showControlsForTouch(MotionEvent ev) {
        if(isFullscreen && isLocked) {
            setViewVisibility(lockScreenButton, View.VISIBLE);
            scheduleHideControls();
            return;
        }

        switch (playState) {
            case 1:
                applyErrorUi(bottomLayout.getVisibility() == View.VISIBLE);
                break;

            case 2:
                applyBufferingUi(bottomLayout.getVisibility() == View.VISIBLE);
                break;

            case 5:
            case 8:
                applyPlayingUi(bottomLayout.getVisibility() == View.VISIBLE);
                break;

            case 6:
                applyCompleteUi(bottomLayout.getVisibility() == View.VISIBLE);
                break;

            case 3:
                applyPausedUi(bottomLayout.getVisibility() == View.VISIBLE);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isUserSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the 0..100 bar value into a position; for example, progress 40 of 600000 ms
        // seeks to 240000. When not prepared, the bars and labels are reset to zero instead. Seek
        // errors are logged and swallowed.
        if (getMediaPlayerManager() != null && prepared) {
            try {
                long duration = getDuration();
                long newPosition = (seekBar.getProgress() * duration / 100);

                getMediaPlayerManager().seekTo(newPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            resetProgressUi();

        }
        isUserSeeking = false;

        dismissTimePopup();

        // Toggles playback after a drag unless the bar was left at 100.
        if (!isProgressComplete()) {
            if(attachVideoPlayerListener!=null) {
                attachVideoPlayerListener.onPlayButtonClick(false);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags update the label and time popup. Programmatic setProgress from
            // polling arrives with fromUser false and is ignored here.
            long currentPlayPosition = getDuration() * progress / 100;
            currentTimeView.setText(MediaPlayerUtil.formatTime(currentPlayPosition));
            showTimePopup(currentTimeView.getText().toString(),totalTimeView.getText().toString());
        }
    }

    public final void updateProgressUi(long percent, long currentPosition, long duration, boolean updatePosition) {
        // Returns early during a seek-bar drag or an active seek gesture, so the user's target is
        // not overwritten. A negative duration is also ignored.
        if (isUserSeeking || (isTouchStarted && isSeekGesture))
            return;

        if (duration < 0)
            return;

        // A zero percent moves the bars only when updatePosition is set, which onPrepared requests
        // through setTextAndProgress(true).
        if (percent != 0 || updatePosition) {
            progressSeekBar.setProgress((int) percent);
            bottomProgressBar.setProgress((int) percent);

        }

        totalTimeView.setText(MediaPlayerUtil.formatTime(duration));

        // At position 0 the current-time label keeps whatever it showed before.
        if (currentPosition > 0) {
            currentTimeView.setText(MediaPlayerUtil.formatTime(currentPosition));
        }

        // Negative buffer values become 0, and anything above 94 is raised to 100. A value of 0
        // leaves the secondary progress as it was.
        long bufferPercent = getMediaPlayerManager().getBufferedPercentage() > 0 ?
                getMediaPlayerManager().getBufferedPercentage() : 0;
        if (bufferPercent > 94) {
            bufferPercent = 100;
        }

        if (bufferPercent > 0) {
            progressSeekBar.setSecondaryProgress((int) bufferPercent);
            bottomProgressBar.setSecondaryProgress((int) bufferPercent);
        }
    }

    public void releaseCurrentPlayer() {

        AttachedVideoPlayerControlView player = getCurrentPlayer();
        player.releaseIfCurrentPlayer();
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {

        // Pauses only when the manager reports that it is playing, and pauses the view picked by
        // getCurrentPlayer rather than necessarily this one.
        if(getMediaPlayerManager().isPlaying()){
            AttachedVideoPlayerControlView player = getCurrentPlayer();
            player.pauseVideo();
        }
    }

    /**
     * Looks in the activity content view for the full-window id first, then the small-window id,
     * and falls back to this view. The casts assume any view carrying those ids is this class.
     */
    private AttachedVideoPlayerControlView getCurrentPlayer() {

        AttachedVideoPlayerControlView fullWindowPlayer = getFullWindowPlayer();
        if(fullWindowPlayer != null) {
            return fullWindowPlayer;
        }
        AttachedVideoPlayerControlView smallWindowPlayer = getSmallWindowPlayer();
        if(smallWindowPlayer != null) {
            return smallWindowPlayer;
        }
        return this;
    }

    /**
     * Like the other routing methods below, this targets the full-window copy while in fullscreen
     * mode and the copy still exists, because enterFullScreen made the copy the manager's
     * listener.
     */
    public void toggleCurrentPlayback(){
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().togglePlayback();
        }else {

            togglePlayback();
        }
    }

    /**
     * Resumes through the base class, then forces state 2 on whichever view is routed to. Any
     * exception is logged and swallowed, and if the resume itself throws, no state is set.
     */
    public void resumeCurrentPlayer() {
        try {
            resumeIfPaused();
            if (isFullscreenMode() && getFullWindowPlayer() != null) {
                getFullWindowPlayer().setStateAndUi(2);
            } else {
                setStateAndUi(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Popups are closed and both posted runnables removed so none of them runs against a
        // detached view.
        super.onDetachedFromWindow();

        dismissTimePopup();
        dismissVolumePopup();
        dismissBrightnessPopup();
        removeProgressCallbacks();
        removeHideCallbacks();
    }

    /**
     * Returns without changes if the seek bar or either label is not bound yet. The bottom bar is
     * checked separately, so it can be missing on its own.
     */
    public final void resetProgressUi() {
        if (progressSeekBar == null || totalTimeView == null || currentTimeView == null)
            return;

        progressSeekBar.setProgress(0);
        progressSeekBar.setSecondaryProgress(0);
        currentTimeView.setText(MediaPlayerUtil.formatTime(0L));
        totalTimeView.setText(MediaPlayerUtil.formatTime(0L));

        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(0);
            bottomProgressBar.setSecondaryProgress(0);
        }
    }

    /**
     * Null-tolerant, so the apply methods can run for views the layout may lack.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public boolean isFullScreenPlaying() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            return getFullWindowPlayer().isStatePlaying();
        } else {
            return isStatePlaying();
        }
    }

    /**
     * Order matters here. The UI flags are saved before they are changed, and polling and the
     * inline texture are removed before the copy is attached. The manager then keeps this view as
     * its secondary listener so exitFullScreen can restore it. Nothing happens if the copy could
     * not be built.
     */
    public final void enterFullScreen(Context context) {
        AttachedVideoPlayerControlView fullPlayer = createFullScreenPlayer();
        if(fullPlayer != null) {

            savedSystemUiVisibility = MediaPlayerUtil.resolveActivity(context).getWindow().getDecorView()
                    .getSystemUiVisibility();
            MediaPlayerUtil.enterFullScreen(context, true, true);

            MediaPlayerUtil.applyImmersiveFlags(context);
            removeProgressCallbacks();
            removeTextureViews();
            addFullScreenView(context, fullPlayer);

            isFullscreen = true;

            fullPlayer.initTextureView();
            fullPlayer.scheduleProgressUpdate();
            getMediaPlayerManager().setSecondaryListener(this);
            getMediaPlayerManager().setListener(fullPlayer);
            // Reapplies the copy's own state so its overlay is laid out now that it is attached
            // and marked fullscreen.
            fullPlayer.setStateAndUi(fullPlayer.playState);
        }
    }

    @Nullable
    public final AttachedVideoPlayerControlView createFullScreenPlayer() {
        AttachedVideoPlayerControlView player = null;
        try {
            Constructor<? extends AttachedVideoPlayerControlView> constructor =
                    this.getClass().getConstructor(Context.class);
            player = constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(player != null) {
            player.setId(getFullId());
            copyStateTo(this,player);
            player.setIfCurrentIsFullscreen(true);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) player.normalScreenFunctionView
                    .getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            player.fullScreenTopView.setVisibility(VISIBLE);

            // 全屏时开始按钮左侧留出边距
            if(player.normalScreenStartButton.getLayoutParams() instanceof LinearLayout.LayoutParams){
                LinearLayout.LayoutParams startButtonLayoutParams = (LinearLayout.LayoutParams) player.normalScreenStartButton.getLayoutParams();
                startButtonLayoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_55);
                player.normalScreenStartButton.setLayoutParams(startButtonLayoutParams);
            }
            player.retryButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(attachVideoPlayerListener!=null){
                        attachVideoPlayerListener.onRetryClick();
                    }
                }
            });
            player.normalScreenFunctionView.setLayoutParams(lp);
            player.fullScreenButton.setVisibility(GONE);
            player.fullScreenBackButton.setVisibility(VISIBLE);
            player.fullScreenBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitFullScreen();
                }
            });
        }

        return player;
    }

    /**
     * Returns null when no view with the full-window id is in the activity content. The routing
     * methods use this to detect that fullscreen has been left.
     */
    private AttachedVideoPlayerControlView getFullWindowPlayer() {
        ViewGroup viewGroup = (ViewGroup) MediaPlayerUtil.resolveActivity(getContext()).findViewById(
                android.R.id.content);
        View fullPlayerView = viewGroup.findViewById(getFullId());
        AttachedVideoPlayerControlView fullPlayer = null;
        if(fullPlayerView != null) {
            fullPlayer = (AttachedVideoPlayerControlView)fullPlayerView;
        }
        return fullPlayer;
    }

    private AttachedVideoPlayerControlView getSmallWindowPlayer() {
        ViewGroup viewGroup = (ViewGroup) MediaPlayerUtil.resolveActivity(getContext()).findViewById(
                android.R.id.content);
        View smallPlayerView = viewGroup.findViewById(getSmallId());
        AttachedVideoPlayerControlView smallPlayer = null;
        if(smallPlayerView != null) {
            smallPlayer = (AttachedVideoPlayerControlView)smallPlayerView;
        }
        return smallPlayer;
    }

    /**
     * 退出全屏播放
     */
    public final void exitFullScreen() {

        // Removes the copy's black wrapper FrameLayout rather than just the copy. State is copied
        // back into this view before the manager's listener is restored from the secondary slot.
        ViewGroup viewGroup = getVidePlayerRootView();
        View fullPlayerView = viewGroup.findViewById(getFullId());
        if(fullPlayerView != null) {
            if(fullPlayerView.getParent() != null) {
                viewGroup.removeView((ViewGroup)fullPlayerView.getParent());
            }
        }

        if(fullPlayerView instanceof AttachedVideoPlayerControlView) {
            AttachedVideoPlayerControlView fullPlayer = (AttachedVideoPlayerControlView) fullPlayerView;
            fullPlayer.isFullscreen = false;
            copyStateTo(fullPlayer, this);
        }

        getMediaPlayerManager().setListener(getMediaPlayerManager().getSecondaryListener());
        getMediaPlayerManager().setSecondaryListener(null);
        initTextureView();

        // Stamped with the current time here, while state 0 resets it to 0.
        lastResetTime = System.currentTimeMillis();

        toggleOrientation();

        isFullscreen = false;
        // Rebuilds this view's overlay now that isFullscreen is false; for example, the lock
        // button becomes GONE.
        setStateAndUi(playState);

        // Restores the flags saved by enterFullScreen on this same instance.
        MediaPlayerUtil.setSystemUiFlags(context, savedSystemUiVisibility);
        MediaPlayerUtil.exitFullScreen(context, true, true);
    }

    /**
     * Read by onStopTrackingTouch; it is true only when the visible bar sits exactly at 100.
     */
    public boolean isProgressComplete() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            return getFullWindowPlayer().isSeekBarFull();
        } else {
            return isSeekBarFull();
        }
    }

    public void resetCurrentProgressUi() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            getFullWindowPlayer().resetProgressUi();
        } else {
            resetProgressUi();
        }
    }

    /**
     * Exits and returns true when a full-window copy is present in the activity content; returns
     * false otherwise.
     */
    public boolean exitFullScreenIfShown() {
        ViewGroup viewGroup = (ViewGroup) MediaPlayerUtil.resolveActivity(getActivityContext()).findViewById(
                android.R.id.content);
        View fullPlayerView = viewGroup.findViewById(getFullId());
        if(fullPlayerView != null) {
            MediaPlayerUtil.applyImmersiveFlags(getActivityContext());
            exitFullScreen();
            return true;
        }
        return false;
    }

    public long getPlayPosition() {
        if (isFullscreenMode() && getFullWindowPlayer() != null) {
            return getFullWindowPlayer().getCurrentPositionWhenPlaying();
        } else {
            return getCurrentPositionWhenPlaying();
        }
    }

    private ViewGroup getVidePlayerRootView(){
        return (ViewGroup) MediaPlayerUtil.resolveActivity(getContext()).findViewById(
                android.R.id.content);
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
        // Completion and error both unlock and hide the lock button, so the controls are not left
        // locked over the finished or failed overlay.
        if(isLocked) {
            toggleLock();
            lockScreenButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if(isLocked) {
            toggleLock();
            lockScreenButton.setVisibility(View.GONE);
        }
        // Retry starts hidden and is shown only for what 1003 and 2000..2008. Every branch sets
        // the tip text, and the code is also reported through MobclickAgentUtils.
        retryButton.setVisibility(GONE);
        String errorInfo;
        if (what == 1000 || what == 1001 || what == 1004){
            errorInfo = "播放错误码 : " + what + " 请联系客服处理！";
        }else if (what == 1003){
            retryButton.setVisibility(VISIBLE);
            errorInfo = "播放超时，请重试或者联系客服处理！";
        }else if (what >= 2000 && what <= 2008){
            retryButton.setVisibility(VISIBLE);
            errorInfo = "播放错误码 : " + what + " 请重试或者联系客服处理！";
        }else if (what == 5001 || what == 5002 || (what >= 3001 && what <= 3004)
                || (what >= 4001 && what <= 4005) || (what >= 6000 && what <= 6008)){
            retryButton.setVisibility(GONE);
            errorInfo = "播放错误码 : " + what + " 请联系客服处理！";
        }else {
            errorInfo = "未知异常，请联系客服处理！";
        }
        errorTipView.setText(errorInfo);
        MobclickAgentUtils.onEventAttachVideoPlayError(context,what);

    }

    private void setTextAndProgress(boolean forceUpdate) {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        // Percent is position*100/duration, with a zero duration replaced by 1; for example, 90000
        // of 600000 ms gives 15.
        updateProgressUi(position * 100 / (duration==0?1:duration), position, duration ,forceUpdate);
    }

    @Override
    public void onPrepared() {
        // Forced so the bars are written even at 0%. Pause-at-end is set on the manager before the
        // base class handles preparation, and polling starts here only if playState is 1
        // afterwards.
        setTextAndProgress(true);

        pauseAtEndOfItems();

        super.onPrepared();

        if (playState != 1) {
            return;
        }

        scheduleProgressUpdate();
    }

    public final void pauseAtEndOfItems() {

        getMediaPlayerManager().setPauseAtEndOfItems();
    }

    public void setAttachVideoPlayerListener(IAttachVideoPlayer videoPlayerListener) {
        this.attachVideoPlayerListener = videoPlayerListener;
    }

    @Override
    public MediaPlayerViewBridge getMediaPlayerManager() {
        // Calls init on the keyed instance with the application context on every fetch, then
        // returns that same keyed instance.
        MultiMediaPlayerManager.getInstance(getKey()).init(getContext().getApplicationContext());
        return MultiMediaPlayerManager.getInstance(getKey());
    }

    public void clearListener() {
        attachVideoPlayerListener = null;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what,extra);

        // Info code 900002 moves the view to state 5.
        if(what == 900002){
            setStateAndUi(5);
        }
    }

    private int getFullId() {
        return R.id.custom_full_id;
    }

    private int getSmallId() {
        return R.id.custom_small_id;
    }

    @Override
    public void releaseMediaPlayerManager() {
        // Releases the keyed manager, then removes it under the same key.
        MultiMediaPlayerManager.releaseByKey(getKey());
        MultiMediaPlayerManager.removeInstance(getKey());
    }

    private String getKey(){
        // An empty sourceUrl is replaced by this view's hash code in decimal and written back. The
        // key then stays stable, and copyStateTo carries it to the full-screen copy so both views
        // reach the same manager.
        if(TextUtils.isEmpty(sourceUrl)){
            sourceUrl = hashCode()+"";
        }
        return sourceUrl;
    }

    public final void copyStateTo(AttachedVideoPlayerControlView oldPlayer, AttachedVideoPlayerControlView newPlayer) {
        // Used in both directions: into the copy on enter and back on exit. setStateAndUi runs
        // before the bar and label values are copied, so the copied values override what the state
        // handling set.
        newPlayer.started = oldPlayer.started;
        newPlayer.targetState = oldPlayer.targetState;
        newPlayer.prepared = oldPlayer.prepared;
        newPlayer.startWhenPrepared = oldPlayer.startWhenPrepared;
        newPlayer.pendingPause = oldPlayer.pendingPause;

        newPlayer.controllerEnabled = oldPlayer.controllerEnabled;

        newPlayer.sourceUrl = oldPlayer.sourceUrl;
        newPlayer.audioFocusListener = oldPlayer.audioFocusListener;

        newPlayer.setPlayData(oldPlayer.playList,oldPlayer.playIndex,oldPlayer.seekPosition);
        newPlayer.setLooping(oldPlayer.isLooping());
        newPlayer.setStateAndUi(oldPlayer.playState);
        newPlayer.progressSeekBar.setProgress(oldPlayer.progressSeekBar.getProgress());
        newPlayer.progressSeekBar.setSecondaryProgress(oldPlayer.progressSeekBar.getSecondaryProgress());
        newPlayer.totalTimeView.setText(oldPlayer.totalTimeView.getText());
        newPlayer.currentTimeView.setText(oldPlayer.currentTimeView.getText());
        newPlayer.attachVideoPlayerListener = oldPlayer.attachVideoPlayerListener;
    }

    public final void addFullScreenView(Context context, AttachedVideoPlayerControlView videoPlayer) {
        // Wraps the player in a new black FrameLayout that fills the activity content. Any earlier
        // full-window wrapper is removed first, so only the new wrapper holds a copy afterwards.
        FrameLayout.LayoutParams params = null;
        FrameLayout activityRoot = new FrameLayout(context);
        activityRoot.setBackgroundColor(Color.BLACK);
        params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,0);
        params.gravity= Gravity.CENTER;
        activityRoot.addView(videoPlayer, params);

        ViewGroup viewGroup = getVidePlayerRootView();
        View fullPlayerView = viewGroup.findViewById(getFullId());
        if(fullPlayerView != null) {
            if(fullPlayerView.getParent() != null) {
                viewGroup.removeView((ViewGroup)fullPlayerView.getParent());
            }
        }
        viewGroup.addView(activityRoot, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setIfCurrentIsFullscreen(true);
    }

    /**
     * seek到指定位置
     */
    public void seekToMedia(int playIndex, long position){

        // Passes the playlist index and position straight to the manager.
        getMediaPlayerManager().seekTo(playIndex,position);
    }
}
