/*
 * Keeps one RenderersFactory from construction and returns it on every get call instead of making
 * a new factory.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactoryDefaultSupplier implements Supplier {
    public final RenderersFactory factory;

    public RenderersFactoryDefaultSupplier(RenderersFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        RenderersFactory factory = this.factory;
        return factory;
    }
}
