/*
 * Holds the views of layout fragment_wechat_change_bind for a fragment to use. The static
 * factories go through DataBindingUtil, which asks the registered mappers for the implementation
 * class of this layout.
 */
package com.dy.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dy.loginlibrary.R;

/**
 * View references of layout fragment_wechat_change_bind (WechatChangeBindFragment).
 */
public abstract class FragmentWechatChangeBindBinding extends ViewDataBinding {
    @NonNull
    public final Button btnBindPhone;

    @NonNull
    public final Button btnOneKeyLogin;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    /**
     * Each field is set once here; the implementation built by the mapper supplies these view
     * references.
     */
    public FragmentWechatChangeBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           Button btnBindPhone, Button btnOneKeyLogin, Toolbar toolbar, View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBindPhone = btnBindPhone;
        this.btnOneKeyLogin = btnOneKeyLogin;
        this.toolbar = toolbar;
        this.topView = topView;
    }

    @NonNull
    public static FragmentWechatChangeBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the layout is inflated without being added to root, while root
        // still supplies its layout params.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wechat_change_bind, root, attachToRoot);
    }

    @NonNull
    public static FragmentWechatChangeBindBinding bind(@NonNull View view) {
        // bind works only on the root view of this layout, because the mapper checks that view's
        // tag before it picks the binding class.
        return DataBindingUtil.bind(view);
    }
}
