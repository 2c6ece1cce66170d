/* Stand-in for the Lelink cast SDK (com.hpplay.*), a vendor SDK that is not served: screen helper. */
package com.hpplay.common.utils;

import android.content.Context;

public final class ScreenUtil {

    private ScreenUtil() {
    }

    /** Width of the screen in pixels, from the context's display metrics. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
