/*
 * Builds the binding for item_fission_invited. mapBindings fills a seven-slot array with the
 * LinearLayout root and the six views listed in viewIndexMap. The constructor passes the four text
 * views in slots 2, 3, 5 and 6 to the parent. No variables are declared, so invalidateAll only
 * sets dirtyFlags and queues a pass, and executeBindings clears the flag again.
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

/**
 * Binding of layout/item_fission_invited, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class ItemFissionInvitedBindingImpl extends ItemFissionInvitedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        viewIndexMap = new SparseIntArray();
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root. Any renumbering
        // here must be matched by the casts in the constructor.
        viewIndexMap.put(R.id.llInvitedUser, 1);
        viewIndexMap.put(R.id.tvNickName, 2);
        viewIndexMap.put(R.id.tvUserName, 3);
        viewIndexMap.put(R.id.llInvitedTime, 4);
        viewIndexMap.put(R.id.tvDate, 5);
        viewIndexMap.put(R.id.tvTime, 6);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public ItemFissionInvitedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: the root plus six ids, the highest being tvTime at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIndexMap));
    }

    public ItemFissionInvitedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                );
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the lock, so it sees the flag as last written by invalidateAll or
        // executeBindings.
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
        // No views change here; resetting the flag is the whole pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
