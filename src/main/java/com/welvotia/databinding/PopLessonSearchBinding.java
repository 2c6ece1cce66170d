/*
 * Holds typed references to the views of the pop_lesson_search layout that carry an id, and offers
 * two ways to get one: inflate a new view tree, with or without a parent, or bind a tree that
 * already exists. Both paths go through DataBindingUtil, which builds the concrete subclass and
 * fills these fields through the protected constructor. The fields never change afterwards.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/pop_lesson_search that have an id, one final field each (no variables).
 */
public abstract class PopLessonSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final FrameLayout flSearch;

    @NonNull
    public final FrameLayout flX;

    @NonNull
    public final RecyclerView rvSearchResult;

    @NonNull
    public final TextView tvCancel;

    /**
     * Arguments arrive in the order the subclass reads them from its slot array. Each reference is
     * assigned once, so the views must already exist when the binding is built.
     */
    protected PopLessonSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etSearch,
            FrameLayout flSearch,
            FrameLayout flX,
            RecyclerView rvSearchResult,
            TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.flSearch = flSearch;
        this.flX = flX;
        this.rvSearchResult = rvSearchResult;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static PopLessonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.pop_lesson_search, root, attachToRoot);
    }

    @NonNull
    public static PopLessonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_lesson_search, null, false);
    }

    @Nullable
    public static PopLessonSearchBinding bind(@NonNull View view) {
        // Annotated nullable, so callers must check the result before reaching the view fields.
        return DataBindingUtil.bind(view);
    }
}
