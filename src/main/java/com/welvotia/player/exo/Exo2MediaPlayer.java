/*
 * Wraps one ExoPlayer behind the IMediaPlayer listener model. setPlaylist turns the MediaPlayData
 * list into media items and a start point, prepareAsync creates the player on first use and loads
 * them, and an inner Player.Listener turns ExoPlayer events into prepared, completion, error,
 * video size and info callbacks. The player pauses at the end of every item and reports
 * INFO_ITEM_ENDED, so moving on is left to the caller. The prepared flag separates the first ready
 * state after loading, which fires onPrepared, from later ones, which report buffering end. start,
 * pause and the seeks do nothing until prepareAsync has created the player.
 */
package com.welvotia.player.exo;

import android.content.Context;
import android.media.AudioManager;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.video.VideoSize;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * ExoPlayer 2 behind an IjkMediaPlayer-like API, for Exo2PlayerManager. The playlist pauses at the
 * end of each item and reports it as info {@link #INFO_ITEM_ENDED} (extra: the item's index), so
 * the screen decides whether the next lesson may play; a new item starting is info
 * {@link #INFO_ITEM_STARTED}.
 */
public class Exo2MediaPlayer implements IMediaPlayer {
    /**
     * Custom info codes sent through OnInfoListener alongside the standard MEDIA_INFO_* codes; the
     * extra is the item index.
     */
    public static final int INFO_ITEM_STARTED = 900001;
    public static final int INFO_ITEM_ENDED = 900002;

    private final Context context;
    private ExoPlayer player;
    private List<MediaItem> items = new ArrayList<>();
    private int startIndex;
    private long startPosition;
    /**
     * Read only when prepareAsync first builds the player, so setAudioStreamType has no effect
     * after that.
     */
    private int usage = C.USAGE_MEDIA;
    private boolean screenOnWhilePlaying;
    private TextureView textureView;
    /**
     * Set to false by each prepareAsync, error or release, and stays false until the next ready
     * state.
     */
    private boolean prepared;
    private int videoWidth;
    private int videoHeight;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;
    private OnInfoListener infoListener;

    public Exo2MediaPlayer(Context context) {
        // Keeps the application context when there is one, so the player does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setAudioStreamType(int streamType) {
        // STREAM_MUSIC maps to media usage; any other stream type maps to unknown usage.
        usage = streamType == AudioManager.STREAM_MUSIC ? C.USAGE_MEDIA : C.USAGE_UNKNOWN;
    }

    /** listIndex/position: where to start; videoIndex: the item index the caller tracks. */
    public void setPlaylist(ArrayList<MediaPlayData> listData, int listIndex, long position, int videoIndex) {
        items = new ArrayList<>();
        if (listData != null) {
            for (MediaPlayData data : listData) {
                // A null url becomes an empty item instead of being skipped, so item indexes keep
                // matching listData indexes.
                items.add(MediaItem.fromUri(data.url == null ? "" : data.url));
            }
        }
        // Clamps listIndex into the item range. With 3 items, 5 becomes 2 and -1 becomes 0; an
        // empty list gives 0.
        startIndex = Math.max(0, Math.min(listIndex, Math.max(0, items.size() - 1)));
        startPosition = Math.max(0, position);
    }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { videoSizeChangedListener = l; }

    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        updateKeepScreenOn();
    }

    public void prepareAsync() {
        if (player == null) {
            player = new ExoPlayer.Builder(context).build();
            // The false argument means the player does not handle audio focus itself.
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(usage)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(), false);
            player.setPauseAtEndOfMediaItems(true);
            player.addListener(new EventListener());
            // A texture view set before the player existed is attached now.
            if (textureView != null) {
                player.setVideoTextureView(textureView);
            }
        }
        // Reset so the coming ready state fires onPrepared again, even on a player reused from an
        // earlier prepare.
        prepared = false;
        player.setPlayWhenReady(false);
        // Replaces the whole playlist with the items and start point from setPlaylist. Playback
        // waits for start because playWhenReady is false.
        player.setMediaItems(items, startIndex, startPosition);
        player.prepare();
    }

    public void start() {
        if (player != null) {
            // In the ended state play alone does not restart, so seeking to 0 in the current item
            // makes start replay it.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(player.getCurrentMediaItemIndex(), 0);
            }
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * IPlayerManager.setPauseAtEndOfItems(): the player pauses at the end of each playlist item (info
     * INFO_ITEM_ENDED), so the next lesson starts only when the screen allows it. On by default.
     */
    public void setPauseAtEndOfItems() {
        if (player != null) {
            player.setPauseAtEndOfMediaItems(true);
        }
    }

    /** IPlayerManager.setRepeatModeOne(): the current item repeats (looping playback). */
    public void setRepeatModeOne() {
        if (player != null) {
            // Turns off the pause at item end, so INFO_ITEM_ENDED stops being reported while the
            // item loops.
            player.setPauseAtEndOfMediaItems(false);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            // Dropped so the next prepareAsync builds a fresh player. The texture view is
            // forgotten too and must be set again.
            player = null;
        }
        prepared = false;
        textureView = null;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        if (player == null) {
            return 0;
        }
        long d = player.getDuration();
        // Before the duration is known the player gives TIME_UNSET, which is reported here as 0.
        return d == C.TIME_UNSET ? 0 : d;
    }

    public int getBufferedPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void seekToWindow(int index, long positionMs) {
        // Indexes outside the playlist are ignored instead of being passed on.
        if (player != null && index >= 0 && index < player.getMediaItemCount()) {
            player.seekTo(index, positionMs);
        }
    }

    public void setSpeed(float speed) {
        // Speeds of 0 or below are ignored.
        if (player != null && speed > 0) {
            player.setPlaybackSpeed(speed);
        }
    }

    public void setTextureView(TextureView view) {
        textureView = view;
        if (player != null) {
            player.setVideoTextureView(view);
        }
        updateKeepScreenOn();
    }

    public void clearVideoTextureView(TextureView view) {
        if (player != null) {
            player.clearVideoTextureView(view);
        }
        // Keeps the stored view when a different one is passed in.
        if (textureView == view) {
            textureView = null;
        }
    }

    private void updateKeepScreenOn() {
        if (textureView != null) {
            // The screen stays on only while the flag is set and the player is playing. This runs
            // on flag, view and play-state changes.
            textureView.setKeepScreenOn(screenOnWhilePlaying && isPlaying());
        }
    }

    private void info(int what, int extra) {
        if (infoListener != null) {
            infoListener.onInfo(this, what, extra);
        }
    }

    private final class EventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING) {
                info(MEDIA_INFO_BUFFERING_START, 0);
            } else if (state == Player.STATE_READY) {
                // The first ready state after loading fires onPrepared. Later ready states follow
                // a buffering state, so they report buffering end instead.
                if (!prepared) {
                    prepared = true;
                    if (preparedListener != null) {
                        preparedListener.onPrepared(Exo2MediaPlayer.this);
                    }
                } else {
                    info(MEDIA_INFO_BUFFERING_END, 0);
                }
            } else if (state == Player.STATE_ENDED) {
                if (completionListener != null) {
                    completionListener.onCompletion(Exo2MediaPlayer.this);
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            // The pause from setPauseAtEndOfMediaItems arrives as playWhenReady turning false with
            // this reason; pauses for other reasons are not reported.
            if (!playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM && player != null) {
                info(INFO_ITEM_ENDED, player.getCurrentMediaItemIndex());
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateKeepScreenOn();
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            if (player != null) {
                // Sent on every item change, including seekToWindow jumps and repeats of the same
                // item.
                info(INFO_ITEM_STARTED, player.getCurrentMediaItemIndex());
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            info(MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            videoWidth = size.width;
            videoHeight = size.height;
            if (videoSizeChangedListener != null) {
                // The sample aspect ratio is passed as 1:1.
                videoSizeChangedListener.onVideoSizeChanged(Exo2MediaPlayer.this, size.width, size.height,
                        1, 1);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Reset so that a ready state after recovery fires onPrepared again.
            prepared = false;
            // If no error listener takes the error, completion is called instead, so a caller with
            // only a completion listener still gets a callback.
            boolean handled = errorListener != null
                    && errorListener.onError(Exo2MediaPlayer.this, error.errorCode, 0);
            if (!handled && completionListener != null) {
                completionListener.onCompletion(Exo2MediaPlayer.this);
            }
        }
    }
}
