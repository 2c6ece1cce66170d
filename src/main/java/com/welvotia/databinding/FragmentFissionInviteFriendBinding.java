/*
 * Holds final references to a screen's views: a BannerViewPager, a background ImageViewPlus, a
 * toolbar, a top view and two text views, tvMyInviteList and vInviteFriend. The concrete subclass
 * maps the inflated layout and passes the views to the constructor once, and no field changes
 * afterwards.
 */
package com.welvotia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dy.common.widget.ImageViewPlus;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentFissionInviteFriendBinding extends ViewDataBinding {
    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final ImageViewPlus ivImageBG;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvMyInviteList;

    @NonNull
    public final TextView vInviteFriend;

    /**
     * Parameters come in alphabetical order of the ids and are copied one-to-one into the fields.
     * This happens after the base constructor records the component, the root and the
     * observed-field count.
     */
    public FragmentFissionInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 BannerViewPager bannerView, ImageViewPlus ivImageBG, Toolbar toolbar, View topView,
                                                 TextView tvMyInviteList, TextView vInviteFriend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.ivImageBG = ivImageBG;
        this.toolbar = toolbar;
        this.topView = topView;
        this.tvMyInviteList = tvMyInviteList;
        this.vInviteFriend = vInviteFriend;
    }
}
