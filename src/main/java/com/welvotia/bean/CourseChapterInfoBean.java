/*
 * Describes a course chapter with its lessons, a display flag and an expand state for the list.
 * copy() builds an independent chapter whose lesson list is a new list of lesson copies, so
 * editing a copied chapter's lessons leaves the source untouched.
 */
package com.welvotia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseChapterInfoBean implements Serializable {
    private static final int SHOW_CHAPTER_INFO = 1;

    public String catalogueNo;

    public int catalogueType;

    public String courseNo;

    public List<CourseLessonInfoBean> couresLessons;

    public int showFlag;

    public int sort;

    public String title;

    public String backgroundUrl;

    // 当前列表是否展开
    public boolean showExpand;


    /**
     * A null or empty lesson list both give an empty, non-null list in the copy.
     */
    public CourseChapterInfoBean copy() {
        CourseChapterInfoBean item = new CourseChapterInfoBean();
        item.catalogueNo = catalogueNo;
        item.catalogueType = catalogueType;
        List<CourseLessonInfoBean> list = new ArrayList<>();
        if (couresLessons != null && !couresLessons.isEmpty()) {
            for (CourseLessonInfoBean courseLessonInfo : couresLessons) {
                list.add(courseLessonInfo.copy());
            }
        }
        item.couresLessons = list;
        item.courseNo = courseNo;
        item.showFlag = showFlag;
        item.sort = sort;
        item.title = title;
        item.backgroundUrl = backgroundUrl;
        item.showExpand = showExpand;
        return item;
    }

    /**
     * True only when showFlag is exactly 1, so the default 0 hides chapter info.
     */
    public boolean showChapterInfo() {
        return showFlag == SHOW_CHAPTER_INFO;
    }
}
