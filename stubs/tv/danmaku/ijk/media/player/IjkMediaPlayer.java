/* Stand-in for ijkplayer-java 0.8 (tv.danmaku.ijk.media.player), not served: an IjkMediaPlayer-shaped
 * player over android.media.MediaPlayer. It keeps MediaPlayer's state rules away from callers the way ijk
 * does (calls that are out of place are skipped or reported to OnErrorListener, not thrown), stores the
 * ijk options (only "start-on-prepared", default 1, changes behaviour), and passes MediaPlayer's events
 * to the ijk listeners; MEDIA_INFO_AUDIO_RENDERING_START is sent when playback first starts. */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs playback on android.media.MediaPlayer, guarded by its own State enum. A start or seek asked
 * for during preparation is held back until onPrepared, and the stub's own events are posted on a
 * Handler tied to the creating thread's looper. Unlike the real IjkMediaPlayer, whose constructor
 * loads native libraries and whose options configure its ffmpeg-based core, this stub loads
 * nothing and reads back no option but start-on-prepared, so settings such as the overlay format
 * or codec options have no effect.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    /** Fourcc 'RV32', the "overlay-format" value. */
    public static final int SDL_FCC_RV32 = 0x32335652;

    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, ERROR, END }

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private State state = State.IDLE;
    private float speed = 1.0f;
    private boolean startPending;
    private long seekPending = -1;
    private boolean audioStartReported;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            state = State.PREPARED;
            if (seekPending >= 0) {
                player.seekTo((int) seekPending);
                seekPending = -1;
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
            boolean autoStart = optionLong(OPT_CATEGORY_PLAYER, "start-on-prepared", 1) != 0;
            if (state == State.PREPARED && (autoStart || startPending)) {
                start();
            }
            startPending = false;
        });
        player.setOnCompletionListener(mp -> {
            // After an unhandled error MediaPlayer also completes; the player stays in error until reset.
            if (state != State.ERROR) {
                state = State.COMPLETED;
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(this);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state = State.ERROR;
            return onErrorListener != null && onErrorListener.onError(this, what, extra);
        });
        player.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(this, what, extra));
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete(this);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
    }

    /** Stores an ijk option (category OPT_CATEGORY_*). */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    private long optionLong(int category, String name, long fallback) {
        Object value = options.get(category + ":" + name);
        if (value instanceof Long) {
            return (Long) value;
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException ignored) {
                return fallback;
            }
        }
        return fallback;
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource needs a new or reset player, state " + state);
        }
        player.setDataSource(context, uri, headers);
        state = State.INITIALIZED;
    }

    public void prepareAsync() {
        if (state == State.INITIALIZED || state == State.STOPPED) {
            audioStartReported = false;
            player.prepareAsync();
            state = State.PREPARING;
        } else if (state != State.PREPARING) {
            // Nothing to prepare (no source was set): reported as a failed prepare.
            handler.post(() -> reportError(MEDIA_ERROR_UNKNOWN, 0));
        }
    }

    /** Sends an error the way MediaPlayer does: to OnErrorListener, then to onCompletion if not handled. */
    private void reportError(int what, int extra) {
        state = State.ERROR;
        boolean handled = onErrorListener != null && onErrorListener.onError(this, what, extra);
        if (!handled && onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }

    public void start() {
        switch (state) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                player.start();
                state = State.STARTED;
                applySpeed();
                if (!audioStartReported) {
                    // MEDIA_INFO_AUDIO_RENDERING_START is posted on the first start after each
                    // prepare or reset, whether or not the source has audio, unlike the real
                    // player, which reports it when audio output actually begins.
                    audioStartReported = true;
                    handler.post(() -> {
                        if (onInfoListener != null) {
                            onInfoListener.onInfo(this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
                        }
                    });
                }
                break;
            case PREPARING:
                startPending = true;
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (state == State.STARTED) {
            player.pause();
            state = State.PAUSED;
        } else if (state == State.PREPARING) {
            startPending = false;
        }
    }

    public void stop() {
        switch (state) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                player.stop();
                state = State.STOPPED;
                break;
            case PREPARING:
                // MediaPlayer cannot stop while preparing; dropping the source ends the prepare.
                reset();
                break;
            default:
                break;
        }
    }

    public void reset() {
        if (state == State.END) {
            return;
        }
        player.reset();
        state = State.IDLE;
        startPending = false;
        seekPending = -1;
        audioStartReported = false;
    }

    public void release() {
        if (state == State.END) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        player.release();
        state = State.END;
    }

    /** Seeks to msec; before the player is prepared the seek is kept and done once it is. */
    public void seekTo(long msec) {
        switch (state) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
                player.seekTo((int) msec);
                break;
            case PREPARING:
            case INITIALIZED:
                seekPending = msec;
                break;
            default:
                break;
        }
    }

    public long getCurrentPosition() {
        switch (state) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
            case STOPPED:
                return player.getCurrentPosition();
            default:
                return 0;
        }
    }

    /** Duration in ms; 0 while unknown (not prepared). */
    public long getDuration() {
        switch (state) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETED:
            case STOPPED:
                int duration = player.getDuration();
                return Math.max(duration, 0);
            default:
                return 0;
        }
    }

    public boolean isPlaying() {
        return state == State.STARTED && player.isPlaying();
    }

    /** Playback speed; kept and applied whenever playback runs. */
    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        this.speed = speed;
        if (state == State.STARTED) {
            applySpeed();
        }
    }

    private void applySpeed() {
        try {
            PlaybackParams params = player.getPlaybackParams();
            if (params != null && params.getSpeed() != speed) {
                player.setPlaybackParams(params.setSpeed(speed));
            }
        } catch (IllegalStateException | IllegalArgumentException e) {
            // The platform player refused the speed: playback goes on at the current speed.
        }
    }

    @Override
    public int getVideoWidth() {
        return state == State.ERROR || state == State.END ? 0 : player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return state == State.ERROR || state == State.END ? 0 : player.getVideoHeight();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    // Added for com.welvotia.ui.video.CustomMedia.JZMediaIjk (JZVideo engine): video output, volume, size.
    public void setSurface(android.view.Surface surface) {
        if (state != State.END) {
            player.setSurface(surface);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (state != State.END && state != State.ERROR) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        // The sample aspect ratio is always passed as 1/1 here, whereas the real player reports
        // the stream's own sarNum and sarDen.
        player.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
    }
}
