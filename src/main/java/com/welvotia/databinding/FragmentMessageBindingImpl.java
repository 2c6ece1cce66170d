/*
 * Concrete binding for fragment_message. The public constructor has mapBindings fill a twelve-slot
 * array, and the private constructor casts slots 1 to 11 into the parent's fields and keeps slot 0
 * as the root LinearLayout. With no variables or observable fields, the only state is the dirty
 * flag. invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.welvotia.view.SwipeMenuRecyclerView;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value for each id is the array slot the constructor casts. For example,
        // R.id.recyclerView maps to 6, which is read as SwipeMenuRecyclerView, and
        // R.id.tvMessageDelete maps to 11, which is read as View.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnMarkAllRead, 2);
        sViewsWithIds.put(R.id.btnSettings, 3);
        sViewsWithIds.put(R.id.clLottieNotify, 4);
        sViewsWithIds.put(R.id.ivEmptyIcon, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.topView, 9);
        sViewsWithIds.put(R.id.tvEmptyTitle, 10);
        sViewsWithIds.put(R.id.tvMessageDelete, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The int literal -1 widens to a long with all bits set. The constructor's invalidateAll then
     * sets the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots are the root plus eleven ids. The array is computed in the argument list
        // because no statement can precede this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0, so no observable fields are tracked. The cast order
        // must match the parent constructor's parameter order.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[5]
                , (SwipeMenuRecyclerView) bindings[6]
                , (SmartRefreshLayout) bindings[7]
                , (Toolbar) bindings[8]
                , (View) bindings[9]
                , (TextView) bindings[10]
                , (View) bindings[11]
        );
        // The layout root has to be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain root tag that mapBindings relied on to find slot 0. setRootTag then
        // stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a first pass scheduled, with hasPendingBindings true until executeBindings clears
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after leaving the lock, since only the flag write is shared state.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views receive values, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
