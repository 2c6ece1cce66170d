/*
 * Holds typed references to the nine views with ids in the study-planning layout, so callers reach
 * them without findViewById. Callers get an instance from one of the static inflate methods, or
 * from bind on a view that already exists. Both paths go through DataBindingUtil, which builds the
 * concrete subclass and passes the views it found to the constructor. The fields are final and set
 * once, so they point to the views of that one inflated tree for the binding's whole life.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

/**
 * Views of the study-planning page: toolbar, the stage title, the stage list card, the tag tab strip and its pager.
 */
public abstract class FragmentStudyPlanningBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardPlan;

    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView rvPlan;

    @NonNull
    public final SlidingTabLayout stlTab;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout top;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvPlan;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only stores each view. The concrete subclass decides which found view goes into which
     * parameter, so the parameter order must match the casts it applies.
     */
    public FragmentStudyPlanningBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardPlan, View rootView, RecyclerView rvPlan, SlidingTabLayout stlTab, Toolbar toolbar, FrameLayout top, View topView, TextView tvPlan, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPlan = cardPlan;
        this.rootView = rootView;
        this.rvPlan = rvPlan;
        this.stlTab = stlTab;
        this.toolbar = toolbar;
        this.top = top;
        this.topView = topView;
        this.tvPlan = tvPlan;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentStudyPlanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the
        // returned view itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_study_planning, root, attachToRoot);
    }

    @NonNull
    public static FragmentStudyPlanningBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root view gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static FragmentStudyPlanningBinding bind(@NonNull View view) {
        // Expects a view inflated from layout/fragment_study_planning, whose root tag lets
        // DataBindingUtil pick this binding class.
        return DataBindingUtil.bind(view);
    }
}
