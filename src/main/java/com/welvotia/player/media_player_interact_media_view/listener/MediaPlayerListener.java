/*
 * Callback contract for player events: preparation, errors and info with two codes, completion and
 * a known video size.
 */
package com.welvotia.player.media_player_interact_media_view.listener;

/**
 * MediaPlayer回调
 */
public interface MediaPlayerListener {
    void onPrepared();

    void onError(int what, int extra);

    void onCompletion();

    void onInfo(int what, int extra);

    void onVideoSizeKnown();
}
