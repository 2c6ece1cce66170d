/*
 * Adapts ExoPlayer to JiaoZi's media-engine interface so the Jzvd view can drive it like its other
 * cores. Each command is posted to a main-thread handler. prepare() builds a fresh player for the
 * view's current url and attaches the shared SAVED_SURFACE texture when there is one. The
 * Player.Listener callbacks turn ExoPlayer state changes into the onPrepared, onInfo,
 * onCompletion, onSeekComplete and onError calls the view expects. A 300 ms poll feeds the
 * buffered percentage to the view while a player exists.
 */
package com.welvotia.ui.video.CustomMedia;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * JZVideo media engine for the lesson video player. The Aliyun player SDK is not served, so this
 * engine plays through ExoPlayer 2 on the main thread and reports to the Jzvd view.
 */
public class JZMediaAliyun extends JZMediaInterface implements Player.Listener {
    /**
     * Commands are posted here so the player is built and used on the main thread; the getters
     * below read the player directly without posting.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExoPlayer player;
    private Surface surface;
    /**
     * Separates the first STATE_READY, which means preparation finished, from later ones, which
     * mean a buffering pause ended.
     */
    private boolean prepared;
    /**
     * Reposts itself every 300 ms and stops once the player is null; release0 also removes it.
     */
    private final Runnable bufferUpdate = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                jzvd.setBufferProgress(player.getBufferedPercentage());
                mainHandler.postDelayed(this, 300);
            }
        }
    };

    public JZMediaAliyun(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // release0 runs first, so preparing again drops the previous player, its surface and the
        // buffer poll before building a new one.
        mainHandler.post(() -> {
            release0();
            player = new ExoPlayer.Builder(jzvd.getContext()).build();
            player.addListener(this);
            Object url = jzvd.jzDataSource.getCurrentUrl();
            player.setMediaItem(MediaItem.fromUri(Uri.parse(String.valueOf(url))));
            // REPEAT_MODE_ONE restarts the item instead of ending it, so a looping source does not
            // reach onCompletion.
            player.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            // Without a saved texture no surface is attached yet; setSurface attaches one later.
            if (SAVED_SURFACE != null) {
                surface = new Surface(SAVED_SURFACE);
                player.setVideoSurface(surface);
            }
            prepared = false;
            // Play-when-ready starts playback as soon as the player is ready, without waiting for
            // start().
            player.setPlayWhenReady(true);
            player.prepare();
            mainHandler.post(bufferUpdate);
        });
    }

    @Override
    public void start() {
        mainHandler.post(() -> {
            if (player != null) {
                player.play();
            }
        });
    }

    @Override
    public void pause() {
        mainHandler.post(() -> {
            if (player != null) {
                player.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mainHandler.post(() -> {
            if (player != null) {
                player.seekTo(time);
            }
        });
    }

    @Override
    public void release() {
        mainHandler.post(this::release0);
    }

    private void release0() {
        mainHandler.removeCallbacks(bufferUpdate);
        if (player != null) {
            // The listener is removed before release so the discarded player sends no more
            // callbacks to the view.
            player.removeListener(this);
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        prepared = false;
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        long d = player.getDuration();
        // Before the duration is known ExoPlayer returns C.TIME_UNSET, which is reported as 0.
        return d == C.TIME_UNSET ? 0 : d;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mainHandler.post(() -> {
            if (player != null) {
                // ExoPlayer has a single volume, so the two channels are averaged; for example 1.0
                // and 0.0 give 0.5.
                player.setVolume((leftVolume + rightVolume) / 2f);
            }
        });
    }

    @Override
    public void setSpeed(float speed) {
        mainHandler.post(() -> {
            // Zero or negative speeds are ignored, since PlaybackParameters accepts only positive
            // speeds.
            if (player != null && speed > 0) {
                player.setPlaybackParameters(new PlaybackParameters(speed));
            }
        });
    }

    @Override
    public void setSurface(Surface s) {
        mainHandler.post(() -> {
            Surface old = surface;
            surface = s;
            if (player != null) {
                player.setVideoSurface(s);
            }
            // The replaced surface is released only when it is a different object, so passing the
            // same surface twice does not release the one in use.
            if (old != null && old != s) {
                old.release();
            }
        });
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            } else {
                jzvd.onInfo(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        } else if (state == Player.STATE_BUFFERING && prepared) {
            jzvd.onInfo(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only seeks are reported; other position jumps, such as a repeat restarting the item, are
        // not.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            jzvd.onSeekComplete();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        jzvd.onInfo(android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        jzvd.onVideoSizeChanged(size.width, size.height);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The ExoPlayer error code goes to the view as "what", with "extra" set to 0; AGVideo
        // reacts to this error by switching to the IJK core.
        jzvd.onError(error.errorCode, 0);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is saved and starts preparation; any later texture view is pointed at
        // the saved texture, so the video keeps drawing on the same texture.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surfaceTexture;
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false keeps the TextureView from releasing the texture, so SAVED_SURFACE stays
        // usable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
