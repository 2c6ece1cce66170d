/*
 * Exposes the toolbar, top view and back-home text of the other festival layout as final fields
 * set once in the constructor. Its inflate and bind shortcuts defer to DataBindingUtil to build
 * this layout's Impl subclass.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/fragment_dec_festival_other that have an id, one final field each (no variables).
 */
public abstract class FragmentDecFestivalOtherBinding extends ViewDataBinding {
    /**
     * This is an androidx appcompat Toolbar rather than the framework one, so the layout's view
     * must cast to it.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvBackHome;

    protected FragmentDecFestivalOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar,
            View topView,
            TextView tvBackHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.topView = topView;
        this.tvBackHome = tvBackHome;
    }

    @NonNull
    public static FragmentDecFestivalOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dec_festival_other, root, attachToRoot);
    }

    @NonNull
    public static FragmentDecFestivalOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root's layout attributes take effect only once the
        // caller adds it to a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dec_festival_other, null, false);
    }

    @Nullable
    public static FragmentDecFestivalOtherBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
