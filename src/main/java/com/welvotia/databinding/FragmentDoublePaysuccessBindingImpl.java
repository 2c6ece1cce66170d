/*
 * Wires layout fragment_double_paysuccess: mapBindings fills a 4-slot array, with slot 0 holding
 * the root LinearLayout and slots 1 to 3 holding the ids from sViewsWithIds. The private
 * constructor then casts those slots into the base class's toolbar, topView and vGetCourse.
 * mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Binding for layout/fragment_double_paysuccess, which declares no variables: it only looks up the views once.
 */
public class FragmentDoublePaysuccessBindingImpl extends FragmentDoublePaysuccessBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers do not follow the base constructor's order: toolbar is slot 2 but is the
        // first view argument, so the casts read bindings[2], [1], [3] in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.vGetCourse, 3);
    }

    @NonNull
    public final LinearLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentDoublePaysuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDoublePaysuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Toolbar) bindings[2]
                , (View) bindings[1]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is dropped after mapping, and the binding is then attached to the
        // root so it can be found from the view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, since the layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, because the local field count is 0, so a field change never
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no binding expressions, resetting the flag under the lock is the entire rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
