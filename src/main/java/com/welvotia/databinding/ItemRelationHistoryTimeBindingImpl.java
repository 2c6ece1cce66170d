/*
 * Binds the inflated row layout to typed view references and runs a minimal rebind cycle. The
 * constructor resolves a four-slot bindings array and passes the dashed line, the recycler and the
 * text view up to ItemRelationHistoryTimeBinding. It keeps the ConstraintLayout root for itself.
 * invalidateAll marks a bind as pending, hasPendingBindings reports the mark, and executeBindings
 * clears it without writing to any view.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotia.R;
import com.welvotia.ui.view.DashLineView;

public class ItemRelationHistoryTimeBindingImpl extends ItemRelationHistoryTimeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root:
     * dottedLine goes to bindings[1], tvHistoryTime to bindings[2] and rvLabel to bindings[3].
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dottedLine, 1);
        sViewsWithIds.put(R.id.tvHistoryTime, 2);
        sViewsWithIds.put(R.id.rvLabel, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    // dirty flag
    public long dirtyFlags = -1;

    public ItemRelationHistoryTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the length of the bindings array: the root plus the three ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemRelationHistoryTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (line, recycler, text), so the slots
        // are passed as 1, 3, 2 rather than in sequence.
        super(bindingComponent, root, 0
                , (DashLineView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the single bit and schedules the first bind, so
        // hasPendingBindings stays true until executeBindings has run.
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
            // Only resets the pending mark; no view is written here.
            this.dirtyFlags = 0;
        }
    }
}
