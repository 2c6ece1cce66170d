package com.dy.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dy.common.model.MyGlideUrl;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Glide image loading: the PictureSelector image engine (one shared instance) and the app's helpers
 * that load a cover by its URL, cached under its COS key where it has one (signed URLs change, the key
 * does not).
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return getInstance();
    }

    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /** False for a finishing or destroyed activity, where Glide must not start a request. */
    private static boolean canLoad(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /** The URL itself, or a Glide URL cached under cosKey when one is given. */
    private static Object source(String url, String cosKey) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cosKey)) {
            return url;
        }
        return new MyGlideUrl(url, cosKey);
    }

    /** Loads url into imageView, cropped to fill it. */
    public static void loadImage(Context context, String url, String cosKey, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(source(url, cosKey)).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /** Loads url into imageView whole, fitted inside it. */
    public static void loadImageSecondary(Context context, String url, String cosKey, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(source(url, cosKey)).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    /** Loads url into imageView, cropped and with corners rounded by radiusDp. */
    public static void loadCornerImage(Context context, String url, ImageView imageView, float radiusDp) {
        if (!canLoad(context)) {
            return;
        }
        int radiusPx = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx)))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8)))
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) {
            return;
        }
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (canLoad(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
