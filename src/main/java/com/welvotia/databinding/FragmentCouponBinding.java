/*
 * Exposes fragment_coupon's included toolbar as its own LayoutCouponToolbarBinding, next to the
 * refresh layout and RecyclerView. Its factories inflate the layout or bind an existing view
 * through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_coupon.
 */
public abstract class FragmentCouponBinding extends ViewDataBinding {
    /**
     * A child binding, not a View; FragmentCouponBindingImpl forwards invalidation, pending
     * checks, the lifecycle owner and execution to it.
     */
    @NonNull
    public final LayoutCouponToolbarBinding toolbar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutCouponToolbarBinding toolbar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_coupon, root, attachToRoot);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static FragmentCouponBinding bind(@NonNull View view) {
        // Reuses a binding already stored on the view, otherwise creates one for the view's
        // layout.
        return DataBindingUtil.bind(view);
    }
}
