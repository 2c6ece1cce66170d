/*
 * Calls the held player's onDelayedStart when run; set player before running it.
 */
package com.welvotia.player.video;

/**
 * 调用播放器 onDelayedStart 的 Runnable
 */
public class DelayedStartRunnable implements Runnable {
    public VideoPlayerViewBase player;

    @Override
    public void run() {
        player.onDelayedStart();
    }
}
