/*
 * Holds typed references to a person row's avatar frame, avatar image and name text, so holders
 * reach these views without looking them up. The subclass constructor supplies each view, and the
 * local field count goes straight to ViewDataBinding.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRelationPersonBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView nameText;

    public ItemRelationPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
                                        , FrameLayout avatarFrame
                                        , ImageView ivAvatar
                                        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarFrame = avatarFrame;
        this.ivAvatar = ivAvatar;
        this.nameText = nameText;
    }
}
