/*
 * Assigns RootFragment's two @BindView fields from an inflated layout and clears them again. The
 * constructor looks up fly_container and bottomBar in the source view and checks their types.
 * unbind nulls both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.welvotia.ui.fragment.root;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.view.BottomBar;
import com.welvotia.R;

public class RootFragment_ViewBinding implements Unbinder {
    public RootFragment target;

    @UiThread
    public RootFragment_ViewBinding(
            RootFragment target, View source) {
        this.target = target;

        target.flyContainer = Utils.findRequiredViewAsType(source,
                R.id.fly_container, "field 'flyContainer'", FrameLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source,
                R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before being cleared, so a second call fails fast
        // instead of clearing fields twice.
        RootFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.flyContainer = null;
        target.bottomBar = null;
    }
}
