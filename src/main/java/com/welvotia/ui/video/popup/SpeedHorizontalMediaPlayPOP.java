/*
 * Landscape speed picker built on SpeedOrientationBasePOP, which wires the five speed views and
 * the click handling. This subclass supplies the popup_video_speed_media_play layout, the
 * horizontal show and dismiss animations and its own selection style. A selection resets every
 * speed view to white text and marks the chosen one with color_ffD200, recording its id in
 * selectedId.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;

public class SpeedHorizontalMediaPlayPOP extends SpeedOrientationBasePOP implements View.OnClickListener {

    public SpeedHorizontalMediaPlayPOP(Context context) {
        super(context);
        // Fixed flags passed to r0, q0 and V after the base constructor has already wired the
        // speed views.
        r0(false);
        q0(true);
        V(false);
    }

    @Override
    public View x() {
        return c(R.layout.popup_video_speed_media_play);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.horizontalShowAnimation();
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.horizontalDismissAnimation();
    }

    @Override
    public void onSpeedViewSelected(TextView view) {
        resetSpeedViews(speed1View, speed125View, speed15View, speed2View, speed075View);
        // Storing the id lets getSelectedId report it and lets selectSpeedById reapply the same
        // highlight later.
        selectedId = view.getId();
        view.setTextColor(k().getResources().getColor(R.color.color_ffD200));
    }

    /**
     * 重置按钮颜色
     */
    public final void resetSpeedViews(TextView... views) {
        for (TextView view:views) {
            view.setBackgroundResource(R.color.color_00FFFFFF);
            view.setTextColor(k().getResources().getColor(R.color.colorWhite));
            view.getPaint().setFakeBoldText(false);
        }
    }
}
