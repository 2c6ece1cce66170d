/*
 * Binds a lesson row from a JSONObject in one pass: paid and studied status icons, last-studied
 * marker, name, type label with duration, progress text, and a Lottie indicator on the current
 * lesson. The current lesson is read from the "lessonsNo" pref when isLearningMode is set and from
 * Config.playIndexHashIdKey otherwise. The same flag picks whether the "video_state_KEY" pref or
 * MediaPlayerHelp decides if the indicator animates or is frozen and hidden.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.helps.MediaPlayerHelp;

import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONObject;

public class DetailType2_1AdapterNew extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Set through setPlaying and read on each bind, so a change needs a list refresh to show.
     */
    public boolean isLearningMode;

    /**
     * Any exception, such as a missing JSON key, is caught and printed, leaving the later steps of
     * the row unbound.
     */
    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            String lessonsNo = item.getString("lessonsNo");
            // ivStatus shows for unpaid courses. A studied lesson then forces it visible with the
            // play icon, while an unstudied one keeps that visibility with the lock icon.
            helper.setVisible(R.id.ivStatus,!item.getBoolean("coursePayed") );
            if (JsonUtils.isStudied(item)){
                helper.setGone(R.id.ivStudyFlag, false);
                helper.setVisible(R.id.ivStatus, true);
                helper.setImageResource(R.id.ivStatus, R.mipmap.detail_icon_play);
            } else{
                helper.setGone(R.id.ivStudyFlag, true);
                helper.setImageResource(R.id.ivStatus, R.mipmap.detail_icon_lock);
            }
            helper.setVisible(R.id.ivStudyLast,lessonsNo.equals(SPUtils.getInstance().getString("historyLessonsNo")));
            helper.setText(R.id.tvName, item.getString("name")+" ");
            String type = "", time = "";
            // Only types "1" and "3" set an image and a duration, computed as seconds times 1000
            // minus the raw zone offset so the local formatter prints the length, e.g. 3725 s
            // gives " 01时02分05秒". Other types get the label "其他" with an empty duration.
            switch (item.getString("lessonsType")) {
                case "1":
                    helper.setBackgroundResource(R.id.ivImage, R.mipmap.detail_icon_video);
                    type = "视频";
                    time = TimeUtils.millis2String(item.getLong("videoTime") * 1000 - TimeZone.getDefault().getRawOffset(), " HH时mm分ss秒").replace("00时", "");
                    break;
                case "3":
                    helper.setBackgroundResource(R.id.ivImage, R.mipmap.detail_icon_audio);
                    type = "音频";
                    time = TimeUtils.millis2String(item.getLong("videoTime") * 1000 - TimeZone.getDefault().getRawOffset(), " HH时mm分ss秒").replace("00时", "");
                    break;
                default:
                    type = "其他";
                    break;
            }
            helper.setText(R.id.tvDes, type + "  | " + time);
            // Progress shows only with a non-empty access token: 0 gives blank text, 100 gives
            // "已学完", and anything else a percentage such as "已学40%".
            if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken())) {
                int rate = item.getInt("seedingRate");
                if (rate == 0) {
                    helper.setText(R.id.tvSeedingRate, "");
                } else if (rate == 100) {
                    helper.setText(R.id.tvSeedingRate, "已学完");
                } else {
                    helper.setText(R.id.tvSeedingRate, String.format("已学%s", rate + "%"));
                }
            } else {
                helper.setGone(R.id.tvSeedingRate, true);
            }

            String lessonsNoPlaying = "";
            if (isLearningMode){
                lessonsNoPlaying = SPUtils.getInstance().getString("lessonsNo");
            } else {
                lessonsNoPlaying=SPUtils.getInstance().getString(Config.playIndexHashIdKey);
            }
            boolean playing;
            // With an empty current-lesson pref this block is skipped, leaving tvSeedingRate and
            // lottiePlaying as they were before.
            if (!TextUtils.isEmpty(lessonsNoPlaying)){
                // The current row hides its progress text and status icon and shows the looping
                // animation; other rows show progress and hide the animation.
                if (lessonsNo.equals(lessonsNoPlaying)){
                    helper.setGone(R.id.tvSeedingRate,true);
                    helper.setGone(R.id.lottiePlaying, false);
                    helper.setGone(R.id.ivStatus, true);
                    LottieAnimationView lottieAnimationView = helper.getView(R.id.lottiePlaying);
                    lottieAnimationView.setRepeatMode(2);
                    lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                    lottieAnimationView.setScale(0.4f);
                    // True in the cases where the animation is frozen: learning mode with
                    // "video_state_KEY" other than 5, or an existing MediaPlayerHelp that is not
                    // playing. A null player leaves it false, so the animation runs.
                    if (isLearningMode){
                        playing = SPUtils.getInstance().getInt("video_state_KEY") != 5;
                    } else {
                        playing = MediaPlayerHelp.getInstance(getContext()) != null && !MediaPlayerHelp.getInstance(getContext()).isPlaying();
                    }
                    if (playing) {
                        lottieAnimationView.pauseAnimation();
                        lottieAnimationView.setProgress(new Random().nextFloat());
                        helper.setGone(R.id.lottiePlaying, true);
                    }else {
                        helper.setVisible(R.id.ivStudyLast, false);
                        lottieAnimationView.playAnimation();
                    }

                }else {
                    helper.setGone(R.id.tvSeedingRate,false);
                    helper.setGone(R.id.lottiePlaying, true);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected DetailType2_1AdapterNew() {
        super(0, null);
    }

    public DetailType2_1AdapterNew(int layoutResId, List<JSONObject> data) {
        super(layoutResId, data);
    }

    /** A playing video page marks its current lesson through the "lessonsNo" pref (learning mode). */
    public void setPlaying(boolean playing) {
        this.isLearningMode = playing;
    }
}
