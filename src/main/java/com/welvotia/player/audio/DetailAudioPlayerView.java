/*
 * Builds the detailed audio player panel: it inflates its layout, wires the buttons and seek bar
 * to itself, and turns the status codes and progress ticks pushed through the IAudioPlayer
 * callbacks into spinner, play-button and seek-bar state. Playback commands go out as static
 * AudioPlayServiceWrapper calls with this view's context. Navigation, popups and retry are
 * forwarded to an IDetailAudioPlayer listener, and those clicks do nothing until one is set.
 * Progress uses a 0–1000 scale, and the last reported duration is kept so that drag positions can
 * be turned back into milliseconds.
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

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.util.DateUtils;
import com.dy.common.view.popup.MusicPopup;
import com.welvotia.R;
import com.welvotia.player.audio.listener.IAudioPlayer;
import com.welvotia.player.audio.listener.IDetailAudioPlayer;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.player.view.AudioPlayerSeekBar;
import com.welvotia.player.view.AudioPlayerSeekChangeListener;
import com.welvotia.player.view.AudioPlayerSeekParams;
import com.welvotia.ui.video.view.LoadingView;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.MediaPlayerUtil;

import app.audio.timer.AudioPlayTimeUtils;

import java.util.ArrayList;

/**
 * @Description 音频列表播放View
 */
public class DetailAudioPlayerView extends FrameLayout implements View.OnClickListener, AudioPlayerSeekChangeListener, IAudioPlayer {

    public ImageView coverImage;

    public TextView courseTitle;

    public TextView lessonTitle;

    public ImageView startButton;

    public AudioPlayerSeekBar seekBar;

    public LoadingView loadingView;

    public View playTimerSwitch;

    public TextView playTimerText;

    public View lessonMaterialView;

    public ImageView lessonMaterialImage;

    public TextView lessonMaterialText;

    public ImageView speedImage;

    public ImageView cacheNormalImage;

    public LottieAnimationView cacheLottieImage;

    public IDetailAudioPlayer playerListener;

    /**
     * Last duration passed to updateProgress, used to turn the 0–1000 seek scale back into time;
     * it stays 0 until the first tick, so a drag before then maps to time 0.
     */
    public long duration;

    /**
     * Last code received by onPlayStatusChanged; -1 until the first one arrives.
     */
    public int playStatus = -1;

    /**
     * True from the start to the end of a touch drag, so that updateProgress drops service ticks
     * instead of moving the thumb under the finger.
     */
    public boolean userSeeking = false;

    /**
     * Created on the first drag by showTimePopup and reused afterwards.
     */
    public MusicPopup musicPopup;

    public DetailAudioPlayerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DetailAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailAudioPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sets the flag and stops the service's progress updates, so the thumb stays under user
     * control until onStopTrackingTouch restarts them.
     */
    @Override
    public void onStartTrackingTouch(AudioPlayerSeekBar audioPlayerSeekBar) {
        userSeeking = true;
        AudioPlayServiceWrapper.stopProgressUpdates(getContext());
    }

    @Override
    public void onProgressChanged(AudioPlayerSeekParams params) {
        if (params.fromUser) {
            // Maps the thumb from the 0–1000 scale to milliseconds, for example 250 with a
            // duration of 200000 gives 250*200000/1000 = 50000.
            String progressStr = MediaPlayerUtil.formatTime((params.progress * duration / 1000));
            String totalStr = MediaPlayerUtil.formatTime(duration);
            showTimePopup(progressStr, totalStr);
        }
    }

    @Override
    public void onStopTrackingTouch(AudioPlayerSeekBar audioPlayerSeekBar) {
        // Same mapping as the popup; the seek is sent before the flag is cleared and updates are
        // restarted, so ticks that arrive afterwards are accepted again.
        long timer = audioPlayerSeekBar.getProgress() * duration / 1000;
        AudioPlayServiceWrapper.seekToPosition(getContext(), timer);
        userSeeking = false;
        dismissMusicPopup();

        // SeekStop
        AudioPlayServiceWrapper.startProgressUpdates(getContext());
        // Releasing the thumb at exactly 1000 is passed on as onVideoFinished(true); any other
        // position calls pauseAudioPlayback(false) on the listener.
        if (isProgressFull()) {
            if (playerListener != null) {
                playerListener.onVideoFinished(true);
            }
        } else {
            if (playerListener != null) {
                playerListener.pauseAudioPlayback(false);
            }
        }
    }

    /**
     * Stores the code and maps it onto the spinner and start button: 2, 5, 7 and 8 show the
     * button, with the pause icon only for 2; 1 and 3 show the spinner and hide the button, and 1
     * also clears the bar; 6 fills the bar. Other codes change no view but are still stored and
     * forwarded.
     */
    @Override
    public void onPlayStatusChanged(int status) {
        playStatus = status;
        switch (status) {
            // Hides the spinner and sets the start icon but leaves the button's visibility as it
            // was.
            case 0:
                setViewVisibility(loadingView, View.INVISIBLE);
                updatePlayButton(false);
                break;
            case 1:
                resetProgress();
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
                if (seekBar != null) {
                    // Pins the bar to the end and uses the stored duration as both elapsed and
                    // total.
                    seekBar.setProgress(1000, duration, duration);
                }
                updatePlayButton(false);
                break;
            default:
                break;
        }
        // Runs after the view updates for every code, unknown ones included.
        if (playerListener != null) {
            playerListener.onAudioStateChanged(status);
        }
    }

    @Override
    public void onPlayProgress(long currentTime, long duration, int type) {
        updateProgress(currentTime, duration, type);
    }

    /**
     * True only at exactly 1000; a tick of 119999 against 120000 gives 999 after integer division
     * and does not count.
     */
    public boolean isProgressFull() {
        return seekBar.getProgress() == 1000;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public final void dismissMusicPopup() {
        if ((musicPopup != null) && (musicPopup.isShowing())) {
            musicPopup.dismiss();
        }
    }

    /**
     * Called by every constructor; most methods use these fields without null checks, so they must
     * be assigned here first. Registering this view as the click listener routes every button
     * through onClick, and seek bar events reach the tracking callbacks above.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.view_detail_audio_player, this);
        coverImage = findViewById(R.id.course_cover);
        courseTitle = findViewById(R.id.course_title);
        lessonTitle = findViewById(R.id.lesson_title);
        startButton = findViewById(R.id.start);
        seekBar = findViewById(R.id.progress);
        loadingView = findViewById(R.id.loading);
        startButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

        playTimerSwitch = findViewById(R.id.switch_play_timer);
        playTimerSwitch.setOnClickListener(this);
        playTimerText = findViewById(R.id.play_timer_text);

        lessonMaterialView = findViewById(R.id.show_lesson_material);
        lessonMaterialView.setOnClickListener(this);
        lessonMaterialImage = findViewById(R.id.lesson_material_img);
        lessonMaterialText = findViewById(R.id.lesson_material_text);

        speedImage = findViewById(R.id.audio_speed_img);

        cacheNormalImage = findViewById(R.id.cache_normal_img);
        cacheNormalImage.setOnClickListener(this);
        cacheLottieImage = findViewById(R.id.cache_lottie_img);

        findViewById(R.id.change_audio_speed).setOnClickListener(this);
        findViewById(R.id.switch_pre_audio).setOnClickListener(this);
        findViewById(R.id.switch_next_audio).setOnClickListener(this);
    }

    public void pause() {
        AudioPlayServiceWrapper.pausePlaying(getContext());
    }

    public void resume() {
        AudioPlayServiceWrapper.resumePlayer(getContext());
    }

    /**
     * Both this method and setPlaylist pass the list, start index and start position to the
     * service wrapper, and differ only in which wrapper call they make.
     */
    public void playPlaylist(ArrayList<MediaPlayData> dataList, int index, long position) {
        AudioPlayServiceWrapper.startPlaylist(getContext(), dataList, index, position);
    }

    public void setPlaylist(ArrayList<MediaPlayData> dataList, int index, long position) {
        AudioPlayServiceWrapper.startPlaylistSetup(getContext(), dataList, index, position);
    }

    /**
     * Zeroes position, elapsed and total; called when status 1 arrives.
     */
    public void resetProgress() {
        seekBar.setProgress(0, 0, 0);
    }

    public void seekTo(int index, long timer) {
        AudioPlayServiceWrapper.seekToIndex(getContext(), index, timer);
    }

    /**
     * Null-guarded so that any view field can be passed.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public final void updatePlayButton(boolean playing) {
        startButton.setImageResource(playing ? R.drawable.icon_audio_player_pause : R.drawable.icon_audio_player_start);
    }

    public void refreshPlayState() {
        AudioPlayServiceWrapper.refreshPlayState(getContext());
    }

    /**
     * Code 2 shows the animation and hides the static icon, and 5 shows the finished icon. Every
     * other value, unlisted ones included, falls into the default branch with the plain cache
     * icon. Clicking the static icon asks the listener to retry.
     */
    public void updateCacheIcon(int cachingStatus) {
        switch (cachingStatus) {
            case 0:
            case 1:
            case 3:
            case 4:
            default:
                cacheLottieImage.setVisibility(GONE);
                cacheNormalImage.setVisibility(VISIBLE);
                cacheNormalImage.setImageResource(R.drawable.icon_audio_play_cache);
                break;
            case 2:
                cacheLottieImage.setVisibility(VISIBLE);
                cacheNormalImage.setVisibility(GONE);
                break;
            case 5:
                cacheLottieImage.setVisibility(GONE);
                cacheNormalImage.setVisibility(VISIBLE);
                cacheNormalImage.setImageResource(R.drawable.icon_audio_play_cache_finished);
                break;
        }
    }

    public void setDetailAudioPlayerListener(IDetailAudioPlayer playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Drops ticks while dragging or when the duration is negative. A zero duration is divided as 1
     * so that no exception is thrown, and the bar still receives the real 0 as its total. For
     * example, 30000 of 120000 gives 1000*30000/120000 = 250.
     */
    public void updateProgress(long currentTime, long duration, int type) {
        if (userSeeking) {
            return;
        }
        if (duration < 0) {
            return;
        }
        long currentDuration = duration;
        if (duration == 0) {
            currentDuration = 1;
        }
        long progress = 1000 * currentTime / currentDuration;
        seekBar.setProgress(progress, currentTime, duration);
        // Stored only after drawing; the drag callbacks read it.
        this.duration = duration;

        if (playerListener != null) {
            playerListener.onAudioProgress(currentTime, duration);
        }
    }

    /**
     * Dispatches by view id, and every branch only calls the listener. The start button always
     * sends pauseAudioPlayback(true), the next button sends onVideoFinished(false), and the cache
     * icon sends onRetryPlay.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.start) {
            if (playerListener != null) {
                playerListener.pauseAudioPlayback(true);
            }
        } else if (id == R.id.switch_next_audio) {
            if (playerListener != null) {
                playerListener.onVideoFinished(false);
            }
        } else if (id == R.id.switch_pre_audio) {
            if (playerListener != null) {
                playerListener.onPrevLessonRequest();
            }
        } else if (id == R.id.switch_play_timer) {
            if (playerListener != null) {
                playerListener.showTimerPopup();
            }
        } else if (id == R.id.change_audio_speed) {
            if (playerListener != null) {
                playerListener.showSpeedPopupVertical();
            }
        } else if (id == R.id.show_lesson_material) {
            if (playerListener != null) {
                playerListener.showLessonMaterial();
            }
        } else if (id == R.id.cache_normal_img) {
            if (playerListener != null) {
                playerListener.onRetryPlay();
            }
        }
    }

    public void setCourseTitle(String title) {
        courseTitle.setText(title);
    }

    public void setLessonInfo(String coverUrl, String title) {
        GlideUtils.INSTANCE.displayUrl(coverUrl, coverImage);
        lessonTitle.setText(title);
    }

    /**
     * Uses exact float comparison against 0.75, 1.25, 1.5 and 2. Any other value, such as 1.1,
     * shows the 1x icon and sends 1.0, so the service only ever receives one of five speeds.
     */
    public void setSpeed(float speed) {
        int speedRes = R.drawable.icon_audio_play_speed_1;
        float currentSpeed = 1f;
        if (speed == 0.75f) {
            speedRes = R.drawable.icon_audio_play_speed_0_75;
            currentSpeed = 0.75f;
        } else if (speed == 1.25f) {
            speedRes = R.drawable.icon_audio_play_speed_1_25;
            currentSpeed = 1.25f;
        } else if (speed == 1.5f) {
            speedRes = R.drawable.icon_audio_play_speed_1_5;
            currentSpeed = 1.5f;
        } else if (speed == 2f) {
            speedRes = R.drawable.icon_audio_play_speed_2;
            currentSpeed = 2f;
        }
        speedImage.setImageResource(speedRes);
        AudioPlayServiceWrapper.setPlaybackSpeed(getContext(), currentSpeed);
    }

    public void setTimerText(int timer) {
        // The argument is in seconds; 90 becomes 90000 ms before formatting.
        playTimerText.setText(String.valueOf(DateUtils.formatMillis(timer * 1000)));
    }

    public void setTimerLabel(String label) {
        playTimerText.setText(AudioPlayTimeUtils.getTimerLabel(label));
    }

    public void updateLessonMaterial(boolean availability) {
        // The icon, label and colour switch together between the available and unavailable styles.
        lessonMaterialImage.setImageResource(availability ? R.drawable.icon_media_play_material_enable : R.drawable.icon_media_play_material_disable);
        lessonMaterialText.setText(availability ? "伴读资料" : "暂无资料");
        lessonMaterialText.setTextColor(availability ? getResources().getColor(R.color.color_525252) : getResources().getColor(R.color.color_cccccc));
    }

    /**
     * The popup is positioned only when it is not already showing: horizontally at half the screen
     * width minus a fixed offset, and vertically a fixed offset above the seek bar's window y.
     * While it is visible, later calls only replace the "progress / total" text.
     */
    public final void showTimePopup(String progressStr, String totalStr) {
        if (musicPopup == null) {
            musicPopup = new MusicPopup(getContext());
        }
        if (!musicPopup.isShowing()) {
            int[] location = new int[2];
            seekBar.getLocationInWindow(location);
            musicPopup.showPopupWindow(ScreenUtils.getAppScreenWidth() / 2 - getContext().getResources().getDimensionPixelSize(R.dimen.dp_53),
                    location[1] - getContext().getResources().getDimensionPixelSize(R.dimen.dp_30));
        }
        musicPopup.setMusicTitle(progressStr + " / " + totalStr);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
