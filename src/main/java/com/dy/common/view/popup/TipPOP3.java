/*
 * A status picker with three options. Picking one calls d() and then sends a status string to a
 * typed OnPopBtnListener<String>. The view built by C() slides down from one own height above into
 * place while fading in. The view built by y() slides from place to one own height above while
 * fading out. Each translation lasts 350 ms.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.dy.common.R;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.SimpleAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipPOP3 extends BasePopupWindow {

    @Override
    public Animation C() {
        // X stays at 0. Y starts at -1 times the view's own height and ends at 0.
        TranslateAnimation tra = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f,//设置动画起点在当前控件上方
                Animation.RELATIVE_TO_SELF, 0.0f);
        tra.setDuration(350);
        // Accelerates into place. The set below is built with false, so this interpolator is kept
        // rather than replaced.
        tra.setInterpolator(new AccelerateInterpolator());
        AnimationSet mShowAnim = new AnimationSet(false);
        mShowAnim.addAnimation(SimpleAnimationUtils.getAlphaAnimation(true));
        mShowAnim.addAnimation(tra);
        mShowAnim.addAnimation(SimpleAnimationUtils.getAlphaAnimation(true));
        return mShowAnim;
    }

    @Override
    public View x() {
        return c(R.layout.P);
    }

    @Override
    public Animation y() {
        // The mirror of C(): Y runs from 0 to -1 times the view's own height, ending a full height
        // above the start.
        TranslateAnimation tra = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f//设置动画终点在-1f
        );
        tra.setDuration(350);
        // A factor of 1f gives the standard decelerate curve, so the motion slows as the view
        // leaves.
        tra.setInterpolator(new DecelerateInterpolator(1f));
        AnimationSet mShowAnim = new AnimationSet(false);
        mShowAnim.addAnimation(tra);
        mShowAnim.addAnimation(SimpleAnimationUtils.getAlphaAnimation(false));
        return mShowAnim;
    }

    /**
     * Typed to String because onConfirm carries the picked status code.
     */
    public OnPopBtnListener<String> listener;

    /** Status filter under an anchor: each option reports its status ("" all, "0" unclaimed, "1" claimed). */
    public TipPOP3(Context context) {
        super(context);
        // These are plain setOnClickListener handlers, not RxViewUtils, so every tap reaches
        // onStatusPicked.
        i(R.id.tv_status_all).setOnClickListener(v -> onStatusPicked(""));
        i(R.id.tv_status_unclaimed).setOnClickListener(v -> onStatusPicked("0"));
        i(R.id.tv_status_claimed).setOnClickListener(v -> onStatusPicked("1"));
    }

    private void onStatusPicked(String status) {
        // d() runs first, so the listener's code runs after it.
        d();
        if (listener != null) {
            listener.onConfirm(status);
        }
    }

    public void setOnPopBtnListener(OnPopBtnListener<String> listener) {
        this.listener = listener;
    }




}
