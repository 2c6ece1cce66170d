/*
 * Holds final references to the seven views with ids in the pop_invite_friend_look_live layout,
 * and offers factories that inflate that layout or wrap an inflated root through DataBindingUtil.
 * Three fields are typed LinearLayout and two are plain View, so only the LinearLayout ones expose
 * layout methods without a cast.
 */
package com.welvotia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welvotia.R;

/**
 * Views of layout/pop_invite_friend_look_live that have an id, one final field each (no variables).
 */
public abstract class PopInviteFriendLookLiveBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llySavePicture;

    @NonNull
    public final LinearLayout llyWechat;

    @NonNull
    public final LinearLayout llyWechatF;

    @NonNull
    public final View top;

    @NonNull
    public final View tvCancel;

    /**
     * Views are stored by position, so the subclass must pass them in this order, from ivCover to
     * tvCancel.
     */
    protected PopInviteFriendLookLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover,
            ImageView ivQrCode,
            LinearLayout llySavePicture,
            LinearLayout llyWechat,
            LinearLayout llyWechatF,
            View top,
            View tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivQrCode = ivQrCode;
        this.llySavePicture = llySavePicture;
        this.llyWechat = llyWechat;
        this.llyWechatF = llyWechatF;
        this.top = top;
        this.tvCancel = tvCancel;
    }

    /**
     * With attachToRoot false, a non-null root only supplies layout parameters; true adds the view
     * to root.
     */
    @NonNull
    public static PopInviteFriendLookLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_invite_friend_look_live, root, attachToRoot);
    }

    @NonNull
    public static PopInviteFriendLookLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pop_invite_friend_look_live, null, false);
    }

    /**
     * Works only on a root of this layout; another binding type fails the cast on return.
     */
    @Nullable
    public static PopInviteFriendLookLiveBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
