/*
 * Exposes three views of item_summer_holiday_calendar_course as public final fields: the clCourse
 * ConstraintLayout and the tvCourseName and tvStudy TextViews. The constructor assigns them once.
 * Static inflate and bind obtain a binding through DataBindingUtil, which returns a subclass of
 * this abstract class. Code holding a binding reads these fields instead of searching the view
 * tree by id.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_summer_holiday_calendar_course that have an id, one final field each (no variables).
 */
public abstract class ItemSummerHolidayCalendarCourseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCourse;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvStudy;

    /**
     * Receives the three views already located by the subclass. They must come in this order,
     * container first and then the two text views, to line up with the subclass casts from slots
     * 1, 2 and 3.
     */
    protected ItemSummerHolidayCalendarCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clCourse,
            TextView tvCourseName,
            TextView tvStudy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCourse = clCourse;
        this.tvCourseName = tvCourseName;
        this.tvStudy = tvStudy;
    }

    @NonNull
    public static ItemSummerHolidayCalendarCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned view has
        // no parent yet.
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_calendar_course, root, attachToRoot);
    }

    @NonNull
    public static ItemSummerHolidayCalendarCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_calendar_course, null, false);
    }

    @Nullable
    public static ItemSummerHolidayCalendarCourseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
