/*
 * Binds the fragment's four view fields from the inflated layout and clears them again. vEmpty
 * must exist, while toolbar, rv and refreshLayout are optional lookups checked against their
 * types. unbind may run only once.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouyinOrderFragment_ViewBinding implements Unbinder {
    public DouyinOrderFragment target;

    @UiThread
    public DouyinOrderFragment_ViewBinding(DouyinOrderFragment target, View source) {
        this.target = target;

        // findRequiredView throws when R.id.vEmpty is absent; the optional lookups below leave the
        // field null instead.
        target.vEmpty = Utils.findRequiredView(source,R.id.vEmpty, "field 'vEmpty'");
        target.toolbar = Utils.findOptionalViewAsType(source,R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DouyinOrderFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind throws instead of
        // touching the fragment again.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.vEmpty = null;
        target.toolbar = null;
        target.rv = null;
        target.refreshLayout = null;
    }
}
