/*
 * Builds the binding from an inflated activity_my_coupon root. mapBindings collects the views
 * listed in viewIndexMap into an array, the constructor keeps slot 0 as rootLayout, and dirtyFlags
 * records whether executeBindings has run since the last invalidateAll.
 */
package com.welvotia.coupon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * Binding of layout/activity_my_coupon, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class ActivityMyCouponBindingImpl extends ActivityMyCouponBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        viewIndexMap = new SparseIntArray();
        // flMyCouponContainer takes slot 1, so the array needs 2 slots. No field keeps this view.
        viewIndexMap.put(R.id.flMyCouponContainer, 1);
    }

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Starts at -1, and the constructor's invalidateAll sets it to 1; any non-zero value makes
     * hasPendingBindings return true.
     */
    public long dirtyFlags = -1L;

    public ActivityMyCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIndexMap));
    }

    public ActivityMyCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is registered, which is why onFieldChange can
        // answer false every time.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the "layout/activity_my_coupon_0" tag the mapper checked; setRootTag then ties
        // the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
        // Accepts every variable id and ignores the value; there is nothing in this layout to bind
        // it to.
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
