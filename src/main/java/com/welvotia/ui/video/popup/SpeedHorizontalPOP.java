/*
 * Landscape speed picker on SpeedOrientationBasePOP that uses the popup_video_speed layout and the
 * horizontal animations. A selection resets all five speed views to white, unbolded text and gives
 * the chosen one color_FAA539 text, keeping its id in selectedId for getSelectedId and
 * selectSpeedById.
 */
package com.welvotia.ui.video.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dy.common.util.AnimaTionUtils;
import com.welvotia.R;

public class SpeedHorizontalPOP extends SpeedOrientationBasePOP implements View.OnClickListener {

    public SpeedHorizontalPOP(Context context) {
        super(context);
        // Same fixed r0, q0 and V flags as SpeedHorizontalMediaPlayPOP, applied after the base has
        // wired the views.
        r0(false);
        q0(true);
        V(false);
    }

    @Override
    public View x() {
        return c(R.layout.popup_video_speed);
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
        // Recording the id here is what getSelectedId later returns.
        selectedId = view.getId();
        view.setTextColor(k().getResources().getColor(R.color.color_FAA539));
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
