/*
 * Holds the four id-carrying views of the cache play list item layout (an icon, a Lottie animation
 * view and two text views) for callers to set directly. Instances come from the static inflate and
 * bind methods through DataBindingUtil; the protected constructor only stores views that the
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
 * Views of layout/item_book_cache_play_list that have an id, one final field each (no variables).
 */
public abstract class ItemBookCachePlayListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLessonsType;

    @NonNull
    public final LottieAnimationView playingAnim;

    @NonNull
    public final TextView tvLessonsInfo;

    @NonNull
    public final TextView tvName;

    /**
     * Views arrive in the subclass's slot order; the two TextViews share a type, so their order
     * alone fixes which field gets which view.
     */
    protected ItemBookCachePlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLessonsType,
            LottieAnimationView playingAnim,
            TextView tvLessonsInfo,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLessonsType = ivLessonsType;
        this.playingAnim = playingAnim;
        this.tvLessonsInfo = tvLessonsInfo;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemBookCachePlayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_play_list, root, attachToRoot);
    }

    @NonNull
    public static ItemBookCachePlayListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attachToRoot false.
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_play_list, null, false);
    }

    @Nullable
    public static ItemBookCachePlayListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
