/*
 * Sets a root view's height to the bottom edge of the window's visible frame whenever layout
 * changes; rootView and layoutParams must be set before the first call.
 */
package com.dy.common.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * 根据窗口可见区域的底部位置调整根布局高度
 */
public class AndroidWorkaround {

    public View rootView;
    public ViewGroup.LayoutParams layoutParams;
    public int lastHeight;
    public static void onLayoutChanged(AndroidWorkaround workaround) {
        workaround.resizeContent();
    }

    public final int getVisibleHeight () {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public final void resizeContent() {
        int h = getVisibleHeight();
        // lastHeight starts at 0, and this check skips requestLayout when the bottom is unchanged,
        // so two passes at 1100 resize only once.
        if(h != lastHeight){
            layoutParams.height = h;
            rootView.requestLayout();
            lastHeight = h;
        }
    }
}
