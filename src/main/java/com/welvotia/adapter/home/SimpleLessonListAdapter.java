/*
 * Binds CourseLessonInfoBean rows that show a name, a type icon, a formatted duration, a status
 * icon and a try-learn indicator. A row whose lessonsNo equals playingLessonNo shows a looping
 * animation, which plays or stays paused depending on playing. The setters only store state, so
 * callers must refresh the adapter afterwards.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.DateUtils;
import com.welvotia.R;
import com.welvotia.bean.CourseLessonInfoBean;

import java.util.List;
import java.util.Random;

public class SimpleLessonListAdapter extends BaseQuickAdapter<CourseLessonInfoBean, BaseViewHolder> {

    /**
     * When true, the status icon is hidden on every row.
     */
    public boolean hideStatus;
    public String playingLessonNo;
    public boolean playing;

    public SimpleLessonListAdapter(int layoutResId, @Nullable List<CourseLessonInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final CourseLessonInfoBean item) {
        TextView nameView = helper.getView(R.id.lesson_name);
        ImageView typeImg = helper.getView(R.id.lesson_type_img);
        TextView durationView = helper.getView(R.id.lesson_duration);
        LottieAnimationView playingLottie = helper.getView(R.id.lesson_playing_lottie);
        ImageView statusView = helper.getView(R.id.lesson_status);
        ImageView tryLearnIndicator = helper.getView(R.id.try_learn_indicator);

        final String lessonNo = item.lessonsNo;
        nameView.setText(item.name);
        // A lesson with try-learn shown hides the status icon even when hideStatus is false.
        statusView.setVisibility(hideStatus ? View.GONE : View.VISIBLE);
        if (item.showTryLearn()) {
            tryLearnIndicator.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            tryLearnIndicator.setVisibility(View.GONE);
        }
        // A lesson that is neither video nor audio sets no icon, so the image view keeps its
        // previous image.
        if (item.isVideoLesson()) {
            typeImg.setImageResource(R.mipmap.detail_icon_video);
        } else if (item.isAudioLesson()) {
            typeImg.setImageResource(R.mipmap.detail_icon_audio);
        }
        // videoTime is in seconds, so it is converted to milliseconds before being formatted.
        durationView.setText(DateUtils.formatDuration(item.videoTime * 1000L));

        // With no playing lesson set, the animation is hidden.
        if (!TextUtils.isEmpty(playingLessonNo)) {
            // This calls equals on the row's lessonsNo, so whenever playingLessonNo is non-empty
            // each bound lesson needs a non-null lessonsNo.
            if (lessonNo.equals(playingLessonNo)) {
                playingLottie.setVisibility(View.VISIBLE);
                playingLottie.setRepeatMode(LottieDrawable.REVERSE);
                playingLottie.setRepeatCount(Integer.MAX_VALUE);
                playingLottie.setScale(0.4f);
                if (playing) {
                    playingLottie.playAnimation();
                } else {
                    playingLottie.pauseAnimation();
                    playingLottie.setProgress(new Random().nextFloat());
                }
            } else {
                playingLottie.setVisibility(View.GONE);
            }
        } else {
            playingLottie.setVisibility(View.GONE);
        }
    }

    public void setHideStatus(boolean hideStatus) {
        this.hideStatus = hideStatus;
    }

    /**
     * Both values are only stored, and no rebind is triggered here.
     */
    public void setPlayingLesson(String playingLessonNo, boolean playing) {
        this.playingLessonNo = playingLessonNo;
        this.playing = playing;
    }
}
