/*
 * A two-action popup with a title, version text and scrolling content, plus a hint area that can
 * be hidden. confirmText and cancelText both go through onViewClicked. Only confirmText notifies
 * the OnPopDialogLinsener, and both then call d(). setHintHidden keeps the content layout's
 * background matched to the hint area, switching between drawables f and g.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dy.common.R;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.SimpleAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示dialog :标题+内容信息+两个按钮
 */
public class TipUpdatePopup extends BasePopupWindow {
    public final TextView titleView;
    public final TextView contentView;
    public final TextView confirmText;
    public final TextView cancelText;
    public final TextView versionView;
    public final LinearLayout hintLayout;
    public final LinearLayout contentLayout;

    public OnPopDialogLinsener listener;

    public TipUpdatePopup(Context context) {
        super(context);
        titleView = i(R.id.Q0);
        contentView = i(R.id.o);
        confirmText = i(R.id.z0);
        cancelText = i(R.id.x0);
        versionView = i(R.id. R0);
        hintLayout = i(R.id.Y);
        contentLayout = i(R.id.Z);

        // ScrollingMovementMethod lets the content TextView scroll long text inside its own
        // bounds.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        r0(false);
        q0(false);
        V(false);
        // Both text views share one handler, which tells them apart by reference.
        RxViewUtils.bindThrottledClick(this::onViewClicked,cancelText,confirmText);
    }

    @Override
    public View x() {
        return c(R.layout.R); }


    @Override
    public Animation y() {
        // 出场动画
        return SimpleAnimationUtils.getScaleAnimation(false);
    }

    @Override
    public Animation C() {
        // 入场动画
        AnimationSet mShowAnim = new AnimationSet(false);
        mShowAnim.addAnimation(SimpleAnimationUtils.getAlphaAnimation(true));
        mShowAnim.addAnimation(SimpleAnimationUtils.getScaleAnimation(true));
        return mShowAnim;
    }

    public void setContentText(String text) {
        // Turns each two-character backslash-n sequence into a real line break: "a\\nb" shows on
        // two lines. The text must not be null, because replace is called on it.
        contentView.setText(text.replace("\\n","\n"));
    }

    public void setHintHidden(boolean isHidden) {
        // GONE collapses the hint area so it takes no space. The background is switched in the
        // same step, so the two never fall out of step.
        if (isHidden) {
            hintLayout.setVisibility(View.GONE);
            contentLayout.setBackgroundResource(R.drawable.f);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(R.drawable.g);
        }
    }

    public void setVersionText(String text) {
        versionView.setText(text);
    }

    public void setListener(OnPopDialogLinsener listener) {
        this.listener = listener;
    }

    private void onViewClicked(View view) {
        // A cancelText press skips the listener and reaches only d().
        if (view == confirmText) {
            if (listener != null){
                listener.onPopConfirmed();
            }
        }
        d();
    }
}
