/*
 * A popup with two clickable views and no text setters: confirmButton and secondaryView are both
 * bound through RxViewUtils.bindThrottledClick to the same onViewClicked. Only confirmButton
 * notifies the OnPopDialogLinsener. Both views then end in the same f() call, so pressing
 * secondaryView does only that.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;

import com.dy.common.R;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.SimpleAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示dialog :提示+两个按钮
 *
 */
public class TipBindWx extends BasePopupWindow {
    public final Button confirmButton;
    public final View secondaryView;
    /**
     * Null until setListener is called; without it a confirm press reaches only f().
     */
    public OnPopDialogLinsener listener;

    public TipBindWx(Context context) {
        super(context);
        confirmButton = i(R.id.f);
        secondaryView = i(R.id.h);
        r0(false);
        q0(false);
        V(false);
        // One handler serves both views and tells them apart by reference, so the order of these
        // arguments does not matter.
        RxViewUtils.bindThrottledClick(this::onViewClicked, confirmButton, secondaryView);
    }

    @Override
    public View x() { return c(R.layout.v); }



    @Override
    public Animation y() {
        // 出场动画
        return SimpleAnimationUtils.getScaleAnimation(false);
    }

    @Override
    public Animation C() {
        // 入场动画
        AnimationSet mShowAnim = new AnimationSet(false);
        // A fade and a scale run together, each with its own interpolator, because the set is
        // built with false.
        mShowAnim.addAnimation(SimpleAnimationUtils.getAlphaAnimation(true));
        mShowAnim.addAnimation(SimpleAnimationUtils.getScaleAnimation(true));
        return mShowAnim;
    }

    public void setListener(OnPopDialogLinsener listener) {
        this.listener = listener;
    }

    private void onViewClicked(View view) {
        // A press on secondaryView skips this branch and goes straight to f().
        if (view == confirmButton) {
            if (listener != null){
                listener.onPopConfirmed();
            }
        }
        f();
    }
}
