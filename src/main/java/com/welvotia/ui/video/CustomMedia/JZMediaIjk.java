/*
 * Adapts IjkMediaPlayer to JiaoZi's media-engine interface, the core AGVideo switches to when the
 * other one fails. Commands such as prepare, start, pause, seek, speed and release are posted to
 * the main thread. prepare() builds a new player for the view's current url and request headers
 * and registers this object as all of its listeners. The player callbacks are passed almost
 * unchanged to the Jzvd view. The surface built from the shared SAVED_SURFACE texture is owned
 * here and released in release0.
 */
package com.welvotia.ui.video.CustomMedia;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** JZVideo media engine over IjkMediaPlayer (the second video core the player can switch to). */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Posting every command keeps all player calls on the main thread in the order they were made.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IjkMediaPlayer ijkMediaPlayer;
    private Surface surface;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        mainHandler.post(() -> {
            // The previous player and surface are released first, so calling prepare() again does
            // not leave two players alive.
            release0();
            ijkMediaPlayer = new IjkMediaPlayer();
            // With start-on-prepared set to 0 the player does not begin playing on its own after
            // preparation; playback waits for a start() call.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            ijkMediaPlayer.setOnPreparedListener(this);
            ijkMediaPlayer.setOnCompletionListener(this);
            ijkMediaPlayer.setOnErrorListener(this);
            ijkMediaPlayer.setOnInfoListener(this);
            ijkMediaPlayer.setOnBufferingUpdateListener(this);
            ijkMediaPlayer.setOnSeekCompleteListener(this);
            ijkMediaPlayer.setOnVideoSizeChangedListener(this);
            // If the data source cannot be set, the view gets error 1 and preparation stops before
            // prepareAsync, leaving the new player unprepared until the next release.
            try {
                ijkMediaPlayer.setDataSource(jzvd.getContext(),
                        Uri.parse(String.valueOf(jzvd.jzDataSource.getCurrentUrl())), jzvd.jzDataSource.headerMap);
            } catch (Exception e) {
                jzvd.onError(1, 0);
                return;
            }
            if (SAVED_SURFACE != null) {
                surface = new Surface(SAVED_SURFACE);
                ijkMediaPlayer.setSurface(surface);
            }
            // Preparation runs asynchronously and finishes in onPrepared, which tells the view.
            ijkMediaPlayer.prepareAsync();
        });
    }

    @Override
    public void start() {
        mainHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.start();
            }
        });
    }

    @Override
    public void pause() {
        mainHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.pause();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mainHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.seekTo(time);
            }
        });
    }

    @Override
    public void release() {
        mainHandler.post(this::release0);
    }

    private void release0() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            ijkMediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        // Returns 0 when there is no player, for example before prepare or after release.
        return ijkMediaPlayer == null ? 0 : ijkMediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mainHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.setVolume(leftVolume, rightVolume);
            }
        });
    }

    @Override
    public void setSpeed(float speed) {
        mainHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.setSpeed(speed);
            }
        });
    }

    @Override
    public void setSurface(Surface surface) {
        mainHandler.post(() -> {
            if (ijkMediaPlayer != null) {
                ijkMediaPlayer.setSurface(surface);
            }
        });
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        jzvd.onPrepared();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        jzvd.onCompletion();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        jzvd.onError(what, extra);
        // Returning true marks the error as handled after the view has been told about it.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        jzvd.onInfo(what, extra);
        // Returning false leaves the info event marked as unhandled, after it has been passed to
        // the view.
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        jzvd.setBufferProgress(percent);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        jzvd.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        // The sample aspect ratio (sarNum/sarDen) is dropped; the view only gets the pixel width
        // and height.
        jzvd.onVideoSizeChanged(width, height);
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
        // Returning false keeps the TextureView from releasing the texture, so the saved texture
        // outlives the view that showed it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
