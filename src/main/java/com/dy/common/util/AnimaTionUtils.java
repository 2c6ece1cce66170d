package com.dy.common.util;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Show and dismiss animations of the popups (slide in from the bottom or the right, scale and fade
 * for dialogs), and sliding the music bar in and out.
 */
public class AnimaTionUtils {

    private static final long DURATION = 300;

    private static Animation translate(float fromX, float toX, float fromY, float toY, boolean show) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        animation.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
        return animation;
    }

    private static Animation scaleFade(boolean show, float fromScale) {
        AnimationSet set = new AnimationSet(true);
        float from = show ? fromScale : 1f;
        float to = show ? 1f : fromScale;
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f));
        set.setDuration(DURATION);
        set.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
        return set;
    }

    /** Slides the content up from the bottom edge. */
    public static Animation createShowAnimation() {
        return translate(0f, 0f, 1f, 0f, true);
    }

    /** Slides the content down off the bottom edge. */
    public static Animation createDismissAnimation() {
        return translate(0f, 0f, 0f, 1f, false);
    }

    /** Slides the content up from the bottom edge (bottom sheets). */
    public static Animation verticalShowAnimation() {
        return createShowAnimation();
    }

    public static Animation verticalDismissAnimation() {
        return createDismissAnimation();
    }

    /** Slides the content in from the right edge (side panels in landscape). */
    public static Animation horizontalShowAnimation() {
        return translate(1f, 0f, 0f, 0f, true);
    }

    public static Animation horizontalDismissAnimation() {
        return translate(0f, 1f, 0f, 0f, false);
    }

    /** Grows and fades the content in from the centre. */
    public static Animation getShowAnimation() {
        return scaleFade(true, 0.8f);
    }

    /** Shrinks and fades the content out to the centre. */
    public static Animation getDismissAnimation() {
        return scaleFade(false, 0.8f);
    }

    /** A dialog's entrance: grows from a little smaller while fading in. */
    public static Animation getDialogShowAnimation() {
        return scaleFade(true, 0.9f);
    }

    /** A centred popup's entrance: grows from half size while fading in. */
    public static Animation createPopupAnimation() {
        return scaleFade(true, 0.5f);
    }

    /**
     * Slides view (the floating music bar) up into place and shows it, or slides it down out of
     * sight and hides it. Nothing happens when it is already in that state.
     */
    public static void showOrHide(boolean show, View view) {
        if (view == null || (view.getVisibility() == View.VISIBLE && !isDismissing(view)) == show) {
            return;
        }
        // A dismiss still running must not hide the view after this call shows it again.
        if (view.getAnimation() != null) {
            view.getAnimation().setAnimationListener(null);
        }
        view.clearAnimation();
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.startAnimation(createShowAnimation());
            return;
        }
        Animation animation = createDismissAnimation();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    private static boolean isDismissing(View view) {
        Animation current = view.getAnimation();
        return current != null && !current.hasEnded()
                && current.getInterpolator() instanceof AccelerateInterpolator;
    }
}
