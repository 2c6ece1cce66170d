/*
 * Builds the binding from an inflated item_coupon_select root. mapBindings uses viewIndexMap to
 * collect ten views into slots 1 to 10, with the root at slot 0, and the constructor passes eight
 * of them to the base class. dirtyFlags only tracks whether a rebind is pending.
 */
package com.welvotia.coupon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * Binding of layout/item_coupon_select, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class ItemCouponSelectBindingImpl extends ItemCouponSelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        viewIndexMap = new SparseIntArray();
        // Ten ids take slots 1 to 10. llCouponPrice (2) and llCouponInfo (5) are collected but
        // kept by no field.
        viewIndexMap.put(R.id.couponLayout, 1);
        viewIndexMap.put(R.id.llCouponPrice, 2);
        viewIndexMap.put(R.id.price, 3);
        viewIndexMap.put(R.id.conditions, 4);
        viewIndexMap.put(R.id.llCouponInfo, 5);
        viewIndexMap.put(R.id.name, 6);
        viewIndexMap.put(R.id.period, 7);
        viewIndexMap.put(R.id.courseCount, 8);
        viewIndexMap.put(R.id.userDes, 9);
        // The view with id ivChoose goes to slot 10 and becomes the field named chooseIcon.
        viewIndexMap.put(R.id.ivChoose, 10);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemCouponSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIndexMap));
    }

    public ItemCouponSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[8] is R.id.courseCount and becomes courseCount, while bindings[1]
        // is cast to LinearLayout for couponLayout.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the mapper checked. setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which only resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
