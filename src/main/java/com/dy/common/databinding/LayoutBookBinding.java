/*
 * Abstract base for the layout_book binding; it holds two ImageViews and five TextViews as b, d,
 * e, g, h, i and j. Both inflate helpers and bind resolve R.layout.layout_book through
 * DataBindingUtil. A registered mapper then builds LayoutBookBindingImpl after checking the root
 * tag.
 */
package com.dy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dy.common.R;

/**
 * Binding of layout/layout_book.xml (no variables): b, d, e, g, h, i, j.
 */
public abstract class LayoutBookBinding extends ViewDataBinding {

    @NonNull
    public final ImageView b;

    @NonNull
    public final ImageView d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView j;

    /**
     * The parameter order b, d, e, g, h, i, j matches slots 1 to 7 in LayoutBookBindingImpl;
     * reordering either side binds the wrong view or fails the cast.
     */
    protected LayoutBookBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView b, ImageView d, TextView e, TextView g, TextView h, TextView i, TextView j) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.d = d;
        this.e = e;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    @NonNull
    public static LayoutBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflated root must carry the "layout/layout_book_0" tag, or the mapper throws.
        return DataBindingUtil.inflate(inflater, R.layout.layout_book, root, attachToRoot);
    }

    @NonNull
    public static LayoutBookBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds the root to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_book, null, false);
    }

    public static LayoutBookBinding bind(@NonNull View view) {
        // Uses the default component; the cast holds only for a root inflated from this layout.
        return (LayoutBookBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_book);
    }
}
