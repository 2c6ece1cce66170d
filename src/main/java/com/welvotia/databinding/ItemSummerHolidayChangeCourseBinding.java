/*
 * Holds the tvCourse TextView of item_summer_holiday_change_course as a final field and offers
 * static inflate and bind methods. Each method delegates to DataBindingUtil and returns an
 * instance of a subclass, since this class is abstract. The field is assigned once in the
 * constructor and then keeps pointing at the same view.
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
 * Views of layout/item_summer_holiday_change_course that have an id, one final field each (no variables).
 */
public abstract class ItemSummerHolidayChangeCourseBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCourse;

    /**
     * tvCourse is the view the subclass already found in slot 1; it is stored as given, and
     * _localFieldCount goes to ViewDataBinding.
     */
    protected ItemSummerHolidayChangeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCourse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCourse = tvCourse;
    }

    @NonNull
    public static ItemSummerHolidayChangeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is consulted only for layout parameters and the view is
        // returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_change_course, root, attachToRoot);
    }

    @NonNull
    public static ItemSummerHolidayChangeCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_change_course, null, false);
    }

    @Nullable
    public static ItemSummerHolidayChangeCourseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
