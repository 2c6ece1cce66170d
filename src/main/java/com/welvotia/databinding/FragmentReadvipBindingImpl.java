/*
 * Builds the binding for fragment_readvip. The public constructor has mapBindings walk the tree
 * once into a fifteen-slot array, and the private constructor casts slots 1 to 14 into the base
 * fields. A private flag word, read and written under this object's lock, records whether a rebind
 * is due. Construction ends by setting the flag and requesting a pass. executeBindings only clears
 * the flag, because no variable or observed field feeds the views.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.welvotia.ui.view.HomeSlidingTabLayout;

/**
 * Binding with no variables: the root takes slot 0 and each view with an id the slot given in sViewsWithIds.
 */
public class FragmentReadvipBindingImpl extends FragmentReadvipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the alphabetical order of the base class fields, which is also the order
     * of the base constructor's parameters. A new id must take a free slot and be passed at the
     * matching position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.ivReadUserAvatar, 2);
        sViewsWithIds.put(R.id.ivReadVipButton, 3);
        sViewsWithIds.put(R.id.ivReadVipIcon, 4);
        sViewsWithIds.put(R.id.layoutLearnNow, 5);
        sViewsWithIds.put(R.id.layoutReadVipContent, 6);
        sViewsWithIds.put(R.id.layoutReadVipHeader, 7);
        sViewsWithIds.put(R.id.layoutTopBar, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.rvLearnNow, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.tvReadUserName, 12);
        sViewsWithIds.put(R.id.tvReadVipDesc, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so a rebind counts as pending from the start. invalidateAll then narrows
     * the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentReadvipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the fourteen ids at 1 to 14. Adding an id requires raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    /**
     * Private, so the public constructor, which supplies the filled slot array, is the only way
     * in.
     */
    private FragmentReadvipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast to the wrong class, for example a layout change that makes tabLayout a plain
        // view, throws ClassCastException at construction.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (SmartRefreshLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (HomeSlidingTabLayout) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (ViewPager) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // The comparison runs inside the lock, so it sees the latest value written by
            // invalidateAll or executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass. For example, 0x1 after construction becomes 0, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
