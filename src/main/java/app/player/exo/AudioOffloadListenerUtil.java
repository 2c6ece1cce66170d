/*
 * Two static methods that take an offload listener and a flag and do nothing; neither reads its
 * arguments nor calls the listener.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;

// Default no-op implementations for ExoPlayer.AudioOffloadListener callbacks.
public final class AudioOffloadListenerUtil {

    public static void notifyOffloadEnabled(ExoPlayer.AudioOffloadListener listener, boolean enabled) {}

    public static void notifyOffloadSleeping(ExoPlayer.AudioOffloadListener listener, boolean sleeping) {}
}
