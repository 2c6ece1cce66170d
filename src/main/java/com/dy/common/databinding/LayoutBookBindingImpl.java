/*
 * Concrete binding for layout_book. The constructor maps the inflated tree into an eight-slot
 * array using sViewsWithIds, casts slots 1 to 7 to the base's view fields, keeps the root
 * LinearLayout, then marks everything dirty. There are no variables, so binding only clears the
 * dirty flag.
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
 * LayoutBookBinding for layout/layout_book.xml: the root (LinearLayout, tag layout/layout_book_0) is slot 0, the views with ids
 * the slots after it. No variables, so nothing is observed or rebound.
 */
public class LayoutBookBindingImpl extends LayoutBookBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 follow the base constructor's parameter order; e.g. R.id.g is put at 4, so
        // bindings[4] is cast to TextView and becomes g.
        sViewsWithIds.put(R.id.b, 1);
        sViewsWithIds.put(R.id.d, 2);
        sViewsWithIds.put(R.id.e, 3);
        sViewsWithIds.put(R.id.g, 4);
        sViewsWithIds.put(R.id.h, 5);
        sViewsWithIds.put(R.id.i, 6);
        sViewsWithIds.put(R.id.j, 7);
    }

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1;

    public LayoutBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus seven id views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields; the casts match the types declared in LayoutBookBinding, so ImageView
        // slots come first.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the mapper checked; setRootTag then ties the root to this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit; invalidateAll then asks for a rebind, which reaches
            // executeBindings.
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
        // Always false, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the dirty flag is reset; no view is written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
