/*
 * Describes one lesson appendix item by id, name, a path string and a long time value.
 */
package com.welvotia.bean;

public class LessonAppendMediaInfoBean {
    public String appendixId;

    public String appendixName;

    // path
    public String appendixUrlDes;
    public long appendixTime;
}
