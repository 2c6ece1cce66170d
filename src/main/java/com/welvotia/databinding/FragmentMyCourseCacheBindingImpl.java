/*
 * Concrete binding for fragment_my_course_cache. The public constructor asks mapBindings to fill a
 * ten-slot array from viewIndexMap, and the second constructor casts seven of those slots into the
 * parent's fields and keeps slot 0 as rootLayout. No variables exist, so dirtyFlags alone carries
 * state. invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * Binding of layout/fragment_my_course_cache, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class FragmentMyCourseCacheBindingImpl extends FragmentMyCourseCacheBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        viewIndexMap = new SparseIntArray();
        // There are nine ids, so the slots run from 1 to 9. The constructor below must read the
        // same numbers, for example back maps to 3 and tvManager maps to 5.
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.llTitleBar, 2);
        viewIndexMap.put(R.id.back, 3);
        viewIndexMap.put(R.id.tvCacheTitle, 4);
        viewIndexMap.put(R.id.tvManager, 5);
        viewIndexMap.put(R.id.rvBookCase, 6);
        viewIndexMap.put(R.id.llManager, 7);
        viewIndexMap.put(R.id.tvSel, 8);
        viewIndexMap.put(R.id.tvDel, 9);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll changes it to 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentMyCourseCacheBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root in slot 0 plus the nine ids above. Adding an id to viewIndexMap
        // therefore also means raising this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIndexMap));
    }

    public FragmentMyCourseCacheBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes skip 2 and 4, so each cast depends on viewIndexMap. For example, bindings[3]
        // is the back ImageView and bindings[5] is tvManager. A local field count of 0 means
        // nothing is observed.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                );
        // The cast requires the layout's root to be a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the plain tag that mapping used to place the root in slot 0. setRootTag then
        // stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Happens after the lock is released, since only the write to dirtyFlags is guarded.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind has been requested and has not yet run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, the pass only resets the flag to 0.
            dirtyFlags = 0;
        }
    }
}
