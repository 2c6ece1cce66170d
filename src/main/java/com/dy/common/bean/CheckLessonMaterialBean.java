/*
 * Answers whether a lesson has material. hasMaterialContent() needs isHas to equal HAS_CONTENT and
 * url to be non-empty.
 */
package com.dy.common.bean;

import android.text.TextUtils;

@SuppressWarnings("all")
public class CheckLessonMaterialBean {

    private static final String HAS_CONTENT = "1";
    private static final String HAS_NOTHING = "0";

    public String isHas;
    public String url;
    public String lessonsNo;
    public String lessonsName;

    public boolean hasMaterialContent() {
        return HAS_CONTENT.equals(isHas) && !TextUtils.isEmpty(url);
    }

    /**
     * Puts the object in the no-content state, so hasMaterialContent() returns false until both
     * fields are set again.
     */
    public void reset() {
        isHas = HAS_NOTHING;
        url = "";
    }
}
