/*
 * Binds a layout whose root is a LinearLayout and whose four child views with ids (topView,
 * toolbar, btnOneKeyLogin, btnBindPhone) are placed into slots of a view array. The public
 * constructor collects the views, and the second constructor hands them to the superclass. The
 * dirty-flag cycle runs from invalidateAll, which sets the flag and requests a rebind, to
 * executeBindings, which only clears it, because nothing is bound.
 */
package com.dy.loginlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dy.loginlibrary.R;

/**
 * Binding with no variables, holding four views plus a LinearLayout root.
 */
public class FragmentWechatChangeBindBindingImpl extends FragmentWechatChangeBindBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        viewIndexMap = new SparseIntArray();
        // Slots 1 to 4 are views. Slot 0 is the root and is absent from the map.
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.toolbar, 2);
        viewIndexMap.put(R.id.btnOneKeyLogin, 3);
        viewIndexMap.put(R.id.btnBindPhone, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    public FragmentWechatChangeBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 covers the root in slot 0 plus the four mapped ids, so mapBindings
        // returns a five-element array for the second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIndexMap));
    }

    public FragmentWechatChangeBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. With none, onFieldChange has nothing to
        // react to. The casts follow the slot map, for example slot 4 is btnBindPhone and slot 3
        // is btnOneKeyLogin.
        super(bindingComponent, root, 0
                        , (Button) bindings[4]
                        , (Button) bindings[3]
                        , (Toolbar) bindings[2]
                        , (View) bindings[1]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag tags the root with this binding so a
        // lookup from the view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction, so the first pending rebind runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; with no variables it just means "rebind everything".
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flags.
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
        // Uses the same lock as invalidateAll, so a flag set concurrently is not lost between the
        // two.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
