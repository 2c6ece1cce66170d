/*
 * Maps a search-hot row into a three-slot bindings array. The two text views go to
 * ItemSearchHotBinding and the LinearLayout root stays local. The dirty flag starts non-zero, is
 * reset to one bit by the constructor's invalidateAll, and returns to zero only when
 * executeBindings runs; hasPendingBindings reports that state. No binding expression updates the
 * views.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

public class ItemSearchHotBindingImpl extends ItemSearchHotBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvNum takes slot 1 and tvHotWord slot 2; this order is the reverse of the base constructor's
     * parameter order.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvNum, 1);
        sViewsWithIds.put(R.id.tvHotWord, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;

    // dirty flag
    public long dirtyFlags = -1;

    public ItemSearchHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemSearchHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects hotWordText first, so slot 2 (tvHotWord) is passed before slot 1
        // (tvNum); swapping these would attach the count to the word field.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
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
            // Any non-zero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as accepted while nothing is stored.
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
            this.dirtyFlags = 0;
        }
    }
}
