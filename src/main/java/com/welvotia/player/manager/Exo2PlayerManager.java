/*
 * Adapts an Exo2MediaPlayer to the IPlayerManager contract by forwarding each call to the player
 * held in mediaPlayer. prepare builds a new player, gives it the playlist and the five ijk-style
 * listener callbacks, and then starts asynchronous preparation. release tears the player down and
 * clears the field. Before prepare has run, and after release, every forwarding method does
 * nothing, and the getters return 0 or false.
 */
package com.welvotia.player.manager;

import android.content.Context;
import android.media.AudioManager;
import android.view.TextureView;

import com.welvotia.player.exo.Exo2MediaPlayer;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;

import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager implements IPlayerManager {

    /**
     * This is null until prepare runs and again after release. The null checks in every other
     * method depend on this.
     */
    public Exo2MediaPlayer mediaPlayer;

    @Override
    public void setPauseAtEndOfItems() {
        if (mediaPlayer != null) {
            mediaPlayer.setPauseAtEndOfItems();
        }
    }

    @Override
    public void setRepeatModeOne() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setRepeatModeOne();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void prepare(Context context, ArrayList<MediaPlayData> listData, int listIndex, long position, int videoIndex, IMediaPlayer.OnPreparedListener listener, IMediaPlayer.OnCompletionListener completionListener, IMediaPlayer.OnErrorListener errorListener, IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener, IMediaPlayer.OnInfoListener infoListener) {
        // A new player is built on every call. Any earlier one is not released here, so the caller
        // must call release first if it wants the previous player torn down.
        mediaPlayer = new Exo2MediaPlayer(context);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // listIndex, position and videoIndex are passed to the player's playlist setup unchanged
        // and are not checked here.
        mediaPlayer.setPlaylist(listData, listIndex, position, videoIndex);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mediaPlayer.setOnInfoListener(infoListener);
        // prepareAsync comes last so that all listeners are already attached before preparation
        // can report prepared, error, size or info events.
        mediaPlayer.prepareAsync();
    }

    @Override
    public void clearVideoTextureView(TextureView view) {
        if (mediaPlayer != null) {
            mediaPlayer.clearVideoTextureView(view);
        }
    }

    @Override
    public int getBufferedPercentage() {
        if (mediaPlayer != null) {
            return mediaPlayer.getBufferedPercentage();
        }
        // The 0 fallback cannot be told apart from a real 0 percent buffered while a player
        // exists.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (mediaPlayer != null) {
            return mediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field makes a second release call, and any later control call, a no-op
            // instead of reaching a released player.
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            // Exceptions from the player are printed and swallowed, so an unsupported speed leaves
            // playback running at its old rate with no error reaching the caller.
            try {
                mediaPlayer.setSpeed(speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        if (mediaPlayer != null) {
            mediaPlayer.setTextureView(textureView);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void seekTo(int videoIndex, long positionMs) {
        if (mediaPlayer != null) {
            // The index-aware seek maps onto seekToWindow, so the position is applied within the
            // playlist item at videoIndex.
            mediaPlayer.seekToWindow(videoIndex,positionMs);
        }
    }
}
