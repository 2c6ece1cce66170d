/*
 * Exposes four views of R.layout.fragment_relation_root: flBack, stlRelation, topView and
 * vpRelation. They are public final fields assigned once by the protected constructor. The static
 * inflate overloads create the binding by inflating that layout through DataBindingUtil, and bind
 * fetches one for a view that is already inflated.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

/**
 * Views of layout/fragment_relation_root that have an id, one final field each (no variables).
 */
public abstract class FragmentRelationRootBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBack;

    /**
     * Typed as the SlidingTabLayout from com.dy.common.widget, so the view under this id in the
     * layout must be that class.
     */
    @NonNull
    public final SlidingTabLayout stlRelation;

    @NonNull
    public final View topView;

    @NonNull
    public final ViewPager vpRelation;

    /**
     * Subclasses must pass the views in this order, which is the order of their slots 1 to 4.
     */
    protected FragmentRelationRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flBack,
            SlidingTabLayout stlRelation,
            View topView,
            ViewPager vpRelation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBack = flBack;
        this.stlRelation = stlRelation;
        this.topView = topView;
        // Each field is assigned once here and never changes afterwards, since it is final.
        this.vpRelation = vpRelation;
    }

    @NonNull
    public static FragmentRelationRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is added to root only if attachToRoot is true; otherwise root just supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation_root, root, attachToRoot);
    }

    @NonNull
    public static FragmentRelationRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view has no layout parameters yet.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation_root, null, false);
    }

    @Nullable
    public static FragmentRelationRootBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view when one exists.
        return DataBindingUtil.bind(view);
    }
}
