/*
 * Builds this binding from the inflated root. mapBindings fills a 7-slot array using the id table,
 * and the constructor casts slots 1 to 6 into the superclass fields and keeps the root
 * ConstraintLayout from slot 0. There are no variables or observed fields. Invalidation sets one
 * dirty bit, and executing bindings only clears it.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dy.common.widget.ImageViewPlus;
import com.welvotia.R;
import com.zhpan.bannerview.BannerViewPager;

public class FragmentFissionInviteFriendBindingImpl extends FragmentFissionInviteFriendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // Slots 1 to 6 must match the indexes cast in the array constructor; 0 is the root's slot.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.ivImageBG, 2);
        viewIndexMap.put(R.id.toolbar, 3);
        viewIndexMap.put(R.id.bannerView, 4);
        viewIndexMap.put(R.id.vInviteFriend, 5);
        viewIndexMap.put(R.id.tvMyInviteList, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public FragmentFissionInviteFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIndexMap));
    }

    public FragmentFissionInviteFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered for the superclass parameter list: slot 4 (bannerView) comes first
        // and slot 5 (vInviteFriend) last. A layout view of another type throws ClassCastException
        // at its cast.
        super(bindingComponent, root, 0
                        , (BannerViewPager) bindings[4]
                        , (ImageViewPlus) bindings[2]
                        , (Toolbar) bindings[3]
                        , (View) bindings[1]
                        , (TextView) bindings[6]
                        , (TextView) bindings[5]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root tag that mapBindings matched; setRootTag then records this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for everything needing a rebind; there are no per-variable bits.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, as the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists to trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so clearing the flag completes the rebind.
            this.dirtyFlags = 0;
        }
    }
}
