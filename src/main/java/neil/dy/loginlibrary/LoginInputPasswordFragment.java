/*
 * Drives the password sign-in screen for a phone number passed in as arguments. It shows the
 * number, masks the password field and checks the typed password against a fixed pattern. When the
 * password passes, it sends the phone, an MD5 hash of the password and a device id through
 * LoginPresenter. Replies come back in showLoginMessage and sendAuthCodeCallback, which parse the
 * JSON and then store the user and finish the activity, show a popup or toast, or move on to the
 * code-login screen. The forget-password link opens SetPasswordFragment for the same number.
 */
package neil.dy.loginlibrary;

import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.Config;
import com.dy.common.util.CrashUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.OnPopDialogLinsener;
import com.dy.common.view.popup.Tip1Popup;
import com.dy.loginlibrary.R;
import com.dy.loginlibrary.R2;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;
import java.util.Locale;

import org.blankapp.validation.Rule;
import org.blankapp.validation.ValidationError;
import org.blankapp.validation.ValidationListener;
import org.blankapp.validation.Validator;
import org.json.JSONObject;

/**
 * 密码登录
 */
public class LoginInputPasswordFragment extends MVPBaseFragment<LoginPresenter> {

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first.
     */
    public Unbinder unbinder;

    @BindView(R2.id.w)
    public Toolbar toolbar;
    @BindView(R2.id.r)
    public TextView mLoginPhoneView;
    @BindView(R2.id.q)
    public EditText mLoginPassWordView;
    @BindView(R2.id.b)
    public Button btnConfirm;    // 登录
    @BindView(R2.id.i)
    public View mForgetPasswordView;     // 忘记密码
    @BindView(R2.id.k)
    public View mLoginByCodeView;        // 验证码登录

    // 手机区号
    public String phoneAreaCode;
    // 手机号
    public String phone;

    /**
     * Packs both values into the arguments Bundle under the keys that onLazyInitView reads back. A
     * null value is still stored under its key, so it is later read back as null and shown as
     * "null" in the phone label.
     */
    public static LoginInputPasswordFragment newInstance(String phoneAreaCode, String phone) {
        Bundle args = new Bundle();
        args.putString("login_phone_area_code", phoneAreaCode);
        args.putString("login_phone", phone);
        LoginInputPasswordFragment fragment = new LoginInputPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.e, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroyView, so the bus holds this fragment only while
        // its view exists.
        RxBus.getBus().register(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        bindView(mLoginPassWordView);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        ToolBarUtils.setupActivityToolbarWithListener(_mActivity, toolbar, "密码登录", R.mipmap.a, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFragment();
            }
        });

        // The phone fields come only from the arguments. If the Bundle is missing or lacks a key,
        // the field stays null, and the label and later presenter calls use that null.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("login_phone_area_code")) {
                phoneAreaCode = args.getString("login_phone_area_code");
            }
            if (args.containsKey("login_phone")) {
                phone = args.getString("login_phone");
            }
        }
        mLoginPhoneView.setText("登录手机号为" + phoneAreaCode + " " + phone);
        mLoginPassWordView.setTransformationMethod(AsteriskPasswordTransformationMethod.getInstance());

        // 进行校验
        Validator validator = new Validator();
        // The pattern allows 8 to 16 ASCII letters or digits. Its three lookaheads reject text
        // made only of lowercase and digits, only letters, or only uppercase and digits, so at
        // least one lowercase letter, one uppercase letter and one digit are needed. For example,
        // "Abcdefg1" passes and "abcdefg1" fails for lack of an uppercase letter.
        validator.a(Rule.r(mLoginPassWordView).l().k("^(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9]{8,16}$"));
        validator.b(new ValidationListener<View>() {
            // Shows one fixed format message whatever the error list holds, without reading the
            // list.
            @Override
            public void a(List<ValidationError> errors) {
                ToastUtils.showShortToast("密码需为8-16位，由数字、大小写字母组成");
            }

            // loginWithPassword is reached only from here, so the request goes out only when the
            // validator invokes this callback.
            @Override
            public void b(View data) {
                loginWithPassword();
            }
        });

        // Each text change re-evaluates the confirm button, so its enabled state follows the
        // current password length.
        RxViewUtils.bindTextChanged((view, text) -> updateConfirmButton(view, text), this, 50L, mLoginPassWordView);

        // One throttled handler serves all three views and dispatches on identity. The confirm
        // button goes through the validator rather than logging in directly.
        RxViewUtils.bindThrottledClick(negative -> {
            if (negative == btnConfirm) {
                validator.c(negative);
            } else if (negative == mForgetPasswordView) {
                // The reset screen receives the same area code and phone, so they need not be
                // typed again.
                startFragment(SetPasswordFragment.newInstance(phoneAreaCode, phone));
            } else if (negative == mLoginByCodeView) {
                // 验证码登录
                requestCodeLogin();
            }
        }, btnConfirm, mForgetPasswordView, mLoginByCodeView);
    }


    /**
     * Enables the button from 8 characters, the pattern's minimum: 7 characters gives false and 8
     * gives true, and the text colour follows the enabled state. Length alone does not prove the
     * pattern holds, which is why the validator still runs on tap.
     */
    private void updateConfirmButton(View view, CharSequence text) {
        btnConfirm.setEnabled(text.length() > 7);

        if (btnConfirm.isEnabled()) {
            btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.b));
        } else {
            btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.c));
        }
    }

    /** 验证码登录 */
    public final void requestCodeLogin() {
        // The plus sign is stripped before sending, so an area code of "+44" goes out as "44". On
        // success, sendAuthCodeCallback continues the flow.
        presenter.sendAuthCode(2, phone, phoneAreaCode.replace("+", ""));
    }

    /** 密码登录 */
    public final void loginWithPassword() {
        String deviceIdentification;
        try {
            // ANDROID_ID serves as the device id. If reading it throws, the Umeng ZID from the
            // catch block is sent instead.
            deviceIdentification = Settings.System.getString(_mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceIdentification = UMConfigure.getUmengZID(_mActivity);
        }

        // Only the lowercase hex MD5 of the trimmed password is sent. Locale.ROOT keeps the
        // lowercasing independent of the device language.
        presenter.accountMultiDeviceLogin(phone, EncryptUtils.encryptMD5ToString(mLoginPassWordView.getText().toString().trim()).toLowerCase(Locale.ROOT), deviceIdentification);
    }

    @Override
    public void showLoginMessage(String result) {
        super.showLoginMessage(result);
        // Any parse failure, including a missing code key, lands in the catch block and only
        // prints the trace, leaving the screen unchanged.
        try {
            JSONObject jsonObject = new JSONObject(result);
            ToastUtils.cancelToast();
            // getString yields the code as text, so it is compared with okCode rendered as text.
            if (TextUtils.equals(jsonObject.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                ToastUtils.showShortToast("登录成功");

                JSONObject dataJson = jsonObject.optJSONObject("data");
                String token = dataJson.optString("accessToken");
                // An empty token is only reported to crash tracking; the login still goes on to
                // map and store the user.
                if (TextUtils.isEmpty(token)) {
                    CrashUtils.Companion.reportCatchedError("no_token_error", "login/appLogin接口响应体", "accessToken为空：返回数据：" + result);
                }
                // The response, passed through JsonUtils.parseObject, is mapped to UserInfo, whose
                // token result also supplies the crash user id.
                UserInfo userInfo = GsonUtils.fromJson(JsonUtils.parseObject(result).toString(), UserInfo.class);

                CrashUtils.Companion.setCrashUserId(_mActivity, userInfo.getUserTokenResult().getUserNo());

                // 更改token
                AddCommonHeaderUtils.addTokenHeader(userInfo.getAccessToken());
                UserSPUtils.getInstance().saveUserInfo(getContext(), userInfo);
                // The token header and saved user are in place before the "loginSuccessful_key"
                // event, with value 0, goes out and the hosting activity finishes.
                RxBus.getBus().post("loginSuccessful_key", 0);
                hideEmptyView();
                _mActivity.finish();
            } else if (TextUtils.equals(new JSONObject(result).getString(Config.codeKey), "4003")) {
                Tip1Popup dialog = new Tip1Popup(getActivity());
                dialog.setListener(new OnPopDialogLinsener() {
                    @Override
                    public void onPopConfirmed() {
                        PhoneUtils.dial(SPUtils.getInstance().getString("serviceMobile"));
                    }
                });
                dialog.setTitleText("禁用通知");
                dialog.setContentText("您的账号疑似违规，已被停用如有疑问请联系平台进行申诉");
                dialog.setConfirmText("联系平台");
                dialog.showPopupWindow();
            } else {
                // Any other code shows the server's own message text.
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAuthCodeCallback(String result) {
        super.sendAuthCodeCallback(result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt gives 0 when the code is missing or not numeric, and that value is compared
            // against okCode like any other.
            if (jsonObject.optInt(Config.codeKey) == Config.okCode) {
                ToastUtils.showShortToast("验证码发送成功");
                // The raw response is broadcast before LoginByNumber2Fragment opens for the same
                // number.
                RxBus.getBus().post("sendAuthCodeCallback", result);
                startFragment(LoginByNumber2Fragment.newInstance(phoneAreaCode, phone));
            } else {
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
