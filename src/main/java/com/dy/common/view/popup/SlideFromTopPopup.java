/*
 * Popup with no behaviour beyond x() returning c(R.layout.E), and C() and y() returning the
 * AnimaTionUtils show and dismiss animations.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.dy.common.R;
import com.dy.common.util.AnimaTionUtils;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromTopPopup extends BasePopupWindow {

    public interface OnItemClickListener {
    }

    public SlideFromTopPopup(Context context) {
        super(context);
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getShowAnimation();
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }

    @Override
    public View x() {
        View root = c(R.layout.E);
        return root;
    }
}
