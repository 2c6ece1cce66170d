package com.welvotia.player.video.listener;

/**
 * Detail player hooks: the lesson list, progress, cast, retry, cache and next-lesson buttons, the speed popup, play
 * state changes, play taps and play errors.
 */
public interface IDetailVideoPlayer {
    void showMediaList();
    void onVideoProgress(long progress, long duration);
    void onCastClick();
    
    void retryVideo();
    void onCacheClick();
    void onNextLessonRequest(boolean finished);
    
    void showSpeedPopup(boolean fullscreen);
    void onPlayStateChanged(int state);

    void onPlayClick(boolean fromStartButton);

    void onPlayError(int errorCode);
}
