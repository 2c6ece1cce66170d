/*
 * A Guava Supplier that returns the BandwidthMeter captured at construction; each get call hands
 * back that same instance rather than building a new one.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class BandwidthMeterDefaultSupplier implements Supplier {
    public final BandwidthMeter meter;

    public BandwidthMeterDefaultSupplier(BandwidthMeter meter) {
        this.meter = meter;
    }

    @Override
    public final Object get() {
        BandwidthMeter meter = this.meter;
        return meter;
    }
}
