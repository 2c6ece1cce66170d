/*
 * Wires an inflated tree of a root LinearLayout and twelve id'd views into a binding object.
 * mapBindings fills 13 slots by id. The private constructor casts slots 1 to 12 into the parent in
 * the order of its parameters and keeps slot 0 as the root. The binding is then stored on the root
 * and a first pass is queued. With no variables, that pass and every later one only reset
 * mDirtyFlags.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.welvotia.R;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentRelationPersonInfoBindingImpl extends FragmentRelationPersonInfoBinding {

    /**
     * Null because the layout mapping has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Per-class id-to-slot table; renumbering an entry requires changing the matching bindings
     * index in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 12 because slot 0 is the root.
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.layoutTitle, 5);
        sViewsWithIds.put(R.id.rvLessons, 6);
        sViewsWithIds.put(R.id.rvPerson, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.topView, 9);
        sViewsWithIds.put(R.id.tvContent, 10);
        sViewsWithIds.put(R.id.tvLessonTitle, 11);
        sViewsWithIds.put(R.id.tvName, 12);
    }

    /**
     * The root LinearLayout from slot 0, which the parent class has no field for.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts non-zero (-1), so hasPendingBindings is true right after allocation; 0 means bound.
     */
    private long mDirtyFlags = -1;

    public FragmentRelationPersonInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus 12 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentRelationPersonInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the casts. For example, slot 1 must be a ConstraintLayout
        // and slot 8 a NestedScrollView, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[6]
                , (RecyclerView) bindings[7]
                , (NestedScrollView) bindings[8]
                , (View) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that was used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so binding that view again yields this object.
        setRootTag(root);
        // Requests the first pass only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Locked like the other accesses, because the pass may reset the flags on another
            // thread.
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps nothing, so no pass follows.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to write to the views; it only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
