/*
 * Offers three ways to get a binding for the item_readvip_tab layout: two inflate forms that
 * create the views, and bind for a view inflated elsewhere. Each call goes through DataBindingUtil
 * and returns an instance of a subclass, since this type is abstract. No view fields are declared,
 * so callers reach widgets only through the root view.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_readvip_tab that have an id, one final field each (no variables).
 */
public abstract class ItemReadvipTabBinding extends ViewDataBinding {
    protected ItemReadvipTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemReadvipTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned view is
        // not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.item_readvip_tab, root, attachToRoot);
    }

    @NonNull
    public static ItemReadvipTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the view gets no parent layout
        // parameters until it is added somewhere.
        return DataBindingUtil.inflate(inflater, R.layout.item_readvip_tab, null, false);
    }

    @Nullable
    public static ItemReadvipTabBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
