/*
 * Maps the staged course layout into ten slots, with the root at 0 and nine views with ids at 1 to
 * 9, then casts each slot into the base field for that view. The layout declares no variables.
 * After construction the binding only keeps a dirty flag that invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

/**
 * Binding for layout/fragment_course_phased, which declares no variables: it only looks up the views once.
 */
public class FragmentCoursePhasedBindingImpl extends FragmentCoursePhasedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers differ from the base field order: cardPlan, first in the base, is slot 8,
        // and vBg, eighth in the base, is slot 1. Read the constructor's casts against this table.
        sViewsWithIds.put(R.id.vBg, 1);
        sViewsWithIds.put(R.id.tvPlan, 2);
        sViewsWithIds.put(R.id.tvStageDesc, 3);
        sViewsWithIds.put(R.id.flTab, 4);
        sViewsWithIds.put(R.id.stlTab, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.cardPlan, 8);
        sViewsWithIds.put(R.id.rvPlan, 9);
    }

    @NonNull
    public final FrameLayout mboundView0;

    public long mDirtyFlags = -1L;

    public FragmentCoursePhasedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the root slot plus the nine entries above; each new id needs an index below this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentCoursePhasedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[8]
                , (FrameLayout) bindings[4]
                , (View) bindings[7]
                , (RecyclerView) bindings[9]
                , (SlidingTabLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[1]
                , (ViewPager) bindings[6]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag used to find the root; setRootTag then links the root back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only clears the flag, so hasPendingBindings turns false once
        // that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        return false;
    }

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
