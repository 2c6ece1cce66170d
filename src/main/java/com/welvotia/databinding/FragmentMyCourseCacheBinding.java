/*
 * Exposes seven views of layout fragment_my_course_cache as final fields: a top spacer, a back
 * ImageView, the manage and select and delete TextViews, a RecyclerView and a LinearLayout for the
 * manage bar. It also offers static inflate and bind helpers. These go through DataBindingUtil,
 * which constructs the concrete subclass that hands these views to the constructor once.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_my_course_cache.
 */
public abstract class FragmentMyCourseCacheBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView tvManager;

    @NonNull
    public final RecyclerView rvBookCase;

    @NonNull
    public final LinearLayout llManager;

    @NonNull
    public final TextView tvSel;

    @NonNull
    public final TextView tvDel;

    /**
     * The parameter order is the order in which the subclass casts its array slots 1, 3, 5, 6, 7,
     * 8 and 9.
     */
    public FragmentMyCourseCacheBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, ImageView back, TextView tvManager, RecyclerView rvBookCase, LinearLayout llManager, TextView tvSel, TextView tvDel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.back = back;
        this.tvManager = tvManager;
        this.rvBookCase = rvBookCase;
        this.llManager = llManager;
        this.tvSel = tvSel;
        this.tvDel = tvDel;
    }

    @NonNull
    public static FragmentMyCourseCacheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the new root is added to root, and root's layout params are
        // applied either way.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_course_cache, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyCourseCacheBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument inflate with a null parent and false, so the caller attaches
        // the root itself.
        return inflate(inflater, null, false);
    }

    public static FragmentMyCourseCacheBinding bind(@NonNull View view) {
        // The layout is worked out from the view instead of from an explicit id, and the result is
        // cast to this type.
        return DataBindingUtil.bind(view);
    }
}
