/*
 * Fills TikTokFragment's toolbar and rv from the inflated view, throwing if either id is missing
 * or has the wrong type, and sets both back to null on unbind.
 */
package com.welvotia.ui.fragment.home.free;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class TikTokFragment_ViewBinding implements Unbinder {
    public TikTokFragment target;

    @UiThread
    public TikTokFragment_ViewBinding(TikTokFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TikTokFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv = null;
    }
}
