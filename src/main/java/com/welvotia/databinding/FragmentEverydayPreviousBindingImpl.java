/*
 * Creates the binding for this list screen from its inflated root. mapBindings walks the tree
 * using the id-to-slot table, and the constructor casts the resulting array into the four view
 * fields, keeping the root ConstraintLayout from slot 0. There are no variables or observers, so a
 * rebind just clears the dirty flag.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentEverydayPreviousBindingImpl extends FragmentEverydayPreviousBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // Slot numbers here must equal the indexes read in the array constructor; slot 0 is
        // reserved for the root.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.toolbar, 2);
        viewIndexMap.put(R.id.refreshLayout, 3);
        viewIndexMap.put(R.id.recyclerView, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public FragmentEverydayPreviousBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIndexMap));
    }

    public FragmentEverydayPreviousBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameters, so slot 4 (recyclerView) is passed
        // before slot 3 (refreshLayout).
        super(bindingComponent, root, 0
                        , (RecyclerView) bindings[4]
                        , (SmartRefreshLayout) bindings[3]
                        , (Toolbar) bindings[2]
                        , (View) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Removes the root tag that mapBindings matched on, before the root is tagged with this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because this binding has no variables to track separately.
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
        // Any id is reported as set although no variable exists to store it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so executing bindings writes nothing to the views.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
