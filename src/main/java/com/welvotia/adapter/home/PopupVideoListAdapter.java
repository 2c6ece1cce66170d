/*
 * Binds video lesson rows held as JSONObjects for a popup list. The current row is chosen by
 * comparing selectedPosition with the holder's layout position. The integer stored in SPUtils
 * under "video_state_KEY" decides whether the current row's animation plays. setSelectedPosition
 * only stores the value, so callers must refresh the adapter themselves for the change to appear.
 */
package com.welvotia.adapter.home;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;

import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupVideoListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row counts as current until a value is set.
     */
    public int selectedPosition;

    public PopupVideoListAdapter(int layoutResId, @Nullable List<JSONObject> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, JSONObject item) {
        try {
            helper.setGone(R.id.ivStudyFlag, !JsonUtils.isStudied(item));
            // A zero rate clears the text without setting a colour, so the view keeps the colour
            // from its last binding.
            if (item.getInt("seedingRate") == 0) {
                helper.setText(R.id.tvDes, "");
            } else if (item.getInt("seedingRate") == 100) {
                helper.setText(R.id.tvDes, "已学完")
                        .setTextColor(R.id.tvDes, getContext().getResources().getColor(R.color.color_525252));
            } else {
                helper.setText(R.id.tvDes, String.format("已学%s", item.getInt("seedingRate") + "%"))
                        .setTextColor(R.id.tvDes, getContext().getResources().getColor(R.color.color_80ff8200));
            }

            helper.setText(R.id.tvName, item.getString("name"));
            // Unlike the audio list, visibility here depends only on whether an access token
            // exists, with no status check.
            if (!TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken())) {
                helper.setGone(R.id.tvDes, false);
            } else {
                helper.setGone(R.id.tvDes, true);
            }
            //timePlay
            if (TextUtils.equals(item.getString("lessonsType"), "1")) {
                String timeText = TimeUtils.millis2String(((item.getLong("videoTime") * 1000) - TimeZone.getDefault().getRawOffset()), "HH:mm:ss");
                if (timeText.startsWith("00")) {
                    timeText = timeText.substring(3);
                }
                helper.setText(R.id.tvTime, timeText);
            }
            /*开始播放列表内容的播放状态展示，比较当前的tag，然后设置不同状态*/
            if (selectedPosition == helper.getLayoutPosition()) {
                helper.setGone(R.id.tvDes, true)
                        .setGone(R.id.lottiePlaying, false);
                LottieAnimationView lottieAnimationView = helper.getView(R.id.lottiePlaying);
                lottieAnimationView.setRepeatMode(LottieDrawable.REVERSE);
                lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                // Only a stored value of 5 starts the animation. Any other value, or no stored
                // value, pauses it on a random frame.
                if (SPUtils.getInstance().getInt("video_state_KEY") != 5) {
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setProgress(new Random().nextFloat());
                } else {
                    lottieAnimationView.playAnimation();
                }
            } else {
                helper.setGone(R.id.lottiePlaying, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This does not notify the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
