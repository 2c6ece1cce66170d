/*
 * Exposes the course cache download layout's list and image as final fields, set once by the
 * constructor. The static inflate and bind methods let DataBindingUtil build the Impl subclass,
 * which supplies both views.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_course_cache_download.
 */
public abstract class FragmentCourseCacheDownloadBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView imageView;

    public FragmentCourseCacheDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
    }

    @NonNull
    public static FragmentCourseCacheDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_course_cache_download, root, attachToRoot);
    }

    @NonNull
    public static FragmentCourseCacheDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    public static FragmentCourseCacheDownloadBinding bind(@NonNull View view) {
        // Reuses the binding already attached to the view if there is one.
        return DataBindingUtil.bind(view);
    }
}
