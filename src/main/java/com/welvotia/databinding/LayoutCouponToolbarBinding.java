/*
 * Holds the single Toolbar reference of the layout_coupon_toolbar layout, and offers factories
 * that inflate that layout or wrap an inflated root through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/layout_coupon_toolbar. Included as "toolbar" by the coupon screens
 */
public abstract class LayoutCouponToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the toolbar passed by the subclass; the shown subclass passes 0 for _localFieldCount.
     */
    public LayoutCouponToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    @NonNull
    public static LayoutCouponToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_coupon_toolbar, root, attachToRoot);
    }

    @NonNull
    public static LayoutCouponToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form with no parent and no attachment, so both paths
        // share one DataBindingUtil call.
        return inflate(inflater, null, false);
    }

    /**
     * The view must be this layout's root; a binding of another type fails the cast on return.
     */
    public static LayoutCouponToolbarBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
