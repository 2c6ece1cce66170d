/*
 * Builds the binding for item_fission. mapBindings collects the RelativeLayout root and five views
 * that carry ids into a six-slot array, and the constructor hands slots 1, 3, 4 and 5 to the
 * parent's fields. After setRootTag links the binding to the root, invalidateAll sets dirtyFlags
 * and requests a pass. executeBindings has nothing to bind and only clears the flag, after which
 * hasPendingBindings returns false.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * Binding of layout/item_fission, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class ItemFissionBindingImpl extends ItemFissionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // The numbers are slots in the bindings array. The casts in the constructor pick slot 1
        // for ivFission and slots 3 to 5 for tvName, tvDay and ivQrCode.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ivFission, 1);
        viewIndexMap.put(R.id.llFissionInfo, 2);
        viewIndexMap.put(R.id.tvName, 3);
        viewIndexMap.put(R.id.tvDay, 4);
        viewIndexMap.put(R.id.ivQrCode, 5);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * -1 has every bit set, so a pass counts as pending from construction on.
     */
    public long dirtyFlags = -1L;

    public ItemFissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is one root slot plus the five ids in viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIndexMap));
    }

    public ItemFissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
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
