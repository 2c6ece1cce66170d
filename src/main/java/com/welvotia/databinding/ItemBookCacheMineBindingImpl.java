/*
 * Fills the twelve view fields of the cache mine item binding: the public constructor has
 * mapBindings walk the inflated tree once into a 13-slot array, and the private one casts slots 1
 * to 12 into the superclass and keeps slot 0 as the root. No variables or observed fields exist,
 * so the rest of the class only manages mDirtyFlags.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class ItemBookCacheMineBindingImpl extends ItemBookCacheMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot is also the position among the superclass constructor's view arguments, so
        // adding a view means a new slot here and a larger array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloadingMark, 1);
        sViewsWithIds.put(R.id.ivBookCover, 2);
        sViewsWithIds.put(R.id.ivManagerSel, 3);
        sViewsWithIds.put(R.id.layoutDownloadInfo, 4);
        sViewsWithIds.put(R.id.layoutDownloadProgress, 5);
        sViewsWithIds.put(R.id.layoutDownloaded, 6);
        sViewsWithIds.put(R.id.pbDownload, 7);
        sViewsWithIds.put(R.id.tvBookName, 8);
        sViewsWithIds.put(R.id.tvDownloadSpeed, 9);
        sViewsWithIds.put(R.id.tvHasDownload, 10);
        sViewsWithIds.put(R.id.tvNowLessonsName, 11);
        sViewsWithIds.put(R.id.tvTotalSize, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 means pending until the first executeBindings; invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemBookCacheMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is root slot 0 plus slots 1 to 12 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemBookCacheMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is cast only to View, so any view type works for that id; the other casts
        // throw ClassCastException on a type mismatch.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so hasPendingBindings is true
        // until it runs.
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
        // Every variable id is accepted and ignored, since the class holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
