/*
 * A confirm/cancel popup with one message. The constructor passes false to r0 and true to q0 and
 * V, like TipPOP2. Both buttons go through onViewClicked, which calls d() and then reports confirm
 * with an empty string or calls cancel(). There is no setter for the cancel label; it keeps the
 * layout's text unless changed through the public field.
 */
package com.dy.common.view.popup;

import android.content.Context;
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

public class TipPOP4 extends BasePopupWindow {

    public Button confirmButton;
    public final Button cancelButton;
    public final TextView messageView;
    public OnPopBtnListener listener;

    public TipPOP4(Context context) {
        super(context);
        confirmButton = i(R.id.f);
        cancelButton = i(R.id.e);
        // The message goes into the Q0 view, the id the other popups here use for their title.
        messageView = i(R.id.Q0);

        r0(false);
        q0(true);
        V(true);

        RxViewUtils.bindThrottledClick(this::onViewClicked, confirmButton, cancelButton);
    }

    private void onViewClicked(View view) {
        // d() runs before either listener call.
        d();
        if (view == confirmButton) {
            // There is no input, so confirm always reports "".
            if (listener != null)  listener.onConfirm("");
        } else {
            if (listener != null) listener.cancel();
        }
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.getDialogShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.Q);

    }

    @Override
    public Animation y() {
        return SimpleAnimationUtils.getScaleAnimation(false);
    }


    public void setConfirmText(String confirmText) {
        confirmButton.setText(String.valueOf(confirmText));
    }


    public void setMessageText(String message) {
        // A null message is shown as the text "null", because of String.valueOf.
        messageView.setText(String.valueOf(message));
    }

    public void setListener(OnPopBtnListener onConfirmListener) {
        this.listener = onConfirmListener;
    }

}
