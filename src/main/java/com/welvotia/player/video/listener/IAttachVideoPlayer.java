package com.welvotia.player.video.listener;

/**
 * 附属视频播放器接口
 */
public interface IAttachVideoPlayer {
    void setPlayState(int state);

    void release();

    void setMuted(boolean muted);
}
