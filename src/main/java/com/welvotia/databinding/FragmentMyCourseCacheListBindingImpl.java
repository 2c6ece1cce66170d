/*
 * Builds the binding for fragment_my_course_cache_list. A single tree walk through mapBindings
 * fills an eleven-slot array, and the constructor casts those slots into the base class fields. A
 * flag word records whether a rebind is pending. The constructor ends by marking the binding dirty
 * and requesting a rebind. executeBindings then only clears the flag, because there is no variable
 * or observed field to push into views. Each read and write of the flag holds the lock on this
 * object.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dy.common.widget.SlidingTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * Binding of layout/fragment_my_course_cache_list, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class FragmentMyCourseCacheListBindingImpl extends FragmentMyCourseCacheListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // Keys are view ids and values are slots in the array that mapBindings returns; slot 0 is
        // the root. Slot 2 (llTitleBar) is filled, but no field takes it.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.llTitleBar, 2);
        viewIndexMap.put(R.id.ivBack, 3);
        viewIndexMap.put(R.id.tabLayout, 4);
        viewIndexMap.put(R.id.manageButton, 5);
        viewIndexMap.put(R.id.viewPager, 6);
        viewIndexMap.put(R.id.addCacheButton, 7);
        viewIndexMap.put(R.id.llEdit, 8);
        viewIndexMap.put(R.id.selectAllButton, 9);
        viewIndexMap.put(R.id.deleteButton, 10);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so a rebind reads as pending even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentMyCourseCacheListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 plus the ten ids at 1 to 10. Adding an id to viewIndexMap
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIndexMap));
    }

    public FragmentMyCourseCacheListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException. The slot order must follow the base constructor's parameters.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[3]
                , (SlidingTabLayout) bindings[4]
                , (TextView) bindings[5]
                , (ViewPager) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Runs after the flag is set and outside the lock; it schedules the pass that ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass. For example, 0x1 after construction becomes 0,
            // and hasPendingBindings then returns false.
            dirtyFlags = 0;
        }
    }
}
