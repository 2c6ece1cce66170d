/*
 * Gives typed access to the single id-bearing view of layout item_book, a BookView, which the
 * protected constructor stores once. The static inflate and bind methods delegate to
 * DataBindingUtil, which picks the concrete binding from the layout id.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dy.common.view.BookView;
import com.welvotia.R;

/**
 * Views of layout/item_book that have an id, one final field each (no variables).
 */
public abstract class ItemBookBinding extends ViewDataBinding {
    @NonNull
    public final BookView bookView;

    protected ItemBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BookView bookView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookView = bookView;
    }

    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // params.
        return DataBindingUtil.inflate(inflater, R.layout.item_book, root, attachToRoot);
    }

    @NonNull
    public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_book, null, false);
    }

    @Nullable
    public static ItemBookBinding bind(@NonNull View view) {
        // Returns a binding already on the view when there is one.
        return DataBindingUtil.bind(view);
    }
}
