/*
 * Gives callers static helpers that drive AudioPlayService by sending explicit start intents. Each
 * intent is tagged under audio_play_command with the integer that onStartCommand switches on.
 * Small arguments such as index, position, speed or timer type travel as extras. Playlists are
 * turned into JSON with Gson and stored in SharedPreferences, and the service reads and clears
 * that value. Because each playlist helper always writes the same key, a second call made before
 * the service handles the first overwrites the pending list. stopService is the only helper that
 * ends the service instead of sending a command.
 */
package com.welvotia.player.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AudioPlayServiceWrapper {


    /**
     * Ending the started service runs its onDestroy, which unregisters the receiver and stops the
     * notification.
     */
    public static void stopService(Context context) {
        Intent stopIntent = new Intent(context, AudioPlayService.class);
        context.stopService(stopIntent);
    }

    public static void stopProgressUpdates(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 5);
        context.startService(intent);
    }

    public static void resume(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 10);
        context.startService(intent);
    }

    public static void togglePlayPause(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 8);
        context.startService(intent);
    }

    public static void stopPlayback(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 4);
        context.startService(intent);
    }

    public static void pausePlaying(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 2);
        context.startService(intent);
    }

    public static void resumePlayer(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 3);
        context.startService(intent);
    }

    public static void seekToPosition(Context context, long seekPosition) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 7);
        intent.putExtra("seek_to_position", seekPosition);
        context.startService(intent);
    }

    public static void startProgressUpdates(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 6);
        // Only this helper uses startForegroundService on Android 8 and later; the platform then
        // expects the service to call startForeground within a few seconds.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        }else {
            context.startService(intent);
        }

    }

    public static void refreshPlayState(Context context) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 12);
        context.startService(intent);
    }

    public static void seekToIndex(Context context, int index, long positionMs) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 11);
        // Both extras are required; the service ignores command 11 without them.
        intent.putExtra("switch_media_item_index", index);
        intent.putExtra("switch_position_ms", positionMs);
        context.startService(intent);
    }

    public static void setPlaybackSpeed(Context context,float speed) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra("audio_play_command", 9);
        intent.putExtra("set_speed", speed);
        context.startService(intent);
    }

    /**
     * The list is stored under play_data_list_set_up before the intent is sent, because the
     * service reads it from storage. Index and position go in the intent, since command 0 needs
     * both extras.
     */
    public static void startPlaylistSetup(Context context, ArrayList<MediaPlayData> dataList, int index, long positionMs) {
        Intent intent = new Intent(context, com.welvotia.player.audio.AudioPlayService.class);
        intent.putExtra("audio_play_command", 0);
        intent.putExtra("switch_media_item_index", index);
        intent.putExtra("switch_position_ms", positionMs);
        SPUtils.getInstance().put("play_data_list_set_up", new Gson().toJson(dataList));
        context.startService(intent);
    }

    /**
     * Same shape as startPlaylistSetup but with command 1 and the key play_data_list_start_paly,
     * which the service answers by toggling and moving the current playback instead of calling
     * play with the list.
     */
    public static void startPlaylist(Context context, ArrayList<MediaPlayData> dataList, int index, long positionMs) {
        Intent intent = new Intent(context, com.welvotia.player.audio.AudioPlayService.class);
        intent.putExtra("audio_play_command", 1);
        intent.putExtra("switch_media_item_index", index);
        intent.putExtra("switch_position_ms", positionMs);
        SPUtils.getInstance().put("play_data_list_start_paly", new Gson().toJson(dataList));
        context.startService(intent);
    }

    public static void setTimerType(Context context, String timerTypeTag) {
        Intent intent = new Intent(context, com.welvotia.player.audio.AudioPlayService.class);
        intent.putExtra("audio_play_command", 13);
        intent.putExtra("timer_type", timerTypeTag);
        context.startService(intent);
    }

    /**
     * Sends nothing when context is null. A null eventMsg serializes to the JSON literal null,
     * which parses back to null, so the service then skips the notification update.
     */
    public static void showCourseNotification(Context context, String courseTitle, CourseLessonInfoBean eventMsg) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, com.welvotia.player.audio.AudioPlayService.class);
        intent.putExtra("audio_play_command", 14);
        intent.putExtra("notification_course_title", courseTitle);
        intent.putExtra("notification_lesson_info", new Gson().toJson(eventMsg));
        context.startService(intent);
    }

}
