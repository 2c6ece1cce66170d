/*
 * Exposes textView, the only view of layout item_course_joint that carries an id, as a typed
 * field. Instances come from the inflate overloads or from bind. DataBindingUtil supplies the
 * concrete subclass, which fills the field through the protected constructor.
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
 * Views of layout/item_course_joint that have an id, one final field each (no variables).
 */
public abstract class ItemCourseJointBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected ItemCourseJointBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static ItemCourseJointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_course_joint, root, attachToRoot);
    }

    @NonNull
    public static ItemCourseJointBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and attachToRoot false, so
        // the caller must add the returned root view to a layout itself.
        return DataBindingUtil.inflate(inflater, R.layout.item_course_joint, null, false);
    }

    @Nullable
    public static ItemCourseJointBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
