/*
 * Provides an embeddable audio player view with a title, a play button, a seek bar and a loading
 * indicator, inflated from one layout by every constructor. Playback lives in an
 * AudioPlayerManager, which must be set through setAudioPlayerManager before any control method
 * runs, since those methods call it directly. Status and progress arrive through the IAudioPlayer
 * callbacks, which show or hide the button and the loading view and scale positions to a 0 to 1000
 * bar. Button taps and finished drags go to the optional IAttachAudioPlayer listener.
 */
package com.welvotia.player.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.view.popup.MusicPopup;
import com.welvotia.R;
import com.welvotia.player.audio.listener.IAttachAudioPlayer;
import com.welvotia.player.audio.listener.IAudioPlayer;
import com.welvotia.player.view.AudioPlayerSeekBar;
import com.welvotia.player.view.AudioPlayerSeekChangeListener;
import com.welvotia.player.view.AudioPlayerSeekParams;
import com.welvotia.ui.video.view.LoadingView;

public class AttachedAudioPlayerView extends FrameLayout implements View.OnClickListener, AudioPlayerSeekChangeListener, IAudioPlayer  {

    public ImageView playButton;
    public TextView titleView;
    public AudioPlayerSeekBar seekBar;
    public LoadingView loadingView;
    public IAttachAudioPlayer attachListener;

    public MusicPopup mCenterPopupView;
    /**
     * Last duration passed to updateProgress; it turns the 0 to 1000 bar value back into
     * milliseconds and fills the bar in state 6. It stays 0 until the first progress report.
     */
    public long durationMs;

    /**
     * True during a drag; updateProgress skips updates then, so incoming positions do not move the
     * thumb under the user's finger.
     */
    public boolean isSeeking = false;

    public AudioPlayerManager playerManager;

    public AttachedAudioPlayerView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AttachedAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AttachedAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public boolean isPlayerPlaying(){
        return playerManager.isPlayingState();
    }


    public void stopPlayer() {
        playerManager.stopPlayback();
    }

    /**
     * togglePlayPause and pauseAudio both toggle, so calling either one while paused resumes playback.
     */
    public void togglePlayPause(){
        playerManager.togglePlayPause();
    }

    public long getPlayPosition() {
        return playerManager.getCurrentPosition();
    }

    public void clearAttachListener() {
        attachListener = null;
    }

    public void resetProgress() {
        seekBar.setProgress(0L, 0L, 0L);
    }


    /**
     * Unlike togglePlayPause, this only pauses and never starts playback.
     */
    public void pauseIfPlaying() {
        if (playerManager.isPlayingState()) {
            playerManager.pausePlayback();
        }
    }

    public void resumePlayer() {
        playerManager.resume();
    }

    public void startPlayer() {
        playerManager.resumeIfPaused();
    }

    public void seekTo(int index, long positionMs) {
        playerManager.seekToIndex(index, positionMs);
    }

    public void pauseAudio() {
        playerManager.togglePlayPause();
    }


    @Override
    public void onProgressChanged(AudioPlayerSeekParams params) {

    }

    @Override
    public void onStartTrackingTouch(AudioPlayerSeekBar seekBar) {
        // Stops the manager's progress updates while the thumb is held; isSeeking blocks
        // updateProgress as well.
        playerManager.stopProgressUpdates();
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(AudioPlayerSeekBar seekBar) {
        playerManager.startProgressUpdates();
        // Maps the bar value to milliseconds with the last known duration: progress 250 with
        // durationMs 240000 gives 250 * 240000 / 1000 = 60000 ms. If no progress has arrived yet,
        // durationMs is 0 and the seek goes to 0.
        long seekPositionMs = seekBar.getProgress() * durationMs / 1000;

        playerManager.seekTo(seekPositionMs);
        isSeeking = false;
        dismissPopup();
        // Unless the drag ended at full scale, the listener gets false, which tells a seek apart
        // from a real button tap, which passes true.
        if (!isPlayFinished()) {
            if (null != attachListener) {
                attachListener.onPlayButtonClick(false);
            }
        }
    }


    //进度是否已到末尾
    public boolean isPlayFinished() {
        return seekBar.getProgress() == 1000;
    }

    /**
     * Called by every constructor, so the child views exist right after construction; the layout
     * must define the ids attach_audio_title, start, progress and loading, or the casts and
     * listener setup below fail.
     */
    public final void initViews(Context context) {
        inflate(context, R.layout.view_attached_audio_player, this);
        titleView = (TextView) findViewById(R.id.attach_audio_title);
        playButton = (ImageView) findViewById(R.id.start);
        seekBar = (AudioPlayerSeekBar) findViewById(R.id.progress);
        loadingView = (LoadingView) findViewById(R.id.loading);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }


    public void setTitleText(final String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            if (attachListener != null) {
                attachListener.onPlayButtonClick(true);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null-checked because the view can detach before setAudioPlayerManager was ever called.
        if (playerManager != null) {
            playerManager.stopProgressUpdates();
        }
    }

    public void setAttachAudioPlayerListener(IAttachAudioPlayer playAudioPlayerListener) {
        this.attachListener = playAudioPlayerListener;
    }

    public void setAudioPlayerManager(AudioPlayerManager playerManager) {
        this.playerManager = playerManager;
    }

    public void setStartAfterPrepared(boolean start) {
        playerManager.setAutoPlay(start);
    }

    /**
     * States 1 and 3 show loading and hide the button, and 1 also clears the progress. States 0,
     * 2, 5, 7 and 8 hide loading, and only 2 shows the pause icon. State 6 fills the bar. Any
     * other value changes no views, and every state is passed on to the listener afterwards.
     */
    @Override
    public void onPlayStatusChanged(int playState) {
        switch (playState) {
            case 0:
                setViewVisibility(loadingView, INVISIBLE);
                updatePlayButtonIcon(false);
                break;
            case 1:
                //重置进度，显示加载提示并隐藏播放按钮
                resetProgress();
                setViewVisibility(loadingView, VISIBLE);
                setViewVisibility(playButton, INVISIBLE);
                break;
            case 2:
            case 5:
            case 7:
            case 8:
                setViewVisibility(loadingView, INVISIBLE);
                setViewVisibility(playButton, VISIBLE);
                //只有状态2显示暂停图标
                updatePlayButtonIcon(playState == 2);
                break;
            case 3:
                //这里加载提示，并隐藏播放按钮
                setViewVisibility(loadingView, VISIBLE);
                setViewVisibility(playButton, INVISIBLE);
                break;
            case 6:
                setViewVisibility(loadingView, INVISIBLE);
                if (seekBar != null) {
                    // Forces full scale with the stored duration, so isPlayFinished reports true
                    // until the progress changes again.
                    seekBar.setProgress(1000L, durationMs, durationMs);
                }
                updatePlayButtonIcon(false);
                break;
            default:
                break;
        }
        if (attachListener != null) {
            attachListener.onPlayStatusChanged(playState);
        }

    }

    @Override
    public void onPlayProgress(long position, long duration, int progress) {
        updateProgress(position, duration, progress);
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public final void updatePlayButtonIcon(boolean showPause) {
        if (showPause) {
            playButton.setImageResource(R.drawable.icon_attach_audio_player_pause);
        } else {
            playButton.setImageResource(R.drawable.icon_attach_audio_player_start);
        }
    }

    public final void updateProgress(long position, long duration, int progress) {
        // Skipped during a drag and when the duration is negative.
        if (!isSeeking && duration >= 0) {
            // A zero duration becomes 1 so the division cannot fail; position 30000 over duration
            // 120000 gives 1000 * 30000 / 120000 = 250.
            long validDuration = (duration == 0) ? 1 : duration;
            long newProgress = (1000 * position) / validDuration;

            seekBar.setProgress(newProgress, position, duration);
            this.durationMs = duration;
        }
    }

    public final void dismissPopup() {
        // Never assigned in this class, so it is null unless a caller sets the public field; it is
        // only dismissed while showing.
        if (null != mCenterPopupView) {
            if (mCenterPopupView.isShowing()) {
                mCenterPopupView.dismiss();
            }
        }
    }

}
