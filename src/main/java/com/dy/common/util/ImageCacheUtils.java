/*
 * Resolves a URL to the file Glide downloads or already holds in its disk cache.
 */
package com.dy.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;


public class ImageCacheUtils {

    /**
     * Blocks the calling thread until the download finishes. Any failure is printed and yields
     * null.
     */
    public static File getCacheFile(Context context, String url) {
        try {
            return Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
