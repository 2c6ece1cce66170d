/*
 * Holds final references to three views of the fragment_notfiy_manage layout, set once by a
 * subclass through the constructor. Callers get an instance from inflate, which builds the tree
 * from R.layout.fragment_notfiy_manage, or from bind, which attaches to an existing tree.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_notfiy_manage.
 */
public abstract class FragmentNotfiyManageBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvGoOpen;

    /**
     * Stores the views in parameter order. topView is a plain View, so passing a different view in
     * its place would still compile.
     */
    public FragmentNotfiyManageBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, Toolbar toolbar, TextView tvGoOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.toolbar = toolbar;
        this.tvGoOpen = tvGoOpen;
    }

    @NonNull
    public static FragmentNotfiyManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_notfiy_manage, root, attachToRoot);
    }

    @NonNull
    public static FragmentNotfiyManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNotfiyManageBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
