/*
 * Exposes the five id-bearing views of layout fragment_summer_holiday_user_rank as final, non-null
 * fields, including a SlidingTabLayout and a ViewPager. The protected constructor just records
 * views that the Impl subclass has found and cast, so the argument order there must match the
 * Impl's call. Callers obtain instances through the static inflate and bind methods, which
 * delegate to DataBindingUtil.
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
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

/**
 * Views of layout/fragment_summer_holiday_user_rank that have an id, one final field each (no variables).
 */
public abstract class FragmentSummerHolidayUserRankBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final SlidingTabLayout stlRank;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvUserRankUpdate;

    @NonNull
    public final ViewPager vpRank;

    protected FragmentSummerHolidayUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back,
            SlidingTabLayout stlRank,
            View topView,
            TextView tvUserRankUpdate,
            ViewPager vpRank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.stlRank = stlRank;
        this.topView = topView;
        this.tvUserRankUpdate = tvUserRankUpdate;
        this.vpRank = vpRank;
    }

    @NonNull
    public static FragmentSummerHolidayUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_user_rank, root, attachToRoot);
    }

    @NonNull
    public static FragmentSummerHolidayUserRankBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_user_rank, null, false);
    }

    @Nullable
    public static FragmentSummerHolidayUserRankBinding bind(@NonNull View view) {
        // If the view already carries a binding, DataBindingUtil returns that one instead of
        // creating another.
        return DataBindingUtil.bind(view);
    }
}
