/*
 * Lists a course's lessons in a player popup, and subclasses supply only the row layout through
 * getItemLayoutId. Callers must call setLessons before the list is laid out, because getItemCount
 * reads the list directly. setPlayingState records the current row and whether playback runs, then
 * rebinds every row. bind uses that shared state to swap the row's progress label for a looping
 * Lottie animation, which either plays or stops on a random frame. Row clicks are passed to the
 * listener with the lesson's chapter index and its list position.
 */
package com.welvotia.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.TimeUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.bean.CourseLessonInfoBean;

import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public abstract class PopupMediaPlayerMediaListBaseAdapter extends RecyclerView.Adapter<PopupMediaPlayerMediaListBaseAdapter.LessonInfoHolder> {
    public final Context context;
    public final OnItemClickListener itemClickListener;
    /**
     * When false, bind sets the progress colours itself: grey for a finished lesson and an orange
     * tint for partial progress. When true, the label keeps whatever colour the view already has.
     */
    public final boolean showLearnStatus;
    public List<CourseLessonInfoBean> lessons;
    /**
     * Java gives this a default of 0, so the first row counts as current until setPlayingState is
     * called.
     */
    public int selectedPosition;
    public boolean playing;

    public PopupMediaPlayerMediaListBaseAdapter(OnItemClickListener itemClickListener, Context context, boolean showLearnStatus) {
        this.itemClickListener = itemClickListener;
        this.context = context;
        this.showLearnStatus = showLearnStatus;
    }

    @Override
    public void onBindViewHolder(@NonNull LessonInfoHolder viewHolder, int position) {
        CourseLessonInfoBean lesson = lessons.get(position);
        viewHolder.bind(context, lesson, position);
        // The listener captures the position and chapterIndex at bind time, and each rebind
        // replaces it with a new listener.
        viewHolder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(lesson.chapterIndex, position));
    }

    @Override
    public int getItemCount() {
        // This has no null guard, so it throws NullPointerException if setLessons has not been
        // called yet.
        return lessons.size();
    }

    @NonNull
    @Override
    public LessonInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        return new LessonInfoHolder(view);
    }

    public abstract int getItemLayoutId();

    public void setLessons(List<CourseLessonInfoBean> lessons) {
        this.lessons = lessons;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the row that was current before loses its
     * animation and gets its label back.
     */
    public void setPlayingState(int position, boolean playing) {
        selectedPosition = position;
        this.playing = playing;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int chapterIndex, int position);
    }

    public class LessonInfoHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView durationView;
        public TextView learnedDurationView;
        public LottieAnimationView playingLottie;
        public ImageView tryLearnIndicator;

        public LessonInfoHolder(@NonNull View contentView) {
            super(contentView);
            nameView = contentView.findViewById(R.id.lesson_name);
            durationView = contentView.findViewById(R.id.lesson_duration);
            learnedDurationView = contentView.findViewById(R.id.lesson_learned_duration);
            playingLottie = contentView.findViewById(R.id.lesson_playing_lottie);
            tryLearnIndicator = contentView.findViewById(R.id.try_learn_indicator);
        }

        public void bind(Context context, CourseLessonInfoBean lesson, int position) {
            nameView.setText(lesson.name);
            tryLearnIndicator.setVisibility(lesson.showTryLearn() ? View.VISIBLE : View.GONE);
            // videoTime is in seconds and becomes milliseconds here. Subtracting the zone's raw
            // offset cancels the local-time shift, so the duration formats as a time of day, for
            // example 125 gives 125000 ms and "00:02:05".
            String timeText = TimeUtils.millis2String(lesson.videoTime * 1000L - TimeZone.getDefault().getRawOffset(), "HH:mm:ss");
            // This strips a zero hour field, so "00:02:05" becomes "02:05".
            if (timeText.startsWith("00")) {
                timeText = timeText.substring(3);
            }
            durationView.setText(timeText);
            // Without an access token the progress label is hidden, and the else branch below
            // applies the same rule again for rows that are not current.
            if (TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(context).getAccessToken())) {
                learnedDurationView.setVisibility(View.GONE);
            } else {
                // seedingRate is a percentage: 0 shows empty text, 100 shows the finished text,
                // and any other value shows the value with a percent sign, for example 45 gives
                // "已学45%".
                if (lesson.seedingRate == 0) {
                    learnedDurationView.setText("");
                } else if (lesson.seedingRate == 100) {
                    learnedDurationView.setText("已学完");
                    if (!showLearnStatus) {
                        //noinspection deprecation
                        learnedDurationView.setTextColor(PopupMediaPlayerMediaListBaseAdapter.this.context.getResources().getColor(R.color.color_525252));
                    }
                } else {
                    learnedDurationView.setText(String.format("已学%s", String.valueOf(lesson.seedingRate) + "%"));
                    if (!showLearnStatus) {
                        //noinspection deprecation
                        learnedDurationView.setTextColor(PopupMediaPlayerMediaListBaseAdapter.this.context.getResources().getColor(R.color.color_80ff8200));
                    }
                }
            }
            // This block runs after the token check, so its visibility settings win. Unselected
            // rows show the learned label only when an access token is present.
            if (selectedPosition == position) {
                learnedDurationView.setVisibility(View.GONE);
                playingLottie.setVisibility(View.VISIBLE);
                playingLottie.setRepeatMode(LottieDrawable.REVERSE);
                playingLottie.setRepeatCount(Integer.MAX_VALUE);
                // The animation is drawn at 0.4 of its size.
                playingLottie.setScale(0.4f);
                if (playing) {
                    playingLottie.playAnimation();
                } else {
                    playingLottie.pauseAnimation();
                    // A paused animation is left on a random frame, so the icon stays still and
                    // does not reset to frame zero.
                    playingLottie.setProgress(new Random().nextFloat());
                }
            } else {
                // The token is checked again because a recycled holder may still be GONE from the
                // time it was the current row.
                learnedDurationView.setVisibility(TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(context).getAccessToken()) ? View.GONE : View.VISIBLE);
                playingLottie.setVisibility(View.GONE);
            }
        }
    }
}
