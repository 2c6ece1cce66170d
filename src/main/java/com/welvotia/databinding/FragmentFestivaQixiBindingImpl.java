/*
 * Creates the binding for a layout with thirty-one views that have ids, including scroll views,
 * RecyclerViews, image views and text views. mapBindings walks the inflated tree with the id
 * table. The private constructor casts each slot to its view type, passes the views to the
 * superclass, and keeps the root ConstraintLayout from slot 0. Invalidation sets a single dirty
 * bit and requests a rebind; the layout binds no expressions, so executing bindings only clears
 * that bit. Outside code can only use the public constructor that takes a View.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
public class FragmentFestivaQixiBindingImpl extends FragmentFestivaQixiBinding {

    /**
     * There are no included layouts, so mapBindings has no include slots to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the alphabetical order of the id names, from clMaster at 1 to tvSubsidiaryName
     * at 31. Inserting an id means renumbering the later slots here and in the casts below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clMaster, 1);
        sViewsWithIds.put(R.id.clSubject, 2);
        sViewsWithIds.put(R.id.freeAreaQixiPage, 3);
        sViewsWithIds.put(R.id.giftBgView, 4);
        sViewsWithIds.put(R.id.giftBottomView, 5);
        sViewsWithIds.put(R.id.giftTitleView, 6);
        sViewsWithIds.put(R.id.ivFestivalQixiPageBack, 7);
        sViewsWithIds.put(R.id.ivFreeTextHintQixiPage, 8);
        sViewsWithIds.put(R.id.ivLine, 9);
        sViewsWithIds.put(R.id.ivLookMore, 10);
        sViewsWithIds.put(R.id.ivMaster, 11);
        sViewsWithIds.put(R.id.ivMasterAction, 12);
        sViewsWithIds.put(R.id.ivMasterCover, 13);
        sViewsWithIds.put(R.id.ivStudy, 14);
        sViewsWithIds.put(R.id.ivSubject, 15);
        sViewsWithIds.put(R.id.ivSubsidiaryAction, 16);
        sViewsWithIds.put(R.id.ivSubsidiaryCover, 17);
        sViewsWithIds.put(R.id.masterLayout, 18);
        sViewsWithIds.put(R.id.rvFreeQixiPage, 19);
        sViewsWithIds.put(R.id.rvGift, 20);
        sViewsWithIds.put(R.id.scrollView, 21);
        sViewsWithIds.put(R.id.scvFestivalQixiPage, 22);
        sViewsWithIds.put(R.id.subsidiaryLayout, 23);
        sViewsWithIds.put(R.id.topBgView, 24);
        sViewsWithIds.put(R.id.topView, 25);
        sViewsWithIds.put(R.id.tvMasterBrief, 26);
        sViewsWithIds.put(R.id.tvMasterName, 27);
        sViewsWithIds.put(R.id.tvSubjectBrief, 28);
        sViewsWithIds.put(R.id.tvSubjectName, 29);
        sViewsWithIds.put(R.id.tvSubsidiaryBrief, 30);
        sViewsWithIds.put(R.id.tvSubsidiaryName, 31);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. invalidateAll in the constructor then narrows it to the single
     * bit 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentFestivaQixiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 covers slot 0 for the root plus slots 1 to 31; it must exceed the highest slot in the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentFestivaQixiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 31 are passed in ascending order. Each cast must match the view type the
        // layout declares for that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (ImageView) bindings[17]
                , (ConstraintLayout) bindings[18]
                , (RecyclerView) bindings[19]
                , (RecyclerView) bindings[20]
                , (NestedScrollView) bindings[21]
                , (NestedScrollView) bindings[22]
                , (ConstraintLayout) bindings[23]
                , (View) bindings[24]
                , (View) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root before setRootTag links the root to this
        // binding.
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though the layout declares no variables, so nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work is clearing the flag; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
