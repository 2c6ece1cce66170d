/*
 * Binds the list fragment's RecyclerView and SmartRefreshLayout to its rv and refreshLayout fields
 * and clears them on unbind.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderStatuListFragment_ViewBinding implements Unbinder {
    public OrderStatuListFragment target;

    /**
     * Both ids are required, and a missing id or a view of another type throws
     * IllegalStateException while binding.
     */
    @UiThread
    public OrderStatuListFragment_ViewBinding(OrderStatuListFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderStatuListFragment target = this.target;
        // Clearing target first makes any later unbind call throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
    }
}
