/*
 * Binds a user-rank row through a seven-slot bindings array. The root ConstraintLayout and six
 * child views all go to ItemUserRankBinding, so unlike sibling bindings this class keeps no root
 * field of its own. The constructor clears the tag on the inherited layoutRankItem, registers the
 * root, and schedules a first bind through invalidateAll. The dirty bit is then reported by
 * hasPendingBindings and reset by executeBindings, which writes to no view.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

public class ItemUserRankBindingImpl extends ItemUserRankBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6: avatar 1, rank number text 2, rank number image 3, name 4, study
     * text 5 and minute text 6.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivMineRankAvatar, 1);
        sViewsWithIds.put(R.id.tvMineRankNum, 2);
        sViewsWithIds.put(R.id.ivMineRankNum, 3);
        sViewsWithIds.put(R.id.tvMineRankName, 4);
        sViewsWithIds.put(R.id.tvMineRankStudy, 5);
        sViewsWithIds.put(R.id.tvMinute, 6);
    }

    // dirty flag
    public long dirtyFlags = -1;

    public ItemUserRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ItemUserRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed to the base as its first view; the remaining slots follow
        // the base parameter order, so they go in as 1, 3, 4, 2, 5, 6, not in sequence.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // layoutRankItem is inherited, since this class declares no view field.
        layoutRankItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole row because nothing has its own flag.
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
        // Accepts every variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
