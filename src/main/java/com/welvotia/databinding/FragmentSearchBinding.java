/*
 * Exposes the fourteen id'd views of R.layout.fragment_search as public final fields, set once by
 * the protected constructor. Subclasses must pass the views in a fixed order. DataBindingUtil
 * creates or finds the binding through the two inflate overloads and bind. Several fields share a
 * type, so only that order decides which view each field holds.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dy.common.widget.flowLayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;

/**
 * Views of layout/fragment_search that have an id, one final field each (no variables).
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clHistory;

    /**
     * flBack1, flClear and flHistoryDelete are all FrameLayout; swapping any two in the
     * constructor call would still compile.
     */
    @NonNull
    public final FrameLayout flBack1;

    @NonNull
    public final FrameLayout flClear;

    @NonNull
    public final FlowLayout flHistory;

    @NonNull
    public final FrameLayout flHistoryDelete;

    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final NestedScrollView nsvKeywords;

    /**
     * rvHotWords, rvRecommend and rvResult share the RecyclerView type, so their order in the
     * constructor is what separates them.
     */
    @NonNull
    public final RecyclerView rvHotWords;

    @NonNull
    public final RecyclerView rvRecommend;

    @NonNull
    public final RecyclerView rvResult;

    /**
     * Typed as EditText, so the view under R.id.searchET in the layout must be an EditText or a
     * subclass.
     */
    @NonNull
    public final EditText searchET;

    /**
     * Uses the SmartRefreshLayout class from com.scwang.smartrefresh.layout, which the layout's
     * view under this id must match.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvEmptyTitle;

    /**
     * The parameters follow the slot order 1 to 14 used by FragmentSearchBindingImpl, from
     * clHistory first to tvEmptyTitle last.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clHistory,
            FrameLayout flBack1,
            FrameLayout flClear,
            FlowLayout flHistory,
            FrameLayout flHistoryDelete,
            ImageView ivEmptyIcon,
            NestedScrollView nsvKeywords,
            RecyclerView rvHotWords,
            RecyclerView rvRecommend,
            RecyclerView rvResult,
            EditText searchET,
            SmartRefreshLayout smartRefreshLayout,
            View topView,
            TextView tvEmptyTitle) {
        // _localFieldCount sizes the base class's table of observed fields;
        // FragmentSearchBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clHistory = clHistory;
        this.flBack1 = flBack1;
        this.flClear = flClear;
        this.flHistory = flHistory;
        this.flHistoryDelete = flHistoryDelete;
        this.ivEmptyIcon = ivEmptyIcon;
        this.nsvKeywords = nsvKeywords;
        this.rvHotWords = rvHotWords;
        this.rvRecommend = rvRecommend;
        this.rvResult = rvResult;
        this.searchET = searchET;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topView = topView;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root supplies only layout parameters and the inflated view
        // stays detached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters are set until the view is added to a
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search, null, false);
    }

    @Nullable
    public static FragmentSearchBinding bind(@NonNull View view) {
        // Returns the binding already stored on the view if there is one; the generic result is
        // cast to this type by the caller.
        return DataBindingUtil.bind(view);
    }
}
