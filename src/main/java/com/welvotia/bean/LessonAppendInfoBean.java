/*
 * Holds a lesson's appendix media entries and a list of manuscript strings; it has no logic.
 */
package com.welvotia.bean;

import java.util.List;

public class LessonAppendInfoBean {
    public List<LessonAppendMediaInfoBean> appendix;
    public List<String> manuscript;
}
