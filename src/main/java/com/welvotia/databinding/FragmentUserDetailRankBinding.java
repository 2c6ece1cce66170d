/*
 * Holds the six id-bearing views of layout fragment_user_detail_rank: an ImageView, a RecyclerView
 * and four TextViews. The protected constructor just stores the views that the Impl subclass has
 * already found and cast, so each field is final and set after construction. Instances come
 * through the static inflate and bind methods, which hand the layout id to DataBindingUtil.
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
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/fragment_user_detail_rank that have an id, one final field each (no variables).
 */
public abstract class FragmentUserDetailRankBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMineRankAvatar;

    @NonNull
    public final RecyclerView rvRank;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvMineNickname;

    @NonNull
    public final TextView tvMineRank;

    @NonNull
    public final TextView tvMineStudyCount;

    /**
     * The four TextView arguments are matched by position, so their order here must match the
     * Impl's casts of slots 3 to 6.
     */
    protected FragmentUserDetailRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMineRankAvatar,
            RecyclerView rvRank,
            TextView tvEmptyTitle,
            TextView tvMineNickname,
            TextView tvMineRank,
            TextView tvMineStudyCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMineRankAvatar = ivMineRankAvatar;
        this.rvRank = rvRank;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvMineNickname = tvMineNickname;
        this.tvMineRank = tvMineRank;
        this.tvMineStudyCount = tvMineStudyCount;
    }

    @NonNull
    public static FragmentUserDetailRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user_detail_rank, root, attachToRoot);
    }

    @NonNull
    public static FragmentUserDetailRankBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_user_detail_rank, null, false);
    }

    @Nullable
    public static FragmentUserDetailRankBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
