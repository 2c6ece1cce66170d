/*
 * Stores the TrackSelector given to the constructor and returns it unchanged from each get call;
 * no new selector is ever built.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier {
    public final TrackSelector trackSelector;

    public TrackSelectorSupplier(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        TrackSelector trackSelector = this.trackSelector;
        return trackSelector;
    }
}
