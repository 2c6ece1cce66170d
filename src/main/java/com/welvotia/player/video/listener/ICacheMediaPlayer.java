/*
 * Hooks for starting, enabling, clearing and completing media caching.
 */
package com.welvotia.player.video.listener;

public interface ICacheMediaPlayer {
    /**
     * 开始缓存
     */
    void onCacheStart();
    
    /**
     * 设置是否启用缓存
     */
    void setCacheEnabled(boolean enabled);
    
    /**
     * 清除缓存
     */
    void clearCache();
    
    /**
     * 缓存完成
     */
    void onCacheComplete();
}
