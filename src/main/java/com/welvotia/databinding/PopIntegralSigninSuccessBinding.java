/*
 * Holds final references to the four views with ids in the pop_integral_signin_success layout, two
 * ImageViews and two TextViews, and offers factories that inflate that layout or wrap an inflated
 * root through DataBindingUtil.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/pop_integral_signin_success that have an id, one final field each (no variables).
 */
public abstract class PopIntegralSigninSuccessBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSignInIntegral;

    /**
     * The subclass passes 0 local fields and the four views in this parameter order, which must
     * match the assignments below.
     */
    protected PopIntegralSigninSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivClose,
            ImageView ivCover,
            TextView tvShare,
            TextView tvSignInIntegral) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.tvShare = tvShare;
        this.tvSignInIntegral = tvSignInIntegral;
    }

    /**
     * attachToRoot true adds the view to root; with false, a non-null root only lends layout
     * parameters.
     */
    @NonNull
    public static PopIntegralSigninSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_integral_signin_success, root, attachToRoot);
    }

    @NonNull
    public static PopIntegralSigninSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_integral_signin_success, null, false);
    }

    /**
     * The view must be this layout's root, or the cast on return fails.
     */
    @Nullable
    public static PopIntegralSigninSuccessBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
