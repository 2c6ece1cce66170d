/*
 * Background music service that gets the shared MediaPlayerHelp, wraps it in an IMusicAidlImpl
 * handed out by onBind, and reacts to RxBus status events and notification-button broadcasts. A
 * one-second progress loop bounces between two handlers. The seekBarHandler thread posts
 * updateRunnable after a delay, and that runnable messages updateHandler on the main thread.
 * updateHandler re-arms seekBarHandler and reports progress or pause to seekBarListener. Playback
 * events drive audio focus, the notification and a stop-after-N-tracks countdown kept in SPUtils.
 * onCreate must run before onBind, and onDestroy undoes every registration it made and quits the
 * loop thread.
 */
package com.welvotia.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.welvotia.helps.AudioPlayerManager;
import com.welvotia.helps.IMusicAidlImpl;
import com.welvotia.helps.MediaPlayerHelp;
import com.welvotia.helps.NotificationHelp;
import com.welvotia.model.MusicModel;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.List;

import org.json.JSONObject;

public class MusicService extends Service {
    /**
     * Shared player from MediaPlayerHelp.getInstance, assigned in onCreate; it is still null while
     * the constructor runs.
     */
    public MediaPlayerHelp mediaPlayerHelp;
    public IMusicAidlImpl musicAidl;
    /**
     * Optional progress callback; every use is null-checked, so progress ticks are simply dropped
     * until one is set.
     */
    public OnSeekBarChangeListener seekBarListener;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = null;
    /**
     * Fetched lazily in requestAudioFocus, so abandonAudioFocus does nothing until focus has been
     * requested at least once.
     */
    public AudioManager audioManager;
    public Handler updateHandler;
    public Handler seekBarHandler;
    /**
     * Background thread whose looper drives seekBarHandler; it is quit in onDestroy.
     */
    public HandlerThread seekBarThread;
    public Runnable updateRunnable = this::sendUpdateMessage;

    public MusicService() {
        // Runs before onCreate, so mediaPlayerHelp is null here; the listener only dereferences it
        // later, when focus actually changes.
        if (Build.VERSION.SDK_INT > 7) {//android2.2
            audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        // Only permanent and transient focus loss are handled; other focus changes
                        // are ignored.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            if (mediaPlayerHelp.isPlaying()) {  //如果是正在播放的
                                // Playback is paused on focus loss only while the app is in the
                                // background; in the foreground it keeps playing.
                                if (!AppUtils.isAppForeground()) {
                                    mediaPlayerHelp.pausePlayback();
                                    // The current track is found by its index in the play list; an
                                    // empty list or unmatched index throws, and the catch below
                                    // swallows it.
                                    NotificationHelp.updateNotification(mediaPlayerHelp.getPlayList().get(AudioPlayerManager.getInstance().indexOfCurrentMusic(mediaPlayerHelp.getPlayList())).getJsonObject(),
                                            MusicService.this, false);
                                    RxBus.getBus().post("playStatueStop_KEY", "");
                                    LogUtils.i("MusicService_onAudioFocusChange");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // musicAidl is created in onCreate, which the system calls before onBind, so it is
        // non-null here.
        return musicAidl.asBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribes the @Subscribe methods below; the matching unregister happens in onDestroy.
        RxBus.getBus().register(this);
        mediaPlayerHelp = MediaPlayerHelp.getInstance(this);
        musicAidl = new IMusicAidlImpl(mediaPlayerHelp);
        mediaPlayerHelp.setContext(this);
        // A Handler built without a looper uses the calling thread's looper, here the main thread,
        // so seekBarListener callbacks arrive on the main thread.
        updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // Re-arms the loop before reporting: seekBarHandler's callback schedules the
                    // next updateRunnable one second later.
                    seekBarHandler.sendEmptyMessage(0);
                    if (musicAidl.isPlaying()) {
                        if (null != seekBarListener) {
                            seekBarListener.onProgress(musicAidl.getCurrentPosition(), musicAidl.getDuration());
                        }
                    } else {
                        if (null != seekBarListener) {
                            seekBarListener.onPaused();
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        // Only these six actions reach musicReceiver, so its switch always receives one of them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("next_music");
        filter.addAction("on_music");
        filter.addAction("start_music");
        filter.addAction("fast_forward_music");
        filter.addAction("retreat_quickly_music");
        filter.addAction("music_close");
        registerReceiver(musicReceiver, filter);
        seekBarThread = new HandlerThread("Service_seekBarHandler");
        // The thread must be started before getLooper is called, or there is no looper to bind
        // seekBarHandler to.
        seekBarThread.start();
        seekBarHandler = new Handler(seekBarThread.getLooper(), new HandlerCallback());
        // First message starts the cycle: HandlerCallback, then updateRunnable a second later,
        // then updateHandler, then back to seekBarHandler.
        seekBarHandler.sendEmptyMessage(0);
    }

    public class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets Handler's own handleMessage also run, which does nothing on a
            // plain Handler.
            seekBarHandler.postDelayed(updateRunnable, 1000);
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Posted while still registered, so this service's own playIndexStatuID_KEY receives
        // "playStatue_Stop", which matches none of its branches.
        RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Stop");
        mediaPlayerHelp.resetPlayer();
        abandonAudioFocus(audioFocusListener);
        RxBus.getBus().unregister(this);
        unregisterReceiver(musicReceiver);
        NotificationHelp.cancelNotification(MusicService.this);
        // Quitting the looper drops any updateRunnable still pending, which ends the progress
        // loop.
        seekBarThread.quit();
        LogUtils.i("MusicService_onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Subscribe(tags = {@Tag("playIndexStatuID_KEY")})
    public void playIndexStatuID_KEY(String status) {
        // On track completion, focus is released and the stop-after-tracks mode saved in SPUtils
        // decides whether to pause.
        if (TextUtils.equals(status, "playStatue_Completion")) {
            abandonAudioFocus(audioFocusListener);
            // Stop-after-tracks timer: count down the remaining tracks, pause when none are left
            if (TextUtils.equals(SPUtils.getInstance().getString(Config.closeStatueClassKey), "close_player_one")) {
                musicAidl.notifyClosedCountdown(0);
                mediaPlayerHelp.pausePlayback();
            } else if (TextUtils.equals(SPUtils.getInstance().getString(Config.closeStatueClassKey), "close_player_two")) {
                // A missing closeNumberKey defaults to 1, so in this mode playback pauses at the
                // first completion unless the count was 2.
                if (SPUtils.getInstance().getInt(Config.closeNumberKey, 1) == 2) {
                    SPUtils.getInstance().put(Config.closeNumberKey, 1);
                    musicAidl.notifyClosedCountdown(-1);
                } else {
                    musicAidl.notifyClosedCountdown(0);
                    mediaPlayerHelp.pausePlayback();
                }
            } else if (TextUtils.equals(SPUtils.getInstance().getString(Config.closeStatueClassKey), "close_player_third")) {
                // Trace with closeNumberKey 3: the first completion stores 2 and notifies -2, the
                // second stores 1 and notifies -1, and the third notifies 0 and pauses.
                if (SPUtils.getInstance().getInt(Config.closeNumberKey, 1) == 3) {
                    SPUtils.getInstance().put(Config.closeNumberKey, 2);
                    musicAidl.notifyClosedCountdown(-2);
                } else if (SPUtils.getInstance().getInt(Config.closeNumberKey, 1) == 2) {
                    SPUtils.getInstance().put(Config.closeNumberKey, 1);
                    musicAidl.notifyClosedCountdown(-1);
                } else {
                    musicAidl.notifyClosedCountdown(0);
                    mediaPlayerHelp.pausePlayback();
                }
            }
        } else if (TextUtils.equals(status, "playStatue_Start")) {
            // Each start clears CloseImage_KEY and requests audio focus again before the
            // notification is shown as playing.
            SPUtils.getInstance().put("CloseImage_KEY", false);
            requestAudioFocus();
            try {
                NotificationHelp.updateNotification(mediaPlayerHelp.getPlayList().get(AudioPlayerManager.getInstance().indexOfCurrentMusic(mediaPlayerHelp.getPlayList())).getJsonObject(),
                        this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(status, "playStatue_Pause")) {
            try {
                NotificationHelp.updateNotification(mediaPlayerHelp.getPlayList().get(AudioPlayerManager.getInstance().indexOfCurrentMusic(mediaPlayerHelp.getPlayList())).getJsonObject(),
                        this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles between pause and play and updates the notification.
     *
     * @param status key
     */
    @Subscribe(tags = {@Tag("playStatueChange_KEY")})
    public void playStatueChange_KEY(String status) {
        try {
            // The pause branch looks the track up by index in the play list, while the play branch
            // uses getCurrentMusic and skips the notification when that returns null.
            if (mediaPlayerHelp.isPlaying()) {
                mediaPlayerHelp.pausePlayback();
                NotificationHelp.updateNotification(mediaPlayerHelp.getPlayList().get(AudioPlayerManager.getInstance().indexOfCurrentMusic(mediaPlayerHelp.getPlayList())).getJsonObject(),
                        this, false);
            } else {
                mediaPlayerHelp.startPlayback();
                MusicModel model = mediaPlayerHelp.getCurrentMusic();
                if (null != model) {
                    NotificationHelp.updateNotification(model.getJsonObject(), this, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in onCreate with the filter above and unregistered in onDestroy.
     */
    public BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "next_music":
                    //下一条
                    try {
                        List<MusicModel> playList = mediaPlayerHelp.getPlayList();
                        MusicModel nextMusic = AudioPlayerManager.getInstance().getNextMusic(playList, 0);
                        MusicModel filterAvailable = AudioPlayerManager.getInstance().filterAvailable(nextMusic);
                        // If no available item comes back, a next item whose lessonsType is not
                        // "3" ends handling silently, while lessonsType "3" continues to the
                        // playback steps below.
                        if (filterAvailable == null) {
                            if (nextMusic != null) {
                                JSONObject jsonObject = new JSONObject(nextMusic.getJsonObject());
                                String lessonsType = jsonObject.getString("lessonsType");
                                if (!"3".equals(lessonsType)) return;
                            }
                        } else {
                            JSONObject jsonObject2 = new JSONObject(filterAvailable.getJsonObject());
                            String lessonsType2 = jsonObject2.getString("lessonsType");
                            // If the available item is not lessonsType "3", a toast tells the user
                            // the next lesson is a video to be opened from the catalogue, and
                            // nothing is played.
                            if (!"3".equals(lessonsType2)) {
                                ToastUtils.showShortToast("下一节为视频课程，请到目录点击播放");
                                return;
                            }
                        }
                        AudioPlayerManager.getInstance().notifyUnavailable(nextMusic);
                        // The chosen item's id is saved under playIndexHashIdKey before playback
                        // starts.
                        SPUtils.getInstance().put(Config.playIndexHashIdKey, nextMusic.getMusicId());
                        musicAidl.playPath(nextMusic.getPath(), nextMusic.getName());
                        RxBus.getBus().post("update_button_info", nextMusic);
                        // If filterAvailable returned null but playback started anyway, it is
                        // stopped and reset right away, so only the button info has moved to the
                        // new item.
                        if (filterAvailable == null && musicAidl.isPlaying()) {
                            musicAidl.stop();
                            musicAidl.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "on_music":
                    //上一条
                    try {
                        List<MusicModel> playList = mediaPlayerHelp.getPlayList();
                        // Unlike next_music, no lessonsType check is made here: the previous item
                        // is played, then stopped if filterAvailable returned null.
                        MusicModel previousMusic = AudioPlayerManager.getInstance().getPreviousMusic(playList, 0);
                        MusicModel filterAvailable = AudioPlayerManager.getInstance().filterAvailable(previousMusic);
                        AudioPlayerManager.getInstance().notifyUnavailable(previousMusic);
                        SPUtils.getInstance().put(Config.playIndexHashIdKey, previousMusic.getMusicId());
                        musicAidl.playPath(previousMusic.getPath(), previousMusic.getName());
                        RxBus.getBus().post("update_button_info", previousMusic);
                        if (filterAvailable == null && musicAidl.isPlaying()) {
                            musicAidl.stop();
                            musicAidl.reset();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "start_music":
                    //播放或者切换
                    try {
                        List<MusicModel> playList = mediaPlayerHelp.getPlayList();
                        // A null or empty play list ends handling without toggling.
                        if (playList == null || playList.size() == 0) return;
                        // If this index falls outside the list, get throws after pause or resume
                        // has already run, and the notification keeps its old state.
                        int pos = AudioPlayerManager.getInstance().indexOfCurrentMusic(playList);
                        if (musicAidl.isPlaying()) {
                            musicAidl.pause();
                            NotificationHelp.updateNotification(playList.get(pos).getJsonObject(), MusicService.this, false);
                        } else {
                            musicAidl.resume();
                            NotificationHelp.updateNotification(playList.get(pos).getJsonObject(), MusicService.this, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "fast_forward_music":
                    try {//快进
                        // The target is clamped at the duration; for example, position 170000 of
                        // 180000 gives 185000, which is above 180000, so it seeks to 180000.
                        musicAidl.seekTo(musicAidl.getCurrentPosition() + 15000 > musicAidl.getDuration() ? musicAidl.getDuration() : musicAidl.getCurrentPosition() + 15000);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case "retreat_quickly_music":
                    try {//快退
                        // Steps back 15000 ms with no clamp here; for example, position 40000
                        // seeks to 25000.
                        musicAidl.seekTo(musicAidl.getCurrentPosition() - 15000);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case "music_close"://关闭播放显示
                    try {
                        musicAidl.pause();
                        // The notification is cancelled on the main thread 300 ms after the pause,
                        // through updateHandler.
                        updateHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NotificationHelp.cancelNotification(MusicService.this);
                                LogUtils.i("MUSIC_CLOSE");
                            }
                        }, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Called once per second by the progress loop: onProgress while playing, onPaused otherwise.
     */
    public interface OnSeekBarChangeListener {
        void onProgress(long position, long length);

        void onPaused();
    }

    /**
     * Runs on seekBarThread and hands the tick to updateHandler, so the listener work happens on
     * the main thread.
     */
    private void sendUpdateMessage() {
        try {
            updateHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when either reference is null, for example before requestAudioFocus has ever
     * run.
     */
    public final void abandonAudioFocus(AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        if (null != audioManager && null != focusChangeListener)
            audioManager.abandonAudioFocus(focusChangeListener);
    }

    public final int requestAudioFocus() {
        // Below API 8 it returns FAILED without touching AudioManager.
        if (Build.VERSION.SDK_INT < 8) {
            return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        } else {
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            // Installs an empty listener if none exists, so the focus request always has a
            // listener to pass.
            if (audioFocusListener == null) {
                audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focusChange) {
                    }
                };
            }
            // Requests lasting focus on the music stream; playIndexStatuID_KEY, the only caller in
            // this class, ignores the returned code.
            return audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns progress reporting off.
     */
    public void setSeekBarListener(OnSeekBarChangeListener seekBarListener) {
        this.seekBarListener = seekBarListener;
    }
}
