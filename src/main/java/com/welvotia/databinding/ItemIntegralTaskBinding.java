/*
 * Wraps the three TextViews of the item_integral_task layout that carry ids. The static factories
 * inflate or bind through DataBindingUtil. The subclass created there passes the found views to
 * the protected constructor, which stores them in final fields.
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
 * Views of layout/item_integral_task that have an id, one final field each (no variables).
 */
public abstract class ItemIntegralTaskBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGoFinish;

    @NonNull
    public final TextView tvTitle;

    /**
     * The order is tvContent, tvGoFinish, tvTitle, matching slots 1 to 3 of the subclass's id
     * table.
     */
    protected ItemIntegralTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent,
            TextView tvGoFinish,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvGoFinish = tvGoFinish;
        this.tvTitle = tvTitle;
    }

    /**
     * When attachToRoot is true, the new view is added to root before the binding is returned.
     */
    @NonNull
    public static ItemIntegralTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_integral_task, root, attachToRoot);
    }

    /**
     * Uses no parent, so the root's layout_ attributes from the layout file are dropped.
     */
    @NonNull
    public static ItemIntegralTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_integral_task, null, false);
    }

    /**
     * Returns the binding for an existing root of this layout; the result is marked nullable.
     */
    @Nullable
    public static ItemIntegralTaskBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
