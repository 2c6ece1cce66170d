/*
 * Carries ten text fields describing one main-screen item, each with a plain getter and setter. No
 * value is parsed or validated here, so nulls and arbitrary strings pass straight through. The
 * fields are public, so direct assignment has the same effect as the setters.
 */
package com.dy.common.model.main;

public class MainItemData {
    public String data;
    /**
     * Kept as raw text; nothing here checks that it is a valid color string before a caller parses
     * it.
     */
    public String hexColor;
    /**
     * The fields image and imageUrl are independent; setting one never changes the other.
     */
    public String image;
    public String imageUrl;
    public String mainTitle;
    /**
     * Both prices stay as strings, so any numeric comparison or formatting must be done by the
     * caller, which must also handle unparsable or null values.
     */
    public String originalPrice;
    public String promotionPrice;
    public String rn;
    public String subTitle;
    /**
     * A free-form string; nothing here ties it to any item-type constant.
     */
    public String type;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
