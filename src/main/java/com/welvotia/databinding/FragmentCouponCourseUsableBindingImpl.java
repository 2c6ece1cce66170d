/*
 * Wires the coupon course layout to its base binding in three steps. The static tables tell
 * mapBindings which of four slots each view fills. The constructor casts the slots into the
 * inherited fields and registers the toolbar as a child binding, and invalidation, pending checks,
 * lifecycle and execution each also reach that child. The dirty flag only records that a pass is
 * due, and running a pass clears it and runs the toolbar's own bindings.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * Binding of layout/fragment_coupon_course_usable, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class FragmentCouponCourseUsableBindingImpl extends FragmentCouponCourseUsableBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        // Four is the slot count and must equal the size passed to mapBindings. The include inside
        // the root (slot 0) goes to slot 1, so slot 1 holds a toolbar binding object, not a view.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"layout_coupon_toolbar"}, new int[] {1}, new int[] {com.welvotia.R.layout.layout_coupon_toolbar});
        viewIndexMap = new SparseIntArray();
        // Ids fill slots refreshLayout 2 and recyclerView 3; the root reaches slot 0 through its
        // layout tag, not through this map.
        viewIndexMap.put(R.id.refreshLayout, 2);
        viewIndexMap.put(R.id.recyclerView, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts with every bit set so a fresh instance reports pending work; invalidateAll narrows it
     * to 1 and executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    public FragmentCouponCourseUsableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIndexMap));
    }

    public FragmentCouponCourseUsableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LayoutCouponToolbarBinding) bindings[1]
                , (SmartRefreshLayout) bindings[2]
                , (RecyclerView) bindings[3]
                );
        // Routes the toolbar's rebind requests through this binding, so both update in the same
        // pass.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on the root; setRootTag then links the root back
        // to this binding for later bind calls.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included toolbar counts as well, so with this flag at 0 the answer
        // rests on the child.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings inside this pass rather than in a frame of their
        // own.
        executeBindingsOn(toolbar);
    }
}
