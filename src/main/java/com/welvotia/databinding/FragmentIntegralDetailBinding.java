/*
 * Exposes the four views of layout fragment_integral_detail as final fields, together with static
 * inflate and bind helpers. Each helper delegates to DataBindingUtil, which uses the layout id to
 * choose the concrete subclass. That subclass's constructor hands over the four views after they
 * have been found, so each field is set once.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.welvotia.R;

/** View references of layout/fragment_integral_detail.xml (no variables). */
public abstract class FragmentIntegralDetailBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only a subclass can call this constructor. The views are passed in the order topView,
     * toolbar, refreshLayout, recyclerView.
     */
    protected FragmentIntegralDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, Toolbar toolbar, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentIntegralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the inflated root is added to root, and root's layout params are
        // used either way.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_integral_detail, root, attachToRoot);
    }

    @NonNull
    public static FragmentIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not yet attached to anything.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_integral_detail, null, false);
    }

    public static FragmentIntegralDetailBinding bind(@NonNull View view) {
        // The layout id is given explicitly instead of being read from the view, and the result is
        // cast to this type.
        return (FragmentIntegralDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_integral_detail);
    }
}
