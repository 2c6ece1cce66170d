/*
 * Turns an inflated fragment_home tree into FragmentHomeBinding. mapBindings fills a 9-slot array,
 * with slot 0 holding the root LinearLayout and slots 1 to 8 holding the ids in sViewsWithIds. The
 * private constructor passes slots 1 to 8, in order, as the base class's view arguments.
 * mDirtyFlags is the only state: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.welvotia.R;
import com.welvotia.ui.view.HomeSlidingTabLayout;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run 1 to 8 in the same order as the base constructor's parameters; for example
        // R.id.stlHomeTab is slot 4 and becomes the fourth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flHomeMessage, 1);
        sViewsWithIds.put(R.id.ivSignIn, 2);
        sViewsWithIds.put(R.id.llHomeSearch, 3);
        sViewsWithIds.put(R.id.stlHomeTab, 4);
        sViewsWithIds.put(R.id.topView, 5);
        sViewsWithIds.put(R.id.tvHomeMessage, 6);
        sViewsWithIds.put(R.id.tvMainSearch, 7);
        sViewsWithIds.put(R.id.vpHomeViewPager, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must hold the type cast here; if bindings[4] is not a HomeSlidingTabLayout,
        // for example, construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (HomeSlidingTabLayout) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ViewPager) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, and the binding is then attached to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that one executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is always read and written under this lock, so the write here and the clear in
        // executeBindings cannot overlap.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has reset the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; resetting the flag is the entire rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
