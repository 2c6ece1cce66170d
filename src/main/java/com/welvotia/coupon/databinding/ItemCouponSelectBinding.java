/*
 * Holds typed references to eight views of item_coupon_select: the couponLayout container, six
 * text views and the choice icon. ItemCouponSelectBindingImpl looks them up and passes them in.
 * The static helpers inflate or bind the layout through DataBindingUtil, so the object they return
 * is that implementation typed as this class.
 */
package com.welvotia.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * View references of layout/item_coupon_select.
 */
public abstract class ItemCouponSelectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout couponLayout;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView conditions;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView period;

    @NonNull
    public final TextView courseCount;

    @NonNull
    public final TextView userDes;

    @NonNull
    public final ImageView chooseIcon;

    /**
     * The argument order must match the subclass call: couponLayout, price, conditions, name,
     * period, courseCount, userDes, chooseIcon. Because six of the arguments are TextView,
     * swapping any two of them still compiles but fills the wrong fields.
     */
    public ItemCouponSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout couponLayout, TextView price, TextView conditions, TextView name, TextView period, TextView courseCount, TextView userDes, ImageView chooseIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponLayout = couponLayout;
        this.price = price;
        this.conditions = conditions;
        this.name = name;
        this.period = period;
        this.courseCount = courseCount;
        this.userDes = userDes;
        this.chooseIcon = chooseIcon;
    }

    @NonNull
    public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_coupon_select, root, attachToRoot);
    }

    @NonNull
    public static ItemCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCouponSelectBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
