/*
 * Holds the five views with ids in the item_message layout: three TextViews and two plain Views.
 * The static factories inflate or bind through DataBindingUtil. The subclass passes the views
 * found in the tree to the protected constructor, which stores each in a final field.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/item_message that have an id, one final field each (no variables).
 */
public abstract class ItemMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMessageContent;

    /**
     * Typed as plain View, not TextView, so text calls on it need a cast.
     */
    @NonNull
    public final View tvMessageDelete;

    @NonNull
    public final TextView tvMessageTime;

    @NonNull
    public final TextView tvMessageTitle;

    /**
     * Also a plain View, so only View operations such as visibility work without a cast.
     */
    @NonNull
    public final View unreadDot;

    /**
     * Takes the views in slot order 1 to 5 and stores them unchanged.
     */
    protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvMessageContent,
            View tvMessageDelete,
            TextView tvMessageTime,
            TextView tvMessageTitle,
            View unreadDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMessageContent = tvMessageContent;
        this.tvMessageDelete = tvMessageDelete;
        this.tvMessageTime = tvMessageTime;
        this.tvMessageTitle = tvMessageTitle;
        this.unreadDot = unreadDot;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_message, root, attachToRoot);
    }

    /**
     * With a null parent, the root's layout_ attributes are dropped and the caller attaches the
     * view.
     */
    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_message, null, false);
    }

    /**
     * For a view already inflated from this layout; the result is marked nullable.
     */
    @Nullable
    public static ItemMessageBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
