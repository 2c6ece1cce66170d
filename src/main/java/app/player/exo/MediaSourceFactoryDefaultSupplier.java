/*
 * Wraps one MediaSource.Factory so it can be handed out through Guava's Supplier; get returns the
 * stored factory on every call.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactoryDefaultSupplier implements Supplier {
    public final MediaSource.Factory factory;

    public MediaSourceFactoryDefaultSupplier(MediaSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        MediaSource.Factory factory = this.factory;
        return factory;
    }
}
