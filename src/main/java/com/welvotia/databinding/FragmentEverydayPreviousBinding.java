/*
 * Holds final references to a screen's toolbar, top view, a SmartRefreshLayout and a RecyclerView,
 * filled once by the concrete subclass after it maps the inflated layout.
 */
package com.welvotia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentEverydayPreviousBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    /**
     * Stores each supplied view unchanged in the field of the same name. This happens after the
     * base constructor records the component, the root and the observed-field count.
     */
    public FragmentEverydayPreviousBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              RecyclerView recyclerView, SmartRefreshLayout refreshLayout, Toolbar toolbar, View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.topView = topView;
    }
}
