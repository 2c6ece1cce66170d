/*
 * Data for one lesson's material. hasRead() counts it as read only when hasRead is 1 and url is
 * non-empty.
 */
package com.dy.common.bean;

import android.text.TextUtils;

public class CourseMaterialSubInfoBean {

    public String lessonsNo;
    public String courseNo;
    public int sort;
    public String url;
    public String name;
    public int status;
    public String catalogueNo;
    public int hasRead;

    public boolean hasRead() {
        return hasRead == 1 && !TextUtils.isEmpty(url);
    }
}
