/*
 * Exposes the eleven views of layout fragment_message that have ids as final fields, including a
 * SwipeMenuRecyclerView inside a SmartRefreshLayout and the views of an empty state.
 * DataBindingUtil builds the concrete subclass for this layout id from the inflate helpers. That
 * subclass's constructor passes the found views in the fixed order of the parameter list, so every
 * field is set exactly once.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvotia.R;
import com.welvotia.view.SwipeMenuRecyclerView;

/**
 * Views of layout/fragment_message that have an id, one final field each (no variables).
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnMarkAllRead;

    @NonNull
    public final TextView btnSettings;

    @NonNull
    public final ConstraintLayout clLottieNotify;

    @NonNull
    public final ImageView ivEmptyIcon;

    @NonNull
    public final SwipeMenuRecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvEmptyTitle;

    @NonNull
    public final View tvMessageDelete;

    /**
     * Protected, for the subclass only. The eleven views must arrive in this order, which the
     * subclass produces by casting slots 1 to 11 in sequence. topView and tvMessageDelete are
     * typed only as View.
     */
    protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView btnMarkAllRead,
            TextView btnSettings,
            ConstraintLayout clLottieNotify,
            ImageView ivEmptyIcon,
            SwipeMenuRecyclerView recyclerView,
            SmartRefreshLayout refreshLayout,
            Toolbar toolbar,
            View topView,
            TextView tvEmptyTitle,
            View tvMessageDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnMarkAllRead = btnMarkAllRead;
        this.btnSettings = btnSettings;
        this.clLottieNotify = clLottieNotify;
        this.ivEmptyIcon = ivEmptyIcon;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.topView = topView;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvMessageDelete = tvMessageDelete;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true the new root is added to root, and root's layout params are
        // applied either way.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_message, root, attachToRoot);
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to attach the returned binding's root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_message, null, false);
    }

    @Nullable
    public static FragmentMessageBinding bind(@NonNull View view) {
        // No layout id is given, so DataBindingUtil works out the layout from the view itself. The
        // generic result is then cast to this type when it is returned.
        return DataBindingUtil.bind(view);
    }
}
