/*
 * Multi-type list row whose item type, home1 to home3, is final and fixed at construction. Only
 * the JSONObject payload can change afterwards, and it is null until setJsonObject is called.
 */
package com.welvotia.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONObject;

public class DouyinOrderMultiItemModel implements MultiItemEntity {

    public final static int home1 = 1;
    public final static int home2 = 2;
    public final static int home3 = 3;
    private final int itemType;
    private JSONObject jsonObject;

    public DouyinOrderMultiItemModel(int itemType) {
        this.itemType = itemType;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
