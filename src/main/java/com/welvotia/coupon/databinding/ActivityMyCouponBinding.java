/*
 * Declares the typed binding for the activity_my_coupon layout, which exposes no child view
 * fields. Callers get an instance from the static inflate or bind helpers, which go through
 * DataBindingUtil and the module mapper to ActivityMyCouponBindingImpl.
 */
package com.welvotia.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * View references of layout/activity_my_coupon.
 */
public abstract class ActivityMyCouponBinding extends ViewDataBinding {
    public ActivityMyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_coupon, root, attachToRoot);
    }

    @NonNull
    public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static ActivityMyCouponBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
