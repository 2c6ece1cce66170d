package app.player.exo;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

// Default no-op implementation for a Renderer callback.
public final class RendererVolumeUtil {
    /**
     * Declares ExoPlaybackException, but the empty body never throws it.
     */
    public static void setVolumeScaled(Renderer renderer, float gain, float scale) throws ExoPlaybackException {}
}
