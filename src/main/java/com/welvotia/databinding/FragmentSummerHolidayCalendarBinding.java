/*
 * Holds the nine views with ids in the summer-holiday calendar layout as final typed fields. They
 * are a toolbar, previous and next month images, a month title, two RecyclerViews, an empty-state
 * title and two plain views. Instances come from inflate or bind via DataBindingUtil, which
 * creates the concrete subclass. That subclass finds the views in one pass and hands them to the
 * protected constructor. The field summer_holiday_today keeps the snake-case id of its view as its
 * name.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/fragment_summer_holiday_calendar that have an id, one final field each (no variables).
 */
public abstract class FragmentSummerHolidayCalendarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNextMonth;

    @NonNull
    public final ImageView ivPreMonth;

    @NonNull
    public final RecyclerView rvCalendar;

    @NonNull
    public final RecyclerView rvCourse;

    @NonNull
    public final View summer_holiday_today;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvCalendarMonth;

    @NonNull
    public final TextView tvEmptyTitle;

    /**
     * Parameters follow alphabetical id order, matching slots 1 to 9 in the subclass.
     */
    protected FragmentSummerHolidayCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivNextMonth,
            ImageView ivPreMonth,
            RecyclerView rvCalendar,
            RecyclerView rvCourse,
            View summer_holiday_today,
            Toolbar toolbar,
            View topView,
            TextView tvCalendarMonth,
            TextView tvEmptyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNextMonth = ivNextMonth;
        this.ivPreMonth = ivPreMonth;
        this.rvCalendar = rvCalendar;
        this.rvCourse = rvCourse;
        this.summer_holiday_today = summer_holiday_today;
        this.toolbar = toolbar;
        this.topView = topView;
        this.tvCalendarMonth = tvCalendarMonth;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @NonNull
    public static FragmentSummerHolidayCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params. When attachToRoot is true, the view is also added to
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_calendar, root, attachToRoot);
    }

    @NonNull
    public static FragmentSummerHolidayCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params until it is added.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_calendar, null, false);
    }

    @Nullable
    public static FragmentSummerHolidayCalendarBinding bind(@NonNull View view) {
        // Expects a view from this layout. Annotated nullable.
        return DataBindingUtil.bind(view);
    }
}
