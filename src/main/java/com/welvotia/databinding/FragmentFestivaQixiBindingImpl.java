package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvotia.R;

/**
 * Binding with no variables. It resolves twenty views plus the root and keeps one pending-rebind
 * flag.
 */
public class FragmentFestivaQixiBindingImpl extends FragmentFestivaQixiBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // Slots 1 to 20 index the bindings array, and slot 0 is the root layout, which is not
        // mapped. Guidelines take slots 10 and 16 like any other view.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.topView, 1);
        viewIndexMap.put(R.id.topEmpty, 2);
        viewIndexMap.put(R.id.nestedScrollView, 3);
        viewIndexMap.put(R.id.view1, 4);
        viewIndexMap.put(R.id.clSubsidiary, 5);
        viewIndexMap.put(R.id.ivSubsidiaryCover, 6);
        viewIndexMap.put(R.id.tvSubsidiaryName, 7);
        viewIndexMap.put(R.id.tvSubsidiaryBrief, 8);
        viewIndexMap.put(R.id.ivSubsidiaryButton, 9);
        viewIndexMap.put(R.id.guideline1, 10);
        viewIndexMap.put(R.id.clMaster, 11);
        viewIndexMap.put(R.id.ivMasterCover, 12);
        viewIndexMap.put(R.id.tvMasterName, 13);
        viewIndexMap.put(R.id.tvMasterBrief, 14);
        viewIndexMap.put(R.id.ivMasterButton, 15);
        viewIndexMap.put(R.id.guideline2, 16);
        viewIndexMap.put(R.id.fl4, 17);
        viewIndexMap.put(R.id.rvGift, 18);
        viewIndexMap.put(R.id.iv41, 19);
        viewIndexMap.put(R.id.iv42, 20);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1L;

    public FragmentFestivaQixiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the highest index, 20, plus one. A new view needs slot 21 and a count of 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewIndexMap));
    }

    public FragmentFestivaQixiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. clMaster (slot 11)
        // comes first and view1 (slot 4) last. Swapping two entries of the same type compiles but
        // binds the wrong view.
        super(bindingComponent, root, 0
                        , (ConstraintLayout) bindings[11]
                        , (ConstraintLayout) bindings[5]
                        , (FrameLayout) bindings[17]
                        , (Guideline) bindings[10]
                        , (Guideline) bindings[16]
                        , (ImageView) bindings[19]
                        , (ImageView) bindings[20]
                        , (ImageView) bindings[15]
                        , (ImageView) bindings[12]
                        , (ImageView) bindings[9]
                        , (ImageView) bindings[6]
                        , (NestedScrollView) bindings[3]
                        , (RecyclerView) bindings[18]
                        , (View) bindings[2]
                        , (View) bindings[1]
                        , (TextView) bindings[14]
                        , (TextView) bindings[13]
                        , (TextView) bindings[8]
                        , (TextView) bindings[7]
                        , (View) bindings[4]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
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
