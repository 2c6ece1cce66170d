/*
 * Holds the three views the payment-success layout exposes, assigned once by the constructor. The
 * inflate and bind entry points go through DataBindingUtil, which returns the subclass registered
 * for that layout.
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
 * Views of the campaign payment-success page: toolbar and the button that opens the bought courses.
 */
public abstract class FragmentDoublePaysuccessBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView vGetCourse;

    public FragmentDoublePaysuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, View topView, TextView vGetCourse) {
        // The local field count goes straight to the base class; the implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.topView = topView;
        this.vGetCourse = vGetCourse;
    }

    @NonNull
    public static FragmentDoublePaysuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_double_paysuccess and returns its binding; with attachToRoot
        // false the root comes back unattached and the caller adds it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_double_paysuccess, root, attachToRoot);
    }

    @NonNull
    public static FragmentDoublePaysuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have nothing to apply to, so layout
        // params must be set when the view is added.
        return inflate(inflater, null, false);
    }

    public static FragmentDoublePaysuccessBinding bind(@NonNull View view) {
        // The layout is identified from the view itself, and the result is cast to this type, so a
        // view of another binding layout fails here with ClassCastException.
        return DataBindingUtil.bind(view);
    }
}
