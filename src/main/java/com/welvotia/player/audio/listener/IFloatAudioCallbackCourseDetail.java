package com.welvotia.player.audio.listener;

/** Floating player events for the course detail lesson list. */
public interface IFloatAudioCallbackCourseDetail {
    void onCourseChanged(String courseNo);

    void onLessonProgress(String courseNo, int lessonIndex, long position, long duration);
}
