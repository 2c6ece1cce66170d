/*
 * Multi-type list row whose type, home1 or home2, is fixed at construction. It carries a title, a
 * single JSONObject or a list of them. Nothing ties particular fields to a type, so any getter
 * returns null until it is set.
 */
package com.welvotia.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.json.JSONObject;

public class CourseMultiItemModel implements MultiItemEntity {
    public final static int home1 = 1;
    public final static int home2 = 2;
    private int itemType;
    private String TitleStr;
    private JSONObject jsonObject;
    private List<JSONObject> jsonObjectList;

    public CourseMultiItemModel(int itemType) {
        this.itemType = itemType;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public List<JSONObject> getJsonObjectList() {
        return jsonObjectList;
    }

    public String getTitleStr() {
        return TitleStr;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setJsonObjectList(List<JSONObject> jsonObjectList) {
        this.jsonObjectList = jsonObjectList;
    }

    public void setTitleStr(String titleStr) {
        // The field is spelled TitleStr with a capital T, so this bare assignment writes the field
        // rather than the parameter titleStr.
        TitleStr = titleStr;
    }
}
