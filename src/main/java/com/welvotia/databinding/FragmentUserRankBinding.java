/*
 * Exposes the five id-bearing views of layout fragment_user_rank, among them a SlidingTabLayout
 * and a ViewPager, as final, non-null fields. The protected constructor only stores the views that
 * the Impl subclass found and cast, in the order of its parameters. Instances are made by the
 * static inflate and bind methods, which delegate to DataBindingUtil.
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
 * Views of layout/fragment_user_rank that have an id, one final field each (no variables).
 */
public abstract class FragmentUserRankBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView tvLastUpdateTime;

    @NonNull
    public final ViewPager viewPager;

    protected FragmentUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack,
            View statusBarView,
            SlidingTabLayout tabLayout,
            TextView tvLastUpdateTime,
            ViewPager viewPager) {
        // _localFieldCount is how many observed fields the superclass tracks; the Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.statusBarView = statusBarView;
        this.tabLayout = tabLayout;
        this.tvLastUpdateTime = tvLastUpdateTime;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user_rank, root, attachToRoot);
    }

    @NonNull
    public static FragmentUserRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params; the caller adds getRoot() to a
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user_rank, null, false);
    }

    @Nullable
    public static FragmentUserRankBinding bind(@NonNull View view) {
        // DataBindingUtil returns the binding already stored on the view, if there is one.
        return DataBindingUtil.bind(view);
    }
}
