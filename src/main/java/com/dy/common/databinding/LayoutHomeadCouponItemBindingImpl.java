/*
 * Collects the coupon item layout's views into fields. The public constructor has mapBindings walk
 * the inflated tree into a four-slot array. The private constructor hands slots 1 to 3 to the base
 * class as text views, keeps slot 0 as the root and marks the binding dirty. No variables are
 * applied, so the dirty flag only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package com.dy.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dy.common.R;

/**
 * LayoutHomeadCouponItemBinding for layout/layout_homead_coupon_item.xml: the root (LinearLayout, tag layout/layout_homead_coupon_item_0) is slot 0, the views with ids
 * the slots after it. No variables, so nothing is observed or rebound.
 */
public class LayoutHomeadCouponItemBindingImpl extends LayoutHomeadCouponItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the array slot its view lands in, and slots 1 to 3 must match the casts
        // passed to the super constructor.
        sViewsWithIds.put(R.id.tvCouponDay, 1);
        sViewsWithIds.put(R.id.tvCouponMoney, 2);
        sViewsWithIds.put(R.id.tvCouponName, 3);
    }

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before the constructor's
     * invalidateAll sets the value to 1.
     */
    public long mDirtyFlags = -1;

    public LayoutHomeadCouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 slots: the root at slot 0 plus the three views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutHomeadCouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has already used it to fill slot 0.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same monitor that hasPendingBindings and executeBindings use to
            // read and reset the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false because the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
