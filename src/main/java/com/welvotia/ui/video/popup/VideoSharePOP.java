/*
 * Share popup whose constructor builds one VideoSharePOP$1 listener, gives it a KProgressHUD from
 * KProgressHUD.h and the two share rows found with i, and attaches it to both rows. The four
 * setters only store strings. The listener reads them through the static getters when a row is
 * tapped, so they can be set any time before the tap, and any left unset is passed on as null. Its
 * layout is popup_video_share with the horizontal animations.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.kaopiz.kprogresshud.KProgressHUD;
import android.view.animation.Animation;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;

import razerdp.basepopup.BasePopupWindow;

public class VideoSharePOP extends BasePopupWindow {
    protected VideoSharePOP() {
        super(null, 0, 0, 0);
    }

    /** Two share entries (WeChat friends, Moments) handled by VideoSharePOP$1. */
    public VideoSharePOP(Context context) {
        super(context);
        VideoSharePOP$1 listener = new VideoSharePOP$1();
        listener.videoSharePOP = this;
        listener.progressHud = KProgressHUD.h(context);
        listener.firstShareLayout = (LinearLayout) i(R.id.llyVideoShareWechat);
        listener.secondShareLayout = (LinearLayout) i(R.id.llyVideoShareMoments);
        listener.firstShareLayout.setOnClickListener(listener);
        listener.secondShareLayout.setOnClickListener(listener);
    }

    /**
     * Stored in shareUrl, the link passed to ShareUtils.
     */
    public void setShareUrl(String url) {
        shareUrl = url;
    }

    /**
     * Fills shareTitle; setDescription fills shareContent and setCoverUrl fills shareImageUrl.
     */
    public void setTitle(String title) {
        shareTitle = title;
    }

    public void setDescription(String text) {
        shareContent = text;
    }

    public void setCoverUrl(String url) {
        shareImageUrl = url;
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.horizontalDismissAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.popup_video_share);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.horizontalShowAnimation();
    }

    /**
     * Null until the matching setter runs, and read at click time through the static getters
     * below.
     */
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareImageUrl;

    public static String getShareTitle(VideoSharePOP videoSharePOP) {
        return videoSharePOP.shareTitle;
    }

    public static String getShareContent(VideoSharePOP videoSharePOP) {
        return videoSharePOP.shareContent;
    }

    public static String getShareUrl(VideoSharePOP videoSharePOP) {
        return videoSharePOP.shareUrl;
    }

    public static String getShareImageUrl(VideoSharePOP videoSharePOP) {
        return videoSharePOP.shareImageUrl;
    }

}
