/*
 * Concrete binding for item_dec_festival. The constructor maps the inflated tree into a two-slot
 * array using sViewsWithIds, hands slot 1 to the base as b, keeps the root FrameLayout, then marks
 * everything dirty. There are no variables, so setVariable refuses every id and executeBindings
 * only clears the dirty flag.
 */
package com.dy.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dy.common.R;

/**
 * ItemDecFestivalBinding for layout/item_dec_festival.xml: the root (FrameLayout, tag layout/item_dec_festival_0) is slot 0, the views with ids
 * the slots after it. No variables, so nothing is observed or rebound.
 */
public class ItemDecFestivalBindingImpl extends ItemDecFestivalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.b goes to slot 1 because slot 0 is the root, so the array size 2 passed to
        // mapBindings is the highest slot plus one.
        sViewsWithIds.put(R.id.b, 1);
    }

    @NonNull
    public final FrameLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1;

    public ItemDecFestivalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills bindings[] before the private constructor reads slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemDecFestivalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag that the mapper matched; setRootTag then links the root to
        // this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit; hasPendingBindings reports true until executeBindings
            // sets it back to 0.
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
        // Returns false for every id, so no variable is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll and hasPendingBindings use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
