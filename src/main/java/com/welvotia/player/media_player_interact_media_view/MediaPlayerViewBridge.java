/*
 * Defines the operations a media view uses to drive a player. These cover playback control and
 * queries, playlist loading through setPlayData, and a primary and a secondary listener. Video
 * size appears twice: getVideoWidth/Height query the engine, while getCurrentVideoWidth/Height
 * return a size stored through the setters or by the implementation.
 */
package com.welvotia.player.media_player_interact_media_view;

import android.view.TextureView;

import com.welvotia.player.media_player_interact_media_view.listener.MediaPlayerListener;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;

import java.util.ArrayList;

public interface MediaPlayerViewBridge {

    void setPauseAtEndOfItems();

    void setRepeatModeOne();

    void setCurrentVideoHeight(int height);

    void clearVideoTextureView(TextureView mTextureView);

    /**
     * In MultiMediaPlayerManager, this listener is the one that receives prepared, completion,
     * error, info and size events.
     */
    MediaPlayerListener getListener();

    void release();

    void setListener(MediaPlayerListener listener);

    void setCurrentVideoWidth(int width);

    int getBufferedPercentage();

    long getCurrentPosition();

    int getCurrentVideoHeight();

    int getCurrentVideoWidth();

    long getDuration();

    int getVideoHeight();

    int getVideoWidth();

    /**
     * Replaces whatever is currently loaded with a new playlist starting at listIndex, position
     * and videoIndex.
     */
    void setPlayData(ArrayList<MediaPlayData> listData, int listIndex, long position, int videoIndex);

    void setSecondaryListener(MediaPlayerListener l);

    boolean isPlaying();

    MediaPlayerListener getSecondaryListener();

    void pause();

    void seekTo(int videoIndex, long position);

    void seekTo(long position);

    void setSpeed(float speed);

    void setVideoTextureView(TextureView textureView);

    void start();

}
