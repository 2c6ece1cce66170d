/*
 * Holds ivCover and ivShare, the two image views of layout item_day_signin that carry ids. Either
 * inflate overload or bind returns an instance of the concrete subclass chosen by DataBindingUtil.
 * That subclass passes both views through the protected constructor.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_day_signin that have an id, one final field each (no variables).
 */
public abstract class ItemDaySigninBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivShare;

    protected ItemDaySigninBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover,
            ImageView ivShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivShare = ivShare;
    }

    @NonNull
    public static ItemDaySigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params to the inflated view even when attachToRoot is false.
        return DataBindingUtil.inflate(inflater, R.layout.item_day_signin, root, attachToRoot);
    }

    @NonNull
    public static ItemDaySigninBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_day_signin, null, false);
    }

    /**
     * Declared nullable, so callers of bind on an arbitrary view have to check the result before
     * touching ivCover or ivShare.
     */
    @Nullable
    public static ItemDaySigninBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
