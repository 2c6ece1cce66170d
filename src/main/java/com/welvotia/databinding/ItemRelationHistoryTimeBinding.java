/*
 * Gives named access to three views of item_relation_history_time: a DashLineView, a RecyclerView
 * and a TextView, each a public final field set once by the constructor. The static methods obtain
 * an instance through DataBindingUtil, which returns a subclass of this abstract type. Callers
 * reach dashLineView, recyclerView and textView directly instead of finding them by id.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;
import com.welvotia.ui.view.DashLineView;

/**
 * Views of layout/item_relation_history_time that have an id, one final field each (no variables).
 */
public abstract class ItemRelationHistoryTimeBinding extends ViewDataBinding {
    @NonNull
    public final DashLineView dashLineView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * Stores the three views exactly as passed, and hands _localFieldCount to ViewDataBinding. The
     * caller must pass the views in this order, matching the field types, for the non-null
     * annotations on the fields to hold.
     */
    protected ItemRelationHistoryTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DashLineView dashLineView,
            RecyclerView recyclerView,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashLineView = dashLineView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @NonNull
    public static ItemRelationHistoryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the view is returned
        // without a parent.
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_history_time, root, attachToRoot);
    }

    @NonNull
    public static ItemRelationHistoryTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_history_time, null, false);
    }

    @Nullable
    public static ItemRelationHistoryTimeBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
