/*
 * Controls audio playback for one player key: it drives the media player bridge that
 * MultiMediaPlayerManager holds under that key, keeps a numeric play state, and reports state and
 * progress to the registered listener. Playback moves from play(), which stores the list, index
 * and position and sets state 0, to startPlayback(), which rebinds this object as the player
 * listener, hands over the data and sets state 1. onPrepared() then pauses or calls
 * startOrPrepare(), which starts and sets state 2. setState() is the shared hub: it records
 * lastState, starts or stops a one-second progress loop on the main handler, releases the player
 * on 0 and 7, and notifies audioPlayer. Audio focus loss, buffering info, completion and errors
 * all feed back through setState(), and the play mode separately drives a lesson counter and an Rx
 * countdown.
 */
package com.welvotia.player.audio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.util.CrashUtils;
import com.dy.common.util.RxCountDown;
import com.dy.common.util.ToastUtils;
import com.welvotia.player.audio.listener.IAudioNotification;
import com.welvotia.player.audio.listener.IAudioPlayer;
import com.welvotia.player.audio.listener.IAudioTimer;
import com.welvotia.player.exo.listener.ISwitchNextMedia;
import com.welvotia.player.media_player_interact_media_view.MediaPlayerViewBridge;
import com.welvotia.player.media_player_interact_media_view.MultiMediaPlayerManager;
import com.welvotia.player.media_player_interact_media_view.listener.MediaPlayerListener;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.welvotia.util.MediaPlayerUtil;

import app.audio.timer.AudioPlayTimeUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 音频播放类
 */
public class AudioPlayerManager implements MediaPlayerListener {

    /**
     * Filled by getInstance so that each key maps to one manager; the same key also selects the
     * media player instance inside MultiMediaPlayerManager.
     */
    public static final Map<String, AudioPlayerManager> instances = new HashMap<>();
    /**
     * Passed to every MultiMediaPlayerManager call, so two managers with different keys drive
     * separate players.
     */
    public final String playerKey;
    public final AudioManager audioManager;
    public final Context context;
    /**
     * Bound to the main looper of the stored context; progressRunnable is posted and removed only
     * through this handler.
     */
    public final Handler handler;
    public final boolean releaseOnStop = true;

    /**
     * 播放器当前的状态
     * 0=停止 1=准备中 2=播放中 3=缓冲中 5=暂停 6=播放完成 7=错误 8=临时暂停
     */
    public int playState = -1;

    /**
     * 播放器最后的状态
     */
    public int lastState = -1;

    /**
     * 音频循环标记
     */
    public boolean looping = false;

    /**
     * 播放的位置
     */
    public long position = 0;

    /**
     * 播放器的索引
     */
    public int index = 0;

    /**
     * Set by pausePlayback and pauseOnFocusLoss only when they pause from state 2, cleared by
     * resumeIfPaused; startOrPrepare reads it right after starting and pauses again if it is set.
     */
    public boolean pauseAfterStart = false; // 开始播放后是否需要立即暂停

    /**
     * Read by onPrepared to choose between starting and pausing, and by togglePlayPause in states
     * 5 and 8; onError forces it back to true.
     */
    public boolean autoPlay = true; // 是否自动播放
    /**
     * True only between onPrepared and the next resetPlaybackState or onError; startOrPrepare uses
     * it to choose between a full startPlayback and a plain start.
     */
    public boolean prepared = false; // 播放器是否已准备完毕
    /**
     * Set once startOrPrepare has started playback and cleared only by resetPlaybackState, so it
     * stays true while paused; it gates buffering handling in onInfo and seeking in
     * updateProgress.
     */
    public boolean playing = false; // 音频是否正在播放
    /**
     * Set when play/pause is toggled during buffering (state 3); onInfo consumes it when buffering
     * ends and starts playback instead of restoring lastState.
     */
    public boolean waitingForBuffer = false; // 缓冲结束后是否继续播放

    /**
     * 处理焦点监听的
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // All three loss kinds fall through to the same pause; gains and other codes reach
                // the empty default and change nothing.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 意外丢失焦点并允许降低音量播放--AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 意外丢失焦点，但会在播放完后重新获得焦点 --AUDIOFOCUS_LOSS_TRANSIENT
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 丢失焦点 --AUDIOFOCUS_LOSS
                    if (playState == 0) {
                        // State 0 means the player has already been released, so there is nothing
                        // to pause.
                        return;
                    }
                    // The pause is posted to the main looper instead of running here, so playState
                    // can still change before pauseOnFocusLoss runs.
                    pauseOnMainThread();
                    break;
                default:

            }
        }
    };
    /**
     * 播放器的播放状态
     */
    @Nullable
    public IAudioPlayer audioPlayer;

    /**
     * 收到切换下一个通知
     */
    @Nullable
    public ISwitchNextMedia switchNextListener;

    /**
     * 定时关闭监听器
     */
    @Nullable
    public IAudioTimer audioTimer;

    /**
     * Target of notifyMusicClose, notifyTogglePlayPause, notifyPlayNext and notifyPlayPrevious,
     * each of which does nothing while it is null.
     */
    @Nullable
    public IAudioNotification notification;


    /**
     * 因焦点丢失而暂停播放器
     */
    private void pauseOnFocusLoss() {
        // Record whether playback was running before setState(8) overwrites playState. Only a
        // pause taken from state 2 marks pauseAfterStart.
        if (playState == 2) {//播放中
            pauseAfterStart = true;
        }
        try {
            // The state is set before pausing, so listeners get 8 and progress updates stop even
            // if getMediaPlayer or pause throws; the catch only logs.
            setState(8);
            getMediaPlayer().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放速度
     */
    public float speed = 1.0F;


    /**
     * Read by progressRunnable to decide whether to post itself again; startProgressUpdates sets
     * it and stopProgressUpdates clears it.
     */
    public boolean progressUpdating = false;
    /**
     * Reports position, duration and buffer percent once per second, but only in states 2, 5 and 8
     * and only while a listener is set.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isActiveState() && audioPlayer != null) {
                audioPlayer.onPlayProgress(getCurrentPosition(), getDuration(), getBufferPercent());
            }
            // The loop continues only through this re-post, so clearing the flag together with
            // removeCallbacks ends it.
            if (progressUpdating) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Holds the countdown subscription; cancelCountDown disposes it and sets it to null, and
     * startCountDown replaces it.
     */
    public Disposable timerDisposable;

    /**
     * "audio_play_no_limit" is the value restored whenever a lesson count or timer runs out;
     * setPlayMode derives both from this string through AudioPlayTimeUtils.
     */
    public String playMode = "audio_play_no_limit";

    /**
     * 剩余播放节数
     */
    public int remainingCount = 0;

    /**
     * Handed to the media player in startPlayback; the two isPlayListChanged checks compare only
     * the URL of its first item.
     */
    public ArrayList<MediaPlayData> playList;

    /**
     * @param seconds 倒计时剩余值，为 0 时恢复不限制播放
     */
    private void onCountDownTick(Integer seconds) throws Exception {
        // Only the mode string is reset when the countdown reaches 0; remainingCount is left as it
        // is, and the tick is still forwarded to audioTimer.
        if (seconds == 0) {
            playMode = "audio_play_no_limit";
        }
        if (audioTimer != null) {
            audioTimer.onTick(seconds);
        }
    }

    /**
     * 初始化播放器
     *
     * @param context
     * @param playerKey
     */
    public AudioPlayerManager(@NonNull Context context, String playerKey) {
        // An Activity is kept when one can be found, because the keep-screen-on flags can only be
        // set through an Activity window; otherwise those flag changes are skipped.
        Activity activity = MediaPlayerUtil.getActivityFromContext(context);
        if (activity != null) {
            this.context = activity;
        } else {
            this.context = context;
        }
        this.handler = new Handler(this.context.getMainLooper());
        this.playerKey = playerKey;
        // Taken from the application context, so focus requests do not depend on the Activity.
        this.audioManager = (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 使用单例模式防止重复实例化
     *
     * @param activity
     * @param playerKey
     * @return
     */
    public static AudioPlayerManager getInstance(Context activity, @NonNull String playerKey) {
        // An existing manager is returned whatever context is passed, so the context from the
        // first call for a key is the one that stays in use.
        if (instances.containsKey(playerKey)) {
            return instances.get(playerKey);
        }
        AudioPlayerManager instance = new AudioPlayerManager(activity, playerKey);
        instances.put(playerKey, instance);
        return instance;
    }

    /**
     * 判断音频是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        // Reflects the playing flag, not playState, so it is still true while paused after a
        // start.
        return playing;
    }

    /**
     * 是否已设置播放列表
     *
     * @return
     */
    public boolean hasPlayList() {
        // False in state 0 even when a list is set; right after play() it returns false until
        // startPlayback moves the state on.
        return playList != null && !playList.isEmpty() && playState != 0;
    }

    /**
     * 检查是否小于等于一节课
     *
     * @return
     */
    public boolean checkCountDown() {
        // Counts lessons down and returns true only when the last one is used up: with 2 left, the
        // first call leaves 1 and returns false, the second leaves 0, resets the mode and returns
        // true.
        if (remainingCount > 0) {
            if (remainingCount == 1) {
                remainingCount--;
                playMode = "audio_play_no_limit";
                return true;
            } else {
                remainingCount--;
                return false;
            }
        }
        // A count of 0 or below is left unchanged and never ends playback.
        return false;
    }

    /**
     * 判断当前播放器的状态是否处于暂停状态
     *
     * @return
     */
    public boolean isPaused() {
        // 5 is a normal pause and 8 a pause caused by focus loss; both count as paused.
        return playState == 5
                || playState == 8;
    }

    /**
     * @return 正在播放
     */
    public boolean isPlayingState() {
        return playState == 2;
    }

    /**
     * 判断是否是不同的播放器
     */
    public boolean isPlayListChanged(ArrayList<MediaPlayData> playList) {
        // Compares only first URLs; an empty first URL in the new list counts as the same player,
        // and a stopped player (state 0) always counts as changed.
        boolean refreshList = false;

        if (this.playList != null && !this.playList.isEmpty()) {
            String firstUrl = this.playList.get(0).getUrl();
            // Reached only when the current list is non-empty, and then the new list must also
            // have an item at 0.
            String newFirstUrl = playList.get(0).getUrl();
            boolean isSamePlayer = TextUtils.isEmpty(newFirstUrl) || newFirstUrl.equals(firstUrl);
            refreshList = !isSamePlayer || playState == 0;
        } else if (this.playList == null || this.playList.isEmpty()) {
            // With no current list, any new list means the list must be refreshed.
            refreshList = true;
        }

        return refreshList;
    }

    /**
     * @param playList 切换歌曲的时候检查下一个播放列表
     * @return true=播放列表不同或者不是播放中，false=播放列表相同且正在播放
     */
    public boolean isPlayListChangedWhilePlaying(ArrayList<MediaPlayData> playList) {
        // Unlike isPlayListChanged, this returns true for the same first URL whenever the state is
        // not 2: same URL while paused in state 5 gives true, same URL in state 2 gives false.
        boolean isDifferentPlayer = true;
        if (this.playList != null && !this.playList.isEmpty()) {
            String firstUrl = this.playList.get(0).getUrl();
            String newFirstUrl = playList.get(0).getUrl();
            isDifferentPlayer = !(TextUtils.isEmpty(newFirstUrl) || newFirstUrl.equals(firstUrl))
                    || playState != 2;
        }
        return isDifferentPlayer;
    }

    /**
     * 因焦点丢失而暂停播放器
     */
    public final void pauseOnMainThread() {
        // 切换到主线程执行
        Handler handler = new Handler(Looper.getMainLooper());
        // A new main-looper Handler is made for each call, and pauseOnFocusLoss runs on a later
        // turn of the loop.
        handler.post(this::pauseOnFocusLoss);
    }

    /**
     * 暂停播放器
     */
    public void pausePlayback() {
        if (playState == 2) {//播放中
            pauseAfterStart = true;
        }
        try {
            // setState(5) stops progress updates and notifies the listener before the player
            // itself is paused; an exception from either call is only logged.
            setState(5);
            getMediaPlayer().pause();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 如果暂停了，则回复继续播放
     */
    public void resumeIfPaused() {
        // Cleared first, so a later startOrPrepare will not pause again right after starting.
        pauseAfterStart = false;
        if (playState == 5 || playState == 8) {
            try {
                // The start comes before setState(2), so if it throws, the state stays paused and
                // the listener is not told about a start.
                startPlayer();
                setState(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清除切换监听器
     */
    public void clearSwitchNextListener() {
        switchNextListener = null;
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Releases the player and sets playState to 0 directly instead of through setState, so
        // lastState is unchanged and audioPlayer is not notified; the timer and mode are reset as
        // well.
        releaseMediaPlayer();
        playState = 0;
        stopProgressUpdates();
        releaseFocusAndScreenOn();
        resetPlayMode();
    }

    public final void releaseMediaPlayer() {
        // After the release, the next getMediaPlayer call goes through getInstance and init again
        // for this key.
        MultiMediaPlayerManager.releaseByKey(playerKey);
        MultiMediaPlayerManager.removeInstance(playerKey);
    }

    public void clearAudioPlayer() {
        audioPlayer = null;
    }

    public final void resetPlayMode() {
        playMode = "audio_play_no_limit";
        // A running countdown is cancelled along with the mode reset, so no later tick changes the
        // mode again.
        cancelCountDown();
    }

    public final void resetPlaybackState() {
        // setState(0) releases the player, so the getMediaPlayer call below reaches the instance
        // again through getInstance and init before the listener is cleared.
        setState(0);
        prepared = false;
        playing = false;
        getMediaPlayer().setListener(null);
        releaseFocusAndScreenOn();
    }

    /** Gives up audio focus and lets the screen turn off again. */
    private void releaseFocusAndScreenOn() {
        // Uses the same listener that startPlayer passes when it requests focus.
        audioManager.abandonAudioFocus(focusListener);
        if (context instanceof Activity) {
            try {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到设置的位置开始播放
     *
     * @param index
     * @param position
     */
    public void seekToIndex(int index, long position) {
        // Moves to the item at index in the list handed over by startPlayback, at position within
        // that item.
        getMediaPlayer().seekTo(index, position);
    }

    /**
     * 跳转到设置的位置开始播放
     *
     * @param position
     */
    public void seekTo(long position) {
        getMediaPlayer().seekTo(position);
    }

    /**
     * 设置通知器
     *
     * @param notification
     */
    public void setNotification(@NonNull IAudioNotification notification) {
        this.notification = notification;
    }

    /**
     * 将播放器设置到播放器
     *
     * @param audioPlayer
     */
    public void setAudioPlayer(@NonNull IAudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /**
     * 设置定时器
     *
     * @param audioTimer
     */
    public void setAudioTimer(@NonNull IAudioTimer audioTimer) {
        this.audioTimer = audioTimer;
    }

    /**
     * 设置播放模式
     *
     * @param playMode
     */
    public void setPlayMode(String playMode) {
        this.playMode = playMode;
        // Both limits come from the mode: a mode with a lesson count sets remainingCount, and a
        // mode with timer seconds replaces any running countdown; otherwise the countdown is
        // cancelled.
        remainingCount = AudioPlayTimeUtils.getLessonCount(playMode);
        int timerSeconds = AudioPlayTimeUtils.getTimerSeconds(playMode);
        if (timerSeconds > 0) {
            startCountDown(timerSeconds);
        } else {
            cancelCountDown();
        }
    }

    /**
     * 设置当前的播放状态
     *
     * @param currState
     */
    public final void setState(int currState) {
        // 记录上一个状态和当前的状态
        lastState = playState;
        playState = currState;
        // Every path changes state through here, so lastState always holds the state before the
        // most recent call.
        switch (currState) {
            // States 0 and 7 release the keyed player, so later getMediaPlayer calls reinitialise
            // it.
            case 0:
                // 播放停止
                releaseMediaPlayer();
                stopProgressUpdates();
                break;
            // State 2 restarts the progress loop; states 1 and 3 reach default and leave whatever
            // loop is running.
            case 2:
                // 进行播放
                startProgressUpdates();
                break;
            case 5:
            case 6:
                // 播放暂停
                stopProgressUpdates();
                break;
            case 7:
                // 播放 错误
                releaseMediaPlayer();
                stopProgressUpdates();
                break;
            case 8:
                // 临时暂停
                stopProgressUpdates();
                break;
            default:
                break;
        }
        // 播放器不为空时，通知当前播放器状态
        if (audioPlayer != null) {
            audioPlayer.onPlayStatusChanged(playState);
        }
    }

    /**
     * 设置是否循环播放
     *
     * @param looping
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        // Passing false only stores the flag and leaves the player's repeat mode as it is.
        if (looping) getMediaPlayer().setRepeatModeOne();
    }

    /**
     * 设置播放速度
     *
     * @param speed
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        // Stored as well as applied, because startOrPrepare applies the stored speed again after
        // each start.
        getMediaPlayer().setSpeed(speed);
    }

    @Override
    public void onCompletion() {
        // Two notifications in a row end in state 5 with lastState 6, so a later togglePlayPause
        // takes the paused branch and resumes instead of restarting.
        setState(6);
        setState(5);
    }

    @Override
    public void onVideoSizeKnown() {

    }

    /**
     * 设置是否自动播放
     *
     * @param autoPlay 是否
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 增加切换监听器
     *
     * @param switchNextListener
     */
    public void setSwitchNextListener(@Nullable ISwitchNextMedia switchNextListener) {
        this.switchNextListener = switchNextListener;
    }

    /**
     * 开始播放音频
     *
     * @param playList 音频内容
     * @param index    定位
     * @param position 时间
     */
    public boolean play(ArrayList<MediaPlayData> playList, int index, long position) {
        // Only stores the request and sets state 0, which releases the current player; playback
        // starts later through startPlayback or togglePlayPause, which calls startPlayback from
        // state 0.
        this.position = position;
        this.index = index;
        this.playList = playList;
        setState(0);
        return true;
    }

    public final void startPlayer() {
        if (audioManager != null) {
            // Requests transient focus with the same listener that releaseFocusAndScreenOn
            // abandons.
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // 开始播放器
        getMediaPlayer().start();

    }

    public final void startOrPrepare() {
        // When not prepared this runs the full startPlayback, which ends in state 1; onPrepared
        // then calls back here with prepared set.
        if (!prepared) {
            startPlayback();
        } else {
            try {
                startPlayer();
                setState(2);
                setSpeed(speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even if the start threw, so onInfo buffering handling and updateProgress seeking
            // apply from now on.
            playing = true;
            // pausePlayback sees state 2 here and sets pauseAfterStart back to true, so the flag
            // must be cleared after the call, not before.
            if (pauseAfterStart) {
                pausePlayback();
                pauseAfterStart = false;
            }
        }
    }

    public final void startCountDown(int seconds) {
        // Cancelling first keeps a single live subscription; each tick reaches onCountDownTick.
        Consumer<Integer> consumer = (Consumer<Integer>) this::onCountDownTick;
        cancelCountDown();
        timerDisposable = RxCountDown.countDown(seconds).subscribe(consumer);
    }

    public final void startPlayback() {
        // The reset sets state 0, releasing the player and clearing its listener, before this
        // manager binds itself as the listener again.
        resetPlaybackState();
        // 设置播放器监听
        getMediaPlayer().setListener(this);
        // 保持屏幕常亮
        try {
            if (context instanceof Activity) {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastState = -1;
        // The list, index and position come from the last play() or updateProgress call.
        getMediaPlayer().setPlayData(playList, index, position, 0);
        // State 1 is the only state in which onPrepared proceeds.
        setState(1);
    }

    public final boolean isActiveState() {
        int state = playState;
        // These are the states in which the player holds a started item whose position can be
        // read.
        return state == 2 ||
                state == 5 ||
                state == 8;
    }

    public void startProgressUpdates() {
        // Removing any queued run first keeps a single loop; the first report runs on the next
        // turn of the handler.
        stopProgressUpdates();
        progressUpdating = true;
        handler.post(progressRunnable);
    }

    /**
     * 停止进度更新
     */
    public void stopProgressUpdates() {
        progressUpdating = false;
        handler.removeCallbacks(progressRunnable);
    }

    public final void cancelCountDown() {
        // Does nothing when no subscription exists or it has already ended.
        if (timerDisposable == null || timerDisposable.isDisposed()) {
            return;
        }
        timerDisposable.dispose();
        timerDisposable = null;
    }

    /**
     * 通知栏关闭
     */
    public void notifyMusicClose() {
        if (notification != null) {
            notification.onMusicClose(context);
        }
    }

    /**
     * 播放进度刷新
     */
    public void updateProgress(int index, long position) {
        this.index = index;
        this.position = position;
        // The stored values are used by the next startPlayback; an immediate seek happens only
        // once playback has started since the last reset.
        if (playing)
            seekToIndex(index, position);
    }

    /**
     * 通知栏播放或暂停
     */
    public void notifyTogglePlayPause() {
        if (notification != null) {
            notification.togglePlayPause(context);
        }
    }

    /**
     * 通知改变
     */
    public void notifyStateChanged() {
        // Sends the current state again without changing it.
        if (audioPlayer != null) {
            audioPlayer.onPlayStatusChanged(playState);
        }
    }

    /**
     * 通知栏下一首
     */
    public void notifyPlayNext() {
        if (notification != null) {
            notification.playNext(context);
        }
    }

    /**
     * 跳转到指定播放
     *
     * @param currIndex
     * @param currentPosition
     */
    public void seekIfChanged(int currIndex, long currentPosition) {
        // Seeks only when the item index differs; for the same index the position is ignored.
        if (index != currIndex) {
            index = currIndex;
            seekToIndex(index, currentPosition);
        }
        if (audioPlayer != null) {
            audioPlayer.onPlayStatusChanged(playState);
        }
    }

    @Override
    public void onError(int what, int extra) {
        // 播放错误界面
        setState(7);
        // Clearing prepared and forcing autoPlay means the next togglePlayPause from state 7 goes
        // through startPlayback and plays once prepared.
        prepared = false;
        setAutoPlay(true);
        String msg;
        // Codes fall into four message groups: 1003, the 2000 to 2008 range, a listed set that
        // asks only for support, and anything else.
        switch (what) {
            case 1003:
                msg = "播放超时，请重试或者联系客服处理！";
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
                msg = "播放错误码 : " + what + " 请重试或者联系客服处理！";
                break;
            case 1000:
            case 1001:
            case 1004:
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
                msg = "播放错误码 : " + what + " 请联系客服处理！";
                break;
            default:
                msg = "未知异常，请联系客服处理！";
                break;
        }
        // The toast is shown for every error, whether or not a crash report follows.
        ToastUtils.showLongToast(msg);
        // A crash is recorded only when index is within 0 and playList.size() - 1.
        if (playList != null && index >= 0 && index < playList.size()) {
            CrashUtils.Companion.reportCatchedError("player_audio", "音频播放", "错误码：" + what);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        switch (what) {
            case 701:
                // 开始缓冲
                if (playing) {
                    // 得到最后的状态，判断是否需要修改状态
                    if (playState != 1 && playState > 0) {
                        setState(3);
                    }
                }
                break;
            case 702:
                // 缓冲结束
                if (playing) {
                    // 报保上一个播放为缓冲状态时，恢复上一个状态
                    if (playState == 3 && lastState != -1) {
                        // 恢复上一个状态
                        if (waitingForBuffer) {
                            waitingForBuffer = false;
                            startPlayer();
                            setState(2);
                        } else {
                            setState(lastState);
                        }
                    }
                }
                // Reported on every buffering end, with the raw player position rather than the
                // state-gated getCurrentPosition.
                if (audioPlayer != null) {
                    // 进度改变
                    audioPlayer.onPlayProgress(getMediaPlayer().getCurrentPosition(),
                            getDuration(), getBufferPercent());
                }
                break;
            case 900002:
                // 切换到暂停状态并通知切换下一个
                setState(5);
                if (isActiveState() && audioPlayer != null) {
                    audioPlayer.onPlayProgress(getDuration(), getDuration(), getBufferPercent());
                }
                if (null != switchNextListener) {
                    switchNextListener.switchNext(extra, context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        // Ignored unless the state is still 1, so a stop or error after startPlayback prevents a
        // late start.
        if (playState != 1) {
            return;
        }
        // Set before playback starts; prepared then lets startOrPrepare take the direct start
        // path.
        getMediaPlayer().setPauseAtEndOfItems();
        prepared = true;
        startProgressUpdates();
        // With autoPlay off, the state is set to 5 before pausePlayback. pausePlayback then sees
        // no state 2, so pauseAfterStart stays unset.
        if (!autoPlay) {
            //准备信号
            setState(5);
            //暂时停止音频
            pausePlayback();
            return;
        }
        // 开始继续播放
        startOrPrepare();
    }

    /**
     * 通知栏上一首
     */
    public void notifyPlayPrevious() {
        if (notification != null) {
            notification.playPrevious(context);
        }
    }

    /**
     * 开始暂停状态切换
     */
    public void togglePlayPause() {
        // Stopped, errored or completed players restart from scratch, paused ones resume, and
        // buffering only records the request.
        switch (playState) {
            case 0:
            case 7:
                startPlayback();
                break;
            case 2:
                try {
                    pausePlayback();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // pausePlayback already set 5, so this sends a second notification and leaves
                // lastState at 5.
                setState(5);
                break;
            case 5:
            case 8:
                // When neither flag is set (after an onPrepared with autoPlay off), startOrPrepare
                // starts playback and sets playing.
                if (playing || autoPlay) {
                    try {
                        startPlayer();
                        setState(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startOrPrepare();
                }
                break;
            // 开始
            case 6:
                startPlayback();
                break;
            case 3://正在缓冲时，缓冲结束后继续播放
                waitingForBuffer = true;
                break;
            default:
                break;
        }
    }

    /**
     * 继续播放
     */
    public void resume() {
        // Starts and sets state 2 whatever the current state is.
        try {
            startPlayer();
            setState(2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获得播放服务器的引用
     *
     * @return
     */
    @Nullable
    public IAudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * 播放模式
     */
    public String getPlayMode() {
        return playMode;
    }

    /**
     * 获得当前音频流量缓存状态
     *
     * @return
     */
    public final int getBufferPercent() {
        // 获得缓存流进度
        int percentage = getMediaPlayer().getBufferedPercentage();
        // Clamps the player's percentage: -1 gives 0, 50 stays 50, and 95 or more reports 100.
        if (percentage <= 0) {
            percentage = 0;
        }
        if (percentage > 94) {
            percentage = 100;
        }
        if (percentage > 0) {
            return percentage;
        } else {
            return 0;
        }
    }

    /**
     * 当前位置
     *
     * @return
     */
    public long getCurrentPosition() {
        int state = playState;
        long position = 0;
        // Outside states 2, 5 and 8, including preparing and buffering, the position reported is
        // 0; an exception also gives 0.
        if (state == 2 ||
                state == 5 ||
                state == 8) {
            try {
                position = getMediaPlayer().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return position;
    }

    /**
     * 获得播放长度
     *
     * @return
     */
    public final long getDuration() {
        // Not gated by state; an exception gives 0.
        long duration = 0;
        try {
            duration = getMediaPlayer().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * 拿到异步播放器
     *
     * @return
     */
    public final MediaPlayerViewBridge getMediaPlayer() {
        // 确保播放器已初始化
        MultiMediaPlayerManager.getInstance(playerKey).init(this.context.getApplicationContext());
        // init runs on every access before the keyed instance is returned, including from the
        // per-second progress loop.
        return MultiMediaPlayerManager.getInstance(playerKey);
    }

    /**
     * 获得当前播放速度
     *
     * @return
     */
    public float getSpeed() {
        return speed;
    }
}
