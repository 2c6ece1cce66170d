/*
 * Holds final references to four views of the fragment_open_vip layout, including a WebView and a
 * ProgressBar, set once by a subclass through the constructor. Callers get an instance from
 * inflate, which builds the tree from R.layout.fragment_open_vip, or from bind, which attaches to
 * an existing tree.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvotia.R;

/**
 * View references of layout/fragment_open_vip.
 */
public abstract class FragmentOpenVipBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * Stores the views in parameter order; a subclass must pass them in this same order.
     */
    public FragmentOpenVipBinding(Object _bindingComponent, View _root, int _localFieldCount, View topView, Toolbar toolbar, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_open_vip, root, attachToRoot);
    }

    @NonNull
    public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view passed in must be the root of fragment_open_vip.
     */
    public static FragmentOpenVipBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
