/*
 * Holds final references to the six views with ids in the item_summer_holiday_user_rank layout.
 * Instances come only from the static factories, which pass the layout resource to
 * DataBindingUtil. The subclass then hands the located views to the protected constructor, so each
 * field is set once.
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
 * Views of layout/item_summer_holiday_user_rank that have an id, one final field each (no variables).
 */
public abstract class ItemSummerHolidayUserRankBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView ivMineRankAvatar;

    @NonNull
    public final ImageView ivRankIcon;

    @NonNull
    public final TextView tvRankNumber;

    @NonNull
    public final TextView tvStudyCount;

    @NonNull
    public final TextView tvUserName;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, since this layout
     * observes no fields.
     */
    protected ItemSummerHolidayUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clItem,
            ImageView ivMineRankAvatar,
            ImageView ivRankIcon,
            TextView tvRankNumber,
            TextView tvStudyCount,
            TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.ivMineRankAvatar = ivMineRankAvatar;
        this.ivRankIcon = ivRankIcon;
        this.tvRankNumber = tvRankNumber;
        this.tvStudyCount = tvStudyCount;
        this.tvUserName = tvUserName;
    }

    /**
     * With a non-null root and attachToRoot false, root only lends layout parameters and the new
     * view stays detached, as with LayoutInflater.
     */
    @NonNull
    public static ItemSummerHolidayUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_user_rank, root, attachToRoot);
    }

    /**
     * No parent is given, so the view gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemSummerHolidayUserRankBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_summer_holiday_user_rank, null, false);
    }

    /**
     * The view must be the root of this layout; the generic result is cast to this type on return,
     * so a binding of another layout fails there.
     */
    @Nullable
    public static ItemSummerHolidayUserRankBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
