/*
 * Keeps one playback controller per string tag in a static map, and each controller wraps a
 * replaceable IPlayerManager engine obtained from PlayerFactory. setPlayData throws away any
 * previous engine and prepares a new one, registering this object as every engine callback.
 * Control and query calls go to the current engine and return 0 or false when there is none.
 * Engine events reach the weakly held primary listener, mostly by posting to the handler created
 * along with the instance. The video size is cached so getCurrentVideoWidth/Height can return it.
 */
package com.welvotia.player.media_player_interact_media_view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.TextureView;

import com.welvotia.player.manager.IPlayerManager;
import com.welvotia.player.manager.PlayerFactory;
import com.welvotia.player.media_player_interact_media_view.listener.MediaPlayerListener;
import com.welvotia.player.media_player_interact_media_view.model.MediaPlayData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MultiMediaPlayerManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener, MediaPlayerViewBridge {

    /**
     * An entry stays in this map until removeInstance or releaseAll removes it. Releasing a single
     * key keeps the same object in place.
     */
    public static final Map<String, MultiMediaPlayerManager> instances = new HashMap<>();
    public WeakReference<MediaPlayerListener> secondaryListener;
    public IPlayerManager playerManager;
    public Context appContext;
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * Handler() binds to the Looper of the thread that constructs the instance, which is the
     * thread calling getInstance for a new tag. Constructing on a thread with no Looper throws a
     * RuntimeException.
     */
    public final Handler handler = new Handler();

    /**
     * releaseByKey does not change the map, so iterating entrySet while releasing is fine. The map
     * is emptied only after every engine has been released.
     */
    public static void releaseAll() {
        if (instances.size() > 0) {
            for (Map.Entry<String, MultiMediaPlayerManager> entry : instances.entrySet()) {
                releaseByKey(entry.getKey());
            }
        }
        instances.clear();
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one throws. An unknown tag creates
     * and stores a new instance, while a known tag returns the same object every time.
     */
    public static synchronized MultiMediaPlayerManager getInstance(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalStateException("key not be empty");
        }
        MultiMediaPlayerManager multiMediaPlayer = instances.get(tag);
        if (multiMediaPlayer == null) {
            multiMediaPlayer = new MultiMediaPlayerManager();
            instances.put(tag, multiMediaPlayer);
        }
        return multiMediaPlayer;
    }

    /**
     * An unknown key does nothing. The instance stays registered, so a later getInstance with this
     * key returns the released controller.
     */
    public static void releaseByKey(String key) {
        MultiMediaPlayerManager multiMediaPlayer = instances.get(key);
        if (multiMediaPlayer != null) {
            multiMediaPlayer.release();
        }
    }

    /**
     * This only removes the entry from the map and does not release its engine.
     */
    public static void removeInstance(String key) {
        if (instances.containsKey(key)) {
            instances.remove(key);
        }
    }


    @Override
    public void setPauseAtEndOfItems() {
        if (playerManager != null) {
            playerManager.setPauseAtEndOfItems();
        }
    }

    @Override
    public void setRepeatModeOne() {
        if (playerManager != null) {
            playerManager.setRepeatModeOne();
        }
    }

    @Override
    public void setCurrentVideoHeight(int currentVideoHeight) {
        videoHeight = currentVideoHeight;
    }

    @Override
    public void clearVideoTextureView(TextureView mTextureView) {
        if (playerManager != null) {
            playerManager.clearVideoTextureView(mTextureView);
        }
    }

    @Override
    public MediaPlayerListener getListener() {
        // Returns null when no listener was set, when null was set, or when the weakly referenced
        // listener has been garbage collected.
        return listener == null ? null : listener.get();
    }


    @Override
    public void release() {
        // The playerManager reference is kept after release, so later calls still go to that
        // engine until setPlayData replaces it.
        if (playerManager != null) {
            playerManager.release();
        }
    }

    @Override
    public void setListener(MediaPlayerListener l) {
        if (l == null) {
            listener = null;
        } else {
            listener = new WeakReference<>(l);
        }
    }

    @Override
    public void setCurrentVideoWidth(int width) {
        videoWidth = width;
    }

    @Override
    public int getBufferedPercentage() {
        if (playerManager != null) {
            return playerManager.getBufferedPercentage();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (playerManager != null) {
            return playerManager.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    @Override
    public long getDuration() {
        if (playerManager != null) {
            return playerManager.getDuration();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (playerManager != null) {
            return playerManager.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (playerManager != null) {
            return playerManager.getVideoWidth();
        }
        return 0;
    }

    @Override
    public void setPlayData(ArrayList<MediaPlayData> listData, int listIndex, long position, int videoIndex) {
        try {
            // The cached size is reset so the previous media's dimensions are not reported before
            // onVideoSizeChanged fires for the new one.
            videoWidth = 0;
            videoHeight = 0;
            if (playerManager != null) {
                playerManager.release();
            }
            playerManager = createPlayerManager();
            // this is passed as all five listeners, so engine events come back into the onX
            // methods below. appContext stays null until init runs.
            playerManager.prepare(appContext, listData, listIndex, position, videoIndex, this, this, this, this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSecondaryListener(MediaPlayerListener l) {
        if (l == null) {
            this.secondaryListener = null;
        } else {
            this.secondaryListener = new WeakReference<>(l);
        }
    }

    @Override
    public boolean isPlaying() {
        if (playerManager != null) {
            return playerManager.isPlaying();
        }
        return false;
    }

    @Override
    public MediaPlayerListener getSecondaryListener() {
        return secondaryListener == null ? null : secondaryListener.get();
    }


    /**
     * 创建播放器
     */
    public final IPlayerManager createPlayerManager() {
        // Being final keeps every instance on the factory's engine choice.
        return PlayerFactory.getPlayManager();
    }

    public void init(Context context) {
        // The application context is stored instead of the argument, so an Activity passed in is
        // not retained by this long-lived registry entry.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // The event is delivered on the handler's thread, not on the engine's callback thread. The
        // listener is read at run time, so a listener cleared or collected by then gets nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onCompletion();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onError(what, extra);
                }
            }
        });
        // This reports the error as handled with true, even when no listener exists to receive it.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Unlike the other events, info is passed to the listener directly on the calling thread
        // without posting to the handler, and false is returned.
        if (getListener() != null) {
            getListener().onInfo(what, extra);
        }
        return false;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onPrepared();
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // The size is read from mp rather than from the width and height arguments. It is stored
        // before posting, so getCurrentVideoWidth/Height already hold the new value when
        // onVideoSizeKnown runs.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onVideoSizeKnown();
                }
            }
        });
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    @Override
    public void seekTo(long position) {
        if (playerManager != null) {
            playerManager.seekTo(position);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (playerManager != null) {
            playerManager.setSpeed(speed);
        }
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        if (playerManager != null) {
            playerManager.setVideoTextureView(textureView);
        }
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.start();
        }
    }

    @Override
    public void seekTo(int videoIndex, long position) {
        if (playerManager != null) {
            this.playerManager.seekTo(videoIndex, position);
        }
    }

    /**
     * A weak reference, so this manager does not keep the primary listener reachable. getListener
     * returns null once the listener is collected.
     */
    public WeakReference<MediaPlayerListener> listener;
}
