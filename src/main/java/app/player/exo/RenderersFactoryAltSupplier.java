/*
 * A Guava Supplier that returns the RenderersFactory given to its constructor; each get yields
 * that same instance.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactoryAltSupplier implements Supplier {
    public final RenderersFactory factory;

    public RenderersFactoryAltSupplier(RenderersFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        RenderersFactory factory = this.factory;
        return factory;
    }
}
