/*
 * Builds the edit-address binding from an inflated view tree. A static table gives each view with
 * an id a slot, mapBindings fills a 14-entry array from the root using it, and the constructor
 * casts the entries and hands them to the superclass. There are no variables or observed fields,
 * so rebinding only resets the dirty flag and the binding works purely as a holder of view
 * references.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

public class FragmentEditAddressBindingImpl extends FragmentEditAddressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // Slots start at 1 because slot 0 is taken by the root ConstraintLayout. Every number here
        // must stay in step with the index read for that view in the array constructor.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.toolbar, 2);
        viewIndexMap.put(R.id.llName, 3);
        viewIndexMap.put(R.id.editName, 4);
        viewIndexMap.put(R.id.llPhone, 5);
        viewIndexMap.put(R.id.editPhoto, 6);
        viewIndexMap.put(R.id.llAddress, 7);
        viewIndexMap.put(R.id.tvAddress, 8);
        viewIndexMap.put(R.id.llDetail, 9);
        viewIndexMap.put(R.id.editDetail, 10);
        viewIndexMap.put(R.id.llDefault, 11);
        viewIndexMap.put(R.id.checkBoxDefault, 12);
        viewIndexMap.put(R.id.btnSave, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set. The invalidateAll call at the end of the constructor then narrows
     * it to the single bit 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentEditAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the thirteen ids mapped above. Adding a view id needs both a new map
        // entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIndexMap));
    }

    public FragmentEditAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read out of slot order to fit the superclass parameter list. For example,
        // slot 13 (btnSave) comes first and becomes saveButton. A slot cast to the wrong view type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
                        , (TextView) bindings[13]
                        , (AppCompatCheckBox) bindings[12]
                        , (EditText) bindings[10]
                        , (EditText) bindings[4]
                        , (EditText) bindings[6]
                        , (FrameLayout) bindings[7]
                        , (FrameLayout) bindings[11]
                        , (FrameLayout) bindings[9]
                        , (FrameLayout) bindings[3]
                        , (FrameLayout) bindings[5]
                        , (Toolbar) bindings[2]
                        , (View) bindings[1]
                        , (TextView) bindings[8]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings uses to recognise the root; setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind.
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
            // True from construction until executeBindings runs, since the only flag bit is set by
            // invalidateAll and cleared there.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
