/*
 * Shares images, or links with a title, text and thumbnail, to WeChat chats or Moments through
 * ShareSDK. Every path first submits a positive privacy-policy grant to MobSDK and then fills a
 * Platform.ShareParams. It then calls share on the platform looked up by Wechat.NAME or
 * WechatMoments.NAME. Bitmap variants share right away. Link variants load the thumbnail with
 * Glide and share only inside onResourceReady, so the share happens later and does not happen if
 * no bitmap is delivered.
 */
package com.dy.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.R;
import com.mob.MobSDK;

public class ShareUtils {

    /**
     * 微信直接分享bitmap
     */
    public static void shareBitmapToWechat(Bitmap bitmap, boolean isRecycle) {

        //提交隐私政策授权结果
        MobSDK.submitPolicyGrantResult(true, null);

        // A new ShareParams is built on each call, so no state carries over between shares.
        Platform.ShareParams sp = new Platform.ShareParams();

        //图片分享
        sp.setShareType(2);

        // Sample size 1 keeps the full resolution. isRecycle is passed on to compressBySampleSize,
        // which governs whether the source bitmap is recycled, so callers passing true must not
        // use that bitmap afterwards.
        sp.setImageData(com.blankj.utilcode.util.ImageUtils.compressBySampleSize(bitmap, 1, isRecycle));

        // Wechat.NAME selects the chat platform, and the Moments methods use WechatMoments.NAME
        // instead.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        wechat.share(sp);

    }

    /**
     * The view is rendered to a new bitmap, which is shared and, through the true flag, recycled.
     */
    public static void shareViewToWechat(View view) {

        shareBitmapToWechat(com.blankj.utilcode.util.ImageUtils.view2Bitmap(view), true);
    }

    /**
     * 微信朋友圈直接分享bitmap
     */
    public static void shareBitmapToMoments(Context context, Bitmap bitmap) {
        //提交隐私政策授权结果
        MobSDK.submitPolicyGrantResult(true, null);

        // Unlike the chat variant, this always passes true for recycling, so the caller's bitmap
        // must not be reused after the call.
        Platform.ShareParams sp = new Platform.ShareParams();

        //图片分享
        sp.setShareType(2);

        sp.setImageData(com.blankj.utilcode.util.ImageUtils.compressBySampleSize(bitmap, 1, true));

        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);

        wechat.share(sp);
    }

    /**
     * Renders the view to a bitmap and hands it to the Moments bitmap share.
     */
    public static void shareViewToMoments(Context context, View view) {
        shareBitmapToMoments(context, com.blankj.utilcode.util.ImageUtils.view2Bitmap(view));
    }


    /**
     * The drawable resource is decoded by Glide with DiskCacheStrategy.ALL, and the decoded bitmap
     * becomes the link's image data for a Moments share.
     */
    public static void shareUrlToMomentsByResId(Context context, final String shareUrl, final String text, final String title, int imageResId) {

        Glide
                .with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(imageResId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        //提交隐私政策授权结果
                        MobSDK.submitPolicyGrantResult(true, null);

                        // Everything after this point runs in Glide's callback, after
                        // shareUrlToMomentsByResId has already returned.
                        Platform.ShareParams sp = new Platform.ShareParams();

                        //分享成地址、图片、文本
                        sp.setShareType(4);

                        // shareUrl, text and title are captured as final parameters so the
                        // callback can read them later.
                        sp.setUrl(shareUrl);

                        sp.setText(text);

                        sp.setTitle(title);

                        sp.setImageData(resource);


                        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);

                        wechat.share(sp);
                    }
                });
    }

    /**
     * A null or empty imageUrl falls back to the bundled drawable R.drawable.n, so a link share
     * still carries an image when no URL is given.
     */
    public static void shareUrlToMomentsByImageUrl(Context context, final String shareUrl, final String text, final String title, String imageUrl) {

        Glide
                .with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(TextUtils.isEmpty(imageUrl) ? Integer.valueOf(R.drawable.n) : imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        //提交隐私政策授权结果
                        MobSDK.submitPolicyGrantResult(true, null);

                        Platform.ShareParams sp = new Platform.ShareParams();

                        //分享成地址、图片、文本
                        sp.setShareType(4);

                        sp.setUrl(shareUrl);

                        sp.setText(text);

                        sp.setTitle(title);

                        sp.setImageData(resource);


                        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);

                        wechat.share(sp);
                    }
                });
    }

    /**
     * Same flow as the Moments resource variant, but the result goes to a WeChat chat.
     */
    public static void shareUrlToWechatByResId(Context context, final String shareUrl, final String text, final String title, int imageResId) {

        Glide
                .with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(imageResId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        //提交隐私政策授权结果
                        MobSDK.submitPolicyGrantResult(true, null);

                        Platform.ShareParams sp = new Platform.ShareParams();

                        //分享成地址、图片、文本
                        sp.setShareType(4);

                        sp.setUrl(shareUrl);

                        sp.setText(text);

                        sp.setTitle(title);

                        sp.setImageData(resource);


                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

                        wechat.share(sp);
                    }
                });
    }

    /**
     * Same fallback as the Moments image-URL variant: an empty or null imageUrl loads
     * R.drawable.n. The share goes to a WeChat chat.
     */
    public static void shareUrlToWechatByImageUrl(Context context, final String shareUrl, final String text, final String title, String imageUrl) {

        Glide
                .with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(TextUtils.isEmpty(imageUrl) ? Integer.valueOf(R.drawable.n) : imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        //提交隐私政策授权结果
                        MobSDK.submitPolicyGrantResult(true, null);

                        Platform.ShareParams sp = new Platform.ShareParams();

                        //分享成地址、图片、文本
                        sp.setShareType(4);

                        sp.setUrl(shareUrl);

                        sp.setText(text);

                        sp.setTitle(title);

                        sp.setImageData(resource);


                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

                        wechat.share(sp);
                    }
                });
    }

}
