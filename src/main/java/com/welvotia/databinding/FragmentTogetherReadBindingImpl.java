/*
 * Turns an inflated fragment_together_read view into its binding. mapBindings walks the tree into
 * a ten-slot array. The private constructor casts slot 0 to the root LinearLayout and slots 1 to 9
 * to the views given to the superclass, then calls invalidateAll. That call sets mDirtyFlags and
 * requests a rebind; executeBindings later clears the flag and writes no view, so
 * hasPendingBindings is true only in between.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentTogetherReadBindingImpl extends FragmentTogetherReadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerView, 1);
        sViewsWithIds.put(R.id.cvBanner, 2);
        sViewsWithIds.put(R.id.ivEmptyIcon, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.refreshLayout, 6);
        sViewsWithIds.put(R.id.topEmpty, 7);
        sViewsWithIds.put(R.id.topView, 8);
        sViewsWithIds.put(R.id.tvEmptyTitle, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set before construction finishes; after that, only 0x1 (pending) or 0 (bound)
     * is written.
     */
    private long mDirtyFlags = -1;

    public FragmentTogetherReadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is root slot 0 plus nine ids; slot numbers in sViewsWithIds, for example bannerView
        // at 1 and tvEmptyTitle at 9, must agree with the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentTogetherReadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BannerViewPager) bindings[1]
                , (CardView) bindings[2]
                , (ImageView) bindings[3]
                , (NestedScrollView) bindings[4]
                , (RecyclerView) bindings[5]
                , (SmartRefreshLayout) bindings[6]
                , (View) bindings[7]
                , (View) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock lets invalidateAll and executeBindings run on different threads without losing
        // a write to mDirtyFlags.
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
        // Any variable id is reported as set, yet nothing is kept.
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
