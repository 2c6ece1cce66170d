/*
 * Vertically animated speed picker on SpeedOrientationBasePOP that uses the popup_video_speed1
 * layout and binds its tvClose view to call d. Its selection style matches Speed1POP: every speed
 * view returns to unbolded color_999999 text, and the chosen one gets the audio_popup_bg1
 * background, color_525252 text and fake bold, with its id kept in selectedId.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;

public class SpeedVerticalPOP extends SpeedOrientationBasePOP implements View.OnClickListener {

    public SpeedVerticalPOP(Context context) {
        super(context);
        // The close view is wired separately, so it bypasses the base onClick and the speed
        // listener.
        i(R.id.tvClose).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        d();
    }

    @Override
    public View x() {
        return c(R.layout.popup_video_speed1);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.verticalShowAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.verticalDismissAnimation();
    }

    @Override
    public void onSpeedViewSelected(TextView view) {
        // Resetting all five first leaves exactly one view highlighted after each call.
        resetSpeedViews(speed1View, speed125View, speed15View, speed2View, speed075View);
        selectedId = view.getId();
        view.setBackgroundResource(R.drawable.audio_popup_bg1);
        view.setTextColor(k().getResources().getColor(R.color.color_525252));
        view.getPaint().setFakeBoldText(true);
    }

    /**
     * 重置按钮颜色
     */
    public final void resetSpeedViews(TextView... views) {
        for (TextView view:views) {
            view.setBackgroundResource(R.color.color_00FFFFFF);
            view.setTextColor(k().getResources().getColor(R.color.color_999999));
            view.getPaint().setFakeBoldText(false);
        }
    }
}
