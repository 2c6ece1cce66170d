/*
 * Declares the single hook onFreePlayStart for players that report a free play start.
 */
package com.welvotia.player.video.listener;

/**
 * 自由播放器接口
 */
public interface IFreeVideoPlayer {
    
    void onFreePlayStart();
}
