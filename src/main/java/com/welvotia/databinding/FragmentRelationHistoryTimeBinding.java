/*
 * Exposes two views of R.layout.fragment_relation_history_time, rvHistoryTime and topView, as
 * final fields set once by the constructor. The static inflate and bind methods create or fetch
 * the binding through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/fragment_relation_history_time that have an id, one final field each (no variables).
 */
public abstract class FragmentRelationHistoryTimeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvHistoryTime;

    @NonNull
    public final View topView;

    /**
     * Subclasses must pass the views in this order: the RecyclerView first, then the plain View.
     */
    protected FragmentRelationHistoryTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvHistoryTime,
            View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvHistoryTime = rvHistoryTime;
        this.topView = topView;
    }

    @NonNull
    public static FragmentRelationHistoryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters, and the view is added to root only when attachToRoot is
        // true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation_history_time, root, attachToRoot);
    }

    @NonNull
    public static FragmentRelationHistoryTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, so the root view gets no layout parameters from a parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation_history_time, null, false);
    }

    @Nullable
    public static FragmentRelationHistoryTimeBinding bind(@NonNull View view) {
        // Gives back the binding already stored on view, if any.
        return DataBindingUtil.bind(view);
    }
}
