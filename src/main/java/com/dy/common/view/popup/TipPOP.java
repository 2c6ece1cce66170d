/*
 * A confirm/cancel popup with a title and a message, which can be plain text or a clickable
 * spannable. The constructor takes four widgets, passes false to r0, q0 and V, and binds both
 * buttons to onViewClicked. That handler calls d() first and then reports confirm or cancel to an
 * OnPopBtnListener. setDefaultTexts fills the two button labels from string resources a and b
 * through the context that k() returns.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.dy.common.R;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.SimpleAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipPOP extends BasePopupWindow {

    /**
     * Not final, but onViewClicked compares the clicked view against this field. It must keep
     * referring to the button bound in the constructor, or confirm presses fall into the cancel
     * branch.
     */
    public Button confirmButton;
    public final Button cancelButton;
    public final TextView messageView;
    public final TextView titleView;
    public OnPopBtnListener listener;

    public TipPOP(Context context) {
        super(context);
        confirmButton = i(R.id.f);
        cancelButton = i(R.id.e);
        messageView = i(R.id.F0);
        titleView = i(R.id.Q0);

        r0(false);
        q0(false);
        V(false);

        RxViewUtils.bindThrottledClick(this::onViewClicked, confirmButton, cancelButton);
    }

    private void onViewClicked(View view) {
        // d() runs before the listener hears of either button, so the listener's code runs after
        // it.
        d();
        if (view == confirmButton) {
            // There is no input in this popup, so confirm always reports the empty string. The
            // listener is a raw type, so any generic parameter it declares goes unchecked.
            if (listener != null) listener.onConfirm("");
        } else {
            // Only cancelButton is bound besides confirmButton, so this branch is a cancel press.
            if (listener != null) listener.cancel();
        }
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getDialogShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.M);

    }

    @Override
    public Animation y() {
        return SimpleAnimationUtils.getScaleAnimation(false);
    }

    public void setCancelText(String cancelText) {
        // String.valueOf turns a null argument into the text "null" rather than failing;
        // setConfirmText and setMessageText do the same.
        cancelButton.setText(String.valueOf(cancelText));
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(String.valueOf(confirmText));
    }

    public void setDefaultTexts() {
        // With no context from k(), the labels stay as the layout defines them.
        if (k() == null) {
            return;
        }
        setCancelText(k().getResources().getString(R.string.a));
        setConfirmText(k().getResources().getString(R.string.b));
    }

    public void setMessageSpannable(SpannableStringBuilder text) {
        // LinkMovementMethod makes ClickableSpans in the text respond to taps. The gravity set
        // here overrides any earlier setMessageGravity call, so call that one afterwards to change
        // it.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        messageView.setText(text);
    }

    public void setMessageGravity(int gravity) {
        if (messageView!=null) {
            messageView.setGravity(gravity);
        }
    }

    public void setMessageText(String message) {
        messageView.setText(String.valueOf(message));
    }

    public void setListener(OnPopBtnListener onConfirmListener) {
        this.listener = onConfirmListener;
    }

    public void setTitleText(String message) {
        titleView.setText(String.valueOf(message));
    }
}
