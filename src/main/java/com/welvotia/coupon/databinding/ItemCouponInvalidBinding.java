/*
 * Holds typed references to the five text views of item_coupon_invalid, which the
 * ItemCouponInvalidBindingImpl constructor looks up and passes in. The static helpers inflate or
 * bind that layout through DataBindingUtil, which hands back the implementation typed as this
 * class.
 */
package com.welvotia.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * View references of layout/item_coupon_invalid.
 */
public abstract class ItemCouponInvalidBinding extends ViewDataBinding {
    @NonNull
    public final TextView price;

    @NonNull
    public final TextView conditions;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView period;

    @NonNull
    public final TextView userDes;

    /**
     * Takes the views in the order price, conditions, name, period, userDes. All five are
     * TextView, so passing two of them in swapped order still compiles but fills the wrong fields.
     */
    public ItemCouponInvalidBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView price, TextView conditions, TextView name, TextView period, TextView userDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.price = price;
        this.conditions = conditions;
        this.name = name;
        this.period = period;
        this.userDes = userDes;
    }

    @NonNull
    public static ItemCouponInvalidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_coupon_invalid, root, attachToRoot);
    }

    @NonNull
    public static ItemCouponInvalidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCouponInvalidBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
