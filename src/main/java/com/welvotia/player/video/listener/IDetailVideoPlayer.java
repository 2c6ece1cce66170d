package com.welvotia.player.video.listener;

/**
 * Detail player hooks: lifecycle, progress, control visibility, loading, speed and screen mode.
 */
public interface IDetailVideoPlayer {
    void onDetailStart();
    void onVideoProgress(long progress, long duration);
    void onDetailEnd();
    
    void showControls();
    void hideControls();
    void setControlsVisible(boolean visible);
    
    void setLoading(boolean loading);
    void setSpeedLevel(int level);

    void setFullscreen(boolean fullscreen);

    void setScreenMode(int screenMode);
}
