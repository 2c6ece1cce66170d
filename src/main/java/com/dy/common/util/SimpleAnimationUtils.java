/*
 * Builds view animations. Fades run alpha between 0 and 1 with an accelerating curve, and scales
 * run from or to zero size around the view's own centre. Unless a duration is passed, each lasts
 * 360 ms. The boolean picks the direction: true fades in or grows from 0 to 1, and false runs 1 to
 * 0. The remaining methods are thin aliases that forward to the fade or centre-scale builders.
 */
package com.dy.common.util;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class SimpleAnimationUtils {


    public static Animation createFadeAnimation(boolean fadeIn){

        // fadeIn true runs alpha 0 to 1, and false runs 1 to 0.
        Animation animation = new AlphaAnimation(fadeIn ? 0 : 1, fadeIn ? 1 : 0);

        animation.setDuration(360);

        animation.setInterpolator(new AccelerateInterpolator());

        return animation;
    }


    public static Animation createCenterScaleAnimation(boolean enlarge){

        // RELATIVE_TO_SELF with 0.5f on both axes puts the pivot at the view's centre. enlarge
        // true scales 0 to 1 on X and Y, and false scales 1 to 0.
        return createScaleAnimation(enlarge ? 0 : 1, enlarge ? 1 : 0,
                enlarge ? 0 : 1, enlarge ? 1 : 0 ,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public static Animation createCenterScaleAnimation(boolean enlarge, long duration){

        return createScaleAnimation(enlarge ? 0 : 1, enlarge ? 1 : 0,
                enlarge ? 0 : 1, enlarge ? 1 : 0 ,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, duration);
    }

    /**
     * This overload fixes the duration at 360 ms, and the next overload takes the duration as an
     * argument.
     */
    public static Animation createScaleAnimation(float startX, float endX, float startY, float endY,
                                            int fromTypeX, float fromValueX, int fromTypeY, float fromValueY){
        Animation animation = new ScaleAnimation(startX, endX, startY, endY, fromTypeX, fromValueX, fromTypeY, fromValueY);

        animation.setDuration(360);

        return animation;
    }

    public static Animation createScaleAnimation(float startX, float endX, float startY, float endY,
                                                 int fromTypeX, float fromValueX, int fromTypeY, float fromValueY, long duration){
        Animation animation = new ScaleAnimation(startX, endX, startY, endY, fromTypeX, fromValueX, fromTypeY, fromValueY);

        animation.setDuration(duration);

        return animation;
    }

    // Names the popups call: fades

    public static Animation getAlphaAnimation(boolean fadeIn) {
        return createFadeAnimation(fadeIn);
    }

    /**
     * The duration set here replaces the 360 ms default from createFadeAnimation.
     */
    public static Animation getAlphaAnimation(boolean fadeIn, long duration) {
        Animation animation = createFadeAnimation(fadeIn);
        animation.setDuration(duration);
        return animation;
    }

    public static Animation createAlphaAnimation(boolean fadeIn) {
        return createFadeAnimation(fadeIn);
    }

    public static Animation getAnimation(boolean fadeIn) {
        return createFadeAnimation(fadeIn);
    }

    public static Animation createSecondaryAnimation(boolean fadeIn) {
        return createFadeAnimation(fadeIn);
    }

    // Names the popups call: scaling from the centre

    public static Animation getScaleAnimation(boolean enlarge) {
        return createCenterScaleAnimation(enlarge);
    }

    public static Animation createScaleAnimation(boolean enlarge) {
        return createCenterScaleAnimation(enlarge);
    }

    public static Animation createMainAnimation(boolean enlarge) {
        return createCenterScaleAnimation(enlarge);
    }

    public static Animation createPopupAnimation(boolean enlarge) {
        return createCenterScaleAnimation(enlarge);
    }
}
