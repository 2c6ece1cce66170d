/*
 * Runs audio playback in a background Service that is driven by start intents and by broadcast
 * actions. onCreate gets an AudioPlayerManager, registers a receiver for the previous, next, play
 * or pause and close actions, and shows a first notification. Each startService intent carries an
 * integer command, which onStartCommand maps to manager or notification calls. Playlists do not
 * travel inside the intent: the service reads them as JSON from SharedPreferences and then empties
 * the stored value. Removing the task stops playback and the service, and onDestroy unregisters
 * the receiver and stops the notification.
 */
package com.welvotia.player.audio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.GsonUtils;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.helps.MusicNotificationHelp;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;

import java.util.ArrayList;

public class AudioPlayService extends Service {
    private static final String TAG = "AudioPlayService";

    public AudioPlayerManager playerManager;

    public MusicNotificationHelp notificationHelp;

    /**
     * Handles the four actions registered in onCreate; music_close also stops this service through
     * the wrapper, which leads to onDestroy.
     */
    public BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionString = intent.getAction();
            switch (actionString) {
                case "pre_music":
                    // 上一首
                    playerManager.notifyPlayPrevious();
                    break;
                case "next_music":
                    // 下一首
                    playerManager.notifyPlayNext();
                    break;
                case "start_music":
                    // 暂停或者播放
                    playerManager.notifyTogglePlayPause();
                    break;
                case "music_close":
                    playerManager.notifyMusicClose();
                    AudioPlayServiceWrapper.stopService(getApplicationContext());
                    break;
                default:
                    break;
            }
        }
    };

    public AudioPlayService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager is obtained before the receiver is registered, since every action and
        // command calls playerManager.
        playerManager = com.welvotia.player.audio.AudioPlayerManager.getInstance(this, "audio_player_background");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pre_music");
        intentFilter.addAction("next_music");
        intentFilter.addAction("start_music");
        intentFilter.addAction("music_close");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(commandReceiver, intentFilter);
        notificationHelp = new MusicNotificationHelp();
        // An empty title and no lesson info give a placeholder notification right away; command 14
        // later replaces it with course details.
        notificationHelp.showNotification(this, "", null, false);
        Log.i(TAG,"onCreate");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("AudioPlayService onTaskRemoved");
        // Stops playback and the notification before stopSelf, so swiping the app away ends the
        // audio instead of leaving it running.
        playerManager.stopPlayback();
        if (null != notificationHelp) {
            notificationHelp.stopNotification(this);
        }
        stopSelf();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(commandReceiver);
        if (null != notificationHelp) {
            notificationHelp.stopNotification(this);
        }
        // Cleared here; onStartCommand checks for null and rebuilds the helper when it is missing.
        notificationHelp = null;
        Log.i(TAG,"onDestroy");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null: the service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null == notificationHelp) {
            notificationHelp = new MusicNotificationHelp();
        }
        if (intent != null) {
            if (intent.hasExtra("audio_play_command")) {
                // Gives -1 when the extra holds another type; no branch matches -1, so such an
                // intent does nothing.
                int command = intent.getIntExtra("audio_play_command", -1);
                Log.i(TAG,"command ="+command);
                // Command 0 reads the list saved by startPlaylistSetup, empties the stored value
                // so it is used only once, and restarts playback at the given index and position
                // only when isPlayListChanged reports a different list. An unchanged list keeps
                // playing untouched, and without both extras the stored list is left in place.
                if (command == 0) {
                    //设置播放数据
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("play_data_list_set_up"))) {
                        if (intent.hasExtra("switch_media_item_index") && intent.hasExtra("switch_position_ms")) {
                            ArrayList<MediaPlayData> mediaPlayDataList = (ArrayList<MediaPlayData>) GsonUtils.fromJsonList(SPUtils.getInstance().getString("play_data_list_set_up"), MediaPlayData.class);
                            SPUtils.getInstance().put("play_data_list_set_up", "");
                            if (mediaPlayDataList != null && !mediaPlayDataList.isEmpty()) {
                                if (playerManager.isPlayListChanged(mediaPlayDataList)) {
                                    //如果列表改变了，就换新列表
                                    playerManager.setLooping(false);
                                    playerManager.play(mediaPlayDataList, intent.getIntExtra("switch_media_item_index", 0), intent.getLongExtra("switch_position_ms", 0L));
                                }
                            }
                        }
                    }

                }else if (command == 1){
                    // Command 1 reads its own key, written by startPlaylist. When
                    // isPlayListChangedWhilePlaying is true, the position update and the toggle
                    // run in opposite orders: while playing, the update comes first and then the
                    // toggle; otherwise the toggle comes first. When it is false, seekIfChanged
                    // alone moves to the index and position.
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("play_data_list_start_paly"))) {
                        if (intent.hasExtra("switch_media_item_index") && intent.hasExtra("switch_position_ms")) {
                            ArrayList<MediaPlayData> mediaPlayDataList = (ArrayList<MediaPlayData>) GsonUtils.fromJsonList(SPUtils.getInstance().getString("play_data_list_start_paly"), MediaPlayData.class);
                            SPUtils.getInstance().put("play_data_list_start_paly", "");
                            if (mediaPlayDataList != null && !mediaPlayDataList.isEmpty()) {
                                if (playerManager.isPlayListChangedWhilePlaying(mediaPlayDataList)) {
                                    if (playerManager.isPlaying()) {
                                        playerManager.updateProgress(intent.getIntExtra("switch_media_item_index", 0), intent.getLongExtra("switch_position_ms", 0L));
                                        playerManager.togglePlayPause();
                                    }else {
                                        playerManager.togglePlayPause();
                                        playerManager.updateProgress(intent.getIntExtra("switch_media_item_index", 0), intent.getLongExtra("switch_position_ms", 0L));
                                    }
                                }else {
                                    playerManager.seekIfChanged(intent.getIntExtra("switch_media_item_index", 0), intent.getLongExtra("switch_position_ms", 0L));
                                }
                            }
                        }
                    }
                }
                else if (command == 8) {
                    // Command 8 toggles. Each remaining number maps to one manager or notification
                    // call, and the numbers must match the ones AudioPlayServiceWrapper writes.
                    playerManager.togglePlayPause();
                } else if (command == 2) {
                    playerManager.pausePlayback();
                } else if (command == 3) {
                    playerManager.resumeIfPaused();
                } else if (command == 4) {
                    // Stops playback and removes the notification but leaves the service and its
                    // receiver running.
                    playerManager.stopPlayback();
                    if (null != notificationHelp) {
                        notificationHelp.stopNotification(this);
                    }
                } else if (command == 5) {
                    playerManager.stopProgressUpdates();
                } else if (command == 6) {
                    playerManager.startProgressUpdates();
                } else if (command == 7) {
                    if (intent.hasExtra("seek_to_position")) {
                        long seekToPosition = intent.getLongExtra("seek_to_position", 0L);
                        // Negative positions are dropped; a missing or mistyped extra gives 0.
                        if (seekToPosition >= 0) {
                            playerManager.seekTo(seekToPosition);
                        }
                    }

                } else if(command == 9) {
                    if (intent.hasExtra("set_speed")) {
                        // Falls back to speed 1 if the extra holds another type.
                        float speed = intent.getFloatExtra("set_speed",1f);
                        playerManager.setSpeed(speed);
                    }
                }else if (command == 10) {
                    playerManager.resume();
                }else if(command == 11) {
                    if (intent.hasExtra("switch_media_item_index") && intent.hasExtra("switch_position_ms")) {
                        playerManager.seekToIndex(intent.getIntExtra("switch_media_item_index", 0), intent.getLongExtra("switch_position_ms", 0L));
                    }
                }else if (command == 12) {
                    playerManager.notifyStateChanged();
                }else if (command == 13) {
                    if (intent.hasExtra("timer_type")) {
                        playerManager.setPlayMode(intent.getStringExtra("timer_type"));
                    }
                }else if (command == 14) {
                    if (intent.hasExtra("notification_course_title") && intent.hasExtra("notification_lesson_info")) {
                        // The lesson arrives as JSON from showCourseNotification; the notification
                        // is refreshed only when that parses to a non-null bean, and it reflects
                        // the current playing state.
                        CourseLessonInfoBean notificationLessonInfo = GsonUtils.fromJson(intent.getStringExtra("notification_lesson_info"), CourseLessonInfoBean.class);

                        if (null != notificationHelp){
                            if (notificationLessonInfo != null) {
                                notificationHelp.showNotification(this,intent.getStringExtra("notification_course_title"),notificationLessonInfo,playerManager.isPlayingState());
                            }
                        }
                    }
                }else if (command == 15) {
                    if (null != notificationHelp) {
                        notificationHelp.stopNotification(this);
                    }
                }
            }
        }
        // Returns the superclass result, so restarting after the process is killed follows the
        // default Service behaviour.
        return super.onStartCommand(intent, flags, startId);
    }


}
