/*
 * Gives typed access to the six id-bearing views of layout
 * fragment_summer_holiday_user_detail_rank. The protected constructor only stores views that the
 * Impl subclass has already looked up and cast, so each field is set once and never changes.
 * Instances come from the static inflate and bind methods, which go through DataBindingUtil so
 * that the layout id decides which concrete binding class is built.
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
 * Views of layout/fragment_summer_holiday_user_detail_rank that have an id, one final field each (no variables).
 */
public abstract class FragmentSummerHolidayUserDetailRankBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMineRankAvatar;

    @NonNull
    public final RecyclerView rvRank;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvStudyCount;

    /**
     * _localFieldCount tells the superclass how many observed fields to track; the Impl passes 0.
     */
    protected FragmentSummerHolidayUserDetailRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMineRankAvatar,
            RecyclerView rvRank,
            TextView tvEmptyTitle,
            TextView tvNickname,
            TextView tvRank,
            TextView tvStudyCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMineRankAvatar = ivMineRankAvatar;
        this.rvRank = rvRank;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvNickname = tvNickname;
        this.tvRank = tvRank;
        this.tvStudyCount = tvStudyCount;
    }

    @NonNull
    public static FragmentSummerHolidayUserDetailRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_user_detail_rank, root, attachToRoot);
    }

    @NonNull
    public static FragmentSummerHolidayUserDetailRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached and gets no layout params from a
        // parent; the caller must add getRoot() to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_summer_holiday_user_detail_rank, null, false);
    }

    @Nullable
    public static FragmentSummerHolidayUserDetailRankBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
