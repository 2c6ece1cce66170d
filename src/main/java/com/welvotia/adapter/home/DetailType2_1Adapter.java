/*
 * Binds each lesson row of a lesson list from a JSONObject: type icon and label, duration, lock or
 * play status, last-studied marker, progress text, and a Lottie indicator on the lesson currently
 * in progress. The current lesson is read from SharedPreferences. It comes from the "lessonsNo"
 * key when isLearningMode is set and from Config.playIndexHashIdKey otherwise, and whether it
 * counts as paused comes from the "video_state_KEY" pref or MediaPlayerHelp respectively. Finished
 * rows go through updateContentLayout, which collapses them to zero height or restores them
 * according to hideContent. The flag fields are read on every bind, so a change shows only after
 * the list is rebound.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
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

public class DetailType2_1Adapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Picks the pref key that identifies the current lesson, and for that lesson's row whether
     * paused state comes from the "video_state_KEY" pref or from MediaPlayerHelp.
     */
    public boolean isLearningMode;
    /**
     * When true, updateContentLayout collapses a finished row to zero height; when false it
     * restores the row to full size.
     */
    public boolean hideContent;
    public boolean showStudyFlag;
    /**
     * Default visibility of ivStatus; a studied lesson shows the play icon regardless of this
     * flag.
     */
    public boolean showStatusIcon;

    public DetailType2_1Adapter(int layoutResId, @Nullable List<JSONObject> data, boolean showStudyFlag, boolean showStatusIcon) {
        super(layoutResId, data);
        this.showStudyFlag = showStudyFlag;
        this.showStatusIcon = showStatusIcon;
    }

    /**
     * Any exception, such as a JSONException for a missing key, is caught and printed, leaving the
     * row with whatever was bound before the failure, so the order of the steps below decides what
     * a bad item still shows.
     */
    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            if (showStatusIcon) {
                helper.setVisible(R.id.ivStatus, true);
            } else {
                helper.setVisible(R.id.ivStatus, false);
            }
            // Runs after the showStatusIcon toggle so a studied lesson gets a visible play icon,
            // while an unstudied one keeps the toggle's visibility with the lock icon.
            if (JsonUtils.isStudied(item)) {
                helper.setVisible(R.id.ivStatus, true);
                helper.setImageResource(R.id.ivStatus, R.mipmap.detail_icon_play);
            } else {
                helper.setImageResource(R.id.ivStatus, R.mipmap.detail_icon_lock);
            }
            String type = "";
            String time = "";
            // Type "2" rows show no duration. videoTime is in seconds; multiplying by 1000 and
            // subtracting the zone's raw offset makes the local-time formatter print the length
            // itself, e.g. 125 s gives " 00时02分05秒", and dropping "00时" leaves " 02分05秒".
            if (!TextUtils.equals(item.getString("lessonsType"), "2")) {
                time = TimeUtils.millis2String(item.getLong("videoTime") * 1000 - TimeZone.getDefault().getRawOffset(), " HH时mm分ss秒").replace("00时", "");
            }
            // Any lessonsType other than "1" or "2" gets the audio label and audio icon.
            if (TextUtils.equals(item.getString("lessonsType"), "1")) {
                type = "视频";
            } else if (TextUtils.equals(item.getString("lessonsType"), "2")) {
                type = "图文";
            } else {
                type = "音频";
            }

            helper.setText(R.id.tvName, item.getString("name"))
                    .setText(R.id.tvDes, type + "  | " + time);
            if (TextUtils.equals(item.getString("lessonsType"), "1")) {
                helper.setBackgroundResource(R.id.ivImage, R.mipmap.detail_icon_video);
            } else if (TextUtils.equals(item.getString("lessonsType"), "2")) {
                helper.setBackgroundResource(R.id.ivImage, R.drawable.detail_icon5);
            } else {
                helper.setBackgroundResource(R.id.ivImage, R.mipmap.detail_icon_audio);
            }
            // Hidden first because a recycled holder may still show it from another row. Only the
            // lesson stored under "historyLessonsNo" shows it, and that lesson is also collapsed
            // or restored when its seedingRate is 100.
            helper.setVisible(R.id.ivStudyLast, false);
            if (TextUtils.equals(SPUtils.getInstance().getString("historyLessonsNo"), item.getString("lessonsNo"))) {
                helper.setVisible(R.id.ivStudyLast, true);
                if (item.getInt("seedingRate") == 100) {
                    updateContentLayout(helper);
                }
            }

            // The name colour is reset to the default before the current-lesson check can turn it
            // orange, so a recycled row does not keep the highlight.
            helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.color_222222));
            if (isLearningMode) {
                // Nothing in this block runs while the pref is empty, leaving tvSeedingRate and
                // lottiePlaying as the layout or a previous bind left them.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("lessonsNo"))) {
                    // Hides the progress text only on the current lesson's row.
                    helper.setGone(R.id.tvSeedingRate, TextUtils.equals(item.getString("lessonsNo"), SPUtils.getInstance().getString("lessonsNo")));
                    if (!TextUtils.equals(item.getString("lessonsNo"), SPUtils.getInstance().getString("lessonsNo"))) {
                        helper.setGone(R.id.lottiePlaying, true);
                    } else {
                        helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.color_ff8200));
                        // Image-text lessons get the highlight colour but no animation.
                        if (!TextUtils.equals(item.getString("lessonsType"), "2")) {
                            helper.setGone(R.id.lottiePlaying, false);
                            helper.setGone(R.id.ivStatus, true);
                            LottieAnimationView lottieAnimationView = helper.getView(R.id.lottiePlaying);
                            // Loops the animation for as long as the row stays current.
                            lottieAnimationView.setRepeatMode(2);
                            lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                            lottieAnimationView.setScale(0.4f);
                            // Any state value other than 5 takes this branch: the animation is
                            // frozen on a random frame and hidden, the name colour reverted, and
                            // the status icon restored by studied state as at the top.
                            if (SPUtils.getInstance().getInt("video_state_KEY") != 5) {
                                lottieAnimationView.pauseAnimation();
                                lottieAnimationView.setProgress(new Random().nextFloat());
                                helper.setGone(R.id.lottiePlaying, true);
                                helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.color_222222));
                                if (JsonUtils.isStudied(item)) {
                                    helper.setVisible(R.id.ivStatus, true);
                                    helper.setImageResource(R.id.ivStatus, R.mipmap.detail_icon_play);
                                } else {
                                    helper.setVisible(R.id.ivStatus, false);
                                }
                            } else {
                                // While the animation runs, the last-studied marker is hidden so
                                // the row shows only one marker.
                                helper.setVisible(R.id.ivStudyLast, false);
                                lottieAnimationView.playAnimation();
                            }
                        }
                    }
                }
            } else {
                // Same flow as learning mode, keyed by the Config.playIndexHashIdKey pref, with
                // the paused test taken from the MediaPlayerHelp singleton.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Config.playIndexHashIdKey))) {
                    helper.setGone(R.id.tvSeedingRate, TextUtils.equals(item.getString("lessonsNo"), SPUtils.getInstance().getString(Config.playIndexHashIdKey)));
                    if (!TextUtils.equals(item.getString("lessonsNo"), SPUtils.getInstance().getString(Config.playIndexHashIdKey))) {
                        helper.setGone(R.id.lottiePlaying, true);
                    } else {
                        helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.color_ff8200));
                        if (!TextUtils.equals(item.getString("lessonsType"), "2")) {
                            helper.setGone(R.id.lottiePlaying, false);
                            helper.setGone(R.id.ivStatus, true);
                            LottieAnimationView lottieAnimationView = helper.getView(R.id.lottiePlaying);
                            lottieAnimationView.setRepeatMode(2);
                            lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                            lottieAnimationView.setScale(0.4f);

                            // Only an existing player that is not playing counts as paused; a null
                            // instance falls to the else branch and plays the animation.
                            if (MediaPlayerHelp.getInstance(getContext()) != null && !MediaPlayerHelp.getInstance(getContext()).isPlaying()) {
                                lottieAnimationView.pauseAnimation();
                                lottieAnimationView.setProgress(new Random().nextFloat());
                                helper.setGone(R.id.lottiePlaying, true);
                                helper.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.color_222222));
                                if (JsonUtils.isStudied(item)) {
                                    helper.setVisible(R.id.ivStatus, true);
                                    helper.setImageResource(R.id.ivStatus, R.mipmap.detail_icon_play);
                                } else {
                                    helper.setVisible(R.id.ivStatus, false);
                                }
                            } else {
                                lottieAnimationView.playAnimation();
                                helper.setVisible(R.id.ivStudyLast, false);
                            }
                        }
                    }
                }
            }

            // Progress text is shown only with a non-empty access token; otherwise it is hidden,
            // overriding the visibility set above.
            if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken())) {
                // In learning mode the current image-text lesson shows an in-progress label
                // instead of a percentage.
                if (TextUtils.equals(item.getString("lessonsNo"), SPUtils.getInstance().getString("lessonsNo")) && TextUtils.equals(item.getString("lessonsType"), "2") && isLearningMode) {
                    helper.setGone(R.id.tvSeedingRate, false);
                    helper.setText(R.id.tvSeedingRate, "正在学习");
                } else {
                    int rate = item.getInt("seedingRate");
                    // When no lesson is current and this row matches "lessonsNoUpdate", the
                    // locally saved "seedingRate" long, cast to int, is weighed against the item's
                    // rate, e.g. rate 40 and saved 65 shows "已学65%".
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("lessonsNo")) && TextUtils.equals(item.getString("lessonsNo"), SPUtils.getInstance().getString("lessonsNoUpdate"))) {
                        int rateSP = (int) SPUtils.getInstance().getLong("seedingRate");
                        // If either value reaches 100 the row reads as finished and goes through
                        // updateContentLayout; if either is 0 or below, the text is blank.
                        if (rate < 100 && rateSP < 100) {
                            if (rateSP > 0 && rate > 0) {
                                if (rateSP == -1) {
                                    helper.setText(R.id.tvSeedingRate, String.format("已学%s", rate + "%"));
                                } else {
                                    helper.setText(R.id.tvSeedingRate, String.format("已学%s", rateSP + "%"));
                                }
                            } else {
                                helper.setText(R.id.tvSeedingRate, "");
                            }
                        } else {
                            helper.setText(R.id.tvSeedingRate, "已学完");
                            updateContentLayout(helper);
                        }
                    } else {
                        // Otherwise the server value alone decides: 0 gives blank text, 100 gives
                        // finished and a collapse or restore, and anything else gives a percentage
                        // such as "已学40%".
                        if (item.getInt("seedingRate") == 0) {
                            helper.setText(R.id.tvSeedingRate, "");
                        } else if (item.getInt("seedingRate") == 100) {
                            helper.setText(R.id.tvSeedingRate, "已学完");
                            updateContentLayout(helper);
                        } else {
                            helper.setText(R.id.tvSeedingRate, String.format("已学%s", rate + "%"));
                        }
                    }
                }
            } else {
                helper.setGone(R.id.tvSeedingRate, true);
            }

            // The cast requires tvName's parent to be a LinearLayout. Studied rows and every row
            // in learning mode reserve the dp_82 right margin beside the name; other rows reserve
            // dp_64.
            TextView tvName = helper.getView(R.id.tvName);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
            if (JsonUtils.isStudied(item)) {
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_82);
                tvName.setLayoutParams(layoutParams);
            } else {
                if (isLearningMode) {
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_82);
                } else {
                    layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_64);
                }
            }
            tvName.setLayoutParams(layoutParams);
            // Rewrites the name set earlier as a span with a trailing space, and shows ivStudyFlag
            // only for studied lessons.
            String isStudy = "";
            isStudy = item.getString("name");
            helper.setGone(R.id.ivStudyFlag, !JsonUtils.isStudied(item));
            JsonUtils.isStudied(item);
            helper.setText(R.id.tvName, new SpanUtils()
                    .append(isStudy).append(" ")
                    .create());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When hideContent is set, collapses the row by hiding rlyContent and setting its height to 0.
     * Otherwise it installs fresh MATCH_PARENT by WRAP_CONTENT params, so a recycled row collapsed
     * earlier regains full size. rlyContent's params must be RecyclerView.LayoutParams, so it has
     * to be the item's root view.
     */
    public final void updateContentLayout(BaseViewHolder helper) {
        RelativeLayout rlyContent = helper.getView(R.id.rlyContent);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rlyContent.getLayoutParams();
        if (hideContent) {
            helper.setGone(R.id.rlyContent, true);
            layoutParams.height = 0;
            rlyContent.setLayoutParams(layoutParams);
        } else {
            rlyContent.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            helper.setGone(R.id.rlyContent, false);
        }
    }

    /**
     * Rebinds every row through notifyDataSetChanged so the new default applies at once;
     * setAllExpanded and setPlaying do not, and need a later refresh.
     */
    public void setShowStatusIcon(boolean flag) {
        this.showStatusIcon = flag;
        notifyDataSetChanged();
    }

    /** With all groups expanded finished rows stay shown; otherwise updateContentLayout hides them. */
    public void setAllExpanded(boolean allExpanded) {
        this.hideContent = !allExpanded;
    }

    /** A playing video page marks its current lesson through the "lessonsNo" pref (learning mode). */
    public void setPlaying(boolean playing) {
        this.isLearningMode = playing;
    }
}
