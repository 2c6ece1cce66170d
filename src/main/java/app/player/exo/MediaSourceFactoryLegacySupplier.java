/*
 * Stores a MediaSource.Factory at construction and returns that same reference from get, so all
 * callers of get share one factory.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactoryLegacySupplier implements Supplier {
    public final MediaSource.Factory factory;

    public MediaSourceFactoryLegacySupplier(MediaSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        MediaSource.Factory factory = this.factory;
        return factory;
    }
}
