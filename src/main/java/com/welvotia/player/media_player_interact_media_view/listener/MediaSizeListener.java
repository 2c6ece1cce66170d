/*
 * Supplies the current video width and height, which AutoSizeTextureView reads while measuring.
 */
package com.welvotia.player.media_player_interact_media_view.listener;

public interface MediaSizeListener {
    /**
     * 获取当前视频宽
     */
    int getCurrentVideoWidth();

    /**
     * 获取当前视频高
     */
    int getCurrentVideoHeight();
}
