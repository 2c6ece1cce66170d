/*
 * Exposes the twelve id'd views of R.layout.fragment_relation_person_info as public final fields.
 * Subclasses pass them through the protected constructor in a fixed order. The inflate overloads
 * inflate that layout through DataBindingUtil, and bind returns the binding for an existing view.
 * The fields are assigned once and never replaced.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welvotia.R;

/**
 * Views of layout/fragment_relation_person_info that have an id, one final field each (no variables).
 */
public abstract class FragmentRelationPersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;

    /**
     * ivBack, ivClose and ivCover are all ImageView, so only the constructor's argument order
     * keeps them apart.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final RecyclerView rvLessons;

    /**
     * rvLessons and rvPerson share the RecyclerView type; passing them in the wrong order would
     * compile and give each field the other list.
     */
    @NonNull
    public final RecyclerView rvPerson;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvLessonTitle;

    @NonNull
    public final TextView tvName;

    /**
     * The parameter order must match the slots the subclass reads: clContent is slot 1 and tvName
     * is slot 12.
     */
    protected FragmentRelationPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clContent,
            ImageView ivBack,
            ImageView ivClose,
            ImageView ivCover,
            LinearLayout layoutTitle,
            RecyclerView rvLessons,
            RecyclerView rvPerson,
            NestedScrollView scrollView,
            View topView,
            TextView tvContent,
            TextView tvLessonTitle,
            TextView tvName) {
        // _localFieldCount is the number of observed fields the base class tracks;
        // FragmentRelationPersonInfoBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layoutTitle = layoutTitle;
        this.rvLessons = rvLessons;
        this.rvPerson = rvPerson;
        this.scrollView = scrollView;
        this.topView = topView;
        this.tvContent = tvContent;
        this.tvLessonTitle = tvLessonTitle;
        this.tvName = tvName;
    }

    @NonNull
    public static FragmentRelationPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters and does not receive
        // the inflated view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation_person_info, root, attachToRoot);
    }

    @NonNull
    public static FragmentRelationPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout parameters are applied only when the caller adds the
        // view somewhere.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_relation_person_info, null, false);
    }

    @Nullable
    public static FragmentRelationPersonInfoBinding bind(@NonNull View view) {
        // Reuses the binding already stored on the view if one exists; the result is cast to this
        // type where it is assigned.
        return DataBindingUtil.bind(view);
    }
}
