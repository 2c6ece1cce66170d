/*
 * A JzvdStd player that keeps the stock top and bottom bars hidden and shows playback through its
 * own seek bar, loading view and a MusicPopup with elapsed and total time. Progress flows into
 * seekBar from onProgress, and user drags flow out through onProgressChanged to the base seek, the
 * popup and the TikTokListener until onStopTrackingTouch ends them. init must run first: it looks
 * up the views, wires the widened touch strip and creates musicPopup, which later methods use
 * directly.
 */
package com.welvotia.ui.video;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.util.DateUtils;
import com.dy.common.view.popup.MusicPopup;
import com.welvotia.R;
import com.welvotia.ui.video.view.LoadingView;

public class JzvdStdTikTok extends JzvdStd {
    /**
     * Gets true while the user drags the seek bar and false when the touch ends; it may stay null.
     */
    public TikTokListener tikTokListener;
    public interface TikTokListener {
        //进度条状态
        void onDragStateChanged(boolean dragState);
    }

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar seekBar;
    public LinearLayout bottomLayout;
    public LoadingView loadingView;
    @Override
    public int getLayoutId() {
        return R.layout.layout_tiktok_video;
    }

    private void hideControls() {
        bottomContainer.setVisibility(INVISIBLE);
        topContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(INVISIBLE);

        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }

        // The bottom progress bar is removed unless screen is 2.
        if (screen != 2) {
            bottomProgressBar.setVisibility(GONE);
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
        // A tap on the blank area is routed to the start button's own click handling. Both bars
        // are then forced gone, whatever super.onClickUiToggle did.
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void setAllControlsVisiblity(int screen, int playState, int bottomBarVisible, int loadingVisible, int topBarVisible, int thumbVisible, int backVisible) {
        // screen and playState are not consulted, and both bars always end up hidden.
        // topBarVisible drives the poster and backVisible drives the retry layout.
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        //暂停播放按钮
        startButton.setVisibility(bottomBarVisible);
        //加载条
        if (loadingVisible == VISIBLE) {
            showLoading();
        } else {
            hideLoading();
        }
        posterImageView.setVisibility(topBarVisible);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(backVisible);

    }

    @Override
    public void changeUiToPreparing() {
        // super is not called, so preparing shows only the loading view.
        showLoading();
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        seekBar.setProgress(0);
    }

    @Override
    public void updateStartImage() {
        // Every branch sets the same icon. State 5 shows the button, state 7 also shows the replay
        // text, state 8 hides the button, and any other state leaves the button's visibility
        // unchanged.
        if (state == 5) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_pause_short_video);
            replayTextView.setVisibility(GONE);
        } else if (state == 8) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == 7) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.icon_pause_short_video);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.icon_pause_short_video);
            replayTextView.setVisibility(GONE);
        }
    }

    //隐藏加载条
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    //显示加载条
    public void showLoading() {
        // This relies on init having assigned loadingView; hideLoading, by contrast, tolerates
        // null.
        if (loadingView.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
        }
    }
    /**
     * The body is empty, so no timer auto-hides the controls.
     */
    @Override
    public void startDismissControlViewTimer() {
    }


    @Override
    public void changeUIToPreparingPlaying() {
        super.changeUIToPreparingPlaying();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The base seek applies only once a media interface exists; before that, a drag still
        // updates the popup below.
        if (mediaInterface != null) {
            super.onProgressChanged(seekBar, progress, fromUser);//调整进度
            seekBar.setProgress(progress);
        }
        if (fromUser) {
            if (tikTokListener != null) tikTokListener.onDragStateChanged(true);
            if (!musicPopup.isShowing()) {
                // showPopupWindow gets an x offset of half the screen width minus dp_53 and a y
                // offset of the full screen height minus dp_121.
                int xOffset = ScreenUtils.getAppScreenWidth()/2
                        - getContext().getResources().getDimensionPixelSize(R.dimen.dp_53);
                int yOffset = ScreenUtils.getAppScreenHeight()
                        - getContext().getResources().getDimensionPixelSize(R.dimen.dp_121);
                musicPopup.showPopupWindow(xOffset, yOffset);
            }
            // progress is treated as a percentage of the duration. With progress 25 and a duration
            // of 200000, the elapsed value is 25 * 200000 / 100 = 50000.
            musicPopup.setMusicTitle(
                    DateUtils.formatDuration(progress * getDuration() / 100) + " / " + DateUtils.formatDuration(getDuration()));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // This closes the popup opened during the drag and sends false, pairing with the true sent
        // from onProgressChanged.
        if (musicPopup.isShowing()) {
            musicPopup.dismiss();
        }
        if (tikTokListener != null) tikTokListener.onDragStateChanged(false);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // SAVE_PROGRESS is static, so switching it off here affects every Jzvd instance.
        Jzvd.SAVE_PROGRESS = false;
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Views are looked up after super.init(context). seekBar is used right away, so the layout
        // must contain R.id.seek.
        loadingView = findViewById(R.id.player_newLoading);
        bottomLayout = findViewById(R.id.layout_bottom1);
        seekBar = findViewById(R.id.seek);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setPadding(0, 0, 0, 0);
        // Touches within 450 px above or below the seek bar, and starting inside its horizontal span,
        // are sent to the bar. This lets the thin bar be dragged from a taller strip. Any other touch
        // clears the disallow-intercept flag and is not consumed.
        bottomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Rect rect = new Rect();
                seekBar.getHitRect(rect);
                int height = 450;
                if (motionEvent.getY() < (rect.top - height)
                        || motionEvent.getY() > (rect.bottom + height)) {
                    bottomLayout.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && (motionEvent.getX() < rect.left
                        || motionEvent.getX() > rect.right)) {
                    bottomLayout.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                // Touches are forwarded only in state 5 or 6; in any other state the parent may
                // intercept and the bar does not move.
                if (state != 5 && state != 6) {
                    bottomLayout.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                // The event is rebuilt in the bar's frame: x is shifted by rect.left and y is
                // pinned to the bar's middle. With rect left 40, top 1800 and height 40, a touch
                // at (340, 1500) becomes (300, 1820), so a drag well above the bar still seeks
                // horizontally.
                MotionEvent obtain = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(),
                        motionEvent.getAction(),
                        motionEvent.getX() - rect.left, rect.top + rect.height() / 2F,
                        motionEvent.getMetaState());
                // This keeps ancestors from intercepting, so a scrolling parent does not take over
                // the drag.
                bottomLayout.requestDisallowInterceptTouchEvent(true);
                return seekBar.onTouchEvent(obtain);
            }
        });

        // musicPopup is created last, and onProgressChanged and onStopTrackingTouch call it
        // without a null check.
        musicPopup = new MusicPopup(getContext());
    }

    @Override
    public void dissmissControlView() {
        // In states 0, 7 and 8 the controls stay as they are. Otherwise hiding is posted to the
        // view's message queue rather than done inline.
        if (state != 0 && state != 8 && state != 7) {
            post(() -> hideControls());
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
    }

    public void setonTikTokListener(TikTokListener tikTokListener) {
        this.tikTokListener = tikTokListener;
    }

    public MusicPopup musicPopup;

    public static SeekBar getSeekBar(JzvdStdTikTok jzvdStdTikTok) {
        return jzvdStdTikTok.seekBar;
    }


    public static LinearLayout getBottomLayout(JzvdStdTikTok jzvdStdTikTok) {
        return jzvdStdTikTok.bottomLayout;
    }


    @Override
    public void onProgress(int position, long duration, long currentPosition) {
        super.onProgress(position, duration, currentPosition);
        // seekBar mirrors the base position value, the same scale that onProgressChanged reads as
        // a percentage.
        seekBar.setProgress(position);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        hideLoading();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        seekBar.setProgress(seekBar.getProgress());
    }
}
