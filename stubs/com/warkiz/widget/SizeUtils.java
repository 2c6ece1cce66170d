/* Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget.SizeUtils), not served (JCenter only): unit conversion.
 * Obfuscated names as called: a = dp2px, c = sp2px. */
package com.warkiz.widget;

import android.content.Context;
import android.util.TypedValue;

public class SizeUtils {

    /** dp2px */
    public static int a(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** sp2px */
    public static int c(Context context, float spValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
