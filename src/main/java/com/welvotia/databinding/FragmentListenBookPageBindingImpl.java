/*
 * Concrete binding for fragment_listen_book_page. The public constructor obtains a nine-slot array
 * from mapBindings, and the private one casts slots 1 to 8 into the parent's fields and keeps slot
 * 0 as the root LinearLayout. No variables are declared, so mDirtyFlags is the only state.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;

import com.welvotia.R;

/** Binding of layout/fragment_listen_book_page.xml: 8 views found by id, the root in slot 0; nothing to bind. */
public class FragmentListenBookPageBindingImpl extends FragmentListenBookPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot the private constructor casts. For example,
        // R.id.slidingTabLayout maps to 4 and R.id.viewPager maps to 8.
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.relativeLayout, 2);
        sViewsWithIds.put(R.id.textView4, 3);
        sViewsWithIds.put(R.id.slidingTabLayout, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Begins at -1, with all bits set, and the constructor's invalidateAll changes it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentListenBookPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root in slot 0 plus the eight ids. The array is built inline because
        // nothing may run before this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentListenBookPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable fields. Slot 7, the linearLayout field, is a
        // different view from the root LinearLayout held in slot 0.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
                , (SlidingTabLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (ViewPager) bindings[8]
        );
        // Throws ClassCastException if the layout's root is ever something other than a
        // LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to place the root in slot 0. setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invoked outside the synchronized block, because only the flag assignment needs the lock.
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
        // Accepts any variable id and keeps nothing, since the layout has no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no binding expressions, so the pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
