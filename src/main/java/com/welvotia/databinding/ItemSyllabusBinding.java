/*
 * Holds a final reference to the single ImageView with an id in the item_syllabus layout, and
 * offers factories that inflate that layout or wrap an inflated root through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_syllabus that have an id, one final field each (no variables).
 */
public abstract class ItemSyllabusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSyllabus;

    protected ItemSyllabusBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivSyllabus) {
        // The subclass passes 0 here, since nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSyllabus = ivSyllabus;
    }

    @NonNull
    public static ItemSyllabusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_syllabus, root, attachToRoot);
    }

    /**
     * Inflates without a parent, so the view is unattached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ItemSyllabusBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_syllabus, null, false);
    }

    /**
     * The view must be this layout's root; a binding of another type fails the cast on return.
     */
    @Nullable
    public static ItemSyllabusBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
