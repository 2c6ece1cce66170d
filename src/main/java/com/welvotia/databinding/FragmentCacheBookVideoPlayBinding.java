/*
 * Exposes the AGVideo player and the RecyclerView of fragment_cache_book_video_play, with
 * factories that inflate the layout or bind an existing view through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.ui.video.AGVideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_cache_book_video_play.
 */
public abstract class FragmentCacheBookVideoPlayBinding extends ViewDataBinding {
    /**
     * Filled from the view with id player, which is slot 2 in
     * FragmentCacheBookVideoPlayBindingImpl.
     */
    @NonNull
    public final AGVideo player;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCacheBookVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, AGVideo player, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.player = player;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCacheBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_cache_book_video_play, root, attachToRoot);
    }

    @NonNull
    public static FragmentCacheBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root: no parent is given and attachToRoot is false.
        return inflate(inflater, null, false);
    }

    public static FragmentCacheBookVideoPlayBinding bind(@NonNull View view) {
        // Returns the binding already on the view if present, otherwise one for the layout the
        // view came from.
        return DataBindingUtil.bind(view);
    }
}
