/*
 * Provides the entry points for a binding of the item_relation_grid layout: inflate, with or
 * without a parent, and bind for an existing view. Every call delegates to DataBindingUtil and
 * yields a subclass instance, because this class is abstract. It declares no view fields, so only
 * the root view is reachable.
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
 * Views of layout/item_relation_grid that have an id, one final field each (no variables).
 */
public abstract class ItemRelationGridBinding extends ViewDataBinding {
    protected ItemRelationGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemRelationGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root is used only for layout parameters and the inflated view
        // comes back unattached.
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_grid, root, attachToRoot);
    }

    @NonNull
    public static ItemRelationGridBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_grid, null, false);
    }

    @Nullable
    public static ItemRelationGridBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
