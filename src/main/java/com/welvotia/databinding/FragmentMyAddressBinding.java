/*
 * Holds the four views of layout fragment_my_address that have ids, namely topView, toolbar,
 * recyclerView and btnAdd, as final fields. It also offers static helpers to inflate the layout or
 * bind an existing view. Both paths end in DataBindingUtil, which creates the concrete subclass
 * whose constructor supplies these views.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_my_address.
 */
public abstract class FragmentMyAddressBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView btnAdd;

    /**
     * Callable only through a subclass, because the class is abstract. The views come in the order
     * the subclass reads them, slots 1 to 4.
     */
    public FragmentMyAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, Toolbar toolbar, RecyclerView recyclerView, TextView btnAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.btnAdd = btnAdd;
    }

    @NonNull
    public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root, and root's layout params are
        // applied in both cases.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_address, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static FragmentMyAddressBinding bind(@NonNull View view) {
        // No layout id is passed, so the layout is determined from the view. The result is cast to
        // this type on return.
        return DataBindingUtil.bind(view);
    }
}
