/*
 * A popup with a title and no buttons or listener. The constructor passes color b, read through
 * k(), to Y and then takes the title view. C() and y() each wrap a single scale animation in an
 * AnimationSet, with true for C() and false for y().
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.dy.common.R;
import com.dy.common.util.SimpleAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class VideoPopup extends BasePopupWindow {
    public final TextView titleView;

    public VideoPopup(Context context) {
        super(context);
        // Resources.getColor returns the resolved ARGB int of color b. This runs before titleView
        // is assigned.
        Y(k().getResources().getColor(R.color.b));
        titleView = i(R.id.Q0);
    }

    @Override
    public View x() {
        return c(R.layout.S); }


    @Override
    public Animation y() {
        // 出场动画
        AnimationSet mShowAnim = new AnimationSet(false);
        // A one-child set built with false, so the scale animation keeps its own interpolator.
        mShowAnim.addAnimation(SimpleAnimationUtils.getScaleAnimation(false));
        return mShowAnim;
    }

    @Override
    public Animation C() {
        // 入场动画
        AnimationSet mShowAnim = new AnimationSet(false);
        mShowAnim.addAnimation(SimpleAnimationUtils.getScaleAnimation(true));
        return mShowAnim;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

}
