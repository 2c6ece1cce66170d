/*
 * Callbacks an attached player receives for state changes, retries and play taps.
 */
package com.welvotia.player.video.listener;

/**
 * 附属视频播放器接口
 */
public interface IAttachVideoPlayer {
    void onPlayStateChanged(int state);

    void onRetryClick();

    void onPlayButtonClick(boolean fromStartButton);
}
