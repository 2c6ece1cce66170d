/*
 * Holds final references to a screen's views: a ConstraintLayout toolbar with back, previous,
 * flToady and share controls, a background ImageViewPlus, a RecyclerView, and an empty-state
 * layout with its icon and title. The concrete subclass passes them in once after mapping the
 * inflated layout, and no field changes afterwards.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dy.common.widget.ImageViewPlus;

public abstract class FragmentEverydayReadBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flBack;

    @NonNull
    public final FrameLayout flShare;

    @NonNull
    public final FrameLayout flToady;

    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final ImageViewPlus ivImageBG;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llTitleEnd;

    @NonNull
    public final RecyclerView rvEveryDay;

    /**
     * toolbar is typed as a ConstraintLayout, so Toolbar methods are not available through it. The
     * back, title and end controls are separate fields.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final TextView tvPrevious;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow alphabetical order of the layout ids and are copied one-to-one into the
     * fields.
     */
    public FragmentEverydayReadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          FrameLayout flBack, FrameLayout flShare, FrameLayout flToady, ImageView ivEmptyIcon,
                                          ImageViewPlus ivImageBG, LinearLayout llEmpty, LinearLayout llTitleEnd,
                                          RecyclerView rvEveryDay, ConstraintLayout toolbar, View topView,
                                          TextView tvEmptyTitle, TextView tvPrevious, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flBack = flBack;
        this.flShare = flShare;
        this.flToady = flToady;
        this.ivEmptyIcon = ivEmptyIcon;
        this.ivImageBG = ivImageBG;
        this.llEmpty = llEmpty;
        this.llTitleEnd = llTitleEnd;
        this.rvEveryDay = rvEveryDay;
        this.toolbar = toolbar;
        this.topView = topView;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvPrevious = tvPrevious;
        this.tvTitle = tvTitle;
    }
}
