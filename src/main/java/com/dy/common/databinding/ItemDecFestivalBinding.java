/*
 * Abstract base for the item_dec_festival binding; it holds the view b. Both inflate helpers and
 * bind pass R.layout.item_dec_festival to DataBindingUtil. A registered mapper then builds the
 * concrete ItemDecFestivalBindingImpl after checking the root tag.
 */
package com.dy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dy.common.R;

/**
 * Binding of layout/item_dec_festival.xml (no variables): b.
 */
public abstract class ItemDecFestivalBinding extends ViewDataBinding {

    @NonNull
    public final TextView b;

    /**
     * _localFieldCount is the number of observed fields, and the Impl passes 0.
     */
    protected ItemDecFestivalBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView b) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
    }

    @NonNull
    public static ItemDecFestivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflated root must carry the "layout/item_dec_festival_0" tag, or the mapper throws.
        return DataBindingUtil.inflate(inflater, R.layout.item_dec_festival, root, attachToRoot);
    }

    @NonNull
    public static ItemDecFestivalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params from the XML root are not resolved against any container.
        return DataBindingUtil.inflate(inflater, R.layout.item_dec_festival, null, false);
    }

    public static ItemDecFestivalBinding bind(@NonNull View view) {
        // The default component is used, and the result is cast, so this works only for a root
        // inflated from this layout.
        return (ItemDecFestivalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dec_festival);
    }
}
