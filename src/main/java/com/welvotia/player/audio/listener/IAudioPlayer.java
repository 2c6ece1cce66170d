package com.welvotia.player.audio.listener;

/** A view that shows an AudioPlayerManager's progress and play state. */
public interface IAudioPlayer {
    void onPlayProgress(long currentTime, long duration, int bufferPercent);

    void onPlayStatusChanged(int playState);
}
