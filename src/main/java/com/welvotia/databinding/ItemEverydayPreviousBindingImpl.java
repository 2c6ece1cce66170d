/*
 * Builds the binding for item_everyday_previous. The public constructor asks mapBindings for a
 * twelve-slot array holding the root and the eleven views listed in sViewsWithIds. The private
 * constructor casts slots 1 through 11 into the parent's fields in that same order. After
 * setRootTag ties the binding to the root, invalidateAll queues a pass that only clears
 * mDirtyFlags, since no variables are declared.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class ItemEverydayPreviousBindingImpl extends ItemEverydayPreviousBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids run from 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateSortLayout, 1);
        sViewsWithIds.put(R.id.ivDateState, 2);
        sViewsWithIds.put(R.id.tvDateSort, 3);
        sViewsWithIds.put(R.id.tvDay, 4);
        sViewsWithIds.put(R.id.tvIntroduction, 5);
        sViewsWithIds.put(R.id.tvLunar, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvWeekFirst, 8);
        sViewsWithIds.put(R.id.tvWeekSecond, 9);
        sViewsWithIds.put(R.id.tvWeekThird, 10);
        sViewsWithIds.put(R.id.tvYearMonth, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemEverydayPreviousBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is 1 root slot plus 11 id slots. The count must grow with sViewsWithIds, or the
        // highest slot would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemEverydayPreviousBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable objects are registered (local field count 0), so no field change ever asks for
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
