/*
 * Builds the binding for a tree of root plus 9 id'd views. mapBindings fills a 10-slot array, the
 * private constructor casts slots 1 to 9 into the parent's fields, and slot 0 is kept as the root
 * FrameLayout. The root is then tagged with this binding and a first rebind is requested. With no
 * variables, every pass only resets mDirtyFlags.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;
import com.welvotia.ui.fragment.home.relation.view.RelationFamilyGraphView;
import com.welvotia.ui.fragment.home.relation.view.RelationScrollLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentRelationBindingImpl extends FragmentRelationBinding {

    /**
     * Null: there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table shared by all instances; slot i here must be the same bindings[i] the
     * private constructor casts to that view's type.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so ids start at 1 and end at 9.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.familyGraph, 2);
        sViewsWithIds.put(R.id.familyPager, 3);
        sViewsWithIds.put(R.id.rvLessons, 4);
        sViewsWithIds.put(R.id.scrollLayout, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.topView, 7);
        sViewsWithIds.put(R.id.tvLessonTitle, 8);
        sViewsWithIds.put(R.id.tvPeopleContent, 9);
    }

    /**
     * The root is a FrameLayout in this layout; the cast in the private constructor fails if the
     * layout's root changes type.
     */
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts at -1 so hasPendingBindings reports work from the moment the object exists; 0 means
     * up to date.
     */
    private long mDirtyFlags = -1;

    public FragmentRelationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root in 0 plus the 9 ids numbered 1 to 9 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentRelationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order. For example, slot 2 must be a
        // RelationFamilyGraphView and slot 5 a RelationScrollLayout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RelationFamilyGraphView) bindings[2]
                , (BannerViewPager) bindings[3]
                , (RecyclerView) bindings[4]
                , (RelationScrollLayout) bindings[5]
                , (NestedScrollView) bindings[6]
                , (View) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag on the root was needed only while mapping slots, so it is cleared once the root
        // is in the array.
        this.mboundView0.setTag(null);
        // Links the root to this binding, so DataBindingUtil.bind on the root returns this object.
        setRootTag(root);
        // Comes after every field is assigned, because it schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since a full pass is the only kind of work there is.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than calling it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read is locked to match the writes in invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing, so the call has no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the entire pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
