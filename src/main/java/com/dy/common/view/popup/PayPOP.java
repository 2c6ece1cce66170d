/*
 * Popup with no logic of its own: x() returns c(R.layout.I), and C() and y() return the
 * AnimaTionUtils show and dismiss animations.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.dy.common.R;
import com.dy.common.util.AnimaTionUtils;

import razerdp.basepopup.BasePopupWindow;

public class PayPOP extends BasePopupWindow {
    public PayPOP(Context context) {
        super(context);
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getShowAnimation();
    }

    @Override
    public View x() {
        View root = c(R.layout.I);
        return root;
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.getDismissAnimation();
    }
}
