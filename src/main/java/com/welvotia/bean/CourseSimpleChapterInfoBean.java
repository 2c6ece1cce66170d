/*
 * Groups one chapter with a lesson list kept alongside it; it has no logic.
 */
package com.welvotia.bean;

import java.util.List;

public class CourseSimpleChapterInfoBean {
    public CourseChapterInfoBean chapterInfo;
    public List<CourseLessonInfoBean> lessonList;
}
