/*
 * Popup that shows one music title in the text view found in R.layout.G, fading in and out over
 * 200 ms each through SimpleAnimationUtils. titleView is looked up in the constructor, so
 * setMusicTitle can be called at any time after construction and writes straight into that view.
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

public class MusicPopup extends BasePopupWindow {
    public final TextView titleView;

    public MusicPopup(Context context) {
        super(context);
        Y(k().getResources().getColor(R.color.b));
        titleView = (TextView) i(R.id.Q0);
    }

    @Override
    public Animation C() {
        // Each set wraps one alpha animation; C() passes true and y() passes false, with the same
        // 200 ms length.
        AnimationSet set = new AnimationSet(false);
        Animation alphaAnimation = SimpleAnimationUtils.getAlphaAnimation(true, 200L);
        set.addAnimation(alphaAnimation);
        return set;
    }

    @Override
    public Animation y() {
        AnimationSet set = new AnimationSet(false);
        Animation alphaAnimation = SimpleAnimationUtils.getAlphaAnimation(false, 200L);
        set.addAnimation(alphaAnimation);
        return set;
    }

    public void setMusicTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public View x() {
        return c(R.layout.G);
    }
}
