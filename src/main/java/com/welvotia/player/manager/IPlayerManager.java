/*
 * Defines the contract for a playback engine. prepare loads a playlist and registers the five ijk
 * IMediaPlayer callbacks, and the remaining methods control and query the engine prepared that
 * way.
 */
package com.welvotia.player.manager;

import android.content.Context;
import android.view.TextureView;

import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerManager {

    void setPauseAtEndOfItems();

    void setRepeatModeOne();

    void clearVideoTextureView(TextureView textureView);

    /**
     * One call supplies the playlist, the start item and offset, and every event listener. After
     * it, the other methods act on the prepared engine.
     */
    void prepare(Context context, ArrayList<MediaPlayData> listData, int listIndex, long position, int videoIndex, IMediaPlayer.OnPreparedListener listener, IMediaPlayer.OnCompletionListener completionListener, IMediaPlayer.OnErrorListener errorListener, IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener, IMediaPlayer.OnInfoListener infoListener);

    int getBufferedPercentage();

    long getCurrentPosition();

    long getDuration();

    int getVideoHeight();

    int getVideoWidth();

    boolean isPlaying();

    void pause();

    void release();

    /**
     * This seek stays in the current item. The overload at the end also selects the item by
     * videoIndex.
     */
    void seekTo(long position);

    void setSpeed(float speed);

    void setVideoTextureView(TextureView textureView);

    void start();

    void seekTo(int videoIndex, long position);
}
