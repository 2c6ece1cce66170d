/*
 * Gives typed access to the eleven views of layout item_everyday_previous that carry ids: one
 * layout holder, a state image and nine text views. DataBindingUtil builds the concrete subclass
 * through inflate or bind, and that subclass hands each view to the protected constructor in a
 * fixed order. The fields are final, so a binding stays tied to the views of the tree it was built
 * from.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_everyday_previous that have an id, one final field each (no variables).
 */
public abstract class ItemEverydayPreviousBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers must cast it themselves to reach the methods of its actual
     * layout class.
     */
    @NonNull
    public final View dateSortLayout;

    @NonNull
    public final ImageView ivDateState;

    @NonNull
    public final TextView tvDateSort;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvLunar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWeekFirst;

    @NonNull
    public final TextView tvWeekSecond;

    @NonNull
    public final TextView tvWeekThird;

    @NonNull
    public final TextView tvYearMonth;

    /**
     * The parameter order follows slots 1 to 11 in the subclass's sViewsWithIds. Swapping two text
     * views here would still compile but would fill the wrong fields.
     */
    protected ItemEverydayPreviousBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View dateSortLayout,
            ImageView ivDateState,
            TextView tvDateSort,
            TextView tvDay,
            TextView tvIntroduction,
            TextView tvLunar,
            TextView tvTitle,
            TextView tvWeekFirst,
            TextView tvWeekSecond,
            TextView tvWeekThird,
            TextView tvYearMonth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateSortLayout = dateSortLayout;
        this.ivDateState = ivDateState;
        this.tvDateSort = tvDateSort;
        this.tvDay = tvDay;
        this.tvIntroduction = tvIntroduction;
        this.tvLunar = tvLunar;
        this.tvTitle = tvTitle;
        this.tvWeekFirst = tvWeekFirst;
        this.tvWeekSecond = tvWeekSecond;
        this.tvWeekThird = tvWeekThird;
        this.tvYearMonth = tvYearMonth;
    }

    @NonNull
    public static ItemEverydayPreviousBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_everyday_previous, root, attachToRoot);
    }

    @NonNull
    public static ItemEverydayPreviousBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params until the caller adds it
        // to a container.
        return DataBindingUtil.inflate(inflater, R.layout.item_everyday_previous, null, false);
    }

    @Nullable
    public static ItemEverydayPreviousBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
