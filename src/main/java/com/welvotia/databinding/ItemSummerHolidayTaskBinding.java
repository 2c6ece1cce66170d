/*
 * Exposes five views of item_summer_holiday_task as public final fields: the ivPlate and ivStatus
 * images and the tvChange, tvCourseName and tvLastLesson texts. The constructor sets each field
 * once. Static inflate and bind create or wrap the layout through DataBindingUtil, which returns a
 * subclass instance because this class is abstract. Callers work with these fields directly rather
 * than looking views up by id.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_summer_holiday_task that have an id, one final field each (no variables).
 */
public abstract class ItemSummerHolidayTaskBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlate;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvLastLesson;

    /**
     * Takes the five views already located by the subclass. The parameter order, two ImageViews
     * and then three TextViews, must match the subclass casts from slots 1 to 5, or a field would
     * hold the wrong view.
     */
    protected ItemSummerHolidayTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivPlate,
            ImageView ivStatus,
            TextView tvChange,
            TextView tvCourseName,
            TextView tvLastLesson) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlate = ivPlate;
        this.ivStatus = ivStatus;
        this.tvChange = tvChange;
        this.tvCourseName = tvCourseName;
        this.tvLastLesson = tvLastLesson;
    }

    @NonNull
    public static ItemSummerHolidayTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root provides layout parameters only and the inflated view is
        // returned without being added.
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_task, root, attachToRoot);
    }

    @NonNull
    public static ItemSummerHolidayTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_task, null, false);
    }

    @Nullable
    public static ItemSummerHolidayTaskBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
