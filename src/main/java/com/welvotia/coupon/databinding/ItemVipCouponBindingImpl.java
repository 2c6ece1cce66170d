/*
 * Binds item_vip_coupon, whose only bound content is the included layout_coupon_vip_view.
 * Invalidation, pending checks, the lifecycle owner and execution all reach the child binding as
 * well. The constructor links the child through setContainedBinding, then invalidateAll marks both
 * bindings dirty and requests a rebind. hasPendingBindings is true while either binding is dirty,
 * and executeBindings clears this binding's flag before running the child through
 * executeBindingsOn.
 */
package com.welvotia.coupon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.coupon.R;

/**
 * Binding of layout/item_vip_coupon, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class ItemVipCouponBindingImpl extends ItemVipCouponBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        // Sized to the two slots. setIncludes(0, ...) records that the root in slot 0 contains the
        // layout_coupon_vip_view include, whose binding goes into slot 1.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[] {"layout_coupon_vip_view"}, new int[] {1}, new int[] {com.welvotia.coupon.R.layout.layout_coupon_vip_view});
        // Left empty: apart from the include, no view is looked up by id.
        viewIndexMap = new SparseIntArray();
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemVipCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root, and 1 for the include, which mapBindings fills with the
        // child's binding object rather than a View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIndexMap));
    }

    public ItemVipCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LayoutCouponVipViewBinding) bindings[1]
                );
        // Makes this binding the child's container so the child's rebind requests go through this
        // one; it can only run after super has set vipViewBinding.
        setContainedBinding(this.vipViewBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Marks the child dirty too, so the next pass refreshes it along with this binding.
        vipViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when only the child is dirty, for example after the child's own
        // invalidateAll.
        if (vipViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child observing under the same lifecycle owner as this binding.
        vipViewBinding.setLifecycleOwner(lifecycleOwner);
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
        // Runs after this binding's flag is reset; the child then executes its own pending
        // bindings.
        executeBindingsOn(vipViewBinding);
    }
}
