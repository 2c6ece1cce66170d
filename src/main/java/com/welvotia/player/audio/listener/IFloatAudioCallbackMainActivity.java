package com.welvotia.player.audio.listener;

import com.welvotia.bean.CourseDetailInfoBean;

/** What the floating player asks of the main activity: open a lesson, or the purchase dialogs. */
public interface IFloatAudioCallbackMainActivity {
    void onCourseLoaded(CourseDetailInfoBean courseDetailInfo, int chapterIndex, int lessonIndex);

    void onNeedBuyCourse(CourseDetailInfoBean courseDetailInfo);

    void onNeedBuyVip(CourseDetailInfoBean courseDetailInfo);
}
