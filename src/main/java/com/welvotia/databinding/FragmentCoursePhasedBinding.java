/*
 * Holds the nine views of the staged course layout that have ids as final fields assigned once in
 * the constructor. They include the stage title and description, the plan card with its list, and
 * the tab strip with its pager. The static inflate and bind methods defer to DataBindingUtil,
 * which builds the Impl subclass and supplies each view.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

/**
 * Views of the staged-course tab: the stage title, the stage list card, the module tab strip and its pager.
 */
public abstract class FragmentCoursePhasedBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardPlan;

    @NonNull
    public final FrameLayout flTab;

    /**
     * Holds a view with id rootView inside the layout; it is a different object from the binding
     * root returned by getRoot().
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView rvPlan;

    /**
     * Declared with a library widget type, so the layout's view with this id must be of that class
     * or the Impl's cast fails.
     */
    @NonNull
    public final SlidingTabLayout stlTab;

    @NonNull
    public final TextView tvPlan;

    @NonNull
    public final TextView tvStageDesc;

    @NonNull
    public final View vBg;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Takes the nine view arguments in field order; the Impl supplies them from slots 8, 4, 7, 9,
     * 5, 2, 3, 1 and 6.
     */
    public FragmentCoursePhasedBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardPlan, FrameLayout flTab, View rootView, RecyclerView rvPlan, SlidingTabLayout stlTab, TextView tvPlan, TextView tvStageDesc, View vBg, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardPlan = cardPlan;
        this.flTab = flTab;
        this.rootView = rootView;
        this.rvPlan = rvPlan;
        this.stlTab = stlTab;
        this.tvPlan = tvPlan;
        this.tvStageDesc = tvStageDesc;
        this.vBg = vBg;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentCoursePhasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_course_phased, root, attachToRoot);
    }

    @NonNull
    public static FragmentCoursePhasedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCoursePhasedBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
