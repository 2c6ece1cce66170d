/*
 * Looks up the root LinearLayout and three id views of fragment_cache_book_video_play with
 * mapBindings, passes the player and list to the base class and keeps the root. The constructor
 * ends by marking the binding dirty and requesting a rebind. executeBindings only resets
 * dirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.ui.video.AGVideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * Binding of layout/fragment_cache_book_video_play, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class FragmentCacheBookVideoPlayBindingImpl extends FragmentCacheBookVideoPlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // vVideoStatusBar occupies slot 1 but is not passed on, so only player (2) and
        // recyclerView (3) become fields.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.vVideoStatusBar, 1);
        viewIndexMap.put(R.id.player, 2);
        viewIndexMap.put(R.id.recyclerView, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * All bits are set so the new binding reports pending; invalidateAll then sets 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentCacheBookVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIndexMap));
    }

    public FragmentCacheBookVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AGVideo) bindings[2]
                , (RecyclerView) bindings[3]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared so setRootTag can store this binding there.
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
        // There are no variables, so any id is accepted and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate; resetting the flag is the whole pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
