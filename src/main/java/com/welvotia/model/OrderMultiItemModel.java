/*
 * Row for a multi-type list. The item type fixed at construction (COURESE_ORDER or VIP_ORDER)
 * selects the row layout through MultiItemEntity. The JSONObject set afterwards carries the row's
 * data and stays null until setJsonObject runs.
 */
package com.welvotia.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.json.JSONObject;

public class OrderMultiItemModel implements MultiItemEntity {

    public final static int COURESE_ORDER = 1;
    public final static int VIP_ORDER = 2;

    private int itemType;
    private JSONObject jsonObject;

    public OrderMultiItemModel(int itemType) {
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
