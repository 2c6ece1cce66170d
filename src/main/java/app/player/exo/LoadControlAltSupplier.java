/*
 * A Guava Supplier over a fixed LoadControl: the constructor stores it and every get returns that
 * same object.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlAltSupplier implements Supplier {
    public final LoadControl control;

    public LoadControlAltSupplier(LoadControl loadControl) {
        this.control = loadControl;
    }

    @Override
    public final Object get() {
        LoadControl control = this.control;
        return control;
    }
}
