/*
 * Binds the record fragment's four views for ButterKnife. The constructor finds each view by id in
 * source and writes it into the fragment's public fields. unbind clears those fields and the
 * target reference, so a binding can be released only once.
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

public class ThirdOrderRecordsFragment_ViewBinding implements Unbinder {
    public ThirdOrderRecordsFragment target;

    @UiThread
    public ThirdOrderRecordsFragment_ViewBinding(ThirdOrderRecordsFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, so a layout without any of
        // these views fails as soon as it is bound.
        target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdOrderRecordsFragment target = this.target;
        if (target == null) {
            // A second unbind on the same binding reaches this branch, because the target was
            // nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind fail at the check above before it
        // touches the fragment.
        this.target = null;

        target.vEmpty = null;
        target.toolbar = null;
        target.rv = null;
        target.refreshLayout = null;
    }
}
