/*
 * Binds one lesson row and is used by both the expandable chapter list and the flat lesson
 * RecyclerView. bind sets the lesson name, the lock or try-learn state, the last-learned badge,
 * the type and duration, the learned progress for logged-in users, the category and the bottom
 * divider. It then starts or stops the playing animation depending on whether this lesson is the
 * one playing. The study-planning view is changed only by showStudyPlanning.
 */
package com.welvotia.adapter.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.bean.CourseLessonInfoBean;

import java.util.TimeZone;

/**
 * 类注释/课程视图
 */
public class CourseChapterLessonInfoHolder extends RecyclerView.ViewHolder {
    public TextView lessonName;
    public ImageView lessonTypeIcon;
    public TextView typeAndDuration;
    public TextView learnedDuration;
    public ImageView playingAnimation;
    public ImageView lessonStatus;
    public ImageView lastLearnIndicator;
    public ImageView tryLearnIndicator;
    public View lineView;
    public TextView categoryView;
    public View studyPlanningView;

    /**
     * Looks up all child views once, so bind only has to update them.
     */
    public CourseChapterLessonInfoHolder(@NonNull View itemView) {
        super(itemView);
        lessonName = itemView.findViewById(R.id.lesson_name);
        lessonTypeIcon = itemView.findViewById(R.id.lesson_type_img);
        typeAndDuration = itemView.findViewById(R.id.lesson_type_and_lesson_duration);
        learnedDuration = itemView.findViewById(R.id.lesson_learned_duration);
        playingAnimation = itemView.findViewById(R.id.lesson_playing_animation);
        lessonStatus = itemView.findViewById(R.id.lesson_status);
        lastLearnIndicator = itemView.findViewById(R.id.last_learn_indicator);
        tryLearnIndicator = itemView.findViewById(R.id.try_learn_indicator);
        categoryView = itemView.findViewById(R.id.tvCategory);
        lineView = itemView.findViewById(R.id.vLine);
        studyPlanningView = itemView.findViewById(R.id.vPlayStudyPlanning);
    }

    public void bind(Context context, @NonNull CourseLessonInfoBean lessonInfoBean, boolean unlocked,
                     String lastLearnLesson, String playingLessonNo, boolean isPlaying, boolean lineInvisible) {
        String currentLesson = lessonInfoBean.lessonsNo;
        lessonName.setText(lessonInfoBean.name);
        // The lock icon shows only for locked courses, but a try-learn lesson always shows the
        // status icon, switched to the play image.
        lessonStatus.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        if (lessonInfoBean.showTryLearn()) {
            tryLearnIndicator.setVisibility(View.VISIBLE);
            lessonStatus.setVisibility(View.VISIBLE);
            lessonStatus.setImageResource(R.mipmap.detail_icon_play);
        } else {
            tryLearnIndicator.setVisibility(View.GONE);
            lessonStatus.setImageResource(R.mipmap.detail_icon_lock);
        }

        // A null or empty lastLearnLesson matches no lesson; on a match, the last-learned badge
        // replaces the try-learn badge.
        boolean isLastLearn = !TextUtils.isEmpty(lastLearnLesson) && lastLearnLesson.equals(currentLesson);
        lastLearnIndicator.setVisibility(isLastLearn ? View.VISIBLE : View.GONE);
        if (isLastLearn) {
            tryLearnIndicator.setVisibility(View.GONE);
        }

        String duration = "";
        String type = "";
        if (lessonInfoBean.isVideoLesson()) {
            lessonTypeIcon.setImageResource(R.mipmap.detail_icon_video);
            // videoTime is in seconds, and subtracting the default zone's raw offset makes the
            // local-time formatter print the duration itself. For example, 3725 s gives "
            // 01时02分05秒", while 125 s gives " 00时02分05秒", which replace trims to " 02分05秒".
            duration = TimeUtils.millis2String(lessonInfoBean.videoTime * 1000L - TimeZone.getDefault().getRawOffset(), " HH时mm分ss秒").replace("00时", "");
            type = "视频";
        } else if (lessonInfoBean.isAudioLesson()) {
            lessonTypeIcon.setImageResource(R.mipmap.detail_icon_audio);
            duration = TimeUtils.millis2String(lessonInfoBean.videoTime * 1000L - TimeZone.getDefault().getRawOffset(), " HH时mm分ss秒").replace("00时", "");
            type = "音频";
        } else {
            // Lessons of other types keep an empty duration, so the text reads "其他  | ".
            type = "其他";
        }
        typeAndDuration.setText(type + "  | " + duration);
        // 已登录，显示课程学习状态（已学习、已学习+seedingRate、未学习）
        if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(context).getAccessToken())) {
            // seedingRate is shown as a percentage: 0 shows nothing, 100 shows "已学完", and 45 shows
            // "已学45%".
            int value = lessonInfoBean.seedingRate;
            if (value == 0) {
                learnedDuration.setText("");
            } else if (value == 100) {
                learnedDuration.setText("已学完");
            } else {
                learnedDuration.setText(String.format("已学%s", value + "%"));
            }
            learnedDuration.setVisibility(View.VISIBLE);
        } else { // 未登录，隐藏已学状态
            learnedDuration.setVisibility(View.GONE);
        }
        // 播放动画
        if (!TextUtils.isEmpty(playingLessonNo)) {
            if (currentLesson.equals(playingLessonNo)) {
                lessonStatus.setVisibility(View.GONE);
                if (isPlaying) {
                    learnedDuration.setVisibility(View.GONE);
                    lastLearnIndicator.setVisibility(View.GONE);
                    showPlayingAnimation(context);
                } else {
                    hidePlayingAnimation(context);
                }
            } else {
                hidePlayingAnimation(context);
            }
        } else {
            hidePlayingAnimation(context);
        }
        // 底部的横向线
        lineView.setVisibility(lineInvisible ? View.INVISIBLE : View.VISIBLE);

        if (TextUtils.isEmpty(lessonInfoBean.lessonCategoryName)) {
            categoryView.setVisibility(View.GONE);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(lessonInfoBean.lessonCategoryName);
        }
    }

    /**
     * Only makes the view visible; bind never hides it again.
     */
    public void showStudyPlanning() {
        studyPlanningView.setVisibility(View.VISIBLE);
    }

    /**
     * The animation runs only if the image's drawable is an AnimationDrawable, and start is
     * skipped when it is already running; the lesson name switches to color_ffa241.
     */
    public final void showPlayingAnimation(Context context) {
        playingAnimation.setVisibility(View.VISIBLE);
        lessonName.setTextColor(context.getResources().getColor(R.color.color_ffa241));
        if (playingAnimation.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) playingAnimation.getDrawable();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }
    }

    /**
     * Stops a running animation before hiding it and restores color_222222 on the name, so every
     * bind can call it whether or not the row was playing.
     */
    public final void hidePlayingAnimation(Context context) {
        if (playingAnimation.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) playingAnimation.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        lessonName.setTextColor(context.getResources().getColor(R.color.color_222222));
        playingAnimation.setVisibility(View.GONE);
    }
}
