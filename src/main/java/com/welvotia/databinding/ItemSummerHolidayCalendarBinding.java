/*
 * Gives callers the day TextView of item_summer_holiday_calendar as a final field, plus static
 * inflate and bind methods. Both go through DataBindingUtil and return an instance of a subclass,
 * since this class is abstract. The field is set once in the constructor and never reassigned, so
 * a binding always refers to the same view.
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
 * Views of layout/item_summer_holiday_calendar that have an id, one final field each (no variables).
 */
public abstract class ItemSummerHolidayCalendarBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDay;

    /**
     * tvDay is the view already found by the subclass in slot 1 of its bindings array; it is
     * stored without further lookup.
     */
    protected ItemSummerHolidayCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvDay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDay = tvDay;
    }

    @NonNull
    public static ItemSummerHolidayCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root is used only for layout parameters and the inflated view
        // is left unattached.
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_calendar, root, attachToRoot);
    }

    @NonNull
    public static ItemSummerHolidayCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_calendar, null, false);
    }

    @Nullable
    public static ItemSummerHolidayCalendarBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
