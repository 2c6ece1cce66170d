/*
 * Keeps typed references to three plain views of the summer-holiday root layout, set once through
 * the protected constructor. The static inflate and bind methods go through DataBindingUtil, which
 * creates the concrete subclass. That subclass finds these views and passes them in.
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
 * Views of layout/fragment_summer_holiday_root that have an id, one final field each (no variables).
 */
public abstract class FragmentSummerHolidayRootBinding extends ViewDataBinding {
    @NonNull
    public final View flt;

    @NonNull
    public final View topEmpty;

    @NonNull
    public final View topView;

    /**
     * Parameters come in alphabetical id order, and the caller must pass the views in that order.
     */
    protected FragmentSummerHolidayRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View flt,
            View topEmpty,
            View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flt = flt;
        this.topEmpty = topEmpty;
        this.topView = topView;
    }

    @NonNull
    public static FragmentSummerHolidayRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params. When attachToRoot is true, the inflated view is also
        // added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_root, root, attachToRoot);
    }

    @NonNull
    public static FragmentSummerHolidayRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToRoot false, so the caller attaches the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_root, null, false);
    }

    @Nullable
    public static FragmentSummerHolidayRootBinding bind(@NonNull View view) {
        // Expects the root of a tree from layout/fragment_summer_holiday_root. Annotated nullable.
        return DataBindingUtil.bind(view);
    }
}
