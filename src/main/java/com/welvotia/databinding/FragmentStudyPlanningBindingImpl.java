/*
 * Fills the abstract study-planning binding by walking the inflated tree once and casting each
 * found view into its field. The static id-to-slot table drives mapBindings, and the array it
 * returns feeds the private constructor. A dirty flag then tracks whether executeBindings still
 * has to run. The layout has no variables or observed fields, so binding only clears that flag and
 * never writes to a view.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

/**
 * Binding for layout/fragment_study_planning, which declares no variables: it only looks up the views once.
 */
public class FragmentStudyPlanningBindingImpl extends FragmentStudyPlanningBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so these slots run from 1 to 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.top, 3);
        sViewsWithIds.put(R.id.tvPlan, 4);
        sViewsWithIds.put(R.id.stlTab, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.rootView, 7);
        sViewsWithIds.put(R.id.cardPlan, 8);
        sViewsWithIds.put(R.id.rvPlan, 9);
    }

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * Starts at -1, so hasPendingBindings is true from construction. invalidateAll sets it to 1
     * and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public FragmentStudyPlanningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus nine views with ids. It must stay one above the largest
        // slot, 9, or the array would be too short.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentStudyPlanningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot table. For example, R.id.cardPlan maps to 8, so bindings[8]
        // becomes cardPlan. The leading 0 means there are no observed fields.
        super(bindingComponent, root, 0
                , (CardView) bindings[8]
                , (View) bindings[7]
                , (RecyclerView) bindings[9]
                , (SlidingTabLayout) bindings[5]
                , (Toolbar) bindings[2]
                , (FrameLayout) bindings[3]
                , (View) bindings[1]
                , (TextView) bindings[4]
                , (ViewPager) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag from the root now that mapBindings has placed the root in slot 0.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so DataBindingUtil.bind or getBinding on that root
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so reads and writes of the
        // flag don't interleave.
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
        // Returns false for any id, because the layout declares no variable to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag. With no variables there is nothing to write to the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
