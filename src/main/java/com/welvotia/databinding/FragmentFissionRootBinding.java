/*
 * Base binding for layout fragment_fission_root that exposes no view fields, only a constructor
 * and inflate and bind entry points that go through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_fission_root.
 */
public abstract class FragmentFissionRootBinding extends ViewDataBinding {
    /**
     * The local field count is passed straight to the base class; the implementation passes 0.
     */
    public FragmentFissionRootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentFissionRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_fission_root; with attachToRoot false the caller adds the
        // returned root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_fission_root, root, attachToRoot);
    }

    @NonNull
    public static FragmentFissionRootBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static FragmentFissionRootBinding bind(@NonNull View view) {
        // The result is cast to this type, so a view of another binding layout throws
        // ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
