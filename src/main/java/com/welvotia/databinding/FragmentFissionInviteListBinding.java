/*
 * Holds seven typed view references for the invite-list layout, assigned once by the constructor
 * from views that a subclass looks up. Callers get an instance from inflate, which builds the
 * layout and binding together, or from bind, which wraps an existing view tree.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_fission_invite_list.
 */
public abstract class FragmentFissionInviteListBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView registerDayText;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * The binding attaches no listeners to the SmartRefreshLayout, so refresh handling is left to
     * whoever uses the binding.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * No adapter or layout manager is set here; the list shows nothing until the caller provides
     * both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Argument order is topView, toolbar, countText, registerDayText, emptyLayout, refreshLayout,
     * recyclerView. countText and registerDayText are both TextView, so swapping them compiles but
     * sends each value to the other view.
     */
    public FragmentFissionInviteListBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, Toolbar toolbar, TextView countText, TextView registerDayText, LinearLayout emptyLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.toolbar = toolbar;
        this.countText = countText;
        this.registerDayText = registerDayText;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentFissionInviteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding for R.layout.fragment_fission_invite_list; with attachToRoot false
        // the caller adds the root itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fission_invite_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentFissionInviteListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static FragmentFissionInviteListBinding bind(@NonNull View view) {
        // The result is cast to this type, so a view from another binding layout throws
        // ClassCastException here.
        return DataBindingUtil.bind(view);
    }
}
