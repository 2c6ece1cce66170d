/*
 * Populates the calendar binding from a single tree walk. sViewsWithIds gives each of the nine ids
 * a slot, mapBindings fills a ten-entry array with the root in slot 0, and the private constructor
 * casts each slot into its field. Rebinding comes down to a dirty flag that invalidateAll sets and
 * executeBindings clears. There is no variable or observed field to write to the views.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentSummerHolidayCalendarBindingImpl extends FragmentSummerHolidayCalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the field order of the parent constructor.
        sViewsWithIds.put(R.id.ivNextMonth, 1);
        sViewsWithIds.put(R.id.ivPreMonth, 2);
        sViewsWithIds.put(R.id.rvCalendar, 3);
        sViewsWithIds.put(R.id.rvCourse, 4);
        sViewsWithIds.put(R.id.summer_holiday_today, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.topView, 7);
        sViewsWithIds.put(R.id.tvCalendarMonth, 8);
        sViewsWithIds.put(R.id.tvEmptyTitle, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentSummerHolidayCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten entries: the root in slot 0 plus nine views. The count must stay above the top slot,
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentSummerHolidayCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.summer_holiday_today maps to 5, so bindings[5] becomes that field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (View) bindings[5]
                , (Toolbar) bindings[6]
                , (View) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it has served to place the root in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field and the root tag are set, so a scheduled bind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a bind that will only reset the flag.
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
        // Returns true for any id. Nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag. There is nothing to write.
            mDirtyFlags = 0;
        }
    }
}
