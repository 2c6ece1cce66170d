/*
 * Fixed-size popup that loops a Lottie animation from R.raw.a at half scale. Width and height both
 * come from R.dimen.g. The constructor registers a p0 callback that calls playAnimation, so
 * playback starts only when that callback runs, not at construction.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;
import com.dy.common.R;

import razerdp.basepopup.BasePopupWindow;

public class LoadingPopup extends BasePopupWindow {
    public LottieAnimationView lottieView;
    public LoadingPopup(Context context) {
        super(context);
        Y((k().getResources().getColor(R.color.h)));
        z0(k().getResources().getDimensionPixelSize(R.dimen.g));
        c0(k().getResources().getDimensionPixelSize(R.dimen.g));
        r0(false);
        q0(false);
        V(true);
        W(R.drawable.b);
        lottieView = (LottieAnimationView) i(R.id.f0);
        lottieView.setAnimation(R.raw.a);
        // A repeat count of Integer.MAX_VALUE keeps the animation cycling for as long as it is on
        // screen in practice.
        lottieView.setRepeatCount(Integer.MAX_VALUE);
        lottieView.setScale(0.5f);
        p0(() -> {
            playAnimation();
        });
    }

    private void playAnimation() {
        if (lottieView != null) {
            lottieView.playAnimation();
        }
    }

    /**
     * C() and y() both return null here, so this class supplies no animation of its own.
     */
    @Override
    public Animation C() {
        return null;
    }

    @Override
    public Animation y() {
        return null;
    }

    @Override
    public View x() {
        View root = c(R.layout.q);
        return root;
    }
}
