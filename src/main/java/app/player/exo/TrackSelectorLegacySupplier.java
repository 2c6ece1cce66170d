/*
 * A Guava Supplier holding one TrackSelector, set at construction; every get returns that same
 * selector, so all callers share it.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorLegacySupplier implements Supplier {
    public final TrackSelector trackSelector;

    public TrackSelectorLegacySupplier(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        TrackSelector trackSelector = this.trackSelector;
        return trackSelector;
    }
}
