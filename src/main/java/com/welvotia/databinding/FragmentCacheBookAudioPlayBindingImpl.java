/*
 * Collects the root FrameLayout and 21 id views of fragment_cache_book_audio_play in one
 * mapBindings pass, passes seventeen of the views to the base class and keeps the root. There are
 * no variables or observed fields, so the only moving part is dirtyFlags. The constructor's
 * invalidateAll sets it together with a rebind request, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.welvotia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * Binding of layout/fragment_cache_book_audio_play, which declares no variables: it finds the views once (slot 0 is the root)
 * and only tracks whether a rebind is pending.
 */
public class FragmentCacheBookAudioPlayBindingImpl extends FragmentCacheBookAudioPlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        includes = null;
        // llAudioContent (2), vAudioStatusBar (3), llAudioControls (9) and llAudioTools (18) get
        // slots but are not passed to the base class, so no field refers to them.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ivBlurBg, 1);
        viewIndexMap.put(R.id.llAudioContent, 2);
        viewIndexMap.put(R.id.vAudioStatusBar, 3);
        viewIndexMap.put(R.id.ivBack, 4);
        viewIndexMap.put(R.id.ivCover, 5);
        viewIndexMap.put(R.id.tvBookName, 6);
        viewIndexMap.put(R.id.tvLessonName, 7);
        viewIndexMap.put(R.id.sbProgress, 8);
        viewIndexMap.put(R.id.llAudioControls, 9);
        viewIndexMap.put(R.id.i, 10);
        viewIndexMap.put(R.id.m, 11);
        viewIndexMap.put(R.id.flPlay, 12);
        viewIndexMap.put(R.id.lavPlay, 13);
        viewIndexMap.put(R.id.pbLoading, 14);
        viewIndexMap.put(R.id.vPlayMask, 15);
        viewIndexMap.put(R.id.l, 16);
        viewIndexMap.put(R.id.h, 17);
        viewIndexMap.put(R.id.llAudioTools, 18);
        viewIndexMap.put(R.id.q, 19);
        viewIndexMap.put(R.id.llSpeed, 20);
        viewIndexMap.put(R.id.I, 21);
    }

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Begins with all bits set; invalidateAll at the end of construction leaves it at 0x1 until
     * executeBindings zeroes it.
     */
    public long dirtyFlags = -1L;

    public FragmentCacheBookAudioPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: index 0 for the root and indices 1 to 21 from viewIndexMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIndexMap));
    }

    public FragmentCacheBookAudioPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class the layout declares for that id, or construction
        // throws ClassCastException; slot 15 is cast only to View, which any view satisfies.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (SeekBar) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (FrameLayout) bindings[12]
                , (LottieAnimationView) bindings[13]
                , (ProgressBar) bindings[14]
                , (View) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[21]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // Cleared so setRootTag can attach this binding to the root in its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Keeps dirtyFlags from interleaving with hasPendingBindings and executeBindings, which
        // lock on the same object.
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (the super call passes 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
