/*
 * Builds the bindings for a search-recommend row from a four-slot array. It passes the divider and
 * two text views to ItemSearchRecommendBinding and keeps the ConstraintLayout root locally. A
 * single dirty bit under the instance lock tracks whether a bind is pending: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it without touching the views.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

public class ItemSearchRecommendBindingImpl extends ItemSearchRecommendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvRecommend takes slot 1, tvPlayNum slot 2 and line slot 3, with slot 0 reserved for the
     * root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvRecommend, 1);
        sViewsWithIds.put(R.id.tvPlayNum, 2);
        sViewsWithIds.put(R.id.line, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    // dirty flag
    public long dirtyFlags = -1;

    public ItemSearchRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for the root and three for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemSearchRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is divider, play count, recommendation, so the slots go in as 3, 2, 1;
        // slot 3 is cast only to View.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets the pending bit and schedules a bind, so the binding first reports pending work
        // right after construction.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing under the lock lets hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
