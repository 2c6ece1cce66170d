/*
 * Exposes item_vip_coupon's included vip view as a child binding, and creates bindings either by
 * inflating the layout or by binding an existing view through DataBindingUtil.
 */
package com.welvotia.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * View references of layout/item_vip_coupon.
 */
public abstract class ItemVipCouponBinding extends ViewDataBinding {
    /**
     * Child binding for the included layout; its views are reached through it, such as
     * vipViewBinding.tvAmount.
     */
    @NonNull
    public final LayoutCouponVipViewBinding vipViewBinding;

    public ItemVipCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutCouponVipViewBinding vipViewBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipViewBinding = vipViewBinding;
    }

    @NonNull
    public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vip_coupon, root, attachToRoot);
    }

    @NonNull
    public static ItemVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the returned root is detached and its layout_*
        // attributes wait for a parent.
        return inflate(inflater, null, false);
    }

    public static ItemVipCouponBinding bind(@NonNull View view) {
        // Returns a binding already stored on the view if there is one, otherwise creates one for
        // the layout the view was inflated from.
        return DataBindingUtil.bind(view);
    }
}
