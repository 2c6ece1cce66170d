/*
 * Wraps a response that carries a status code, a message, a log id and a list of tab modules.
 */
package com.dy.common.bean;

import java.util.List;

public class CourseTabListBean {
    /**
     * Distinct int values for the kinds of course tab, numbered 1 to 11 in declaration order.
     */
    public static final int TAB_COURSE_INTRODUCE = 1;
    public static final int TAB_COURSE_LESSONS = 2;
    public static final int TAB_READING_MATERIALS = 3;
    public static final int TAB_TOPIC = 4;
    public static final int TAB_COURSE_RELEVANT_RECOMMENDATIONS = 5;
    public static final int TAB_COURSE_PHASED = 6;
    public static final int TAB_COURSE_LESSONS_NEW1 = 7;
    public static final int TAB_COURSE_LESSONS_NEW2 = 8;
    public static final int TAB_COURSE_PICTURE = 9;
    public static final int TAB_COURSE_BUTTON_JUMP = 10;
    public static final int TAB_COURSE_JOINT = 11;


    public int code;
    public String msg;
    public String logId;
    public List<TabInfo> data;

    /**
     * One tab as delivered, with a module id, a name and an int type; isTry stays a string and is
     * not parsed here.
     */
    public static class TabInfo {
        public String moduleId;
        public String moduleName;
        public int moduleType;
        public String isTry;
    }
}
