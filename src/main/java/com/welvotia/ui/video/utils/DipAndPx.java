package com.welvotia.ui.video.utils;

import android.content.Context;

/**
 * Converts dp values to pixels with the display density of the given context.
 */
public class DipAndPx {

    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
