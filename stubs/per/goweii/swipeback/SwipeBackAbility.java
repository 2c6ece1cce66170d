/* Stand-in for goweii SwipeBack (per.goweii.swipeback), not served: the per-activity settings an activity
 * declares by implementing these interfaces (edge-swipe direction, transformer, edge rules, mask alpha). */
package per.goweii.swipeback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SwipeBackAbility {

    /** The direction the activity is swiped away in. */
    interface Direction {
        @NonNull
        SwipeBackDirection t();
    }

    /** How the activity below is moved while swiping; null for none. */
    interface Transformer {
        @Nullable
        SwipeBackTransformer v();
    }

    /** Whether the swipe must start at the edge of the screen. */
    interface OnlyEdge {
        boolean r();
    }

    /** Whether an edge swipe wins over scrolling children. */
    interface ForceEdge {
        boolean u();
    }

    /** Alpha (0-255) of the shadow mask drawn over the activity below. */
    interface MaskAlpha {
        int w();
    }
}
