/*
 * Binds the toolbar view of a CastFragment2 when it is created and clears that reference in
 * unbind.
 */
package com.welvotia.cast;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class CastFragment2_ViewBinding implements Unbinder {
    private CastFragment2 target;

    @UiThread
    public CastFragment2_ViewBinding(CastFragment2 target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        CastFragment2 target = this.target;
        // A second unbind throws, because the target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
    }

}
