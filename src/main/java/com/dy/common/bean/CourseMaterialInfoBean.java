/*
 * Plain field holder for one catalogue entry of a course's material, with no logic of its own.
 */
package com.dy.common.bean;

/**
 * 课件接口
 */
public class CourseMaterialInfoBean {
    public int sort;
    public String title;
    public String couresLessons;
    public String courseNo;
    public int catalogueType;       // 目录类型
    public int showFlag;
    public String catalogueNo;
}
