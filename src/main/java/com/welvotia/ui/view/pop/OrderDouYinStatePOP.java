/*
 * Shows a status popup with an image, a headline, a description and a confirm button, which
 * callers fill through the setters before or while it is shown. The view fields are looked up once
 * in the constructor from the pop_order_loading layout. Clicks on the close view and the confirm
 * button go to one listener. The confirm branch picks the argument for e from the button label,
 * then hands that same label to popBtnListener, so the caller can tell which action the button
 * stood for.
 */
package com.welvotia.ui.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;
import com.welvotia.R;

import razerdp.basepopup.BasePopupWindow;

public class OrderDouYinStatePOP extends BasePopupWindow {

    public final Button btnConfirm;
    public final ImageView ivImageState;
    public final TextView tvTextState, tvDescribe;
    /**
     * Optional; when it is null, a confirm click still makes the e call but notifies no one.
     */
    public OnPopBtnListener<String> popBtnListener;

    public OrderDouYinStatePOP(Context context) {
        super(context);
        r0(false);
        q0(false);
        V(true);
        final View closeView = i(R.id.ivClose);
        btnConfirm = i(R.id.btnConfirm);
        ivImageState = i(R.id.ivImageState);
        tvTextState = i(R.id.tvTextState);
        tvDescribe = i(R.id.tvDescribe);
        // One listener serves both views and tells them apart by reference, so any view added to
        // the bound list also needs its own branch here.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == closeView){
                    d();
                }else if (btnConfirm == view){
                    // The label is compared exactly: only the text 立即学习 leads to e(false), and any
                    // other label, including an empty one, leads to e(true).
                    if (TextUtils.equals(btnConfirm.getText().toString(),"立即学习")){
                        e(false);
                    }else {
                        e(true);
                    }
                    if (popBtnListener != null){
                        // The listener gets the button label rather than a fixed value, so one
                        // callback can serve every label set through setTextConfirm.
                        popBtnListener.onConfirm(btnConfirm.getText().toString());
                    }
                }
            }
        },closeView,btnConfirm);
    }

    public void setTextState(String textState) {
        this.tvTextState.setText(textState);
    }

    public void setDescribe(String describe) {
        this.tvDescribe.setText(describe);
    }

    public void setImageState(@DrawableRes int imageState) {
        this.ivImageState.setImageResource(imageState);
    }

    /**
     * Takes a View visibility constant such as View.GONE; with the button hidden, the close view
     * is the only bound control left to click.
     */
    public void setVisibilityButton(int visibility) {
        this.btnConfirm.setVisibility(visibility);
    }

    public void setTextConfirm(String textConfirm) {
        this.btnConfirm.setText(textConfirm);
    }

    public void setPopBtnListener(OnPopBtnListener<String> popBtnListener) {
        this.popBtnListener = popBtnListener;
    }

    @Override
    public Animation C() {
        return AnimaTionUtils.createShowAnimation();
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.createDismissAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.pop_order_loading);
    }

}
