/*
 * Collects the order item layout's icon and text views into fields. The public constructor has
 * mapBindings fill a three-slot array, and the private one passes slots 1 and 2 to the base class
 * and keeps slot 0 as the root. It then marks the binding dirty. With no variables there is
 * nothing to apply, so executeBindings only resets the flag that invalidateAll sets.
 */
package com.dy.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dy.common.R;

/**
 * LayoutHomeadOrderItemBinding for layout/layout_homead_order_item.xml: the root (LinearLayout, tag layout/layout_homead_order_item_0) is slot 0, the views with ids
 * the slots after it. No variables, so nothing is observed or rebound.
 */
public class LayoutHomeadOrderItemBindingImpl extends LayoutHomeadOrderItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers must line up with the ImageView and TextView casts in the private
        // constructor.
        sViewsWithIds.put(R.id.ivOrderIcon, 1);
        sViewsWithIds.put(R.id.tvOrderText, 2);
    }

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * All bits are set (-1) so a binding counts as pending until executeBindings first clears it.
     */
    public long mDirtyFlags = -1;

    public LayoutHomeadOrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 3 slots: the root at slot 0 plus two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHomeadOrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag after mapBindings has consumed it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the same monitor that hasPendingBindings and executeBindings use.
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
        // Any variable id is refused because this layout has none.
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
