/*
 * Wraps one BandwidthMeter in a Guava Supplier; get returns that stored meter every time and never
 * creates another.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class BandwidthMeterSupplier implements Supplier {
    public final BandwidthMeter meter;

    public BandwidthMeterSupplier(BandwidthMeter meter) {
        this.meter = meter;
    }

    @Override
    public final Object get() {
        BandwidthMeter meter = this.meter;
        return meter;
    }
}
