package com.dy.common.bean;

/**
 * Plain holder for one courseware item; it has no logic.
 */
@SuppressWarnings("all")
public class LessonMaterialInfoBean {

    public String pdfUrl;//pdf链接
    public String catalogueNo;//目录编号
    public String courseNo;//课程编号
    public String des;//课件描述
    public String lessonsNo;//课件编号
    public String name;//课件名称


}
