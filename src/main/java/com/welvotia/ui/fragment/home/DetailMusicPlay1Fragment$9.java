/*
 * Pre-draw callback whose view and fragment fields are assigned by the code that registers it.
 */
package com.welvotia.ui.fragment.home;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

// OnPreDrawListener that starts the postponed enter transition before the first draw
public class DetailMusicPlay1Fragment$9 implements ViewTreeObserver.OnPreDrawListener {
    public View view;
    public DetailMusicPlay1Fragment fragment;

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this callback run only once. Returning true lets the pending
        // frame draw, and below API 21 the transition call is skipped.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (Build.VERSION.SDK_INT >= 21) {
            this.fragment.startPostponedEnterTransition();
        }
        return true;
    }
}
