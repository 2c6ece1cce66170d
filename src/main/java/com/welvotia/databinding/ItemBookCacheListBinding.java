/*
 * Gives typed access to the three id-carrying views of the cache list item layout, one of which is
 * a Lottie animation view. The static inflate and bind methods go through DataBindingUtil, which
 * picks the concrete binding class for the layout, and the constructor only stores views the
 * subclass has already looked up.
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
import com.airbnb.lottie.LottieAnimationView;
import com.welvotia.R;

/**
 * Views of layout/item_book_cache_list that have an id, one final field each (no variables).
 */
public abstract class ItemBookCacheListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCacheStatus;

    @NonNull
    public final LottieAnimationView lottieCache;

    @NonNull
    public final TextView tvLessonName;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the views come in the
     * subclass's slot order.
     */
    protected ItemBookCacheListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCacheStatus,
            LottieAnimationView lottieCache,
            TextView tvLessonName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCacheStatus = ivCacheStatus;
        this.lottieCache = lottieCache;
        this.tvLessonName = tvLessonName;
    }

    @NonNull
    public static ItemBookCacheListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_list, root, attachToRoot);
    }

    @NonNull
    public static ItemBookCacheListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params cannot be generated, so the caller attaches and
        // sizes the returned view itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_list, null, false);
    }

    @Nullable
    public static ItemBookCacheListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
