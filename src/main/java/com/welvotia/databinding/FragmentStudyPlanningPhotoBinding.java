/*
 * Exposes the three views with ids in the photo layout as final typed fields: a comment
 * FrameLayout, its TextView and one plain view. The static inflate and bind methods go through
 * DataBindingUtil. It creates the concrete subclass, which fills the fields once through the
 * protected constructor.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/fragment_study_planning_photo that have an id, one final field each (no variables).
 */
public abstract class FragmentStudyPlanningPhotoBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flComment;

    @NonNull
    public final View flH5;

    @NonNull
    public final TextView tvComment;

    /**
     * The parameter order must match the casts the subclass applies to its slot array.
     */
    protected FragmentStudyPlanningPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flComment,
            View flH5,
            TextView tvComment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flComment = flComment;
        this.flH5 = flH5;
        this.tvComment = tvComment;
    }

    @NonNull
    public static FragmentStudyPlanningPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends its layout params to the inflated view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_study_planning_photo, root, attachToRoot);
    }

    @NonNull
    public static FragmentStudyPlanningPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller must add the returned root to a container
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_study_planning_photo, null, false);
    }

    @Nullable
    public static FragmentStudyPlanningPhotoBinding bind(@NonNull View view) {
        // Expects a view from layout/fragment_study_planning_photo. Annotated nullable.
        return DataBindingUtil.bind(view);
    }
}
