/*
 * Lets the user pick between two payment options, with payType holding "1" for the WeChat box and
 * "2" for the Alipay box, and reports the pick when confirm is tapped. The two checkboxes act as a
 * radio pair: checking one unchecks the other and disables the checked one, so at most one stays
 * checked. selectPayType sets the starting choice by checking a box, which runs the same listeners
 * as a tap.
 */
package com.welvotia.ui.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;
import com.welvotia.R;

import razerdp.basepopup.BasePopupWindow;

public class PayTypePOP extends BasePopupWindow {
    public OnPopBtnListener<String> popBtnListener;
    public final AppCompatCheckBox wechatCheckBox;
    public final AppCompatCheckBox alipayCheckBox;
    /**
     * Defaults to "1", so a confirm before any box is checked reports the WeChat option.
     */
    public String payType = "1";

    public PayTypePOP(final Context context) {
        super(context);
        r0(false);
        q0(false);
        V(true);
        View closeView = i(R.id.ivClose);
        View confirmView = i(R.id.btnConfirm);
        wechatCheckBox = i(R.id.cbWechat);
        alipayCheckBox = i(R.id.cbAlipay);
        RxViewUtils.expandTouchArea(wechatCheckBox);
        RxViewUtils.expandTouchArea(alipayCheckBox);
        wechatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Clearing the other box also re-enables it so it can be chosen again; its own
                // listener ignores the unchecked event because it acts only when isChecked is
                // true.
                if (alipayCheckBox.isChecked()) {
                    alipayCheckBox.setChecked(false);
                    alipayCheckBox.setEnabled(true);
                }
                // Disabling the selected box stops a tap from unchecking it, which would leave
                // neither option chosen.
                wechatCheckBox.setEnabled(false);
                payType = "1";
            }
        });
        alipayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (wechatCheckBox.isChecked()) {
                    wechatCheckBox.setChecked(false);
                    wechatCheckBox.setEnabled(true);
                }
                alipayCheckBox.setEnabled(false);
                payType = "2";
            }
        });
        RxViewUtils.bindThrottledClick(view -> {
            if (view == closeView) {
                d();
            } else if (confirmView == view) {
                if (popBtnListener != null) {
                    popBtnListener.onConfirm(payType);
                }
                // e(false) runs whether or not a listener is set.
                e(false);
            }
        }, closeView, confirmView);
    }

    /**
     * Any value other than "1", including null, selects the Alipay box.
     */
    public void selectPayType(String type) {
        if (TextUtils.equals(type, "1")) {
            wechatCheckBox.setChecked(true);
        } else {
            alipayCheckBox.setChecked(true);
        }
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
        return c(R.layout.pop_paytype);
    }
}
