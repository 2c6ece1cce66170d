/*
 * Exposes the lesson name text view and the vLine view of the item_lesson_search_result layout.
 * The static factories inflate or bind through DataBindingUtil. The subclass they create fills
 * both final fields in its constructor.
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
 * Views of layout/item_lesson_search_result that have an id, one final field each (no variables).
 */
public abstract class ItemLessonSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvLessonName;

    /**
     * Declared as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * tvLessonName comes first and vLine second, as in the subclass's slots 1 and 2.
     */
    protected ItemLessonSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvLessonName,
            View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLessonName = tvLessonName;
        this.vLine = vLine;
    }

    @NonNull
    public static ItemLessonSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_lesson_search_result, root, attachToRoot);
    }

    /**
     * No parent and no attach, so the view comes back detached and the root's layout_ attributes
     * are not applied.
     */
    @NonNull
    public static ItemLessonSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_lesson_search_result, null, false);
    }

    /**
     * Returns the binding already tied to, or built for, an existing root of this layout; the
     * result is marked nullable.
     */
    @Nullable
    public static ItemLessonSearchResultBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
