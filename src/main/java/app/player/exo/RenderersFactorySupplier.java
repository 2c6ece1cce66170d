/*
 * Wraps the RenderersFactory passed in at construction so that each get call returns that same
 * factory.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactorySupplier implements Supplier {
    public final RenderersFactory factory;

    public RenderersFactorySupplier(RenderersFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        RenderersFactory factory = this.factory;
        return factory;
    }
}
