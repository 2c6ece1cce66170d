/*
 * Holds typed references to the six views of layout item_everyday_read that carry ids. These are
 * two image views, a seek bar with its frame container and two text views. Instances come from the
 * inflate overloads or from bind. DataBindingUtil picks the concrete subclass, which fills these
 * final fields through the protected constructor.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_everyday_read that have an id, one final field each (no variables).
 */
public abstract class ItemEverydayReadBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivPausePlay;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final FrameLayout seekBarLayout;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvProgress;

    /**
     * The subclass passes views in the slot order of its id map, from 1 for ivContent to 6 for
     * tvProgress, so this parameter list and that map have to change together.
     */
    protected ItemEverydayReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivContent,
            ImageView ivPausePlay,
            SeekBar seekBar,
            FrameLayout seekBarLayout,
            TextView tvDuration,
            TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivContent = ivContent;
        this.ivPausePlay = ivPausePlay;
        this.seekBar = seekBar;
        this.seekBarLayout = seekBarLayout;
        this.tvDuration = tvDuration;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public static ItemEverydayReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_everyday_read, root, attachToRoot);
    }

    @NonNull
    public static ItemEverydayReadBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_everyday_read, null, false);
    }

    @Nullable
    public static ItemEverydayReadBinding bind(@NonNull View view) {
        // The generic type is inferred as this class, so a view bound to a different layout's
        // binding fails here with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
