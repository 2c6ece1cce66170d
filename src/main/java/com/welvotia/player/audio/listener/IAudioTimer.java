package com.welvotia.player.audio.listener;

/** Sleep-timer countdown ticks (seconds left; 0 when the limit ends). */
public interface IAudioTimer {
    void onTick(int seconds);
}
