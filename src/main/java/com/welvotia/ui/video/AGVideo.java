package com.welvotia.ui.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * Lesson video player: JiaoZi's standard player with a row of lesson controls in its bottom bar
 * (next lesson, speed, lesson list, cast, cache). Button clicks and playback events go to a
 * {@link JzVideoListener}; play progress goes to a {@link StartPlayeringListener}.
 */
public class AGVideo extends JzvdStd {

    /** The playback engine the media interface is built on. */
    public enum VideoCore { ALI, IJK }

    /** Screen-side callbacks of the player. */
    public interface JzVideoListener {
        void onPlayerBack();
        void onVideoStop();
        void onVideoStarted();
        void onVideoPrepared();
        void onVideoPaused();
        void onVideoCompleted();
        void onVideoReset();
        void onRetry();
        void onVideoProgress(int progress);
        void playNextLesson();
        void showSpeedPop();
        void showVideoListPop();
        /** Only screens that show the cast button (setShowCastTv(true)) need this. */
        default void onCastClick() {}
        /** Only screens that show the cache button (setShowCache(true)) need this. */
        default void onDownloadClick() {}
        /** A buy button shown on a locked lesson (setLessonInfo): 1 buys the course, 2 opens VIP. */
        default void onPayDialogResult(int flag) {}
        /** A new source is being prepared, so the screen can report the file request. */
        default void reportCosUrl() {}
        /** Screens with previous / share / not-yet-open controls (the lesson page). */
        default void onPlayPrevious() {}
        default void showSharePop() {}
        default void onFeatureNotOpen() {}
    }

    public interface StartPlayeringListener {
        void onPlayStarted();
        void onProgress(long position, long duration);
    }

    public interface OnChangeVideoCoreListener {
        void onChangeVideoCore(VideoCore core);
    }

    public interface OnPlayStateResult {
        void onPlayState(int state);
    }

    // No initialisers: init(Context) runs from the super constructor and fills these first.
    private TextView nextView, speedView, listView, castView, cacheView;
    private JzVideoListener jzVideoListener;
    private StartPlayeringListener startPlayeringListener;
    private OnChangeVideoCoreListener onChangeVideoCoreListener;
    private OnPlayStateResult onPlayStateResult;
    private VideoCore videoCore;
    // Lesson page state: buy buttons on a locked lesson, auto-play of the next lesson, cast search.
    private TextView buyView, buyVipView;
    private boolean lessonLocked, buyHidden, buyVipHidden;
    private boolean nextIsVideo = true, autoNextCancelled;
    private int castSearchTicks;

    public AGVideo(Context context) {
        super(context);
    }

    public AGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        int at = bottomContainer.indexOfChild(fullscreenButton);
        nextView = addControl(context, "下一节", at++);
        speedView = addControl(context, "倍速", at++);
        listView = addControl(context, "选集", at++);
        castView = addControl(context, "投屏", at++);
        cacheView = addControl(context, "缓存", at);
        castView.setVisibility(GONE);
        cacheView.setVisibility(GONE);
        buyView = addControl(context, "购买", bottomContainer.indexOfChild(nextView));
        buyVipView = addControl(context, "开通VIP", bottomContainer.indexOfChild(nextView));
        buyView.setVisibility(GONE);
        buyVipView.setVisibility(GONE);
    }

    private TextView addControl(Context context, String text, int index) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(this);
        bottomContainer.addView(view, index);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (jzVideoListener != null && v == nextView) {
            jzVideoListener.playNextLesson();
        } else if (jzVideoListener != null && v == speedView) {
            jzVideoListener.showSpeedPop();
        } else if (jzVideoListener != null && v == listView) {
            jzVideoListener.showVideoListPop();
        } else if (jzVideoListener != null && v == castView) {
            jzVideoListener.onCastClick();
        } else if (jzVideoListener != null && v == cacheView) {
            jzVideoListener.onDownloadClick();
        } else if (jzVideoListener != null && v == buyView) {
            jzVideoListener.onPayDialogResult(1);
        } else if (jzVideoListener != null && v == buyVipView) {
            jzVideoListener.onPayDialogResult(2);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void clickBack() {
        if (jzVideoListener != null) {
            jzVideoListener.onPlayerBack();
        } else {
            super.clickBack();
        }
    }

    @Override
    protected void clickRetryBtn() {
        if (jzVideoListener != null) {
            jzVideoListener.onRetry();
        } else {
            super.clickRetryBtn();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        playStateChanged();
        if (jzVideoListener != null) jzVideoListener.onVideoReset();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        playStateChanged();
        if (jzVideoListener != null) jzVideoListener.onVideoPrepared();
        if (jzVideoListener != null) jzVideoListener.reportCosUrl();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        playStateChanged();
        if (jzVideoListener != null) jzVideoListener.onVideoStarted();
        if (startPlayeringListener != null) startPlayeringListener.onPlayStarted();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        playStateChanged();
        if (jzVideoListener != null) jzVideoListener.onVideoPaused();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        playStateChanged();
        if (jzVideoListener != null) jzVideoListener.onVideoCompleted();
        // Goes on to the next lesson when there is one, it is a video and the screen did not cancel.
        if (jzVideoListener != null && nextView.getVisibility() == VISIBLE && nextIsVideo && !autoNextCancelled) {
            jzVideoListener.playNextLesson();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        playStateChanged();
    }

    /** A failing Aliyun core hands over to the IJK core once (after the player released the failed one). */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (state == STATE_ERROR && videoCore != VideoCore.IJK && onChangeVideoCoreListener != null) {
            videoCore = VideoCore.IJK;
            onChangeVideoCoreListener.onChangeVideoCore(videoCore);
        }
    }

    @Override
    public void reset() {
        super.reset();
        if (jzVideoListener != null) jzVideoListener.onVideoStop();
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (jzVideoListener != null) jzVideoListener.onVideoProgress(progress);
        if (startPlayeringListener != null) startPlayeringListener.onProgress(position, duration);
    }

    private void playStateChanged() {
        if (onPlayStateResult != null) onPlayStateResult.onPlayState(state);
    }

    public void setJzVideoListener(JzVideoListener listener) {
        jzVideoListener = listener;
    }

    public void setStartPlayeringListener(StartPlayeringListener listener) {
        startPlayeringListener = listener;
    }

    public void setOnChangeVideoCoreListener(OnChangeVideoCoreListener listener) {
        onChangeVideoCoreListener = listener;
    }

    public void setOnPlayStateResult(OnPlayStateResult listener) {
        onPlayStateResult = listener;
    }

    public void setVideoCord(VideoCore core) {
        videoCore = core;
    }

    public void setHasNext(boolean hasNext) {
        nextView.setVisibility(hasNext ? VISIBLE : GONE);
        nextIsVideo = true;
    }

    public void setSpeedText(float speed) {
        speedView.setText(speed == 1f ? "倍速" : speed + "X");
    }

    public void setShowCastTv(boolean show) {
        castView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowCache(boolean show) {
        cacheView.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isFullscreen() {
        return screen == SCREEN_FULLSCREEN;
    }

    public boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Hides the top and bottom bars now instead of waiting for the dismiss timer. */
    public void hideControls() {
        cancelDismissControlViewTimer();
        dissmissControlView();
    }

    public void pauseVideo() {
        if (state == STATE_PLAYING) {
            mediaInterface.pause();
            onStatePause();
        }
    }

    /** The next lesson is not a video, so completion does not move on to it by itself. */
    public void markNextNotVideo() {
        nextIsVideo = false;
    }

    /** Stops the automatic move to the next lesson (the screen showed a dialog instead). */
    public void cancelAutoPlayNext() {
        autoNextCancelled = true;
    }

    /** The user moved to a lesson, so automatic moving is allowed again. */
    public void setHasClickNext(boolean hasClickNext) {
        if (hasClickNext) autoNextCancelled = false;
    }

    /** Resumes after a seek made while paused (e.g. the position came back from casting). */
    public void resumeAfterSeek() {
        if (state == STATE_PAUSE && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        }
    }

    /** A locked lesson shows its cover and the buy buttons; an open one hides them. */
    public void setLessonInfo(boolean locked, String coverUrl, String lessonJson) {
        lessonLocked = locked;
        if (locked && coverUrl != null && !coverUrl.isEmpty()) {
            com.bumptech.glide.Glide.with(getContext()).load(coverUrl).into(posterImageView);
        }
        updateBuyViews();
    }

    public void setBuyButtonText(String text) {
        buyView.setText(text);
    }

    public void setBuyButtonVisibility(int visibility) {
        buyHidden = visibility != VISIBLE;
        updateBuyViews();
    }

    public void setBuyVIPButtonVisibility(int visibility) {
        buyVipHidden = visibility != VISIBLE;
        updateBuyViews();
    }

    private void updateBuyViews() {
        buyView.setVisibility(lessonLocked && !buyHidden ? VISIBLE : GONE);
        buyVipView.setVisibility(lessonLocked && !buyVipHidden ? VISIBLE : GONE);
    }

    /** Download state of the lesson (OkGo Progress status): waiting/loading, finished, or none. */
    public void setDownloadState(int status) {
        cacheView.setText(status == 5 ? "已缓存" : (status == 1 || status == 2) ? "缓存中" : "缓存");
    }

    /** One tick of the device search: the cast button counts dots. */
    public void updateCastSearchAnim() {
        castSearchTicks = castSearchTicks % 3 + 1;
        castView.setText("搜索中" + "...".substring(0, castSearchTicks));
    }

    public void stopCastSearchAnim() {
        castSearchTicks = 0;
        castView.setText("投屏");
    }
}
