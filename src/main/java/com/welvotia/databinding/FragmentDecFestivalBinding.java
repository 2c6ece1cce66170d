/*
 * Exposes the festival layout's button image, top view and description web view as final fields
 * assigned once in the constructor. Static inflate and bind calls go through DataBindingUtil,
 * which builds the Impl subclass for this layout.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/fragment_dec_festival that have an id, one final field each (no variables).
 */
public abstract class FragmentDecFestivalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivButton;

    @NonNull
    public final View topView;

    @NonNull
    public final WebView webViewDes;

    /**
     * Protected, so only subclasses or classes in this package call it. Views arrive in the order
     * button, top view, web view.
     */
    protected FragmentDecFestivalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivButton,
            View topView,
            WebView webViewDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivButton = ivButton;
        this.topView = topView;
        this.webViewDes = webViewDes;
    }

    @NonNull
    public static FragmentDecFestivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dec_festival, root, attachToRoot);
    }

    @NonNull
    public static FragmentDecFestivalBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dec_festival, null, false);
    }

    /**
     * Marked nullable, unlike the inflate methods, so callers null-check the result.
     */
    @Nullable
    public static FragmentDecFestivalBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
