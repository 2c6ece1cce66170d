/*
 * Gives typed access to the thirteen id-bearing views of layout item_book_cache_detail_list: one
 * ImageView, three LinearLayouts, two ProgressBars and seven TextViews. The protected constructor
 * only stores the views that a concrete subclass passes in, so each field is final and set exactly
 * once. The static inflate and bind methods delegate to DataBindingUtil, which chooses the
 * concrete binding from the layout id. No variables or observable fields are declared.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_book_cache_detail_list that have an id, one final field each (no variables).
 */
public abstract class ItemBookCacheDetailListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivManagerSel;

    @NonNull
    public final LinearLayout layoutDownloaded;

    @NonNull
    public final LinearLayout layoutDownloading;

    @NonNull
    public final LinearLayout layoutOtherProgress;

    @NonNull
    public final ProgressBar pbDownload;

    @NonNull
    public final ProgressBar pbOtherProgress;

    @NonNull
    public final TextView tvDownloadSize;

    @NonNull
    public final TextView tvDownloadSpeed;

    @NonNull
    public final TextView tvDownloadStatus;

    @NonNull
    public final TextView tvLearnPlan;

    @NonNull
    public final TextView tvLessonsName;

    @NonNull
    public final TextView tvTotalSize;

    @NonNull
    public final TextView tvVideoTime;

    /**
     * Thirteen arguments matched by position, seven of them TextViews: a subclass passing them in
     * another order compiles but wires fields to the wrong views.
     */
    protected ItemBookCacheDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivManagerSel,
            LinearLayout layoutDownloaded,
            LinearLayout layoutDownloading,
            LinearLayout layoutOtherProgress,
            ProgressBar pbDownload,
            ProgressBar pbOtherProgress,
            TextView tvDownloadSize,
            TextView tvDownloadSpeed,
            TextView tvDownloadStatus,
            TextView tvLearnPlan,
            TextView tvLessonsName,
            TextView tvTotalSize,
            TextView tvVideoTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivManagerSel = ivManagerSel;
        this.layoutDownloaded = layoutDownloaded;
        this.layoutDownloading = layoutDownloading;
        this.layoutOtherProgress = layoutOtherProgress;
        this.pbDownload = pbDownload;
        this.pbOtherProgress = pbOtherProgress;
        this.tvDownloadSize = tvDownloadSize;
        this.tvDownloadSpeed = tvDownloadSpeed;
        this.tvDownloadStatus = tvDownloadStatus;
        this.tvLearnPlan = tvLearnPlan;
        this.tvLessonsName = tvLessonsName;
        this.tvTotalSize = tvTotalSize;
        this.tvVideoTime = tvVideoTime;
    }

    @NonNull
    public static ItemBookCacheDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_detail_list, root, attachToRoot);
    }

    @NonNull
    public static ItemBookCacheDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the caller must add getRoot() to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_detail_list, null, false);
    }

    @Nullable
    public static ItemBookCacheDetailListBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view when there is one.
        return DataBindingUtil.bind(view);
    }
}
