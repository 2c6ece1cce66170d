/*
 * Maps the download layout's root and two views that have ids into three slots, casts them into
 * the base fields, and from then on only tracks a dirty flag, since the layout has no variables.
 * The constructor's call to invalidateAll schedules one pass. In that pass, executeBindings just
 * clears the flag that hasPendingBindings reads.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * Binding of layout/fragment_course_cache_download, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class FragmentCourseCacheDownloadBindingImpl extends FragmentCourseCacheDownloadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        // With no includes, mapBindings fills slots only by layout tag and view id: root 0,
        // recyclerView 1, imageView 2.
        includes = null;
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.recyclerView, 1);
        viewIndexMap.put(R.id.imageView, 2);
    }

    @NonNull
    public final FrameLayout rootLayout;

    public long dirtyFlags = -1L;

    public FragmentCourseCacheDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the slot array and must be one more than the highest index in
        // viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIndexMap));
    }

    public FragmentCourseCacheDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (ImageView) bindings[2]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
        // Accepts any variable id without storing it; returning true reports the id as handled.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is tracked and no change can trigger a
        // pass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
