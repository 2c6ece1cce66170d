/*
 * Holds the single list view of the course cache finish layout as a final field set once in the
 * constructor. The static inflate and bind methods let DataBindingUtil build the Impl subclass.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_course_cache_finish.
 */
public abstract class FragmentCourseCacheFinishBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCourseCacheFinishBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCourseCacheFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_course_cache_finish, root, attachToRoot);
    }

    @NonNull
    public static FragmentCourseCacheFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root's layout attributes stay unresolved until the caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    public static FragmentCourseCacheFinishBinding bind(@NonNull View view) {
        // Returns the view's existing binding when there is one, instead of mapping the views
        // again.
        return DataBindingUtil.bind(view);
    }
}
