/*
 * Click handler for VideoSharePOP's two share rows. It picks the ShareUtils call by comparing the
 * clicked view with firstShareLayout and secondShareLayout, and passes the popup's title, content,
 * URL and image URL as they stand at click time. progressHud.q runs before that choice, and
 * progressHud.i and the popup's d run after it, for any view.
 */
package com.welvotia.ui.video.popup;

import android.view.View;
import android.widget.LinearLayout;

import com.dy.common.util.ShareUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

public class VideoSharePOP$1 implements View.OnClickListener {

    public VideoSharePOP videoSharePOP;
    public KProgressHUD progressHud;
    public LinearLayout firstShareLayout;
    public LinearLayout secondShareLayout;

    public void onClick(View v) {
        progressHud.q();
        // Reference comparison, so only the exact layout objects assigned by VideoSharePOP match;
        // any other view shares nothing but still reaches d.
        if (v == firstShareLayout) {
            ShareUtils.shareUrlToWechatByImageUrl(videoSharePOP.k(), videoSharePOP.getShareTitle(videoSharePOP), videoSharePOP.getShareContent(videoSharePOP), videoSharePOP.getShareUrl(videoSharePOP), videoSharePOP.getShareImageUrl(videoSharePOP));
        } else if (v == secondShareLayout) {
            ShareUtils.shareUrlToMomentsByImageUrl(videoSharePOP.k(), videoSharePOP.getShareTitle(videoSharePOP), videoSharePOP.getShareContent(videoSharePOP), videoSharePOP.getShareUrl(videoSharePOP), videoSharePOP.getShareImageUrl(videoSharePOP));
        }
        progressHud.i();
        videoSharePOP.d();
    }
}
