/*
 * Dialog button listener that closes the dialog, then starts playback on playerView, which must be
 * set before any click.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

/**
 * 关闭对话框并开始播放
 */
public class ResumePlaybackClickListener implements DialogInterface.OnClickListener {

    public CacheMediaPlayerControlView playerView;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        playerView.onDelayedStart();
    }
}
