/*
 * Callbacks that the lesson screen's audio player view raises toward its host: playback control,
 * lesson navigation, popup requests, and state and progress reports.
 */
package com.welvotia.player.audio.listener;

/** Events of the lesson screen's audio player view (DetailAudioPlayerView). */
public interface IDetailAudioPlayer {
    void pauseAudioPlayback(boolean toPause);

    void onVideoFinished(boolean needFollowUp);

    void onPrevLessonRequest();

    void showTimerPopup();

    void showSpeedPopupVertical();

    void showLessonMaterial();

    void onRetryPlay();

    void onAudioStateChanged(int playerState);

    void onAudioProgress(long position, long duration);
}
