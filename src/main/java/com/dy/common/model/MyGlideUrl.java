/*
 * Lets Glide load an image from a URL while keying its cache by a caller-supplied string, so URLs
 * given the same key share one cached result.
 */
package com.dy.common.model;

import com.bumptech.glide.load.model.GlideUrl;

public class MyGlideUrl extends GlideUrl {

    private String cacheKey;

    public MyGlideUrl(String url, String cacheKey) {
        super(url);
        this.cacheKey = cacheKey;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }
}
