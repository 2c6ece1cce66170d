/*
 * A Guava Supplier that always yields the MediaSource.Factory it was built with; repeated get
 * calls share that one factory instance.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactoryAltSupplier implements Supplier {
    public final MediaSource.Factory factory;

    public MediaSourceFactoryAltSupplier(MediaSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        MediaSource.Factory factory = this.factory;
        return factory;
    }
}
