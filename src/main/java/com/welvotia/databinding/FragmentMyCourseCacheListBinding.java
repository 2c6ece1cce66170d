/*
 * Holds final references to nine views of the fragment_my_course_cache_list layout, so callers
 * reach them without looking them up. A subclass finds the views and hands them to the constructor
 * once. Callers get an instance from inflate, which builds the view tree from
 * R.layout.fragment_my_course_cache_list, or from bind, which attaches to a tree that already
 * exists. There are no variables or setters to call before use; the fields are the whole surface.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_my_course_cache_list.
 */
public abstract class FragmentMyCourseCacheListBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    /**
     * Filled from the view whose id is ivBack, not from one named backButton.
     */
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView manageButton;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView addCacheButton;

    /**
     * Filled from the view whose id is llEdit.
     */
    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final TextView selectAllButton;

    @NonNull
    public final TextView deleteButton;

    /**
     * Stores each view as given. Callers must keep this parameter order: several parameters share
     * a type, so a swap still compiles and silently points a field at the wrong view.
     */
    public FragmentMyCourseCacheListBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, ImageView backButton, SlidingTabLayout tabLayout, TextView manageButton, ViewPager viewPager, TextView addCacheButton, LinearLayout editLayout, TextView selectAllButton, TextView deleteButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.manageButton = manageButton;
        this.viewPager = viewPager;
        this.addCacheButton = addCacheButton;
        this.editLayout = editLayout;
        this.selectAllButton = selectAllButton;
        this.deleteButton = deleteButton;
    }

    @NonNull
    public static FragmentMyCourseCacheListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_course_cache_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyCourseCacheListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyCourseCacheListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
