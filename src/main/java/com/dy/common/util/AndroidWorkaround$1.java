/*
 * Global layout listener that forwards each layout pass to AndroidWorkaround.onLayoutChanged;
 * workaround must be set before the listener fires.
 */
package com.dy.common.util;

import android.view.ViewTreeObserver;

public class AndroidWorkaround$1  implements ViewTreeObserver.OnGlobalLayoutListener{
    public AndroidWorkaround workaround;
    @Override
    public void onGlobalLayout() {
        AndroidWorkaround.onLayoutChanged(workaround);
    }
}
