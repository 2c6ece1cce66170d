/*
 * Holds eight typed view references for layout fragment_home, assigned once by the protected
 * constructor that a subclass calls with views taken from its slot array. Callers get an instance
 * from inflate, which builds the layout and the binding, or from bind, which wraps an already
 * inflated view. With no variables, the binding writes nothing into the views.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.welvotia.R;
import com.welvotia.ui.view.HomeSlidingTabLayout;

/**
 * Views of layout/fragment_home that have an id, one final field each (no variables).
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flHomeMessage;

    @NonNull
    public final ImageView ivSignIn;

    @NonNull
    public final LinearLayout llHomeSearch;

    /**
     * The binding only stores this tab layout and does not connect it to vpHomeViewPager.
     */
    @NonNull
    public final HomeSlidingTabLayout stlHomeTab;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvHomeMessage;

    @NonNull
    public final TextView tvMainSearch;

    /**
     * No adapter is set here, and a ViewPager shows no pages until one is supplied.
     */
    @NonNull
    public final ViewPager vpHomeViewPager;

    /**
     * Parameters follow the alphabetical field order. tvHomeMessage and tvMainSearch are both
     * TextView, so a swapped argument compiles but stores the wrong view.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flHomeMessage,
            ImageView ivSignIn,
            LinearLayout llHomeSearch,
            HomeSlidingTabLayout stlHomeTab,
            View topView,
            TextView tvHomeMessage,
            TextView tvMainSearch,
            ViewPager vpHomeViewPager) {
        // The local field count goes to the base class; the implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flHomeMessage = flHomeMessage;
        this.ivSignIn = ivSignIn;
        this.llHomeSearch = llHomeSearch;
        this.stlHomeTab = stlHomeTab;
        this.topView = topView;
        this.tvHomeMessage = tvHomeMessage;
        this.tvMainSearch = tvMainSearch;
        this.vpHomeViewPager = vpHomeViewPager;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_home; with attachToRoot false the caller adds the root to its
        // parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same result as inflate(inflater, null, false), called directly; without a parent the
        // root's layout_ attributes are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false);
    }

    @Nullable
    public static FragmentHomeBinding bind(@NonNull View view) {
        // The result is cast to this type, so a view from another binding layout throws
        // ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
