/*
 * Carries a button text, a content text and type, and a target path, text and type as plain
 * strings with getters and setters. It has no logic or validation of its own.
 */
package com.welvotia.bean;

/**
 * All seven fields are strings, including the type fields whose sample values look numeric, so any
 * comparison with them must be made as text, not as ints.
 */
public class ExtendBean {

    /**
     * types : 1
     * buttonText : 点击我试试
     * contentText : 试题333
     * contentType : 1111
     * targetPath : xxxxx
     * targetText : 哈哈1
     * targetType : 4
     */

    private String types;
    private String buttonText;
    private String contentText;
    private String contentType;
    private String targetPath;
    private String targetText;
    private String targetType;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Returned exactly as stored; nothing here checks or normalises the path.
     */
    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
