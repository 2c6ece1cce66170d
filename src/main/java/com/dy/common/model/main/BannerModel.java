/*
 * Holds the five text fields of one banner entry, with a getter and setter for each. The fields
 * are public as well, so callers can bypass the accessors.
 */
package com.dy.common.model.main;

public class BannerModel {
    public String businessType;
    public String imageUrl;
    public String name;
    public String targetText;
    public String targetType;

    public String getBusinessType() {
        return businessType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getTargetText() {
        return targetText;
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * Setters store the given reference as-is, with no null or format checks, so later reads
     * return exactly what was set.
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
