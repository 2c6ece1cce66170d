/*
 * A Guava Function that ignores its input and returns the AnalyticsCollector given to its
 * constructor, so every apply call yields that same object.
 */
package app.player.exo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class AnalyticsCollectorFunction implements Function {
    public final AnalyticsCollector analyticsCollector;

    public AnalyticsCollectorFunction(AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument obj is never read.
        AnalyticsCollector analyticsCollector = this.analyticsCollector;
        return analyticsCollector;
    }
}
