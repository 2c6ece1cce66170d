package com.welvotia.model

/**
 * 描述:
 */
class SummerHolidayModel {
    companion object {
        //学习状态
        const val STUDYSTATUS_BEGIN = 0//已经开始
        const val STUDYSTATUS_FINISH = 1//已经结束
        /**
         * NOT_BEGIN is 2, not 0, and CalendarBean defaults to it, so a day whose status is never
         * set counts as not begun.
         */
        const val STUDYSTATUS_NOT_BEGIN = 2//未开始
        //学习计划
        const val PLAN_NOT_BEGIN = 1//未开始学习
        const val PLAN_BEGIN = 2//已经开始学习
        /**
         * Plan values start at 1 while study status starts at 0, so the same number means
         * different states in the two sets; keep them apart.
         */
        const val PLAN_OVER = 3//学习完成
        //学习板块
        const val PLATE_GETUP = 1//起床类
        const val PLATE_BREAKFAST = 2//早餐
        const val PLATE_SELF_STUDY = 3//自学类
        const val PLATE_DINNER = 4//晚饭类
        /**
         * These 1 to 5 values are the ones documented for CourseInfoBean.plate.
         */
        const val PLATE_BEFORE_SLEEP = 5//睡前故事类
        //任务级别
        const val LEVEL_DEF = 0//默认级别
        const val LEVEL_LOWER = 1//中级任务
        const val LEVEL_HIGH = 2//高级任务
    }

    data class CourseAlreadyBean(
        val courseNo: String,
        val courseName: String,
        val isFinish: Int = 0,
        val studyRate: String
    )

    data class UserRankBean(
        val userName: String,
        val userImage: String,
        val userNo: String,
        val studyCount: String
    )

    var todayFinish: Boolean = false

    /**学习计划(1:未开始学习,2:已经开始学习,3:学习完成)*/
    var plan: Int = PLAN_NOT_BEGIN

    /**学习星期数组*/
    var weekList: ArrayList<CalendarBean> = ArrayList()

    /**学习课程*/
    var courseInfos: ArrayList<CourseInfoBean> = ArrayList()

    /**已完成课程*/
    var overCourseList: ArrayList<CourseAlreadyBean> = ArrayList()

    /**星期bean*/
    class CalendarBean(
        var date: String = "0",//几号
        var week: String,//星期几
        var studyStatus: Int = STUDYSTATUS_NOT_BEGIN,
        var isToday: Int = 0,//0-不是今天 1-今天
        var times: String = ""//学习时长
    )

    /**最近课程星期*/
    data class CourseInfoBean(
        /**板块 1-起床类 2-早餐 3-自学类 4-晚饭类 5-睡前故事类*/
        var plate: Int,
        /**课程编号*/
        var courseNo: String = "",
        /**课程名称*/
        var courseName: String = "",
        /**最近课节名称*/
        var lastLessonName: String = "",
        var lastLessonNo: String = "",
        /**课程类型*/
        var lastLessonType: String = "",
        /**板块已学状态 0-未完成 1-已完成*/
        var studyStatus: Int = 0,
        /**是否能换课*/
        var canChange: Boolean = false
    )

    /**任务级别 0-默认 1-中级 2-高级*/
    var level: Int = LEVEL_DEF
}
