/*
 * Popup with one progress bar that setBrightness moves; its two animation overrides each wrap
 * SimpleAnimationUtils.getAnimation, with true and false respectively, in an AnimationSet.
 */
package com.welvotia.ui.view.pop;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ProgressBar;

import com.dy.common.util.SimpleAnimationUtils;
import com.welvotia.R;

import razerdp.basepopup.BasePopupWindow;

public class ChangeBrightnessPopup extends BasePopupWindow {

    public ProgressBar progressBar;

    public ChangeBrightnessPopup(Context context) {
        super(context);
        Y(k().getResources().getColor(R.color.color_00FFFFFF));
        // Found by the progressbar id once, when the popup is built.
        progressBar = (ProgressBar) i(R.id.progressbar);
    }

    @Override
    public View x() {
        return c(R.layout.video_brightness_dialog_for_video);
    }

    @Override
    public Animation C() {
        // With shareInterpolator false, each added animation keeps its own interpolator instead of
        // sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(SimpleAnimationUtils.getAnimation(true));
        return set;
    }

    @Override
    public Animation y() {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(SimpleAnimationUtils.getAnimation(false));
        return set;
    }

    public void setBrightness(int i) {
        // ProgressBar clamps the value into its 0 to max range.
        progressBar.setProgress(i);
    }
}
