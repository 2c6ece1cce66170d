/*
 * Gives typed access to the two text views of layout item_course_highlt that carry ids. Callers
 * get an instance from either inflate overload or from bind on an existing view. DataBindingUtil
 * then builds the concrete subclass, which fills tvContent and tvTitle through the protected
 * constructor.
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
import com.welvotia.R;

/**
 * Views of layout/item_course_highlt that have an id, one final field each (no variables).
 */
public abstract class ItemCourseHighltBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Subclasses pass in views already found in the inflated tree. The fields are final, so each
     * binding keeps the same two views for its whole life.
     */
    protected ItemCourseHighltBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemCourseHighltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_course_highlt, root, attachToRoot);
    }

    @NonNull
    public static ItemCourseHighltBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_course_highlt, null, false);
    }

    @Nullable
    public static ItemCourseHighltBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
