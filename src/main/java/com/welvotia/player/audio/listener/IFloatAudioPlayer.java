/*
 * Callbacks from the floating audio player view; each carries a Context for the receiver to act
 * with.
 */
package com.welvotia.player.audio.listener;

import android.content.Context;

/** Events of the floating audio player view. */
public interface IFloatAudioPlayer {
    void showMediaList(Context context);

    void onPlayClick(Context context);

    void onStop(Context context);

    void onProgress(long progress, long max, Context context);

    void onPlayerStateChanged(Context context, int state);
}
