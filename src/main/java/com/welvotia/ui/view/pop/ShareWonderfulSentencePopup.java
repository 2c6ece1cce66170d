/*
 * Defines a popup inflated from pop_share_wonderful_sentence that plays an alpha and a scale
 * animation together when shown, and only a scale animation when dismissed. Its only constructor
 * is protected and takes no arguments.
 */
package com.welvotia.ui.view.pop;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.dy.common.util.SimpleAnimationUtils;
import com.welvotia.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享精彩课句
 */

public class ShareWonderfulSentencePopup extends BasePopupWindow {

    protected ShareWonderfulSentencePopup(){
        super(null, 0, 0, 0);
    }

    @Override
    public View x() {
        return c(R.layout.pop_share_wonderful_sentence);
    }

    @Override
    public Animation C() {
        // Passing false lets each child animation keep its own interpolator instead of sharing one
        // from the set.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(SimpleAnimationUtils.createAlphaAnimation(true));
        set.addAnimation(SimpleAnimationUtils.createScaleAnimation(true));
        return set;
    }

    @Override
    public Animation y() {
        return SimpleAnimationUtils.createScaleAnimation(false);
    }
}
