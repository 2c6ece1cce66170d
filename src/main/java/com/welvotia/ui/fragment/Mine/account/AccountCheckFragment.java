/*
 * Runs the verification step of account cancellation. It shows the phone number passed in as
 * login_phone, sends an SMS code on request and submits the code the user typed. Requests go
 * through LoginPresenter, and the overridden callbacks parse the JSON replies. Submitting first
 * calls checkUserInfoStatus; showLoginInfo then either shows a warning popup or calls checkCode
 * directly, and checkCode passes the phone and code to applyCancellation. showLoginTip reads the
 * cancellation status and opens AccountCancelResultFragment on success. A 60-step countdown locks
 * the send button after a code is sent and is disposed together with the view.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dy.common.bean.AccountCancelStatusBean;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxCountDown;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.R;
import com.google.gson.JsonParseException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountCheckFragment extends MVPBaseFragment<LoginPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.login_phone)
    public TextView mLoginPhoneView;

    @BindView(R.id.login_code)
    public EditText mLoginCodeView;
    @BindView(R.id.send_code)
    public TextView mSendCodeView;

    public String loginPhone;
    /**
     * Set in onLazyInitView only when stored user info has a token result; otherwise it stays
     * null.
     */
    public String areaCode;
    public Consumer<Integer> countDownConsumer;
    /**
     * Holds the running countdown so that onDestroyView can stop it.
     */
    public Disposable countDownDisposable;
    public Unbinder unbinder;
    @BindView(R.id.next)
    public Button nNextView;
    /**
     * Built lazily on first use and reused afterwards.
     */
    public TipPOP tipPop;

    public static AccountCheckFragment newInstance(String loginPhone) {
        AccountCheckFragment fragment = new AccountCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putString("login_phone", loginPhone);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoginTip(String msg) {
        super.showLoginTip(msg);
        hideEmptyView();
        // A null parse result goes to the failure toast below.
        JSONObject jsonObject = JsonUtils.parseObject(msg);
        try {
            if (jsonObject != null) {
                AccountCancelStatusBean dto =
                        GsonUtils.fromJson(jsonObject.toString(), AccountCancelStatusBean.class);
                // Success needs a parsed bean whose isCanceledOnlyCheckTime is true, and its
                // cancelTime is then handed to the result screen. A null bean, a false flag or a
                // Gson parse error each show a failure toast.
                if (dto != null && dto.isCanceledOnlyCheckTime()) {
                    ToastUtils.showShortToast("操作成功");
                    startFragment(AccountCancelResultFragment.newInstance(dto.cancelTime));
                } else {
                    ToastUtils.showShortToast("操作失败");
                }
            } else {
                ToastUtils.showShortToast("操作失败");
            }
        } catch (JsonParseException e) {
            ToastUtils.showShortToast("操作失败");
        }
    }

    public final void checkCode() {
        // Sends the raw, untrimmed text; only submitCode checks it for emptiness.
        presenter.applyCancellation(loginPhone, mLoginCodeView.getText().toString());
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    private void onViewClick(View view) {
        if (view == nNextView) {
            submitCode();
        } else if (view == mSendCodeView) {
            resendCode();
        }
    }

    /**
     * Runs once for each countdown value. While counter is above 0 the label shows, for example,
     * 42s in orange and ignores taps. At 0 it shows the retry label in dark grey and becomes
     * tappable again.
     */
    private void updateCountDown(Integer counter) throws Exception {
        try {
            if (counter > 0) {
                mSendCodeView.setText(counter + "s");
                mSendCodeView.setTextColor(Color.parseColor("#FF8200"));
                mSendCodeView.setClickable(false);
            } else {
                mSendCodeView.setText("重新获取");
                mSendCodeView.setTextColor(getResources().getColor(R.color.color_222222));
                mSendCodeView.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resendCode() {
        // The area code loses any plus sign, so +852 is sent as 852.
        presenter.sendAuthCode(2, loginPhone, areaCode.replace("+", ""));
    }

    public final void showTipPop() {
        // The popup and its listener are built only on the first call; later calls just show the
        // popup again if it is hidden.
        if (tipPop == null) {
            tipPop = new TipPOP(_mActivity);
            tipPop.setTitleText("重要提示");

            SpannableStringBuilder builder = new SpanUtils()
                    .append("您的账号有已购买的伴读课程、会员权益和未使用的账户余额，若您选择继续注销，将有")
                    .append("3天的冷静期")
                    .setBackgroundColor(getResources().getColor(R.color.white))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.color_ff8200));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {

                        }
                    })
                    .append("，逾期您若仍未撤回注销，您的账户财产将被清空，无法找回，是否继续？")
                    .create();

            tipPop.setMessageSpannable(builder);
            // The labels are crossed over: the cancel button carries on with the cancellation,
            // while the confirm button only dismisses the popup.
            tipPop.setCancelText("继续注销");
            tipPop.setConfirmText("我再想想");
            tipPop.setListener(new OnPopBtnListener() {
                @Override
                public void onConfirm(Object data) {
                    tipPop.dismiss();
                }

                @Override
                public void cancel() {
                    // Continuing shows a progress HUD and then submits the code.
                    showKProgressHUD();
                    checkCode();
                }
            });
        }
        if (!tipPop.isShowing()) {
            tipPop.showPopupWindow();
        }
    }

    public final void submitCode() {
        // Input that is empty or only whitespace stops here with a prompt.
        if (TextUtils.isEmpty(mLoginCodeView.getText().toString().trim())) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // The code is not submitted here; submission happens from showLoginInfo or from the popup.
        presenter.checkUserInfoStatus();
    }

    @Override
    public void showLoginInfo(String msg) {
        super.showLoginInfo(msg);
        JSONObject jsonObject = JsonUtils.parseObject(msg);
        try {
            if (jsonObject != null) {
                // A show value of "1" means the user must go through the popup first, and any
                // other value submits at once. A missing show key makes getString throw, which is
                // reported as a failure.
                String isShow = jsonObject.getString("show");
                if ("1".equals(isShow)) {
                    hideEmptyView();
                    showTipPop();
                } else {
                    checkCode();
                }
            } else {
                ToastUtils.showShortToast("操作失败");
            }
        } catch (JsonParseException | JSONException e) {
            ToastUtils.showShortToast("操作失败");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped before unbinding so that updateCountDown no longer touches
        // views that are being released.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupActivityToolbarWithListener(_mActivity, toolbar, "注销账号", R.mipmap.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        Bundle extra = getArguments();
        if (extra != null && extra.containsKey("login_phone")) {
            loginPhone = extra.getString("login_phone");
        }
        UserInfo info = UserSPUtils.getInstance().getUserInfo(getContext());
        if (info != null && info.getUserTokenResult() != null) {
            // Falls back to 86 when no areaNumber is stored.
            areaCode = "86";
            String areaCodeAlt = SPUtils.getInstance().getString("areaNumber");
            if (!TextUtils.isEmpty(areaCodeAlt)) {
                areaCode = areaCodeAlt;
            }
        }
        mLoginPhoneView.setText(loginPhone);
        RxViewUtils.bindThrottledClick(this::onViewClick, nNextView, mSendCodeView);
    }

    @Override
    public void sendAuthCodeCallback(String authCodeJson) {
        super.sendAuthCodeCallback(authCodeJson);
        try {
            JSONObject jsonObject = new JSONObject(authCodeJson);
            // optInt yields 0 when the code is missing or not numeric.
            if (jsonObject.optInt(Config.codeKey) == Config.okCode) {
                ToastUtils.showShortToast("验证码发送成功");
                countDownConsumer = integer -> AccountCheckFragment.this.updateCountDown(integer);
                // Each successful send starts a fresh 60-step countdown and stores it in
                // countDownDisposable.
                countDownDisposable = RxCountDown.countDown(60).subscribe(countDownConsumer);
            } else {
                // Shows the server's message text. If that field is missing, getString throws and
                // the catch only logs the error.
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
