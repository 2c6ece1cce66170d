/*
 * Exposes the twelve id-carrying views of the cache mine item layout as public final fields: a
 * marker View, two images, three LinearLayout groups, a progress bar and five text views. The
 * subclass looks these views up and passes them to the constructor in a fixed order. The static
 * inflate and bind methods route through DataBindingUtil, which chooses the concrete binding for
 * the layout.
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
 * Views of layout/item_book_cache_mine that have an id, one final field each (no variables).
 */
public abstract class ItemBookCacheMineBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods are available on it.
     */
    @NonNull
    public final View downloadingMark;

    @NonNull
    public final ImageView ivBookCover;

    @NonNull
    public final ImageView ivManagerSel;

    @NonNull
    public final LinearLayout layoutDownloadInfo;

    @NonNull
    public final LinearLayout layoutDownloadProgress;

    @NonNull
    public final LinearLayout layoutDownloaded;

    @NonNull
    public final ProgressBar pbDownload;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final TextView tvDownloadSpeed;

    @NonNull
    public final TextView tvHasDownload;

    @NonNull
    public final TextView tvNowLessonsName;

    @NonNull
    public final TextView tvTotalSize;

    /**
     * Parameter order must match the subclass's slot order, because neighbours share a type (three
     * LinearLayouts, five TextViews), so the types alone do not tie each view to its field.
     */
    protected ItemBookCacheMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View downloadingMark,
            ImageView ivBookCover,
            ImageView ivManagerSel,
            LinearLayout layoutDownloadInfo,
            LinearLayout layoutDownloadProgress,
            LinearLayout layoutDownloaded,
            ProgressBar pbDownload,
            TextView tvBookName,
            TextView tvDownloadSpeed,
            TextView tvHasDownload,
            TextView tvNowLessonsName,
            TextView tvTotalSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadingMark = downloadingMark;
        this.ivBookCover = ivBookCover;
        this.ivManagerSel = ivManagerSel;
        this.layoutDownloadInfo = layoutDownloadInfo;
        this.layoutDownloadProgress = layoutDownloadProgress;
        this.layoutDownloaded = layoutDownloaded;
        this.pbDownload = pbDownload;
        this.tvBookName = tvBookName;
        this.tvDownloadSpeed = tvDownloadSpeed;
        this.tvHasDownload = tvHasDownload;
        this.tvNowLessonsName = tvNowLessonsName;
        this.tvTotalSize = tvTotalSize;
    }

    @NonNull
    public static ItemBookCacheMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; the binding is returned
        // either way.
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_mine, root, attachToRoot);
    }

    @NonNull
    public static ItemBookCacheMineBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_book_cache_mine, null, false);
    }

    @Nullable
    public static ItemBookCacheMineBinding bind(@NonNull View view) {
        // Reuses a binding already attached to the view, otherwise builds one for the layout the
        // view came from.
        return DataBindingUtil.bind(view);
    }
}
