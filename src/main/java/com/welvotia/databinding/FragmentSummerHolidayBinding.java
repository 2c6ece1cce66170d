/*
 * Gives typed access to the fifteen views with ids in the summer-holiday layout. They include a
 * SmartRefreshLayout, a NestedScrollView, three RecyclerViews, three LinearLayout sections, image
 * views, a title text and plain views. Callers get an instance from the static inflate methods, or
 * from bind on a view already inflated from that layout. DataBindingUtil then creates the concrete
 * subclass, which walks the tree once and passes each found view to the protected constructor. The
 * fields are final, so they keep pointing to the views of that one tree. A fresh inflate gives a
 * fresh binding with its own views.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;

/**
 * Views of layout/fragment_summer_holiday that have an id, one final field each (no variables).
 */
public abstract class FragmentSummerHolidayBinding extends ViewDataBinding {
    @NonNull
    public final View calendarButton;

    @NonNull
    public final ImageView ivFinishAvatar;

    @NonNull
    public final ImageView ivLevelAvatar;

    @NonNull
    public final ImageView ivLevelTip;

    @NonNull
    public final LinearLayout layoutChooseLevel;

    @NonNull
    public final LinearLayout layoutFinished;

    @NonNull
    public final LinearLayout layoutStudying;

    @NonNull
    public final View rankButton;

    @NonNull
    public final View rankLabel;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvAlreadyCourse;

    @NonNull
    public final RecyclerView rvTask;

    @NonNull
    public final RecyclerView rvWeek;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvEmptyTitle;

    /**
     * Takes the views in alphabetical id order, the same order in which the subclass gives them
     * slots 1 to 15. A view passed in the wrong position would land in the wrong field.
     */
    protected FragmentSummerHolidayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View calendarButton,
            ImageView ivFinishAvatar,
            ImageView ivLevelAvatar,
            ImageView ivLevelTip,
            LinearLayout layoutChooseLevel,
            LinearLayout layoutFinished,
            LinearLayout layoutStudying,
            View rankButton,
            View rankLabel,
            SmartRefreshLayout refreshLayout,
            RecyclerView rvAlreadyCourse,
            RecyclerView rvTask,
            RecyclerView rvWeek,
            NestedScrollView scrollView,
            TextView tvEmptyTitle) {
        // Passes the local field count up to the parent, and the views are stored after it
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarButton = calendarButton;
        this.ivFinishAvatar = ivFinishAvatar;
        this.ivLevelAvatar = ivLevelAvatar;
        this.ivLevelTip = ivLevelTip;
        this.layoutChooseLevel = layoutChooseLevel;
        this.layoutFinished = layoutFinished;
        this.layoutStudying = layoutStudying;
        this.rankButton = rankButton;
        this.rankLabel = rankLabel;
        this.refreshLayout = refreshLayout;
        this.rvAlreadyCourse = rvAlreadyCourse;
        this.rvTask = rvTask;
        this.rvWeek = rvWeek;
        this.scrollView = scrollView;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @NonNull
    public static FragmentSummerHolidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params. When attachToRoot is true, the inflated view is also
        // added to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday, root, attachToRoot);
    }

    @NonNull
    public static FragmentSummerHolidayBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToRoot false, so the root stays detached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday, null, false);
    }

    @Nullable
    public static FragmentSummerHolidayBinding bind(@NonNull View view) {
        // Works on the root of a tree inflated from layout/fragment_summer_holiday. Annotated
        // nullable.
        return DataBindingUtil.bind(view);
    }
}
