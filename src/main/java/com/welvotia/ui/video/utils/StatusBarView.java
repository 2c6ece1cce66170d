/*
 * A plain View with no drawing or behaviour of its own, creatable from code or from XML layouts.
 */
package com.welvotia.ui.video.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public StatusBarView(Context context) {
        super(context);
    }
}
