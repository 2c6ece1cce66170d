/*
 * Wraps an inflated layout_coupon_vip_view: mapBindings collects the root and seven id views into
 * an eight-slot array. The constructor hands six of those views to the base class and keeps the
 * root. Inside item_vip_coupon, ItemVipCouponBindingImpl drives it through setContainedBinding,
 * invalidateAll and executeBindingsOn. Its own invalidateAll requests a rebind, and
 * executeBindings just clears dirtyFlags.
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
 * Binding of layout/layout_coupon_vip_view, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class LayoutCouponVipViewBindingImpl extends LayoutCouponVipViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // llVipCouponInfo (2) takes a slot but is not passed on; llVipPrice (5) becomes the
        // priceLayout field.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ivCover, 1);
        viewIndexMap.put(R.id.llVipCouponInfo, 2);
        viewIndexMap.put(R.id.tvTitle, 3);
        viewIndexMap.put(R.id.tvBrief, 4);
        viewIndexMap.put(R.id.llVipPrice, 5);
        viewIndexMap.put(R.id.tvAmount, 6);
        viewIndexMap.put(R.id.tvValidDays, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with all bits set so a new binding counts as pending; the constructor's invalidateAll
     * then sets it to 0x1.
     */
    public long dirtyFlags = -1L;

    public LayoutCouponVipViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above, with highest index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIndexMap));
    }

    public LayoutCouponVipViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers zero observed fields, which matches onFieldChange handling none.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Replaced right after by setRootTag, which records this binding on the root view.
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
        // Accepts any id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so running the bindings just resets the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
