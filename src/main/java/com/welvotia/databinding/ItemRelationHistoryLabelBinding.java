/*
 * Holds the ImageView and RecyclerView of item_relation_history_label as public final fields that
 * the constructor sets once. Static inflate and bind methods obtain an instance through
 * DataBindingUtil, which returns a concrete subclass. Callers reach ivLabel and rvPeople through
 * these fields instead of looking them up by id.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/item_relation_history_label that have an id, one final field each (no variables).
 */
public abstract class ItemRelationHistoryLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final RecyclerView rvPeople;

    /**
     * Subclasses pass in the views already found in the inflated tree. The argument order must
     * match the order in which the subclass casts its binding slots, or the casts put the wrong
     * view in a field.
     */
    protected ItemRelationHistoryLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLabel,
            RecyclerView rvPeople) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLabel = ivLabel;
        this.rvPeople = rvPeople;
    }

    @NonNull
    public static ItemRelationHistoryLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the view is
        // returned unattached.
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_history_label, root, attachToRoot);
    }

    @NonNull
    public static ItemRelationHistoryLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_relation_history_label, null, false);
    }

    @Nullable
    public static ItemRelationHistoryLabelBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
