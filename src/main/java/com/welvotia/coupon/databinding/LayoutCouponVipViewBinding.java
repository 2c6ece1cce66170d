/*
 * Exposes the six views of layout_coupon_vip_view as final fields, each set once by the
 * constructor. Its inflate and bind factories let DataBindingUtil create the matching binding
 * class.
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
 * View references of layout/layout_coupon_vip_view. Included as "vipViewBinding" by item_vip_coupon
 */
public abstract class LayoutCouponVipViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvBrief;

    /**
     * Filled from the view with id llVipPrice; no id is named priceLayout.
     */
    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvValidDays;

    /**
     * LayoutCouponVipViewBindingImpl passes these already cast from its bindings array, so a
     * parameter moved here needs the matching cast there moved too.
     */
    public LayoutCouponVipViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvTitle, TextView tvBrief, LinearLayout priceLayout, TextView tvAmount, TextView tvValidDays) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
        this.tvBrief = tvBrief;
        this.priceLayout = priceLayout;
        this.tvAmount = tvAmount;
        this.tvValidDays = tvValidDays;
    }

    @NonNull
    public static LayoutCouponVipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_coupon_vip_view, root, attachToRoot);
    }

    @NonNull
    public static LayoutCouponVipViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static LayoutCouponVipViewBinding bind(@NonNull View view) {
        // Reuses a binding already stored on the view, otherwise creates one for the layout the
        // view came from.
        return DataBindingUtil.bind(view);
    }
}
