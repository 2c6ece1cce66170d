/*
 * Holds final references to the nine views with ids in the pop_integral_signin_share layout, and
 * offers factories that inflate that layout or wrap an inflated root through DataBindingUtil. Five
 * of the fields are typed as plain View, so callers can only reach View methods on them, such as
 * click listeners, unless they cast.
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
 * Views of layout/pop_integral_signin_share that have an id, one final field each (no variables).
 */
public abstract class PopIntegralSigninShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final View llySavePicture;

    @NonNull
    public final View llyWechat;

    @NonNull
    public final View llyWechatF;

    @NonNull
    public final View top;

    @NonNull
    public final View tvCancel;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvName;

    /**
     * Values are stored by position, so the subclass must pass them in this exact order, ivCover
     * first and tvName last.
     */
    protected PopIntegralSigninShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover,
            ImageView ivQrCode,
            View llySavePicture,
            View llyWechat,
            View llyWechatF,
            View top,
            View tvCancel,
            TextView tvDay,
            TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivQrCode = ivQrCode;
        this.llySavePicture = llySavePicture;
        this.llyWechat = llyWechat;
        this.llyWechatF = llyWechatF;
        this.top = top;
        this.tvCancel = tvCancel;
        this.tvDay = tvDay;
        this.tvName = tvName;
    }

    /**
     * With attachToRoot false, a non-null root only supplies layout parameters and the view stays
     * detached.
     */
    @NonNull
    public static PopIntegralSigninShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_integral_signin_share, root, attachToRoot);
    }

    @NonNull
    public static PopIntegralSigninShareBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_integral_signin_share, null, false);
    }

    /**
     * Only a root of this layout gives a usable binding; another binding type fails the cast on
     * return.
     */
    @Nullable
    public static PopIntegralSigninShareBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
