/*
 * Gives direct, typed access to the four views with ids in the lesson layout: an expandable list,
 * a nested scroll view, a RecyclerView list and a plain view. Instances come from the static
 * inflate and bind methods through DataBindingUtil. It builds the concrete subclass, which hands
 * the views it found to the protected constructor. Each field is final and set once.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/fragment_study_planning_lesson that have an id, one final field each (no variables).
 */
public abstract class FragmentStudyPlanningLessonBinding extends ViewDataBinding {
    @NonNull
    public final ExpandableListView lessonExpandListView;

    @NonNull
    public final NestedScrollView lessonExpandScrollView;

    @NonNull
    public final RecyclerView lessonSimpleListView;

    @NonNull
    public final View vLine;

    /**
     * Only the concrete subclass calls this constructor, passing views in the order of its slot
     * casts.
     */
    protected FragmentStudyPlanningLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ExpandableListView lessonExpandListView,
            NestedScrollView lessonExpandScrollView,
            RecyclerView lessonSimpleListView,
            View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lessonExpandListView = lessonExpandListView;
        this.lessonExpandScrollView = lessonExpandScrollView;
        this.lessonSimpleListView = lessonSimpleListView;
        this.vLine = vLine;
    }

    @NonNull
    public static FragmentStudyPlanningLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params. When attachToRoot is true, the inflated view is also
        // added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_study_planning_lesson, root, attachToRoot);
    }

    @NonNull
    public static FragmentStudyPlanningLessonBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with a null parent and attachToRoot false.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_study_planning_lesson, null, false);
    }

    @Nullable
    public static FragmentStudyPlanningLessonBinding bind(@NonNull View view) {
        // Annotated nullable. The view must come from this layout for DataBindingUtil to pick this
        // binding.
        return DataBindingUtil.bind(view);
    }
}
