/*
 * Holds one function-grid entry: a title, and an image given either as a string or as a drawable
 * resource id. It also holds an optional text color, cos key and id, and how many entries fit per
 * row.
 */
package com.dy.common.model;

public class FunctionModel {
    //id
    public String id;
    //标题
    public String title;
    //文字颜色
    public String textHexColor;
    //图片
    public String image;
    //图片标识
    public String pictureCosKey;
    /**
     * Stays 0 when the object is built with the string-image constructor.
     */
    public int imageRes;
    //每行显示个数 默认值为4
    public int showCountColumn = 4;

    /**
     * Leaves imageRes at 0, and leaves id, color and cos key null.
     */
    public FunctionModel(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Leaves image null; only the resource id is set.
     */
    public FunctionModel(String title, int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }

    public int getShowCountColumn() {
        return showCountColumn;
    }

    public void setShowCountColumn(int showCountColumn) {
        this.showCountColumn = showCountColumn;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPictureCosKey() {
        return pictureCosKey;
    }

    public void setPictureCosKey(String pictureCosKey) {
        this.pictureCosKey = pictureCosKey;
    }

    public String getTextHexColor() {
        return textHexColor;
    }

    public void setTextHexColor(String textHexColor) {
        this.textHexColor = textHexColor;
    }
}
