package com.welvotia.player.audio.listener;

import android.content.Context;

/** Commands from the playback notification's buttons. */
public interface IAudioNotification {
    /** "pre_music" */
    void playPrevious(Context context);

    /** "next_music" */
    void playNext(Context context);

    /** "start_music": play or pause */
    void togglePlayPause(Context context);

    /** "music_close" */
    void onMusicClose(Context context);
}
