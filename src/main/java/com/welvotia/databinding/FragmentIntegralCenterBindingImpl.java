/*
 * Turns an inflated fragment_integral_center tree into FragmentIntegralCenterBinding. mapBindings
 * fills a 19-slot array, and the private constructor casts slots 1 to 18 into the base class and
 * keeps slot 0 as the root LinearLayout. mDirtyFlags is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.ui.view.IntegralProgressView;

import com.welvotia.R;

/** Binding of layout/fragment_integral_center.xml: 18 views found by id, the root in slot 0; nothing to bind. */
public class FragmentIntegralCenterBindingImpl extends FragmentIntegralCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot n feeds the base constructor's n-th view argument; for example R.id.studyProgress
        // is slot 13, so bindings[13] must be an IntegralProgressView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.creditTotal, 3);
        sViewsWithIds.put(R.id.expireCredit, 4);
        sViewsWithIds.put(R.id.integralRules, 5);
        sViewsWithIds.put(R.id.integralDetail, 6);
        sViewsWithIds.put(R.id.integralMall, 7);
        sViewsWithIds.put(R.id.dailySignIn, 8);
        sViewsWithIds.put(R.id.signInCreditTips, 9);
        sViewsWithIds.put(R.id.signInLayout, 10);
        sViewsWithIds.put(R.id.signInList, 11);
        sViewsWithIds.put(R.id.studyCreditTips, 12);
        sViewsWithIds.put(R.id.studyProgress, 13);
        sViewsWithIds.put(R.id.taskSection, 14);
        sViewsWithIds.put(R.id.taskList, 15);
        sViewsWithIds.put(R.id.completedTaskToggle, 16);
        sViewsWithIds.put(R.id.completedTaskIcon, 17);
        sViewsWithIds.put(R.id.completedTaskText, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 leaves the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentIntegralCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root in slot 0 plus the highest mapped slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentIntegralCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot holding a view of another type makes its cast throw ClassCastException while the
        // binding is being built.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (Toolbar) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[12]
                , (IntegralProgressView) bindings[13]
                , (LinearLayout) bindings[14]
                , (RecyclerView) bindings[15]
                , (LinearLayout) bindings[16]
                , (ImageView) bindings[17]
                , (TextView) bindings[18]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is dropped once mapping is done, then the binding is stored on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that one executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All reads and writes of the flag happen under this object's lock.
            mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run, which clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind is still pending, including the initial -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since none is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, because the local field count is 0, so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; resetting the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
