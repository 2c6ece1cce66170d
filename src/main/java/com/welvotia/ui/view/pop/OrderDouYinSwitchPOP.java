/*
 * Runs a popup where the user enters a phone number and a verification code, shown with an
 * area-code prefix, and passes them to the caller through OnPopBtnListener. Text changes in both
 * fields go to onInputChanged, which enables the confirm and send-code buttons and recolors the
 * field backgrounds. Clicks go to dispatchClick. Sending a code starts a 60-step countdown whose
 * Disposable is kept in countDownDisposable, so the dismiss listener can stop it and restore the
 * send button. The callback given to m0 refreshes the area-code label from the SPUtils key
 * areaNumber, and clicks on that label go to onAreaCodeListener.
 */
package com.welvotia.ui.view.pop;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.BaseBackFragment;
import com.dy.common.util.AnimaTionUtils;
import com.dy.common.util.RxCountDown;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.welvotia.R;

import io.reactivex.disposables.Disposable;

import razerdp.basepopup.BasePopupWindow;

public class OrderDouYinSwitchPOP extends BasePopupWindow {
    /**
     * Set each time a code is sent; the dismiss listener disposes it only if it is not yet
     * disposed, and then sets it back to null.
     */
    public Disposable countDownDisposable;
    public OnPopBtnListener popBtnListener;
    public BaseBackFragment backFragment;
    /**
     * Shows the area code with a leading plus sign; getAreaCode reads it back without the plus.
     */
    public final TextView areaCodeView;

    public interface OnPopBtnListener {
        /*点击发送验证码*/
        void onSendCode(String phone);

        /*点击绑定按钮*/
        void onConfirm(String codeAndPhone);
    }

    public void setPopBtnListener(OnPopBtnListener popBtnListener) {
        this.popBtnListener = popBtnListener;
    }

    public OrderDouYinSwitchPOP(final BaseBackFragment baseFragment) {
        super(baseFragment.getContext());
        backFragment = baseFragment;
        r0(false);
        q0(false);
        V(true);
        final View closeView = i(R.id.ivClose);
        final Button btnConfirm = i(R.id.btnConfirm),mBtnSendCode = i(R.id.btnSendCode);
        final EditText etPhone = i(R.id.etPhone),etCode = i(R.id.etCode);
        areaCodeView = i(R.id.tvAreaCode);
        // The lambda's boolean result comes from updateAreaCode, which returns true on both
        // branches after it rewrites the label.
        m0((anchorView, contentView, alignToAnchor) ->
                updateAreaCode(anchorView, contentView, alignToAnchor));
        final RelativeLayout rlyContent = i(R.id.rlyContent),rlyContent1 = i(R.id.rlyContent1);
        // Both fields feed one handler, which receives the changed view and its text;
        // onInputChanged uses the view to decide which background to update.
        RxViewUtils.bindTextChanged((v, s) -> onInputChanged(etCode, etPhone,
                btnConfirm, mBtnSendCode, rlyContent, rlyContent1, v, s), backFragment,50L,etPhone,etCode);
        n0(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a countdown that is still running gets reset here. The send button is
                // re-enabled only if the phone has more than 4 characters, and its label and color
                // return to the idle state, so reopening the popup shows no stale count.
                if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                    countDownDisposable.dispose();
                    countDownDisposable = null;
                    mBtnSendCode.setEnabled(etPhone.getText().toString().length() > 4);
                    mBtnSendCode.setText("获取验证码");
                    mBtnSendCode.setTextColor(ContextCompat.getColor(mBtnSendCode.getContext(), R.color.color_525252));
                }
            }
        });
        RxViewUtils.bindThrottledClick(v -> dispatchClick(closeView,btnConfirm,etCode,etPhone,mBtnSendCode,v),
                closeView,btnConfirm,mBtnSendCode, areaCodeView);
    }

    private boolean updateAreaCode(View anchorView, View contentView, boolean alignToAnchor) {
        // An empty stored value falls back to +86; otherwise the stored digits get a plus sign,
        // e.g. a stored 852 shows as +852.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("areaNumber"))) {
            areaCodeView.setText("+" + SPUtils.getInstance().getString("areaNumber"));
        } else {
            areaCodeView.setText("+86");
        }
        return true;
    }

    public void dispatchClick(View closeView, Button btnConfirm, EditText etCode, EditText etPhone, Button tvGetVerification, View view) {
        if (view == closeView) {
            d();
        } else if (btnConfirm == view) {
            if (popBtnListener != null) {
                // Code and phone are joined as code&phone, e.g. 1234 and 13800000000 give
                // 1234&13800000000. With no listener set, this branch does nothing, not even show
                // the toast.
                if (!TextUtils.isEmpty(etCode.getText().toString())) {
                    popBtnListener.onConfirm(etCode.getText().toString() + "&" + etPhone.getText().toString());
                    e(false);
                } else {
                    ToastUtils.show("请输入验证码");
                }
            }
        } else if (tvGetVerification == view) {
            // Needs a listener and a phone number longer than 4 characters; a number of exactly 5
            // characters passes.
            if (popBtnListener != null && !TextUtils.isEmpty(etPhone.getText().toString()) && etPhone.getText().toString().length() > 4) {
                /*先调取接口再改变控件*/
                popBtnListener.onSendCode(etPhone.getText().toString());
                // The button is disabled before the countdown starts, so a second click cannot
                // start another countdown and overwrite countDownDisposable.
                tvGetVerification.setEnabled(false);
                etCode.requestFocus();
                etCode.setFocusableInTouchMode(true);
                //倒计时逻辑
                countDownDisposable = RxCountDown.countDown(60).subscribe(integer -> {
                    if (integer != 0) {
                        tvGetVerification.setText(String.format("已发送%d", integer) + "s");
                        tvGetVerification.setTextColor(ContextCompat.getColor(k(),R.color.color_FFFFFF));
                    } else {
                        tvGetVerification.setEnabled(etPhone.getText().toString().length() > 4);
                        tvGetVerification.setText("获取验证码");
                        tvGetVerification.setTextColor(ContextCompat.getColor(k(),R.color.color_525252));
                    }
                });
            } else {
                ToastUtils.show("请输入正确的手机号码");
            }
        }else if (areaCodeView == view){
            if (onAreaCodeListener!=null){
                onAreaCodeListener.onAreaCodeClick();
            }
        }
    }

    public void onInputChanged(EditText etCode,EditText etPhone,Button btnConfirm,
                               Button mBtnSendCode,RelativeLayout rlyContent,RelativeLayout rlyContent1,
                               View v, CharSequence s){
        /*若手机号或验证码为空则确定按钮不可点，反之，确定按钮可点*/
        if (etCode.getText().toString().length() > 3 && etPhone.getText().toString().length() > 4) {
            btnConfirm.setEnabled(true);
            btnConfirm.setTextColor(ContextCompat.getColor(k(),R.color.color_525252));
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setTextColor(ContextCompat.getColor(k(),R.color.color_FFFFFF));
        }
        /*若字符大于4位且编辑框在手机号栏且获取验证码按钮是初始值则可点*/
        if (etPhone == v && TextUtils.equals(mBtnSendCode.getText().toString(),"获取验证码")) {
            mBtnSendCode.setEnabled(etPhone.getText().toString().length() > 4);
            if (mBtnSendCode.isEnabled()){
                mBtnSendCode.setTextColor(ContextCompat.getColor(k(),R.color.color_525252));
            }else {
                mBtnSendCode.setTextColor(ContextCompat.getColor(k(),R.color.color_FFFFFF));
            }
        }
        /*改变输入框背景*/
        if (v == etPhone){
            // A field's background switches to bg_ffd200_23 once it holds any text and back to
            // bg_ebebeb_23 when it is emptied.
            rlyContent.setBackgroundResource(s.length() <= 0 ? R.drawable.bg_ebebeb_23 : R.drawable.bg_ffd200_23);
        }else if (v == etCode){
            rlyContent1.setBackgroundResource(s.length() <= 0 ? R.drawable.bg_ebebeb_23 : R.drawable.bg_ffd200_23);
        }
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
        return c(R.layout.pop_order_switch);
    }

    public OnAreaCodeListener onAreaCodeListener;

    /**
     * Removes every plus sign, so +86 yields 86.
     */
    public String getAreaCode(){
        return areaCodeView.getText().toString().replace("+","");
    }

    public void setOnAreaCodeListener(OnAreaCodeListener onAreaCodeListener) {
        this.onAreaCodeListener = onAreaCodeListener;
    }

    public interface OnAreaCodeListener{
        /**
         * 区号点击事件
          */
        void onAreaCodeClick();
    }
}
