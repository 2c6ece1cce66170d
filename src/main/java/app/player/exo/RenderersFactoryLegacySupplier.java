/*
 * Exposes a fixed RenderersFactory through Guava's Supplier; get always returns the stored
 * reference.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactoryLegacySupplier implements Supplier {
    public final RenderersFactory factory;

    public RenderersFactoryLegacySupplier(RenderersFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        RenderersFactory factory = this.factory;
        return factory;
    }
}
