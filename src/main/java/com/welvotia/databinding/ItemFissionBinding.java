/*
 * Exposes the views of layout item_fission that callers need: two image views and two text views.
 * inflate and bind go through DataBindingUtil, which returns the concrete subclass. That subclass
 * fills these final fields from its view map.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/item_fission.
 */
public abstract class ItemFissionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFission;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final ImageView ivQrCode;

    /**
     * The argument order is ivFission, tvName, tvDay, ivQrCode, matching the casts the subclass
     * makes from its bindings array.
     */
    public ItemFissionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFission, TextView tvName, TextView tvDay, ImageView ivQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFission = ivFission;
        this.tvName = tvName;
        this.tvDay = tvDay;
        this.ivQrCode = ivQrCode;
    }

    @NonNull
    public static ItemFissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_fission, root, attachToRoot);
    }

    @NonNull
    public static ItemFissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload with no parent and attachToRoot false, so both
        // overloads share one path into DataBindingUtil.
        return inflate(inflater, null, false);
    }

    public static ItemFissionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
