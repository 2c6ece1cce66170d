/*
 * Holds the single id-carrying view of the course category item layout, a tab-name text view, for
 * callers to set directly. The static inflate and bind methods go through DataBindingUtil, which
 * picks the concrete binding class.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_course_category that have an id, one final field each (no variables).
 */
public abstract class ItemCourseCategoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTabName;

    protected ItemCourseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTabName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTabName = tvTabName;
    }

    @NonNull
    public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the tree is added to root; the binding is returned either way.
        return DataBindingUtil.inflate(inflater, R.layout.item_course_category, root, attachToRoot);
    }

    @NonNull
    public static ItemCourseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_course_category, null, false);
    }

    @Nullable
    public static ItemCourseCategoryBinding bind(@NonNull View view) {
        // Returns a binding already on the view if present, otherwise creates one from the view's
        // layout.
        return DataBindingUtil.bind(view);
    }
}
