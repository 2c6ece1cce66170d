/*
 * Drives a compact floating player with a cover, title, time text and start, stop and
 * choose-lesson buttons, fed by the same IAudioPlayer status codes and progress ticks as the
 * detail panel. Time is shown as "elapsed / total" text instead of a seek bar, and progress is
 * kept internally on a 0–1000 scale. State changes, progress and clicks are forwarded with the
 * context to an IFloatAudioPlayer set through setFloatAudioPlayerListener. Direct playback
 * commands go to AudioPlayServiceWrapper.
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

import com.dy.common.util.GlideEngine;
import com.welvotia.R;
import com.welvotia.player.audio.listener.IAudioPlayer;
import com.welvotia.player.audio.listener.IFloatAudioPlayer;
import com.welvotia.ui.video.view.LoadingView;
import com.welvotia.util.MediaPlayerUtil;

/**
 * @Description 浮窗播放View
 */

public class FloatAudioPlayerView extends FrameLayout implements View.OnClickListener, IAudioPlayer {

    public View stopButton;

    public ImageView coverImage;

    public TextView lessonTitle;

    public TextView timeText;

    public ImageView startButton;

    public LoadingView loadingView;

    public View chooseLessonView;

    public IFloatAudioPlayer playerListener;

    /**
     * Last duration passed to updateProgress; status 6 shows it in place of elapsed time.
     */
    public long duration;

    /**
     * Position on the 0–1000 scale computed by updateProgress and read by isProgressFull.
     */
    public long progress;

    public FloatAudioPlayerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FloatAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Same mapping as the detail panel, except that 1 resets the time text and 6 shows the stored
     * duration on both sides. The listener receives the context and the code after the views
     * change, for every code.
     */
    @Override
    public void onPlayStatusChanged(int status) {
        switch (status) {
            case 0:
                setViewVisibility(loadingView, View.INVISIBLE);
                updatePlayButton(false);
                break;
            case 1:
                resetTimeText();
                setViewVisibility(loadingView, View.VISIBLE);
                setViewVisibility(startButton, View.INVISIBLE);
                break;
            case 2:
            case 5:
            case 7:
            case 8:
                setViewVisibility(loadingView, View.INVISIBLE);
                setViewVisibility(startButton, View.VISIBLE);
                updatePlayButton(status == 2);
                break;
            case 3:
                setViewVisibility(loadingView, View.VISIBLE);
                setViewVisibility(startButton, View.INVISIBLE);
                break;
            case 6:
                setViewVisibility(loadingView, View.INVISIBLE);
                updateTimeText();
                updatePlayButton(false);
                break;
            default:
                break;
        }
        if (playerListener != null) {
            playerListener.onPlayerStateChanged(getContext(), status);
        }
    }

    @Override
    public void onPlayProgress(long currentTime, long duration, int type) {
        updateProgress(currentTime, duration, type);
    }

    /**
     * True only at exactly 1000; for example, 1000*119999/120000 truncates to 999.
     */
    public boolean isProgressFull() {
        return progress == 1000;
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_float_audio_player, this);
        stopButton = findViewById(R.id.stop_play);
        coverImage = findViewById(R.id.course_cover);
        lessonTitle = findViewById(R.id.lesson_title);
        timeText = findViewById(R.id.play_time);
        startButton = findViewById(R.id.start);
        loadingView = findViewById(R.id.loading);
        chooseLessonView = findViewById(R.id.choose_lesson);
        stopButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        chooseLessonView.setOnClickListener(this);
    }

    public void pause() {
        AudioPlayServiceWrapper.pausePlaying(getContext());
    }

    public void resume() {
        AudioPlayServiceWrapper.resumePlayer(getContext());
    }

    public void togglePlayPause() {
        AudioPlayServiceWrapper.togglePlayPause(getContext());
    }

    public void stopAudio() {
        AudioPlayServiceWrapper.stopPlayback(getContext());
    }

    public void resetTimeText() {
        // Placeholder shown when status 1 arrives, before any tick has been received.
        timeText.setText("00:00 / 00:00");
    }

    public void seekTo(int index, long timer) {
        AudioPlayServiceWrapper.seekToIndex(getContext(), index, timer);
    }

    public final void updateTimeText() {
        timeText.setText(MediaPlayerUtil.formatTime(duration) + " / " + MediaPlayerUtil.formatTime(duration));
    }

    /**
     * Reuses the code-5 path: the spinner is hidden and the button shows the start icon, which
     * also notifies the listener with 5.
     */
    public void showPausedState() {
        onPlayStatusChanged(5);
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The stop button is hidden while playing and shown otherwise, so it can only be tapped in a
     * non-playing state.
     */
    public final void updatePlayButton(boolean playing) {
        startButton.setImageResource(playing ? R.drawable.playsmall1 : R.drawable.playsmall);
        stopButton.setVisibility(playing ? GONE : VISIBLE);
    }

    public void refreshPlayState() {
        AudioPlayServiceWrapper.refreshPlayState(getContext());
    }

    /**
     * Has no drag guard because there is no seek bar. Negative durations are ignored and zero is
     * divided as 1; for example, 45000 of 90000 gives 500.
     */
    public void updateProgress(long currentTime, long duration, int type) {
        if (duration < 0) {
            return;
        }
        progress = 1000 * currentTime / (duration == 0 ? 1 : duration);
        timeText.setText(MediaPlayerUtil.formatTime(currentTime) + " / " + MediaPlayerUtil.formatTime(duration));
        this.duration = duration;

        if (playerListener != null) {
            // Called after the text and stored duration are updated, so the listener sees the same
            // values as the screen.
            playerListener.onProgress(currentTime, duration, getContext());
        }
    }

    /**
     * Only the start, stop and choose-lesson ids are handled, and each is a no-op while no
     * listener is set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start) {
            if (playerListener != null) {
                playerListener.onPlayClick(getContext());
            }
        } else if (id == R.id.stop_play) {
            if (playerListener != null) {
                playerListener.onStop(getContext());
            }
        } else if (id == R.id.choose_lesson) {
            if (playerListener != null) {
                playerListener.showMediaList(getContext());
            }
        }
    }

    public void setLessonTitle(String title) {
        lessonTitle.setText(title);
    }

    public void loadCover(String url) {
        GlideEngine.getInstance().loadImage(getContext(), url, coverImage);
    }

    public void setFloatAudioPlayerListener(IFloatAudioPlayer playerListener) {
        this.playerListener = playerListener;
    }

    public void setSpeed(float speed) {
        // Passes the value through unchanged, unlike the detail panel, which snaps it to fixed
        // steps.
        AudioPlayServiceWrapper.setPlaybackSpeed(getContext(), speed);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
