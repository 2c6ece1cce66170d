/*
 * Wraps one search result row for a multi-type list adapter: the type passed to the constructor is
 * what getItemType reports, which picks the row's layout. The row also carries a title, one JSON
 * object and a list of JSON objects.
 */
package com.welvotia.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchMultiItemModel implements MultiItemEntity {
    public final static int home1 = 1;
    public final static int home2 = 2;
    public final static int home3 = 3;
    public final static int home4 = 4;

    private int itemType;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    private JSONObject jsonObject;

    private String TitleStr;


    private ArrayList<JSONObject> DataJsons = new ArrayList<>();

    public SearchMultiItemModel(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitleStr() {
        return TitleStr;
    }

    /**
     * Clears and refills its own list instead of keeping the argument, so later changes to the
     * caller's list do not reach this model; a null argument throws from addAll.
     */
    public void setDataJsons(ArrayList<JSONObject> DataJsons) {
        this.DataJsons.clear();
        this.DataJsons.addAll(DataJsons);
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setTitleStr(String TitleStr) {
        this.TitleStr = TitleStr;
    }

}
