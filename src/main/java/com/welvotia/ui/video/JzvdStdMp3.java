/*
 * A JzvdStd player that inflates item_mp3 instead of the stock layout and keeps the poster image
 * visible in the playing and paused UI states. Apart from getLayoutId and onClick, every override
 * only calls super.
 */
package com.welvotia.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.welvotia.R;

public class JzvdStdMp3 extends JzvdStd {
    public JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mp3;
    }

    /**
     * The body is empty, so clicks that JzvdStd routes to this handler do nothing in this player.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUIToPreparingChangeUrl() {
        super.changeUIToPreparingChangeUrl();
    }

    @Override
    public void changeUIToPreparingPlaying() {
        super.changeUIToPreparingPlaying();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // This runs after super, so it overrides whatever poster visibility the base state change
        // set. The same holds in the other three playing and pause states.
        posterImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        posterImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        posterImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        posterImageView.setVisibility(VISIBLE);

    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }
}
