/*
 * A confirm/cancel popup with a title and an EditText. Confirming reports the trimmed input to the
 * OnPopBtnListener, and cancelling calls its cancel(). It passes false to r0 like TipPOP, but true
 * to q0 and V. Both buttons go through onViewClicked, which calls d() before notifying.
 */
package com.dy.common.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dy.common.R;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.SimpleAnimationUtils;

import razerdp.basepopup.BasePopupWindow;

public class TipPOP2 extends BasePopupWindow {
    public Button confirmButton;
    public final Button cancelButton;
    /**
     * The same id, F0, that TipPOP uses for its message view is read here as an EditText.
     */
    public EditText inputEdit;
    public final TextView titleView;
    public OnPopBtnListener listener;

    public TipPOP2(Context context) {
        super(context);
        confirmButton = i(R.id.f);
        cancelButton = i(R.id.e);
        inputEdit = i(R.id.F0);
        titleView = i(R.id.Q0);

        r0(false);
        q0(true);
        V(true);

        RxViewUtils.bindThrottledClick(this::onViewClicked, confirmButton, cancelButton);
    }

    private void onViewClicked(View view) {
        d();
        if (view == confirmButton) {
            // The input is trimmed before it is reported: "  abc " arrives as "abc", and
            // whitespace alone arrives as "".
            if (listener != null)  listener.onConfirm(inputEdit.getText().toString().trim());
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
        return c(R.layout.O);

    }

    @Override
    public Animation y() {
        return SimpleAnimationUtils.getScaleAnimation(false);
    }

    public void setCancelText(String cancelText) {
        cancelButton.setText(String.valueOf(cancelText));
    }

    public void setConfirmText(String confirmText) {
        confirmButton.setText(String.valueOf(confirmText));
    }

    public void setDefaultTexts() {
        setCancelText(k().getResources().getString(R.string.a));
        setConfirmText(k().getResources().getString(R.string.b));
    }

    public void setInputHint(String message) {
        inputEdit.setHint(message);
    }

    public void setInputText(String inputText) {
        // A null, an empty string and the literal "null" all leave the field unchanged, so
        // setInputText("null") keeps any hint visible.
        if (TextUtils.isEmpty(inputText) || TextUtils.equals(inputText,"null")){
            return;
        }else{
            // Null is already excluded above, so String.valueOf only passes the text through.
            inputEdit.setText(String.valueOf(inputText));
        }
    }

    public void setListener(OnPopBtnListener onConfirmListener) {
        this.listener = onConfirmListener;
    }

    public void setTitleText(String message) {
        titleView.setText(String.valueOf(message));
    }

    /**
     * Returns the same object as the public inputEdit field.
     */
    public EditText getInputEdit() {
        return inputEdit;
    }

}
