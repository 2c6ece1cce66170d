/*
 * Returns the player's current error through getPlayerError, which may be null, hence the Nullable
 * mark.
 */
package app.player.exo;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;

public final class ExoPlayerUtil {
    @Nullable
    public static PlaybackException getPlaybackError(ExoPlayer exoPlayer) {
        return exoPlayer.getPlayerError();
    }
}
