/*
 * Maps a playback timer type string to a duration in seconds, a lesson count, or a display label.
 * The time types and the lesson types are separate sets, so for any input at most one of the two
 * numeric methods returns non-zero.
 */
package app.audio.timer;

public final class AudioPlayTimeUtils {
    public static int getTimerSeconds(String timerType) {
        if ("audio_play_15_minute".equals(timerType)) {
            return 900;
        }
        if ("audio_play_30_minute".equals(timerType)) {
            return 1800;
        }
        if ("audio_play_60_minute".equals(timerType)) {
            return 3600;
        }
        // Lesson types, null and unknown strings all land here, so 0 means "not a time type", not
        // a zero-length timer.
        return 0;
    }

    public static int getLessonCount(String timerType) {
        if ("audio_play_one_lesson".equals(timerType)) {
            return 1;
        }
        if ("audio_play_two_lesson".equals(timerType)) {
            return 2;
        }
        if ("audio_play_third_lesson".equals(timerType)) {
            return 3;
        }
        // Time types such as the 30-minute one also return 0 here.
        return 0;
    }

    public static String getTimerLabel(String timerType) {
        if ("audio_play_one_lesson".equals(timerType)) {
            return "播完当前";
        }
        if ("audio_play_two_lesson".equals(timerType)) {
            return "播完两节";
        }
        if ("audio_play_third_lesson".equals(timerType)) {
            return "播完三节";
        }
        if ("audio_play_15_minute".equals(timerType)) {
            return "15:00";
        }
        if ("audio_play_30_minute".equals(timerType)) {
            return "30:00";
        }
        if ("audio_play_60_minute".equals(timerType)) {
            return "60:00";
        }
        // Null and unrecognised types get this generic label.
        return "定时";
    }
}
