/*
 * Holds the course list and its surrounding refresh layout as final fields set once in the
 * constructor. Creation goes through the static inflate and bind methods, which defer to
 * DataBindingUtil and this layout's Impl subclass.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;

/**
 * Views of the bundle-course list tab: a refresh layout around the course list.
 */
public abstract class FragmentCourseJointListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameters come list first, then refresh layout; the Impl passes slots 2 and 1 in that
     * order.
     */
    public FragmentCourseJointListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentCourseJointListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_course_joint_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentCourseJointListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, leaving placement and layout parameters to the
        // caller.
        return inflate(inflater, null, false);
    }

    public static FragmentCourseJointListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
