/*
 * Banner entry with an image path and indicator text, plus a JSONObject carried alongside for the
 * caller. Only path and indicatorText feed the banner interface methods.
 */
package com.dy.common.model;

import com.geek.banner.loader.BannerEntry;

import org.json.JSONObject;

public class BannerOpenVipItem implements BannerEntry<String> {
    public String path;
    /**
     * 指示器文本
     */
    public String indicatorText;

    /**
     * Stored as given; nothing in this class reads or parses it.
     */
    public JSONObject jsonObject;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public BannerOpenVipItem() {
        super();
    }

    public BannerOpenVipItem(String path, String indicatorText) {
        super();
        this.path = path;
        this.indicatorText = indicatorText;
    }

    /**
     * Same string as getBannerPath, typed as Object.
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
