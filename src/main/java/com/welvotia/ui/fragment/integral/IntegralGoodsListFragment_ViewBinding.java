/*
 * Finds the toolbar, list view and refresh layout by id in the inflated layout and stores them on
 * the target fragment. unbind clears those three fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.welvotia.ui.fragment.integral;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralGoodsListFragment_ViewBinding implements Unbinder {
    public IntegralGoodsListFragment target;

    @UiThread
    public IntegralGoodsListFragment_ViewBinding(IntegralGoodsListFragment target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing or the view has another type, rather than leaving
        // the field null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mGoodsListView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mGoodsListView'", RecyclerView.class);
        target.mGoodsListRefreshLayoutView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mGoodsListRefreshLayoutView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralGoodsListFragment target = this.target;
        // A null target means unbind already ran; the fragment calls unbind once per view in
        // onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.mGoodsListView = null;
        target.mGoodsListRefreshLayoutView = null;
    }
}
