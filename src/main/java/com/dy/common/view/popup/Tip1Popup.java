/*
 * A notice popup with a title, a content text and one button. The constructor takes the three
 * widgets from the handles i(...) returns, passes false to r0, q0 and V, and binds the button
 * through RxViewUtils.bindThrottledClick to onViewClicked. Callers fill the texts through the
 * setters and register an OnPopDialogLinsener before the button is pressed. A press calls
 * onPopConfirmed on that listener and then f().
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.TextView;

import com.dy.common.R;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.SimpleAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示dialog :标题+内容信息+一个按钮
 */
public class Tip1Popup extends BasePopupWindow {
    /**
     * Final and assigned once in the constructor; public, so callers can reach the widgets
     * directly as well as through the setters.
     */
    public final TextView titleView;
    public final TextView contentView;
    public final Button confirmButton;

    /**
     * Null until setListener is called; a press with no listener still reaches f() but notifies
     * nobody.
     */
    public OnPopDialogLinsener listener;

    public Tip1Popup(Context context) {
        super(context);
        titleView = i(R.id.Q0);
        contentView = i(R.id.A0);
        confirmButton = i(R.id.f);
        r0(false);
        q0(false);
        V(false);
        RxViewUtils.bindThrottledClick(this::onViewClicked,confirmButton);
    }

    @Override
    public View x() {
        return c(R.layout.N); }



    @Override
    public Animation y() {
        // 出场动画
        return SimpleAnimationUtils.getScaleAnimation(false);
    }

    @Override
    public Animation C() {
        // 入场动画
        AnimationSet mShowAnim = new AnimationSet(false);
        // The set is built with false, so each child keeps its own interpolator, and the alpha and
        // scale children run together.
        mShowAnim.addAnimation(SimpleAnimationUtils.getAlphaAnimation(true));
        mShowAnim.addAnimation(SimpleAnimationUtils.getScaleAnimation(true));
        return mShowAnim;
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setListener(OnPopDialogLinsener listener) {
        this.listener = listener;
    }

    private void onViewClicked(View view) {
        // Only confirmButton is bound, so this test holds on every call; f() below runs whether or
        // not a listener is set.
        if (view == confirmButton) {
            if (listener != null){
                listener.onPopConfirmed();
            }
        }
        f();
    }
}
