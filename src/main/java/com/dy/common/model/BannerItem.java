/*
 * Banner entry carrying an image path, indicator text and a cos key string. The banner interface
 * reads the path through getBannerPath and the text through getIndicatorText.
 */
package com.dy.common.model;

import com.geek.banner.loader.BannerEntry;

public class BannerItem implements BannerEntry<String> {
    public String path;
    /**
     * 指示器文本
     */
    public String indicatorText;
    /**
     * cos key
     */
    public String pathCosKey;

    /**
     * Not read by either banner interface method.
     */
    public String getPathCosKey() {
        return pathCosKey;
    }

    public void setPathCosKey(String pathCosKey) {
        this.pathCosKey = pathCosKey;
    }

    public BannerItem() {
        super();
    }

    public BannerItem(String path, String indicatorText) {
        super();
        this.path = path;
        this.indicatorText = indicatorText;
    }

    /**
     * Returns the same string as getBannerPath, but typed as Object.
     */
    public Object getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getIndicatorText() {
        return indicatorText;
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
    }

    @Override
    public String getBannerPath() {
        return path;
    }
}
