/*
 * Binds a layout whose root is a RelativeLayout holding four views with ids. mapBindings fills a
 * 5-slot array from the root, and the constructor casts slots 1 to 4 into the superclass fields
 * and keeps the root from slot 0. With no variables, a rebind only resets the dirty flag.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

public class FragmentExtendBindingImpl extends FragmentExtendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // Slot numbers must match the indexes read in the array constructor; slot 0 belongs to the
        // root.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.topEmpty, 2);
        viewIndexMap.put(R.id.flH5, 3);
        viewIndexMap.put(R.id.tvExtend, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public FragmentExtendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root and the four views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIndexMap));
    }

    public FragmentExtendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, so slot 3 (flH5) comes before
        // slots 2 and 1.
        super(bindingComponent, root, 0
                        , (FrameLayout) bindings[3]
                        , (View) bindings[2]
                        , (View) bindings[1]
                        , (TextView) bindings[4]
                );
        // The cast requires the layout root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and schedules the first rebind.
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
        // Any variable id is reported as set, though none exists.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so only the flag is cleared.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
