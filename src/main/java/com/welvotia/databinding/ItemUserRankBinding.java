/*
 * Holds final references to the seven views with ids in the item_user_rank layout: one
 * ConstraintLayout, two ImageViews and four TextViews. Static factories inflate that layout or
 * wrap an inflated root through DataBindingUtil. A subclass supplies the located views through the
 * protected constructor, which stores each one once.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_user_rank that have an id, one final field each (no variables).
 */
public abstract class ItemUserRankBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutRankItem;

    @NonNull
    public final ImageView ivMineRankAvatar;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvStudyCount;

    @NonNull
    public final TextView tvMinute;

    /**
     * Arguments are assigned by position, so a subclass must pass the views in exactly this order,
     * from layoutRankItem to tvMinute.
     */
    protected ItemUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layoutRankItem,
            ImageView ivMineRankAvatar,
            ImageView ivRank,
            TextView tvUserName,
            TextView tvRank,
            TextView tvStudyCount,
            TextView tvMinute) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRankItem = layoutRankItem;
        this.ivMineRankAvatar = ivMineRankAvatar;
        this.ivRank = ivRank;
        this.tvUserName = tvUserName;
        this.tvRank = tvRank;
        this.tvStudyCount = tvStudyCount;
        this.tvMinute = tvMinute;
    }

    /**
     * Passing attachToRoot true adds the view to root; with false, a non-null root only supplies
     * layout parameters.
     */
    @NonNull
    public static ItemUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_user_rank, root, attachToRoot);
    }

    @NonNull
    public static ItemUserRankBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_user_rank, null, false);
    }

    /**
     * The view must be this layout's root; otherwise the cast of the generic result fails on
     * return.
     */
    @Nullable
    public static ItemUserRankBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
