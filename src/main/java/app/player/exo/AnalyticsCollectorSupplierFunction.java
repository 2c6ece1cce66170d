/*
 * A Guava Function whose apply disregards its argument and hands back the AnalyticsCollector
 * stored at construction, the same instance on each call.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class AnalyticsCollectorSupplierFunction implements Function {
    public final AnalyticsCollector collector;

    public AnalyticsCollectorSupplierFunction(AnalyticsCollector analyticsCollector) {
        this.collector = analyticsCollector;
    }

    @Override
    public final Object apply(Object obj) {
        // obj plays no part in the result.
        AnalyticsCollector collector = this.collector;
        return collector;
    }
}
