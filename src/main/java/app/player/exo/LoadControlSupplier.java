/*
 * Holds the LoadControl passed to the constructor and returns it from each get call; nothing new
 * is created on demand.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier {
    public final LoadControl loadControl;

    public LoadControlSupplier(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    @Override
    public final Object get() {
        LoadControl loadControl = this.loadControl;
        return loadControl;
    }
}
