/*
 * Holds the three TextViews of the item_integral_detail layout that carry ids. Instances come from
 * the static inflate and bind factories, which hand off to DataBindingUtil. The concrete subclass
 * fills the fields in its constructor, and they are never reassigned after that.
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
 * Views of layout/item_integral_detail that have an id, one final field each (no variables).
 */
public abstract class ItemIntegralDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvCredit;

    @NonNull
    public final TextView tvTaskName;

    /**
     * Arguments arrive in the slot order of the subclass's id table: tvCreateTime, then tvCredit,
     * then tvTaskName.
     */
    protected ItemIntegralDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCreateTime,
            TextView tvCredit,
            TextView tvTaskName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCreateTime = tvCreateTime;
        this.tvCredit = tvCredit;
        this.tvTaskName = tvTaskName;
    }

    @NonNull
    public static ItemIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_integral_detail, root, attachToRoot);
    }

    /**
     * With a null parent and no attach, the root's layout_ attributes are not applied and the view
     * is left detached.
     */
    @NonNull
    public static ItemIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_integral_detail, null, false);
    }

    /**
     * Meant for a view that is already the root of this layout, such as one recycled in a list;
     * the result is marked nullable.
     */
    @Nullable
    public static ItemIntegralDetailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
