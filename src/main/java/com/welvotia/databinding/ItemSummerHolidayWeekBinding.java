/*
 * Holds final references to the four views with ids in the item_summer_holiday_week layout: a
 * ConstraintLayout, an ImageView and two TextViews. The static factories inflate or wrap that
 * layout through DataBindingUtil, and the subclass fills the fields through the protected
 * constructor.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_summer_holiday_week that have an id, one final field each (no variables).
 */
public abstract class ItemSummerHolidayWeekBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clWeek;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvWeek;

    /**
     * Values are assigned by position, so the parameter order must follow the subclass's slot
     * order, with clWeek first and tvWeek last.
     */
    protected ItemSummerHolidayWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clWeek,
            ImageView ivFinish,
            TextView tvDate,
            TextView tvWeek) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clWeek = clWeek;
        this.ivFinish = ivFinish;
        this.tvDate = tvDate;
        this.tvWeek = tvWeek;
    }

    /**
     * attachToRoot true adds the new view to root; false with a non-null root only applies root's
     * layout parameters.
     */
    @NonNull
    public static ItemSummerHolidayWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_week, root, attachToRoot);
    }

    @NonNull
    public static ItemSummerHolidayWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_week, null, false);
    }

    /**
     * Only a root of this layout gives a usable result; the generic return value is cast to this
     * type.
     */
    @Nullable
    public static ItemSummerHolidayWeekBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
