/*
 * Builds the binding from an inflated item_coupon_not_begin root. mapBindings uses viewIndexMap to
 * place each listed view in an array slot, and the constructor passes five slots to the base
 * class. dirtyFlags is the only state: non-zero after invalidateAll, zero once executeBindings has
 * run.
 */
package com.welvotia.coupon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * Binding of layout/item_coupon_not_begin, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class ItemCouponNotBeginBindingImpl extends ItemCouponNotBeginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        viewIndexMap = new SparseIntArray();
        // llCouponPrice (slot 1) and llCouponInfo (slot 4) are collected, but no field keeps them;
        // slots 2, 3, 5, 6 and 7 become the text view fields.
        viewIndexMap.put(R.id.llCouponPrice, 1);
        viewIndexMap.put(R.id.price, 2);
        viewIndexMap.put(R.id.conditions, 3);
        viewIndexMap.put(R.id.llCouponInfo, 4);
        viewIndexMap.put(R.id.name, 5);
        viewIndexMap.put(R.id.period, 6);
        viewIndexMap.put(R.id.userDes, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemCouponNotBeginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 8 slots: the root at 0 plus the seven ids mapped above. The count must
        // grow if another view is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIndexMap));
    }

    public ItemCouponNotBeginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot viewIndexMap gave that id. For example, bindings[6] is
        // R.id.period and becomes the period field.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag the mapper matched against "layout/item_coupon_not_begin_0". setRootTag
        // then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which here just resets dirtyFlags to 0.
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
