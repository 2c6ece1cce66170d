/*
 * Gives the picture selector a way to resolve a media URL to a local file path, using Glide's
 * download cache through ImageCacheUtils, behind a lazily created shared instance.
 */
package com.dy.common.util;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

public class GlideCacheEngine implements CacheResourcesEngine {

    public static GlideCacheEngine instance;

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance.
     */
    public static GlideCacheEngine getInstance() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public String onCachePath(Context context, String url) {
        File cacheFile = ImageCacheUtils.getCacheFile(context, url);
        if (cacheFile != null) {
            return cacheFile.getAbsolutePath();
        }
        return "";
    }
}
