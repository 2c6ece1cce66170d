/*
 * Builds this screen's binding from its inflated root. mapBindings fills a 14-slot array using the
 * id table, and the constructor casts each slot to the view type the superclass expects, keeping
 * the root ConstraintLayout from slot 0. The binding has no variables or observed fields.
 * Invalidation sets one dirty bit, and executing bindings only clears it again.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.widget.ImageViewPlus;
import com.welvotia.R;

public class FragmentEverydayReadBindingImpl extends FragmentEverydayReadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // Slots run from 1 to 13, leaving 0 for the root. Each number here is read back by index
        // in the array constructor.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.toolbar, 2);
        viewIndexMap.put(R.id.flBack, 3);
        viewIndexMap.put(R.id.tvTitle, 4);
        viewIndexMap.put(R.id.llTitleEnd, 5);
        viewIndexMap.put(R.id.tvPrevious, 6);
        viewIndexMap.put(R.id.flToady, 7);
        viewIndexMap.put(R.id.flShare, 8);
        viewIndexMap.put(R.id.ivImageBG, 9);
        viewIndexMap.put(R.id.rvEveryDay, 10);
        viewIndexMap.put(R.id.llEmpty, 11);
        viewIndexMap.put(R.id.ivEmptyIcon, 12);
        viewIndexMap.put(R.id.tvEmptyTitle, 13);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public FragmentEverydayReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus thirteen views with ids; the array size must cover the highest slot,
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIndexMap));
    }

    public FragmentEverydayReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is mixed to fit the superclass's alphabetical parameter list. Slot 3 (flBack)
        // goes first, slot 4 (tvTitle) goes last, and slot 2 is cast to ConstraintLayout for the
        // toolbar field.
        super(bindingComponent, root, 0
                        , (FrameLayout) bindings[3]
                        , (FrameLayout) bindings[8]
                        , (FrameLayout) bindings[7]
                        , (ImageView) bindings[12]
                        , (ImageViewPlus) bindings[9]
                        , (LinearLayout) bindings[11]
                        , (LinearLayout) bindings[5]
                        , (RecyclerView) bindings[10]
                        , (ConstraintLayout) bindings[2]
                        , (View) bindings[1]
                        , (TextView) bindings[13]
                        , (TextView) bindings[6]
                        , (TextView) bindings[4]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag that mapBindings relied on; setRootTag then stores this binding on
        // the root so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the single dirty bit set and a rebind requested.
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
            // Stays true only between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id although nothing is stored, since no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
