/*
 * Binds lesson rows held as JSONObjects for the audio popup list. Each row gets a progress text
 * from seedingRate, a study flag, the name, and, for lessons of type "3", a duration in hours,
 * minutes and seconds. The current row is the one whose lessonsNo matches the string stored in
 * SPUtils under Config.playIndexHashIdKey. On that row MediaPlayerHelp decides whether the
 * animation plays or stays paused. A missing JSON field throws JSONException, which stops binding
 * at that field, and the views not yet reached keep their recycled content.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PopupMusicListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public PopupMusicListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            //noinspection deprecation
            helper.setTextColor(R.id.tvDes, getContext().getResources().getColor(R.color.color_cccccc));
            if (item.getInt("seedingRate") == 0) {
                helper.setText(R.id.tvDes, "");
            } else if (item.getInt("seedingRate") == 100) {
                helper.setText(R.id.tvDes, "已学完");
            } else {
                //noinspection deprecation
                helper.setTextColor(R.id.tvDes, getContext().getResources().getColor(R.color.color_CFAA00));
                helper.setText(R.id.tvDes, String.format("已学%s", item.getInt("seedingRate") + "%"));
            }

            // The study flag is shown only when JsonUtils.isStudied returns true.
            helper.setGone(R.id.ivStudyFlag, !JsonUtils.isStudied(item));

            bindLessonName(item, helper.getView(R.id.tvName));

            // The progress text is visible only when status is the string "1" and an access token
            // exists. The playing-row block below can hide it again.
            if (TextUtils.equals(item.getString("status"), "1") && !TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken())) {
                helper.setGone(R.id.tvDes, false);
            } else {
                helper.setGone(R.id.tvDes, true);
            }

            // Only lessons of type "3" set tvTime, so rows of other types keep whatever text the
            // view already had.
            if (TextUtils.equals(item.getString("lessonsType"), "3")) {
                // The format uses Chinese unit characters. For example, 125 seconds formats as
                // "00时02分05秒", and substring(3) then removes "00时" to leave "02分05秒".
                String timeText = TimeUtils.millis2String(((item.getLong("videoTime") * 1000) - TimeZone.getDefault().getRawOffset()), "HH时mm分ss秒");
                if (timeText.startsWith("00")) {
                    timeText = timeText.substring(3);
                }
                helper.setText(R.id.tvTime, timeText);
            }
            /*开始播放列表内容的播放状态展示，比较当前的tag，然后设置不同状态*/
            if (TextUtils.equals(SPUtils.getInstance().getString(Config.playIndexHashIdKey), item.getString("lessonsNo"))) {
                helper.setGone(R.id.tvDes, true)
                        .setGone(R.id.lottiePlaying, false);
                LottieAnimationView lottieAnimationView = helper.getView(R.id.lottiePlaying);
                lottieAnimationView.setRepeatMode(LottieDrawable.REVERSE);
                lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                lottieAnimationView.setScale(0.4f);
                // When no MediaPlayerHelp instance exists, the row is treated as playing and the
                // animation runs.
                if (MediaPlayerHelp.getInstance(getContext()) == null || MediaPlayerHelp.getInstance(getContext()).isPlaying()) {
                    lottieAnimationView.playAnimation();
                } else {
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setProgress(new Random().nextFloat());
                }
            } else {
                helper.setGone(R.id.lottiePlaying, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws JSONException when "name" is absent. The name is shown with one trailing space
     * through SpanUtils.
     */
    public final void bindLessonName(JSONObject item, TextView textView) throws JSONException {
        String name = item.getString("name");
        // The result of isStudied is not used here.
        JsonUtils.isStudied(item);
        SpanUtils spanUtils = new SpanUtils().append(name).append(" ");
        textView.setText(spanUtils.create());
    }
}
