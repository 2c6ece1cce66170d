/*
 * Turns one inflated summer-holiday tree into a populated binding. sViewsWithIds gives each of the
 * fifteen ids a slot, mapBindings walks the tree once and fills a sixteen-entry array, and the
 * private constructor casts every slot into its field. The root LinearLayout fills slot 0 and is
 * kept privately. A dirty flag then marks a pending bind. executeBindings only resets it, because
 * the layout binds no data.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentSummerHolidayBindingImpl extends FragmentSummerHolidayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the field order. Changing one number means changing the matching cast
        // below.
        sViewsWithIds.put(R.id.calendarButton, 1);
        sViewsWithIds.put(R.id.ivFinishAvatar, 2);
        sViewsWithIds.put(R.id.ivLevelAvatar, 3);
        sViewsWithIds.put(R.id.ivLevelTip, 4);
        sViewsWithIds.put(R.id.layoutChooseLevel, 5);
        sViewsWithIds.put(R.id.layoutFinished, 6);
        sViewsWithIds.put(R.id.layoutStudying, 7);
        sViewsWithIds.put(R.id.rankButton, 8);
        sViewsWithIds.put(R.id.rankLabel, 9);
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.rvAlreadyCourse, 11);
        sViewsWithIds.put(R.id.rvTask, 12);
        sViewsWithIds.put(R.id.rvWeek, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.tvEmptyTitle, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 at first, 1 once invalidateAll runs, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentSummerHolidayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen entries: the root plus fifteen slots, one above the top slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentSummerHolidayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.refreshLayout maps to 10, so bindings[10] is cast to
        // SmartRefreshLayout. A mismatched number would throw ClassCastException or swap fields.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (View) bindings[8]
                , (View) bindings[9]
                , (SmartRefreshLayout) bindings[10]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[12]
                , (RecyclerView) bindings[13]
                , (NestedScrollView) bindings[14]
                , (TextView) bindings[15]
        );
        // Slot 0 always holds the root, which is not in the id table.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has used it to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding on the root find this instance.
        setRootTag(root);
        // Runs after all fields and the root tag are set, so a scheduled bind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the same lock the readers use, so hasPendingBindings sees 1 at once.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Uses the same lock as the writers, so the check sees the latest flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag. There is nothing to write to the views.
            mDirtyFlags = 0;
        }
    }
}
