/*
 * Describes one lesson: ids, type, media URLs, pricing and points, progress, trial flag, VIP and
 * status, plus chapter and lesson indexes and a playback position. Helpers decode the raw int
 * codes into checks. copy() returns a field-by-field duplicate, which CourseChapterInfoBean.copy
 * uses for each lesson.
 */
package com.welvotia.bean;

import java.io.Serializable;

public class CourseLessonInfoBean implements Serializable {
    private static final int LEARN_FINISHED = 100;

    // 默认积分
    private static final int DEFAULT_POINT_VALUE = 10;

    // 购买标志（0未购买，1已购买）
    public int buyFlag;

    // 课程课时章节Id
    public String catalogueNo;

    // 课程课时Id
    public String courseNo;

    // 封面url
    public String coverUrl;

    // 视频url
    public String fileUrl;

    // 课时Id
    public String lessonsNo;

    // 课时类型（1视频课，2文字课，3音频课）
    public int lessonsType;
    // 课时名称
    public String name;

    // 积分类型：1积分，2现金
    public int pointType;

    //  积分值
    public int pointValue;

    // 价格类型：1付费，2免费
    public int pricingType;

    // 进度率
    public int seedingRate;

    // 排序
    public int sort;

    // 是否隐藏（1隐藏，0正常）
    public int hideFlag;

    // 是否是试学课：1试学课，0正常
    public int studyFlag;

    public long videoTime;

    // VIP标志，1VIP
    public int vipFlag;

    // 课程是否已购买（额外添加）
    public boolean coursePayed;

    // 章节索引
    public int chapterIndex;

    // 课时索引
    public int lessonIndex;

    // 播放进度（毫秒）
    public long playPositionMs;

    // 属于的分类
    public String lessonCategoryId;
    public String lessonCategoryName;

    // 课程是否是VIP课：1VIP，0正常
    public int courseVipFlag;

    // 课时状态(0-未上架 1-上架)
    public int status;

    /**
     * Returns 10 when pointValue is zero or negative, else the stored value: 0 gives 10, -3 gives
     * 10, 25 gives 25.
     */
    public int getPointValue() {
        return pointValue <= 0 ? DEFAULT_POINT_VALUE : pointValue;
    }

    /**
     * lessonsType 1 is video and 3 is audio; type 2 (text) and any other value make both checks
     * false.
     */
    public boolean isVideoLesson() {
        return lessonsType == LESSON_TYPE_VIDEO;
    }

    public boolean isAudioLesson() {
        return lessonsType == LESSON_TYPE_AUDIO;
    }

    /**
     * Finished only at exactly 100, so 99 or any value above 100 returns false.
     */
    public boolean learnFinished() {
        return seedingRate == LEARN_FINISHED;
    }

    /**
     * Same test as showTryLearn, since both compare studyFlag with 1 through separate constants;
     * changing one constant alone makes them disagree.
     */
    public boolean isTryLesson() {
        return studyFlag == TRY_LEARN_LESSON;
    }

    /**
     * Declared after the methods that use them, but static fields are initialised before any call,
     * so this order has no effect.
     */
    private static final int TRY_LEARN_LESSON = 1;
    private static final int SHOW_TRY_LEARN = 1;
    private static final int LESSON_TYPE_VIDEO = 1;
    private static final int LESSON_TYPE_AUDIO = 3;

    /**
     * Copies every field, including the raw pointValue rather than the defaulted value from
     * getPointValue.
     */
    public CourseLessonInfoBean copy() {
        CourseLessonInfoBean item = new CourseLessonInfoBean();
        item.buyFlag = buyFlag;
        item.catalogueNo = catalogueNo;
        item.courseNo = courseNo;
        item.coverUrl = coverUrl;
        item.fileUrl = fileUrl;
        item.lessonsNo = lessonsNo;
        item.lessonsType = lessonsType;
        item.name = name;
        item.pointType = pointType;
        item.pointValue = pointValue;
        item.pricingType = pricingType;
        item.seedingRate = seedingRate;
        item.sort = sort;
        item.hideFlag = hideFlag;
        item.studyFlag = studyFlag;
        item.videoTime = videoTime;
        item.vipFlag = vipFlag;
        item.status = status;
        item.courseVipFlag = courseVipFlag;
        item.lessonCategoryId = lessonCategoryId;
        item.lessonCategoryName = lessonCategoryName;
        item.coursePayed = coursePayed;
        item.chapterIndex = chapterIndex;
        item.lessonIndex = lessonIndex;
        item.playPositionMs = playPositionMs;
        return item;
    }

    public boolean showTryLearn() {
        return studyFlag == SHOW_TRY_LEARN;
    }
}
