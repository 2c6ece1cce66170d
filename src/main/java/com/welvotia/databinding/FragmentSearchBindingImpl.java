/*
 * Builds the binding for a root LinearLayout with fourteen id'd views below it. mapBindings fills
 * 15 slots by id. The private constructor casts slots 1 to 14 into the parent's fields in
 * parameter order and keeps slot 0 as the root. The root is then tagged with this binding and a
 * first pass is queued. Without variables, every pass only resets mDirtyFlags, and setVariable and
 * onFieldChange never start one.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.common.widget.flowLayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    /**
     * Null, as no included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static id-to-slot table shared by all instances; the indices must stay in step with the
     * bindings reads in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the 14 ids take slots 1 to 14.
        sViewsWithIds.put(R.id.clHistory, 1);
        sViewsWithIds.put(R.id.flBack1, 2);
        sViewsWithIds.put(R.id.flClear, 3);
        sViewsWithIds.put(R.id.flHistory, 4);
        sViewsWithIds.put(R.id.flHistoryDelete, 5);
        sViewsWithIds.put(R.id.ivEmptyIcon, 6);
        sViewsWithIds.put(R.id.nsvKeywords, 7);
        sViewsWithIds.put(R.id.rvHotWords, 8);
        sViewsWithIds.put(R.id.rvRecommend, 9);
        sViewsWithIds.put(R.id.rvResult, 10);
        sViewsWithIds.put(R.id.searchET, 11);
        sViewsWithIds.put(R.id.smartRefreshLayout, 12);
        sViewsWithIds.put(R.id.topView, 13);
        sViewsWithIds.put(R.id.tvEmptyTitle, 14);
    }

    /**
     * Root LinearLayout taken from slot 0; the parent class exposes only the id'd children.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 is non-zero, so hasPendingBindings is true before the constructor's invalidateAll; 0
     * means no work is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus 14 ids, one more than the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the views in parameter order. Slot 4 must be the
        // FlowLayout from com.dy.common.widget.flowLayout and slot 11 an EditText, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (FlowLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[6]
                , (NestedScrollView) bindings[7]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[9]
                , (RecyclerView) bindings[10]
                , (EditText) bindings[11]
                , (SmartRefreshLayout) bindings[12]
                , (View) bindings[13]
                , (TextView) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was needed only to place it in slot 0 and is cleared now.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so binding that view again returns this instance.
        setRootTag(root);
        // Runs after every field is assigned, since it schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock pairs with the read in hasPendingBindings and the reset in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it queues executeBindings instead of running it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first pass resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing, so no pass is scheduled and no view
        // changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to copy into the views; the pass consists only of this reset.
            mDirtyFlags = 0;
        }
    }
}
