/*
 * Describes a course's detail: purchase, VIP, pricing, shelf and bookrack flags, its chapter
 * catalogue, lesson categories, prices and last-learning position. Boolean helpers turn the raw
 * int flags into checks. hasLearnPermission combines purchase and VIP state, and showWhat uses
 * those checks to choose which payment prompt to show. copy() produces an independent object whose
 * chapter and category lists are freshly copied.
 */
package com.welvotia.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseDetailInfoBean implements Serializable {

    /**
     * Return values of showWhat: 0 shows no prompt, 1 the VIP prompt, 2 the plain price prompt.
     */
    public static final int SHOW_NOTHING = 0;
    // 显示这就是VIP
    public static final int SHOW_VIP_PAY = 1;
    // 显示纯金额
    public static final int SHOW_MONEY_PAY = 2;

    /**
     * Private codes that the helper methods below compare against the raw int fields with ==, so a
     * field holding any other value makes its helper false.
     */
    private static final int VIP_COURSE = 1;
    // 已经购买
    private static final int COURSE_PAYED = 1;

    // 已经加入书架
    private static final int HAS_ADD_BOOK_RACK = 1;
    // 课程下架
    private static final int COURSE_OFF_ONLINE = 0;
    // 是否VIP
    private static final int IS_VIP = 1;
    // 售价类型( 0: 免费课； 1:售卖中； 2:暂不售卖)
    private static final int PRICING_TYPE_NOT_SELL_COURSE = 2;
    private static final int PRICING_TYPE_SELLING_COURSE = 1;
    private static final int PRICING_TYPE_FREE_COURSE = 0;

    // 购买标志: 1是购买 0是未购买
    public int buyFlag;
    // 课程课时购买信息
    public int catalogueFlag;
    // 课程课时信息
    public List<CourseChapterInfoBean> courseCatalogue;
    // 课程编号
    public String courseNo;
    // 课封面
    public String coverUrl;
    // 课程名
    public String name;
    // 是否下架
    // 课程上下架标志(0-未上架/下架 1-上架 2-已删除)
    public int putawayFlag;
    // VIP课标志,0：普通课,1：VIP课
    public int courseVipFlag;
    // 课时总数量
    public String totalLesson;

    // 图文简介
    public String brief;

    // 助学老师标题
    public String assistantTitle;
    // 助学描述
    public String assistantDes;
    // 助学二维码图片
    public String assistantQRCodeImg;

    // operationInfo
    // 售卖价格
    public double price;
    // 很久标签（划线价）
    public double linePrice;

    // 历史最后学习课时编号
    public String historyLessonsNo;
    // 历史最后学习课时类型
    public String historyLessonsType;
    // 最新课时进度
    public String updateProgress;
    // 课程归属模块ID，不存在模块则为null，额外添加
    private String mModuleId;
    // 最后学习的课时编号
    public String lastLearnLessonNo;
    // 最后学习的课时是否在播放缓存
    public boolean lastLearnLessonPlaying;

    // 课程售价类型(0-免费课；1-售卖中；2-暂不售卖)
    public int pricingType;
    // vip标志,0:普通vip
    public int vipFlag;

    // 是否加入书架标志,1:已加入书架
    public int bookrackFlag;

    // 课程状态(0-上架；1-下架)
    public int status;

    /**
     * Categories that this course's lessons belong to; copy() replaces it with a new list of
     * copied entries.
     */
    public List<LessonCatetoriesBean> lessonCatetories;

    // 课程种类(如: 教材，讲义等)
    public int whetherKind;

    /**
     * Every field is carried over. The chapter and category lists become new lists of per-item
     * copies, and each chapter in turn copies its lessons. A null or empty list gives an empty
     * list, so the copy never holds null lists.
     */
    @NonNull
    public CourseDetailInfoBean copy() {
        CourseDetailInfoBean item = new CourseDetailInfoBean();
        List<CourseChapterInfoBean> list = new ArrayList<>();
        if (courseCatalogue != null && !courseCatalogue.isEmpty()) {
            for (CourseChapterInfoBean courseChapterInfo : courseCatalogue) {
                list.add(courseChapterInfo.copy());
            }
        }
        List<LessonCatetoriesBean> lessonCatetoriesList = new ArrayList<>();
        if (lessonCatetories != null && !lessonCatetories.isEmpty()) {
            for (LessonCatetoriesBean lessonCatetoriesBean : lessonCatetories) {
                lessonCatetoriesList.add(lessonCatetoriesBean.copy());
            }
        }
        item.courseCatalogue = list;
        item.lessonCatetories = lessonCatetoriesList;
        item.buyFlag = buyFlag;
        item.courseVipFlag = courseVipFlag;
        item.vipFlag = vipFlag;
        item.pricingType = pricingType;
        item.price = price;
        item.linePrice = linePrice;
        item.historyLessonsNo = historyLessonsNo;
        item.historyLessonsType = historyLessonsType;
        item.bookrackFlag = bookrackFlag;
        item.whetherKind = whetherKind;
        item.assistantTitle = assistantTitle;
        item.assistantDes = assistantDes;
        item.assistantQRCodeImg = assistantQRCodeImg;
        item.brief = brief;
        item.courseNo = courseNo;
        item.coverUrl = coverUrl;
        item.name = name;
        item.putawayFlag = putawayFlag;
        item.totalLesson = totalLesson;
        item.catalogueFlag = catalogueFlag;
        item.status = status;
        item.updateProgress = updateProgress;
        item.mModuleId = mModuleId;
        item.lastLearnLessonNo = lastLearnLessonNo;
        item.lastLearnLessonPlaying = lastLearnLessonPlaying;
        return item;
    }

    public String getModuleId() {
        return mModuleId;
    }

    /**
     * 是否购买，能学习
     */
    public boolean hasLearnPermission() {
        // && binds tighter than ||, so this reads as bought OR (user is VIP AND course is VIP).
        // Example: buyFlag 0, vipFlag 1, courseVipFlag 1 gives true; buyFlag 0, vipFlag 1,
        // courseVipFlag 0 gives false.
        return buyFlag == COURSE_PAYED || vipFlag == IS_VIP && courseVipFlag == VIP_COURSE;
    }

    public boolean isFreeCourse() {
        return pricingType == PRICING_TYPE_FREE_COURSE;
    }

    public boolean isNotSellCourse() {
        return pricingType == PRICING_TYPE_NOT_SELL_COURSE;
    }

    /**
     * A course counts as in a module only when a non-null, non-empty module id has been set.
     */
    public boolean isModule() {
        return !TextUtils.isEmpty(mModuleId);
    }

    /**
     * Only putawayFlag 0 counts as off-line; 2 (deleted) returns false.
     */
    public boolean isOffLine() {
        return putawayFlag == COURSE_OFF_ONLINE;
    }

    public boolean isPayed() {
        return buyFlag == COURSE_PAYED;
    }

    public boolean isVip() {
        return vipFlag == IS_VIP;
    }

    public boolean isVipCourse() {
        return courseVipFlag == VIP_COURSE;
    }

    public boolean hasAddBookRack() {
        return bookrackFlag == HAS_ADD_BOOK_RACK;
    }

    public void setModuleId(String moduleId) {
        mModuleId = moduleId;
    }

    /**
     * With learn permission the result is always SHOW_NOTHING. Without it, a VIP course gives
     * SHOW_VIP_PAY unless pricingType is free, in which case it gives SHOW_MONEY_PAY, and a
     * non-VIP course always gives SHOW_MONEY_PAY. Example: courseVipFlag 1, vipFlag 0, buyFlag 0,
     * pricingType 1 gives SHOW_VIP_PAY.
     */
    public int showWhat() {
        boolean isFreeCourse = isFreeCourse();
        boolean isVipCourse = isVipCourse();
        boolean hasLearnPermission = hasLearnPermission();
        if (isVipCourse) {
            if (!hasLearnPermission) {
                if (isFreeCourse) {
                    return SHOW_MONEY_PAY;
                } else {
                    return SHOW_VIP_PAY;
                }
            }
        } else {
            if (!hasLearnPermission) {
                return SHOW_MONEY_PAY;
            }
        }
        return SHOW_NOTHING;
    }

    /**
     * Serializable like the outer class, so a serialized course can carry its category list;
     * copy() duplicates both string fields.
     */
    public static class LessonCatetoriesBean implements Serializable {
        //分类id
        public String lessonCategoryId;
        //分类名称
        public String lessonCategoryName;

        public LessonCatetoriesBean copy() {
            LessonCatetoriesBean item = new LessonCatetoriesBean();
            item.lessonCategoryId = lessonCategoryId;
            item.lessonCategoryName = lessonCategoryName;
            return item;
        }
    }
}
