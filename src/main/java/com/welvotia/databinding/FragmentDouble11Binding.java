/*
 * Holds the seven views of layout fragment_double11 that have ids as final fields set once by the
 * constructor. They include an image, a Lottie animation view, a nested scroll view, a
 * LinearLayout and three plain views. Inflate and bind shortcuts defer to DataBindingUtil to
 * create this layout's Impl subclass.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.welvotia.R;

/**
 * Views of layout/fragment_double11 that have an id, one final field each (no variables).
 */
public abstract class FragmentDouble11Binding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDouble11;

    /**
     * The layout's view with this id must be a LottieAnimationView for the Impl's cast to succeed.
     */
    @NonNull
    public final LottieAnimationView lavBuyNow;

    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * Typed as LinearLayout, so layout params read from its children are
     * LinearLayout.LayoutParams.
     */
    @NonNull
    public final LinearLayout rlDouble11;

    @NonNull
    public final View topEmpty;

    @NonNull
    public final View topView;

    @NonNull
    public final View vDouble11Get;

    /**
     * Takes the seven views in field order; protected, so only subclasses and classes in this
     * package construct it.
     */
    protected FragmentDouble11Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivDouble11,
            LottieAnimationView lavBuyNow,
            NestedScrollView nestedScrollView,
            LinearLayout rlDouble11,
            View topEmpty,
            View topView,
            View vDouble11Get) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDouble11 = ivDouble11;
        this.lavBuyNow = lavBuyNow;
        this.nestedScrollView = nestedScrollView;
        this.rlDouble11 = rlDouble11;
        this.topEmpty = topEmpty;
        this.topView = topView;
        this.vDouble11Get = vDouble11Get;
    }

    @NonNull
    public static FragmentDouble11Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_double11, root, attachToRoot);
    }

    @NonNull
    public static FragmentDouble11Binding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_double11, null, false);
    }

    /**
     * The result is nullable, unlike both inflate overloads.
     */
    @Nullable
    public static FragmentDouble11Binding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
