/*
 * Exposes the credit and date text views and the viewLine view of the item_integral_signin layout.
 * A binding is made by inflating through DataBindingUtil or by binding an existing root view. The
 * concrete subclass then assigns the three fields once, in its constructor.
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
 * Views of layout/item_integral_signin that have an id, one final field each (no variables).
 */
public abstract class ItemIntegralSigninBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCredit;

    @NonNull
    public final TextView tvDate;

    /**
     * Typed only as View, so only View operations such as visibility are available without a cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * The view arguments are stored as given, in the order tvCredit, tvDate, viewLine.
     */
    protected ItemIntegralSigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCredit,
            TextView tvDate,
            View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCredit = tvCredit;
        this.tvDate = tvDate;
        this.viewLine = viewLine;
    }

    @NonNull
    public static ItemIntegralSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_integral_signin, root, attachToRoot);
    }

    /**
     * Leaves the view unattached and without its root layout_ attributes, because there is no
     * parent to resolve them against.
     */
    @NonNull
    public static ItemIntegralSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_integral_signin, null, false);
    }

    /**
     * Returns the binding tied to a view already inflated from this layout; the result is marked
     * nullable.
     */
    @Nullable
    public static ItemIntegralSigninBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
