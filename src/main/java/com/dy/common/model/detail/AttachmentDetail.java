/*
 * Plain holder for one attachment: its id, type name, URL and the id of the item it belongs to.
 * All are strings, with getters and setters that read and write the fields directly.
 */
package com.dy.common.model.detail;

public class AttachmentDetail {
    public String attachmentId;
    public String typeName;
    public String attUrl;
    public String itemId;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAttUrl() {
        return attUrl;
    }

    public void setAttUrl(String attUrl) {
        this.attUrl = attUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
