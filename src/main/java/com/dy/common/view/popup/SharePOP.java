/*
 * Popup whose three buttons share an image to WeChat or Moments or save it, with the image source
 * chosen at each tap from three fields. setShareBitmap sets bitmapPrepared and stores the bitmap
 * and compress flag, while callers assign imageView and contentView directly. Each tap shows a
 * spinning KProgressHUD, runs one ShareUtils or ImageUtils call, hides the HUD and calls d().
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.dy.common.R;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.ImageUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ShareUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import razerdp.basepopup.BasePopupWindow;

/**
 * Shares either a prepared image or a view snapshot to WeChat or Moments, or saves it (a0).
 */
public class SharePOP extends BasePopupWindow {
    public Bitmap bitmap;
    public ImageView imageView;
    /**
     * Passed only to shareBitmapToWechat; the Moments and save paths ignore it.
     */
    public boolean compressBitmap = true;
    public View contentView;
    /**
     * False until setShareBitmap is called, and nothing here sets it back, so later taps keep
     * using bitmap or imageView.
     */
    public boolean bitmapPrepared = false;

    public SharePOP(Context context) {
        super(context);
        r0(false);
        q0(true);
        V(true);
        b0(false);
        z0(ScreenUtils.getScreenWidth());
        KProgressHUD hud = KProgressHUD.h(context)
                .p(KProgressHUD.Style.SPIN_INDETERMINATE);
        LinearLayout wechat = (LinearLayout) i(R.id.c0);
        LinearLayout moments = (LinearLayout) i(R.id.d0);
        LinearLayout download = (LinearLayout) i(R.id.a0);
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hud.q();
                if (v == wechat) {
                    // Source order: the bitmap if one was prepared and is not null, else imageView
                    // if a bitmap was prepared, else contentView. For example,
                    // setShareBitmap(null, true) and then a tap shares imageView.
                    if (bitmapPrepared) {
                        if (bitmap == null) {
                            ShareUtils.shareViewToWechat(imageView);
                        } else {
                            ShareUtils.shareBitmapToWechat(bitmap, compressBitmap);
                        }
                    } else {
                        ShareUtils.shareViewToWechat(contentView);
                    }
                } else if (v == moments) {
                    if (bitmapPrepared) {
                        if (bitmap == null) {
                            ShareUtils.shareViewToMoments(k(), imageView);
                        } else {
                            ShareUtils.shareBitmapToMoments(k(), bitmap);
                        }
                    } else {
                        ShareUtils.shareViewToMoments(k(), contentView);
                    }
                } else if (v == download) {
                    // Saves what the share buttons would send, by the same source rule.
                    ImageUtils imageUtils = new ImageUtils();
                    // The bitmap field is used only with bitmapPrepared, so a bitmap assigned
                    // directly without setShareBitmap is ignored on every path.
                    if (bitmapPrepared && bitmap != null) {
                        imageUtils.saveBitmapWithPermission(bitmap, k(), false);
                    } else {
                        imageUtils.saveViewAsImage(bitmapPrepared ? imageView : contentView, k(), false);
                    }
                }
                hud.i();
                SharePOP.this.d();
            }
        }, wechat, moments, download);
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getShowAnimation();
    }

    @Override
    public View x() {
        View root = c(R.layout.L);
        return root;
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }

    /**
     * A null bitmap still moves the popup onto the prepared path, where imageView is then used.
     */
    public void setShareBitmap(Bitmap bitmap, boolean compress) {
        this.bitmapPrepared = true;
        this.compressBitmap = compress;
        this.bitmap = bitmap;
    }
}
