/*
 * Gives typed access to the three views with ids in the item_free_watch_horizontal layout. Callers
 * get an instance from one of the static factories, and each factory hands off to DataBindingUtil.
 * The concrete subclass then fills the final fields through the protected constructor. Those
 * fields keep the same views for the life of the binding.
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
import com.welvotia.R;

/**
 * Views of layout/item_free_watch_horizontal that have an id, one final field each (no variables).
 */
public abstract class ItemFreeWatchHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final TextView video_play_count;

    /**
     * Declared as plain View, so anything beyond the View API needs a cast by the caller.
     */
    @NonNull
    public final View video_play_count_container_view;

    /**
     * Each view argument must be the view found for its id, because the fields are assigned as
     * given and never checked.
     */
    protected ItemFreeWatchHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBookCover,
            TextView video_play_count,
            View video_play_count_container_view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookCover = ivBookCover;
        this.video_play_count = video_play_count;
        this.video_play_count_container_view = video_play_count_container_view;
    }

    @NonNull
    public static ItemFreeWatchHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_free_watch_horizontal, root, attachToRoot);
    }

    /**
     * Passes no parent and no attach, so LayoutInflater ignores the root's layout_ attributes and
     * the caller must add the view to a parent itself.
     */
    @NonNull
    public static ItemFreeWatchHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_free_watch_horizontal, null, false);
    }

    /**
     * Looks up or builds the binding for a view already inflated from this layout; the result is
     * marked nullable.
     */
    @Nullable
    public static ItemFreeWatchHorizontalBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
