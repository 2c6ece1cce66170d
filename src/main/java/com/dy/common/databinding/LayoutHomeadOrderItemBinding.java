/*
 * Gives typed access to the order item layout's icon and text views. Instances come from
 * DataBindingUtil, either by inflating the layout resource or by binding a view that is already
 * inflated. The constructor only stores the two views, so callers read them straight from the
 * public fields.
 */
package com.dy.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dy.common.R;

/**
 * Binding of layout/layout_homead_order_item.xml (no variables): ivOrderIcon, tvOrderText.
 */
public abstract class LayoutHomeadOrderItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivOrderIcon;

    @NonNull
    public final TextView tvOrderText;

    protected LayoutHomeadOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivOrderIcon, TextView tvOrderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivOrderIcon = ivOrderIcon;
        this.tvOrderText = tvOrderText;
    }

    @NonNull
    public static LayoutHomeadOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, a non-null root still supplies layout params without adding
        // the view to it.
        return DataBindingUtil.inflate(inflater, R.layout.layout_homead_order_item, root, attachToRoot);
    }

    @NonNull
    public static LayoutHomeadOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root gets no layout params from a container until someone
        // adds it.
        return DataBindingUtil.inflate(inflater, R.layout.layout_homead_order_item, null, false);
    }

    public static LayoutHomeadOrderItemBinding bind(@NonNull View view) {
        // Uses the app's default DataBindingComponent, and view should be the inflated root of
        // layout_homead_order_item.
        return (LayoutHomeadOrderItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_homead_order_item);
    }
}
