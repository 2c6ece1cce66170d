/*
 * Lets the user choose one of three payment options through check boxes kept mutually exclusive,
 * storing the choice as a code in payType (1, 2 or 4). Confirming calls e(false) and passes that
 * code to the listener. restoreSelection hides options according to the origin code and preselects
 * a box, and also stores the points an order needs, which updateCredit compares against the user's
 * balance; restoreSelection should therefore run before updateCredit.
 */
package com.welvotia.ui.view.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxViewUtils;
import com.welvotia.R;

import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class IntegralPayTypePOP extends BasePopupWindow {
    public final AppCompatCheckBox wechatCheckBox;
    public final AppCompatCheckBox integralCheckBox;
    public final AppCompatCheckBox alipayCheckBox;
    public final View wechatContainer, alipayContainer, integralContainer;
    public final TextView creditText;
    public OnPopBtnListener<Integer> listener;
    /**
     * Codes are 1, 2 and 4 for the three boxes; 1 is the default if no box is ever checked.
     */
    public int payType = 1;
    /**
     * Zero until restoreSelection sets it, so before that any non-negative credit counts as
     * enough.
     */
    public double requiredIntegral;

    @Override
    public Animation C() {
        return AnimaTionUtils.createShowAnimation();
    }

    @Override
    public View x() {
        return c(R.layout.integral_pop_paytype);
    }

    @Override
    public Animation y() {
        return AnimaTionUtils.createDismissAnimation();
    }

    public IntegralPayTypePOP(Context context) {
        super(context);
        r0(false);
        q0(false);
        V(true);
        View ivClose = i(R.id.ivClose);
        View btnConfirm = i(R.id.btnConfirm);
        wechatContainer = i(R.id.wechat_pay_container);
        wechatCheckBox = i(R.id.cbWechat);
        alipayContainer = i(R.id.ali_pay_container);
        alipayCheckBox = i(R.id.cbAlipay);
        integralContainer = i(R.id.integral_pay_container);
        integralCheckBox = i(R.id.integral_pay);
        creditText = i(R.id.user_credit);
        RxViewUtils.expandTouchArea(wechatCheckBox);
        RxViewUtils.expandTouchArea(alipayCheckBox);
        RxViewUtils.expandTouchArea(integralCheckBox);
        // The three handlers together keep at most one box checked at a time.
        wechatCheckBox.setOnCheckedChangeListener(this::onWechatChecked);
        alipayCheckBox.setOnCheckedChangeListener(this::onAlipayChecked);
        integralCheckBox.setOnCheckedChangeListener(this::onIntegralChecked);
        // Close and confirm share one throttled handler, which tells them apart by view identity.
        RxViewUtils.bindThrottledClick(view -> onButtonClick(ivClose, btnConfirm, view), ivClose, btnConfirm);
    }

    /**
     * Checking a box unchecks the other two and disables itself so a tap can't uncheck it; it is
     * re-enabled only when another box's handler unchecks it and this else branch runs.
     */
    private void onWechatChecked(CompoundButton ignoredButton, boolean isChecked) {
        if (isChecked) {
            // These setChecked(false) calls fire the other boxes' listeners at once, running their
            // else branch to re-enable them.
            alipayCheckBox.setChecked(false);
            integralCheckBox.setChecked(false);
            wechatCheckBox.setEnabled(false);
            payType = 1;
        } else {
            wechatCheckBox.setEnabled(true);
        }
    }

    private void onAlipayChecked(CompoundButton ignoredButton, boolean isChecked) {
        if (isChecked) {
            wechatCheckBox.setChecked(false);
            integralCheckBox.setChecked(false);
            alipayCheckBox.setEnabled(false);
            payType = 2;
        } else {
            alipayCheckBox.setEnabled(true);
        }
    }

    private void onIntegralChecked(CompoundButton ignoredButton, boolean isChecked) {
        if (isChecked) {
            wechatCheckBox.setChecked(false);
            alipayCheckBox.setChecked(false);
            integralCheckBox.setEnabled(false);
            payType = 4;
        } else {
            integralCheckBox.setEnabled(true);
        }
    }

    private void onButtonClick(View ivClose, View btnConfirm, View it) {
        if (it == ivClose) {
            d();
        } else if (btnConfirm == it) {
            // e(false) is called before notifying, and a null listener only skips the callback.
            e(false);
            if (listener != null) {
                listener.onConfirm(payType);
            }
        }
    }

    public void setListener(OnPopBtnListener<Integer> listener) {
        this.listener = listener;
    }

    /**
     * Origin 1 hides the points option; origin 2 hides the other two and checks the points box;
     * other origin values change no visibility. A payType outside 1, 2 or 4 keeps whatever the
     * first switch left checked.
     */
    public void restoreSelection(int origin, int payType, double integral) {
        requiredIntegral = integral;
        switch (origin) {
            case 1:
                integralContainer.setVisibility(View.GONE);
                break;
            case 2:
                wechatContainer.setVisibility(View.GONE);
                alipayContainer.setVisibility(View.GONE);
                // Checking here sets payType to 4 through onIntegralChecked before the second
                // switch runs.
                integralCheckBox.setChecked(true);
                break;
        }
        switch (payType) {
            case 1:
                wechatCheckBox.setChecked(true);
                break;
            case 2:
                alipayCheckBox.setChecked(true);
                break;
            case 4:
                integralCheckBox.setChecked(true);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateCredit(double credit) {
        // The raw value is compared, while the shown figure is rounded with no decimals, e.g.
        // required 100 and credit 80.6 gives the low-balance text showing 81.
        if (credit < requiredIntegral) {
            creditText.setText("积分不足，剩余 " + String.format(Locale.CHINESE, "%.0f", credit) + "积分");
        } else {
            creditText.setText("可用积分：" + String.format(java.util.Locale.CHINESE, "%.0f", credit));
        }
    }
}
