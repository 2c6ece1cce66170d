/*
 * Drives one IjkMediaPlayer that plays lesson URLs from a list of MusicModel items and reports
 * status through RxBus events, a helper listener and stored preferences. playListItem stores the
 * list through addPlayMusicList, whose closure hands updatePlayList to MainThreadAspect. For a
 * status "1" item, playUrl then resets the player, sets the source and listeners, and prepares
 * asynchronously. The prepared callback calls startPlayback, which applies the saved speed, starts
 * audio and times listening per lesson from businessNo, currentAudioId and their previous values.
 * On completion, handleCompletion picks the next item and plays it, hands off to video, asks for a
 * purchase, or stops.
 */
package com.welvotia.helps;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.superLei.aoparms.annotation.MainThread;
import cn.com.superLei.aoparms.aspect.MainThreadAspect;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.Config;
import com.dy.common.util.CrashUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.welvotia.model.MusicModel;
import com.welvotia.services.MusicService;
import com.welvotia.util.MobclickAgentUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.welvotia.util.ToastMsgLesson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_CODEC;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_FORMAT;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.OPT_CATEGORY_PLAYER;
import static tv.danmaku.ijk.media.player.IjkMediaPlayer.SDL_FCC_RV32;

public class MediaPlayerHelp implements IMusic {
    /**
     * Shared instance; stays null until getInstance is called with a MusicService.
     */
    public static MediaPlayerHelp instance;
    public static JoinPoint.StaticPart addPlayMusicListPart;
    /**
     * Created once in the constructor and reused for every track through stop and reset cycles.
     */
    public IjkMediaPlayer mediaPlayer;
    public List<MusicModel> playList;
    /**
     * Set by playUrl and cleared to an empty string on the reset paths; seekTo refuses to seek
     * while it is empty.
     */
    public String currentUrl;
    public OnMeidaPlayerHelperListener listener;
    public OnMeidaPlayerHelperListener.LoadingListener loadingListener;
    public Context context;
    public String musicName;
    public List<JSONObject> jsonObjects;
    public String extraId;
    public String businessNo;
    public String currentAudioId;
    public String previousAudioId;
    public String previousBusinessNo;
    public boolean playRequested = false;
    /**
     * Start of the current listening timer in epoch milliseconds; 0 means no timer is running,
     * which startPlayback and reportPlayDuration both test.
     */
    public long playStartTime = 0;

    static {
        // Builds the static join-point part before any addPlayMusicList call needs it.
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("MediaPlayerHelp.java", MediaPlayerHelp.class);
        // Describes the execution of public void addPlayMusicList(List), so Factory.makeJP can
        // build one join point per call.
        addPlayMusicListPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addPlayMusicList", "com.welvotia.helps.MediaPlayerHelp", "java.util.List", "musicModels", "",
                        "void"), 488);
    }

    public static MediaPlayerHelp getInstance(Context context) {
        // Double-checked lock: the outer test skips locking once the instance exists, and the
        // inner test stops two threads from creating two players.
        if (instance == null) synchronized (MediaPlayerHelp.class) {
            if (instance == null) {
                // Only a MusicService context creates the player; any other context returns null
                // and leaves a later caller free to create it.
                if (context instanceof MusicService) {
                    instance = new MediaPlayerHelp(context);
                }
            }
        }
        return instance;
    }

    public MediaPlayerHelp(Context context) {
        this.context = context;
        // The options are set before any data source, so they apply to every later playUrl on this
        // player.
        mediaPlayer = new IjkMediaPlayer();
        // 5 * 1024 * 1024 = 5,242,880 bytes for max-buffer-size.
        mediaPlayer.setOption(4, "max-buffer-size", 5 * 1024 * 1024);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "reconnect", 1);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "framedrop", 1);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "opensles", 0);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "overlay-format", SDL_FCC_RV32);
        // With start-on-prepared off, audio does not begin when preparation ends; handlePrepared
        // calls startPlayback to start it.
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "reconnect", 1);
        mediaPlayer.setOption(OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mediaPlayer.setOption(OPT_CATEGORY_CODEC, "skip_loop_filter", 8);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "analyzemaxduration", 100);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "probesize", 10240);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "flush_packets", 1);
        mediaPlayer.setOption(OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        mediaPlayer.setOption(OPT_CATEGORY_FORMAT, "timeout", 35000);
    }

    /**
     * Target of the main-thread closure: replaces the list even with null, but only a non-null
     * list posts playListUpdate_KEY.
     */
    public static final void updatePlayList(MediaPlayerHelp help, List musicModels, JoinPoint joinPoint) {
        help.playList = musicModels;
        if (musicModels != null) {
            RxBus.getBus().post("playListUpdate_KEY", Boolean.TRUE);
        }
    }

    public void setLoadingListener(OnMeidaPlayerHelperListener.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setListener(OnMeidaPlayerHelperListener listener) {
        this.listener = listener;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setContext(MusicService context) {
        // The parameter is already a MusicService, so the test is false only for null, which
        // leaves the current context in place.
        if (context instanceof MusicService) {
            this.context = context;
        }
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    /** The course of the play list (old lesson pages set it with the list). */
    public String courseName;
    public String coverUrl;

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCover() {
        return coverUrl;
    }

    /** Puts the course set above on the playing lesson's notification. */
    public void applyCourseInfo() {
        // Needs the context to be a MusicService and a non-empty list; the current item comes from
        // the index lookup in getCurrentMusic, and the player's live playing state is passed to
        // the notification update.
        MusicService service = getService();
        if (service != null && playList != null && !playList.isEmpty()) {
            MusicModel current = getCurrentMusic();
            if (current != null) {
                NotificationHelp.updateNotification(current.getJsonObject(), service, isPlaying());
            }
        }
    }

    public void playUrl(String url) {
        if (mediaPlayer == null) return;
        // currentUrl is set before the reset, so it names the new URL even when setting the source
        // fails below.
        currentUrl = url;
        try {
            // stop then reset return the player to the idle state that setDataSource requires,
            // whatever it was doing before.
            mediaPlayer.stop();
            mediaPlayer.reset();
            Map<String, String> map = new HashMap<>();
            // Every request for this source carries this Referer header.
            map.put("Referer", "https://app.lessons.example");
            mediaPlayer.setDataSource(context, Uri.parse(url), map);
        } catch (Exception e) {
            // On any setup error the player stays reset with no source, no listeners are replaced
            // and preparation is skipped; only a toast with the message is shown.
            ToastUtils.showShortToast("播放出错" + e.getMessage());
            e.printStackTrace();
            return;
        }
        // Preparation runs asynchronously; the listeners below are installed on each call,
        // replacing those from the previous URL.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(iMediaPlayer -> handlePrepared(iMediaPlayer));
        mediaPlayer.setOnCompletionListener(
                (IMediaPlayer iMediaPlayer) -> handleCompletion(iMediaPlayer)
        );
        // Reports the error code to CrashUtils and returns false, marking the error as not
        // handled.
        mediaPlayer.setOnErrorListener((iMediaPlayer, i, i1) -> {
            ToastUtils.cancelToast();
            ToastUtils.showShortToast("播放出错, 请检查网络是否正常");
            CrashUtils.Companion.reportCatchedError("player_audio", "音频播放", "错误码：" +i);
            return false;
        });
        mediaPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                if (listener != null) {
                    listener.onSeekComplete(iMediaPlayer);
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                if (listener != null) {
                    listener.onBufferingUpdate(iMediaPlayer, i);
                }
            }
        });
        mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Video rendering start or buffering start turns the loading indicator on;
                // buffering end, audio rendering start or the raw code 10009 turns it off. Other
                // codes are ignored, and false is always returned.
                switch (i) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
                        if (loadingListener != null) loadingListener.onLoadingChanged(true);
                        break;
                    }

                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    case 10009: {
                        if (loadingListener != null) loadingListener.onLoadingChanged(false);
                        break;
                    }
                }
                return false;
            }
        });
    }

    public void setSpeed(float speed) {
        if (mediaPlayer == null) return;
        mediaPlayer.setSpeed(speed);
    }

    public void startPlayback() {
        if (mediaPlayer == null) return;
        // Speed is read from the saved preference on every start, defaulting to 1.0, so a setSpeed
        // call lasts only until the next start.
        mediaPlayer.setSpeed(SPUtils.getInstance().getFloat(Config.SPF_VoicePlaySpeed, 1.0f));
        mediaPlayer.start();

        // The first start opens the timer. Later starts report only when the lesson changed: with
        // businessNo "A" and then setBusinessNo("B"), previousBusinessNo is "A", and a start 60000
        // ms after the timer opened reports 60 seconds for previousAudioId. It then restarts the
        // timer and copies the current values into the previous ones, so further starts on "B"
        // report nothing.
        if (playStartTime == 0) {
            playStartTime = System.currentTimeMillis();
        } else {
            if (!TextUtils.isEmpty(previousBusinessNo) && !previousBusinessNo.equals(businessNo)) {
                if (playStartTime > 0) {
                    long duration = System.currentTimeMillis() - playStartTime;
                    if (duration > 0) {
                        MobclickAgentUtils.onEventAudioPlayDuration(context,
                                previousAudioId, (int) (duration / 1000));
                    }
                }
                playStartTime = System.currentTimeMillis();
                previousBusinessNo = businessNo;
                previousAudioId = currentAudioId;
            }
        }
        // Records this lesson as the forward-study lesson, pairing businessNo with the last lesson
        // number stored by playListItem or handleCompletion.
        SPUtils.getInstance().put(Config.written_study_forward_lesson_businessNo, businessNo);
        SPUtils.getInstance().put(Config.written_study_forward_lesson_no, SPUtils.getInstance().getString(Config.SPF_Last_Lesson_No));
        RxBus.getBus().post("close_last_play_tip_key", "");
        RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Start");
        HashMap<String, Object> map = new HashMap<>();
        map.put("businessNo", businessNo);
        map.put("lesson_no", SPUtils.getInstance().getString(Config.SPF_Last_Lesson_No));
        // The analytics event carries the same businessNo and lesson number that were just stored.
        SYDSAgentUtils.INSTANCE.report("APP_audio_play", map);
    }

    public void playUrlAndStart(String url) {
        playUrl(url);
        // Posts the start status as soon as preparation is requested; the actual start still waits
        // for the prepared callback.
        RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Start");
    }

    public void playListItem(List<MusicModel> playList, int startIndex) {
        try {
            // The list is handed to the main-thread aspect before the index is used; startIndex
            // must lie within the list, since only JSONException is caught here.
            addPlayMusicList(playList);

            playRequested = true;
            // The lesson number is saved before the JSON is parsed, so it stays saved even when
            // parsing fails.
            SPUtils.getInstance().put(Config.SPF_Last_Lesson_No, playList.get(startIndex).getMusicId());
            String jsonObject = playList.get(startIndex).getJsonObject();
            JSONObject jsonObject1 = new JSONObject(jsonObject);
            // A missing status key throws JSONException, which is printed and skips playback and
            // every event below.
            String status = jsonObject1.getString("status");
            // Only status "1" is playable; any other value shows the lesson message and posts
            // noPlay_KEY with the JSON, yet the start status below is still posted.
            if (TextUtils.equals(status, "1")) {
                setMusicName(playList.get(startIndex).getName());
                playUrl(playList.get(startIndex).getPath());
            } else {
                ToastMsgLesson.show(jsonObject1);
                RxBus.getBus().post("noPlay_KEY", jsonObject1.toString());
            }
            // 通知前台播放状态
            RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Start");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer == null) return;
        // Stops without a reset, so currentUrl and the source stay as they were.
        mediaPlayer.stop();
        RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Stop");
    }

    // 通过 MainThreadAspect 切到主线程执行 updatePlayList
    @MainThread
    public void addPlayMusicList(List<MusicModel> musicModels) {
        try {
            // Each call builds a join point from the static part and hands a closure to
            // MainThreadAspect, which runs updatePlayList through MediaPlayerHelp$AjcClosure1.
            JoinPoint joinPoint = Factory.makeJP(addPlayMusicListPart, this, this, musicModels);
            MainThreadAspect aspect = MainThreadAspect.aspectOf();
            Object[] args = {this, musicModels, joinPoint};
            aspect.doMainThreadMethod(new MediaPlayerHelp$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown as it is rather than wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public MusicModel getCurrentMusic() {
        int current = AudioPlayerManager.getInstance()
                .indexOfCurrentMusic(getPlayList());
        // Returns null when the index lookup gives -1; otherwise returns the item at that index of
        // the current list.
        return current != -1 ? getPlayList().get(current) : null;
    }

    @Override
    public long getCurrentPosition() {
        // Without a player the position is -1 while the duration is 0; seekTo relies on a zero
        // duration to refuse.
        if (mediaPlayer == null) return -1;
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null) return 0;
        return mediaPlayer.getDuration();
    }

    public List<MusicModel> getPlayList() {
        return playList;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public MusicService getService() {
        // Returns null for any context other than a MusicService.
        if (context instanceof MusicService) return (MusicService) context;
        return null;
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) return false;
        return mediaPlayer.isPlaying();
    }

    public void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // The pause status is posted only when a player exists.
            RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Pause");
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
    public void resetPlayer() {
        if (mediaPlayer != null) {
            // Clearing currentUrl makes seekTo refuse until playUrl sets a new URL.
            setCurrentUrl("");
            mediaPlayer.reset();
        }
    }
    public void reportPlayDuration() {
        // Reports whole seconds for currentAudioId, truncating, so 1999 ms gives 1. Resetting
        // playStartTime to 0 makes the next startPlayback open a fresh timer instead of comparing
        // lessons.
        if (playStartTime > 0) {
            long duration = System.currentTimeMillis() - playStartTime;
            if (duration > 0) {
                MobclickAgentUtils.onEventAudioPlayDuration(context,
                        currentAudioId, (int) (duration / 1000));
            }
            playStartTime = 0;
        }
    }

    private void handlePrepared(IMediaPlayer iMediaPlayer) {
        // Without a listener nothing starts, because start-on-prepared is off; with one, the
        // listener hears of preparation before the prepared status is posted and startPlayback
        // runs.
        if (listener != null) {
            listener.onPrepared(iMediaPlayer);
            RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Prepared");
            startPlayback();
        }
    }

    private void handleCompletion(IMediaPlayer iMediaPlayer) {
        try {
            // 通知前台播放状态
            RxBus.getBus().post("playIndexStatuID_KEY", "playStatue_Completion");
            if (listener == null) return;
            // The next item comes from AudioPlayerManager using the stored index, default 0; a
            // null availableMusic sends the branches below to the purchase or stop paths.
            int current = SPUtils.getInstance().getInt(Config.SPF_MUSIC_INDEX, 0);
            MusicModel nextMusic = AudioPlayerManager.getInstance().getNextMusic(playList, current);
            MusicModel availableMusic = AudioPlayerManager.getInstance().filterAvailable(nextMusic);
            // With audio_service_isCache true, playback stays in audio: an available item whose
            // lessonsType is not "1" plays next, a type "1" item or the end of the list pauses and
            // signals completion, and an unavailable item stops the player and asks for the
            // purchase dialog.
            if (SPUtils.getInstance().getBoolean("audio_service_isCache")) {
                if (nextMusic != null) {
                    if (availableMusic != null) {
                        String jsonObject = nextMusic.getJsonObject();
                        JSONObject jsonObject1 = new JSONObject(jsonObject);
                        String lessonsType = jsonObject1.optString("lessonsType");
                        if ("1".equals(lessonsType)) {
                            // 清除倒计时关闭设置
                            SPUtils.getInstance().remove(Config.SPF_COUNTDOWN_VALUE);
                            SPUtils.getInstance().put(Config.SPF_CLOSED_COUNTER, "close_clean");
                            pausePlayback();
                            listener.onCompletion(iMediaPlayer);
                        } else {
                            SPUtils.getInstance().put(Config.SPF_Last_Lesson_No, nextMusic.getMusicId());
                            setMusicName(nextMusic.getName());
                            playUrl(nextMusic.getPath());
                        }
                    } else {
                        setCurrentUrl("");
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        RxBus.getBus().post("check_show_buy_vip_or_course_dialog", new JSONObject(nextMusic.getJsonObject()));
                    }
                } else {
                    // 清除倒计时关闭设置
                    SPUtils.getInstance().remove(Config.SPF_COUNTDOWN_VALUE);
                    SPUtils.getInstance().put(Config.SPF_CLOSED_COUNTER, "close_clean");
                    pausePlayback();
                    listener.onCompletion(iMediaPlayer);
                }
            } else {
                // Otherwise the manager is told about the next item first, even when it is null.
                AudioPlayerManager.getInstance().notifyUnavailable(nextMusic);
                // A next item continues only while the stored countdown value is not exactly 1 (an
                // absent value reads as -1). Any lessonsType other than "3" leaves audio here,
                // switching to video if the item is available or posting the purchase dialog if
                // not.
                if (nextMusic != null
                        && SPUtils.getInstance().getInt(Config.SPF_COUNTDOWN_VALUE, -1) != 1) {
                    if (availableMusic != null) {
                        JSONObject o = new JSONObject(availableMusic.getJsonObject());
                        // getString throws when lessonsType is missing; the outer catch prints it,
                        // and the player is left completed with no listener call.
                        String s = o.getString("lessonsType");
                        if (!"3".equals(s)) {
                            RxBus.getBus().post("switch_audio_play_to_video_play_from_audio", o);
                            return;
                        }
                    } else {
                        JSONObject o = new JSONObject(nextMusic.getJsonObject());
                        String s = o.getString("lessonsType");
                        if (!"3".equals(s)) {
                            RxBus.getBus().post("check_show_buy_vip_or_course_dialog", o);
                            return;
                        }
                    }

                    // Keeps the previous lesson number under lessonsNoUpdate before storing the
                    // next one.
                    SPUtils.getInstance().put("lessonsNoUpdate", SPUtils.getInstance().getString(Config.SPF_Last_Lesson_No));
                    SPUtils.getInstance().put(Config.SPF_Last_Lesson_No, nextMusic.getMusicId());
                    if (availableMusic != null) {
                        setMusicName(nextMusic.getName());
                        playUrl(nextMusic.getPath());
                    } else {
                        // For an unavailable type "3" item the player is stopped and reset, and
                        // the notification shows that item as not started.
                        setCurrentUrl("");
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        RxBus.getBus().post("noPlay_KEY", nextMusic.getJsonObject());
                        NotificationHelp.updateNotification(nextMusic.getJsonObject(), getService(), false);
                        RxBus.getBus().post("check_show_buy_vip_or_course_dialog", new JSONObject(nextMusic.getJsonObject()));
                    }
                } else {
                    // 清除倒计时关闭设置
                    SPUtils.getInstance().remove(Config.SPF_COUNTDOWN_VALUE);
                    // End of the chain: the countdown setting is cleared and the closed counter is
                    // marked before pausing and signalling completion.
                    SPUtils.getInstance().put(Config.SPF_CLOSED_COUNTER, "close_clean");
                    pausePlayback();
                    listener.onCompletion(iMediaPlayer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setJsonObjects(ArrayList<JSONObject> jsonObjects) {
        // Keeps the caller's list object itself rather than a copy.
        this.jsonObjects = jsonObjects;
    }

    public void seekTo(long position) {
        if (mediaPlayer == null) return;
        // Seeks only when a URL is set and the player reports a nonzero duration; otherwise it
        // shows an error toast.
        if (!TextUtils.isEmpty(getCurrentUrl()) && mediaPlayer.getDuration() != 0) {
            mediaPlayer.seekTo(position);
        } else {
            ToastUtils.showShortToast("播放出错");
        }
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setBusinessNo(String businessNo) {
        // Keeps the old value as previousBusinessNo only when it was non-empty and differs: "A"
        // then "B" gives "A", while setting "B" again or setting the first value leaves it
        // unchanged. startPlayback uses this to detect a lesson change.
        if (!TextUtils.isEmpty(this.businessNo)&& !this.businessNo.equals(businessNo)) {
            previousBusinessNo = this.businessNo;
        }
        this.businessNo = businessNo;
    }
    public void setCurrentAudioId(String currentAudioId) {
        // Same rule for audio ids; previousAudioId is the id that startPlayback reports a finished
        // lesson under.
        if (!TextUtils.isEmpty(this.currentAudioId)&&!this.currentAudioId.equals(currentAudioId))
            previousAudioId = this.currentAudioId;
        this.currentAudioId = currentAudioId;

    }

    /**
     * The generic cast is erased, so the original Throwable escapes unchanged while the signature
     * lets checked exceptions pass undeclared; the return type lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
