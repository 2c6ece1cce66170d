/*
 * Serves the IMusicAidlInterface binder calls by passing each one to the single MediaPlayerHelp
 * given to the constructor, and relays that helper's player and loading events to whichever
 * listeners are currently set on this object. The constructor registers forwarding listeners on
 * the helper once, so callers can swap or clear playerListener and loadingListener later through
 * the setters without touching the helper. Events that arrive while a listener is null are
 * dropped. It also runs a sleep timer: setCloseTime records the chosen option in shared
 * preferences and, for the minute options, counts down and then pauses the helper.
 */
package com.welvotia.helps;

import android.os.RemoteException;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.Config;
import com.welvotia.model.MusicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IMusicAidlImpl extends com.welvotia.helps.IMusicAidlInterface.Stub {
    public OnMeidaPlayerHelperListener.LoadingListener loadingListener;//播放器加载状态的监听
    public OnMeidaPlayerHelperListener playerListener;//播放器状态改变的监听
    public OnMeidaPlayerHelperListener.ClosedCountdownListener closedCountdownListener;//关闭倒计时
    /**
     * When this is null, each command returns without acting, and the getters report 0 or false.
     */
    public MediaPlayerHelp mediaPlayerHelp = null;
    public IMusicAidlImpl(MediaPlayerHelp iMediaPlayerHelp) {
        this.mediaPlayerHelp = iMediaPlayerHelp;
        //监听器
        mediaPlayerHelp.setListener(new OnMeidaPlayerHelperListener() {

            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                if(playerListener != null){
                    playerListener.onBufferingUpdate(mp, percent);
                }
            }

            @Override
            public void onCompletion(IMediaPlayer mp) {
                if(playerListener != null){
                    playerListener.onCompletion(mp);
                }
            }


            @Override
            public void onPrepared(IMediaPlayer mp) {
                if(playerListener != null){
                    playerListener.onPrepared(mp);
                }
            }

            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                if (playerListener != null) {
                    playerListener.onSeekComplete(mp);
                }
            }
        });

        //缓冲的监听
        mediaPlayerHelp.setLoadingListener(new OnMeidaPlayerHelperListener.LoadingListener() {
            @Override
            public void onLoadingChanged(boolean loading) {
                if(loadingListener != null){
                    loadingListener.onLoadingChanged(loading);
                }
            }
        });
    }

    @Override
    public void playPath(String path, String name) throws RemoteException {
        if(mediaPlayerHelp == null) return;

        mediaPlayerHelp.setMusicName(name);
        // The notification is shown only if the helper reports a current music model after the URL
        // starts, because that model's JSON text feeds the notification.
        mediaPlayerHelp.playUrlAndStart(path);
        if(mediaPlayerHelp.getCurrentMusic() == null) return;
        NotificationHelp.showNotification(mediaPlayerHelp.getCurrentMusic().getJsonObject(), mediaPlayerHelp.getService());

    }

    @Override
    public void play(MusicModel model) throws RemoteException {
        if(mediaPlayerHelp == null) return;

        mediaPlayerHelp.setMusicName(model.getName());
        mediaPlayerHelp.playUrlAndStart(model.getPath());
        NotificationHelp.showNotification(mediaPlayerHelp.getCurrentMusic().getJsonObject(), mediaPlayerHelp.getService());
    }

    @Override
    public void playMusicList(List<MusicModel> list, int index) throws RemoteException {

        if(mediaPlayerHelp == null) return;
        //播放
        mediaPlayerHelp.playListItem(list, index);
    }

    @Override
    public void stop() throws RemoteException {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.stopPlayback();
    }

    @Override
    public void pause() throws RemoteException {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.pausePlayback();
    }

    @Override
    public void reset() throws RemoteException {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.resetPlayer();
    }

    @Override
    public void release() throws RemoteException {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.release();
    }

    @Override
    public void seekTo(long msec) throws RemoteException {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() throws RemoteException {
        return mediaPlayerHelp == null ? 0 : mediaPlayerHelp.getCurrentPosition();
    }

    @Override
    public long getDuration() throws RemoteException {
        return mediaPlayerHelp == null ? 0 : mediaPlayerHelp.getDuration();
    }

    @Override
    public boolean isPlaying() throws RemoteException {
        return mediaPlayerHelp == null ? false : mediaPlayerHelp.isPlaying();
    }

    public void setLoadingListener(OnMeidaPlayerHelperListener.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setPlayerListener(OnMeidaPlayerHelperListener onPlayerListener){
        this.playerListener = onPlayerListener;
    }

    public void setCacheEnabled(boolean isCache) {
        if(mediaPlayerHelp == null) return;
        // Only records the flag in shared preferences under "audio_service_isCache"; the player is
        // not touched, and nothing is stored when the helper is null.
        SPUtils.getInstance().put("audio_service_isCache", isCache);
    }

    @Override
    public void resume() {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.startPlayback();
    }


    public void setJsonMusicList(ArrayList<JSONObject> jsonObjects) {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.setJsonObjects(jsonObjects);
    }

    public void addMusicList(ArrayList<MusicModel> models) {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.addPlayMusicList(models);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if(mediaPlayerHelp == null) return;
        mediaPlayerHelp.setSpeed(speed);
    }

    /** The sleep timer running for close_15 / close_30 / close_60. */
    public android.os.CountDownTimer closeTimer;

    /**
     * Sleep timer chosen in MusicClosePopup: close_player_one / two / third pause after that many
     * lessons (MusicService counts the completions), close_15 / 30 / 60 pause after that many
     * minutes with a tick of seconds left each second, close_clean cancels.
     */
    public void setCloseTime(String option) {
        // Cancelling first keeps at most one sleep timer running, so any option, including
        // close_clean or an unknown string, stops a countdown already in progress.
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
        // The raw option is stored on every call, while closeNumberKey is written only for the
        // three lesson options and keeps its old value otherwise.
        SPUtils.getInstance().put(Config.closeStatueClassKey, option);
        if ("close_player_one".equals(option)) {
            SPUtils.getInstance().put(Config.closeNumberKey, 1);
        } else if ("close_player_two".equals(option)) {
            SPUtils.getInstance().put(Config.closeNumberKey, 2);
        } else if ("close_player_third".equals(option)) {
            SPUtils.getInstance().put(Config.closeNumberKey, 3);
        } else if ("close_15".equals(option) || "close_30".equals(option) || "close_60".equals(option)) {
            // Example: "close_30" gives the substring "30", so the timer runs 30 × 60,000 =
            // 1,800,000 ms and ticks every 1,000 ms.
            long minutes = Long.parseLong(option.substring("close_".length()));
            closeTimer = new android.os.CountDownTimer(minutes * 60_000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Reports whole seconds left, truncated, so 29,999 ms remaining reports 29.
                    notifyClosedCountdown((int) (millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Clearing the field first means a later setCloseTime does not try to cancel a
                    // finished timer; 0 is reported before playback pauses.
                    closeTimer = null;
                    notifyClosedCountdown(0);
                    if (mediaPlayerHelp != null) {
                        mediaPlayerHelp.pausePlayback();
                    }
                }
            };
            closeTimer.start();
        }
    }

    public void notifyClosedCountdown(Integer integer){
        // Ticks reach closedCountdownListener only while a playerListener is also set; otherwise
        // they are dropped.
        if(playerListener != null && closedCountdownListener != null){
            closedCountdownListener.onCountdown(integer);
        }
    }
}
