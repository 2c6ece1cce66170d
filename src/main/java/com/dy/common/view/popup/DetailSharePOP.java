/*
 * Offers a popup with three buttons that send a link card to WeChat or Moments or copy the link,
 * and is built by dependency injection from a Context. Callers fill the link, title, description
 * and one image source through the setters. The click handler reads those fields at tap time, so
 * the values set last before a tap are the ones sent. Each tap shows a spinning KProgressHUD, runs
 * the matching ShareUtils or CopyUtils call, hides the HUD and then calls d().
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.R;
import com.dy.common.component.scope.FragmentScope;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.CopyUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ShareUtils;
import com.dy.common.util.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import javax.inject.Inject;

import razerdp.basepopup.BasePopupWindow;

@FragmentScope
public class DetailSharePOP extends BasePopupWindow {
    /**
     * Sent by both share buttons, and the only value the copy button puts on the clipboard.
     */
    public String shareUrl;
    public String shareTitle;
    public String shareText;
    public String imageUrl;
    /**
     * Read only when imageUrl is empty, and stays 0 unless setImageResId is called.
     */
    public int imageResId;

    public void setShareTitle(String text) {
        shareTitle = text;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /** The text under the title in the shared card. */
    public void setDescription(String text) {
        shareText = text;
    }

    /** The cover shown in the shared card; empty falls back to imageResId. */
    public void setCoverUrl(String url) {
        imageUrl = url;
    }

    /**
     * Marked for injection, so DetailSharePOP_Factory builds it with a provided Context.
     */
    @Inject
    public DetailSharePOP(Context context) {
        super(context);
        r0(false);
        q0(true);
        V(true);
        z0(ScreenUtils.getScreenWidth());
        KProgressHUD hud = KProgressHUD.h(context)
                .p(KProgressHUD.Style.SPIN_INDETERMINATE);
        LinearLayout wechat = (LinearLayout) i(R.id.c0);
        LinearLayout moments = (LinearLayout) i(R.id.d0);
        LinearLayout copy = (LinearLayout) i(R.id.a0);
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hud.q();
                if (v == wechat) {
                    // TextUtils.isEmpty also counts null as empty, so a cover URL that was never
                    // set sends imageResId.
                    if (TextUtils.isEmpty(imageUrl)) {
                        ShareUtils.shareUrlToWechatByResId(k(), shareUrl, shareText, shareTitle, imageResId);
                    } else {
                        ShareUtils.shareUrlToWechatByImageUrl(k(), shareUrl, shareText, shareTitle, imageUrl);
                    }
                } else if (v == moments) {
                    if (TextUtils.isEmpty(imageUrl)) {
                        ShareUtils.shareUrlToMomentsByResId(k(), shareUrl, shareText, shareTitle, imageResId);
                    } else {
                        ShareUtils.shareUrlToMomentsByImageUrl(k(), shareUrl, shareText, shareTitle, imageUrl);
                    }
                } else if (v == copy) {
                    // The shared link goes to the clipboard.
                    CopyUtils.copyToClipboard(context, shareUrl);
                    // Only the copy button shows a toast; the share branches show nothing here.
                    ToastUtils.show("复制成功");
                }
                // Hidden as soon as the call returns, so the HUD covers only the time spent inside
                // that call on this thread.
                hud.i();
                DetailSharePOP.this.d();
            }
        }, wechat, moments, copy);
    }

    /**
     * Starts one full own height below its place and slides up over 300 ms; AnticipateInterpolator
     * first moves it slightly back before the rise.
     */
    @Override
    public Animation C() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);

        animation.setDuration(300);
        animation.setInterpolator(new AnticipateInterpolator());
        return animation;
    }

    /**
     * SharePOP returns the same layout and looks up the same three ids in it, so both classes
     * depend on them.
     */
    @Override
    public View x() {
        return c(R.layout.L);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }
}
