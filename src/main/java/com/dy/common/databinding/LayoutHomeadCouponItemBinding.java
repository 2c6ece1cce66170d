/*
 * Abstract base for the layout_homead_coupon_item binding; it holds three TextViews: tvCouponDay,
 * tvCouponMoney and tvCouponName. Both inflate helpers and bind resolve
 * R.layout.layout_homead_coupon_item through DataBindingUtil. The mapper's check of the
 * "layout/layout_homead_coupon_item_0" root tag must pass before the concrete binding is built.
 */
package com.dy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dy.common.R;

/**
 * Binding of layout/layout_homead_coupon_item.xml (no variables): tvCouponDay, tvCouponMoney, tvCouponName.
 */
public abstract class LayoutHomeadCouponItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvCouponDay;

    @NonNull
    public final TextView tvCouponMoney;

    @NonNull
    public final TextView tvCouponName;

    /**
     * A subclass passes the three TextViews in this order (day, money, name); swapping two still
     * compiles but binds the wrong view to each field.
     */
    protected LayoutHomeadCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCouponDay, TextView tvCouponMoney, TextView tvCouponName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCouponDay = tvCouponDay;
        this.tvCouponMoney = tvCouponMoney;
        this.tvCouponName = tvCouponName;
    }

    @NonNull
    public static LayoutHomeadCouponItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root, which must then be non-null.
        return DataBindingUtil.inflate(inflater, R.layout.layout_homead_coupon_item, root, attachToRoot);
    }

    @NonNull
    public static LayoutHomeadCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places the root in a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.layout_homead_coupon_item, null, false);
    }

    public static LayoutHomeadCouponItemBinding bind(@NonNull View view) {
        // Uses the default component; the cast holds only for a view inflated from this layout,
        // and any other registered layout's tag makes the mapper throw.
        return (LayoutHomeadCouponItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_homead_coupon_item);
    }
}
