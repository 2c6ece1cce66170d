/*
 * Exposes the six id-carrying views of the confirm course item layout as public final fields: a
 * cover image, four text views and a plain View divider. The static inflate and bind methods go
 * through DataBindingUtil to get the concrete binding; the protected constructor only stores the
 * views the subclass resolved.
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
 * Views of layout/item_confirm_course that have an id, one final field each (no variables).
 */
public abstract class ItemConfirmCourseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvLessonCount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvValidDay;

    /**
     * Declared as View, so callers get only View methods such as setVisibility.
     */
    @NonNull
    public final View vDivider;

    /**
     * The four TextViews share a type, so only the argument order ties each one to its field.
     */
    protected ItemConfirmCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover,
            TextView tvCourseName,
            TextView tvLessonCount,
            TextView tvPrice,
            TextView tvValidDay,
            View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvCourseName = tvCourseName;
        this.tvLessonCount = tvLessonCount;
        this.tvPrice = tvPrice;
        this.tvValidDay = tvValidDay;
        this.vDivider = vDivider;
    }

    @NonNull
    public static ItemConfirmCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_confirm_course, root, attachToRoot);
    }

    @NonNull
    public static ItemConfirmCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and attachToRoot false mean the caller adds the returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_confirm_course, null, false);
    }

    @Nullable
    public static ItemConfirmCourseBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
