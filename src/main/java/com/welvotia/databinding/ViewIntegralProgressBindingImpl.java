/*
 * Builds the integral progress binding by mapping its tree into 18 slots, with the root at 0 and
 * the 17 id views at 1 to 17, then casting each slot to the type the parent field expects. No
 * variables or observed fields exist, so the dirty-flag cycle of invalidateAll, requestRebind and
 * executeBindings runs but writes nothing to the views.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.welvotia.R;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class ViewIntegralProgressBindingImpl extends ViewIntegralProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the parent constructor's parameter order: 1 to 5 are animations, 6 to 9
        // containers, 10 to 13 credit texts and 14 to 17 time texts. A slot number out of line
        // with that order would hand a view of the wrong type to a cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lavProgress, 1);
        sViewsWithIds.put(R.id.lavStep1, 2);
        sViewsWithIds.put(R.id.lavStep2, 3);
        sViewsWithIds.put(R.id.lavStep3, 4);
        sViewsWithIds.put(R.id.lavStep4, 5);
        sViewsWithIds.put(R.id.llStep1, 6);
        sViewsWithIds.put(R.id.llStep2, 7);
        sViewsWithIds.put(R.id.llStep3, 8);
        sViewsWithIds.put(R.id.llStep4, 9);
        sViewsWithIds.put(R.id.tvCredit1, 10);
        sViewsWithIds.put(R.id.tvCredit2, 11);
        sViewsWithIds.put(R.id.tvCredit3, 12);
        sViewsWithIds.put(R.id.tvCredit4, 13);
        sViewsWithIds.put(R.id.tvTime1, 14);
        sViewsWithIds.put(R.id.tvTime2, 15);
        sViewsWithIds.put(R.id.tvTime3, 16);
        sViewsWithIds.put(R.id.tvTime4, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ViewIntegralProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 ids. It must be larger than the highest slot number put
        // in sViewsWithIds, which here is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ViewIntegralProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[1]
                , (LottieAnimationView) bindings[2]
                , (LottieAnimationView) bindings[3]
                , (LottieAnimationView) bindings[4]
                , (LottieAnimationView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 holds the root; its tag is cleared after mapping.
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
        // Accepts any variableId, stores nothing and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
