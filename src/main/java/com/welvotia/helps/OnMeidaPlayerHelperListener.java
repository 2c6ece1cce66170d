/*
 * Callbacks MediaPlayerHelp forwards from its player for buffering percent, completion,
 * preparation and seek completion, plus nested interfaces for countdown values and loading
 * changes.
 */
package com.welvotia.helps;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface OnMeidaPlayerHelperListener {


    void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i);

    void onCompletion(IMediaPlayer iMediaPlayer);

    void onPrepared(IMediaPlayer iMediaPlayer);

    void onSeekComplete(IMediaPlayer iMediaPlayer);

    public interface ClosedCountdownListener {
        void onCountdown(Integer value);
    }

    interface LoadingListener {
        void onLoadingChanged(boolean loading);
    }
}
