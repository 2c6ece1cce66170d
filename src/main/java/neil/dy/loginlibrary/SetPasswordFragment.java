/*
 * Drives the reset-password screen for a phone number passed as arguments: the user requests an
 * SMS code, types it, and enters a new password twice. Confirm checks that the code is non-empty,
 * that the password fits the shared pattern and that both entries agree. It then sends the phone,
 * an MD5 hash and the code through LoginPresenter. A successful code request starts a countdown
 * that blocks the resend view until it reaches zero, and that subscription is disposed with the
 * view. Each password field has an eye icon that toggles masking, tracked through the icon's tag.
 */
package neil.dy.loginlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.EncryptUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxCountDown;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.loginlibrary.R;
import com.dy.loginlibrary.R2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

import org.blankapp.validation.Rule;
import org.blankapp.validation.ValidationError;
import org.blankapp.validation.ValidationListener;
import org.blankapp.validation.Validator;
import org.json.JSONObject;

/**
 * 设置密码
 */
public class SetPasswordFragment extends MVPBaseFragment<LoginPresenter> {

    /**
     * Assigned in onCreateView. onDestroyView unbinds it only after disposing the countdown.
     */
    public Unbinder unbinder;
    @BindView(R2.id.w)
    public Toolbar toolbar;
    @BindView(R2.id.r)
    public TextView mLoginPhoneView;
    @BindView(R2.id.l)
    public EditText mLoginCodeView;
    @BindView(R2.id.u)
    public TextView mSendCodeView;
    @BindView(R2.id.m)
    public EditText mLoginInputPassWordView;
    @BindView(R2.id.p)
    public ImageView mLoginInputPassWordControlView;
    @BindView(R2.id.n)
    public EditText mLoginInputPassWordAgainView;
    @BindView(R2.id.o)
    public ImageView mLoginInputPassWordAgainControlView;
    @BindView(R2.id.g)
    public Button mConfirmView;

    // 手机区号
    public String phoneAreaCode;
    // 手机号
    public String phone;

    // 倒数
    public Disposable countDownDisposable;
    /**
     * Replaced together with countDownDisposable on each successful code reply, so only the newest
     * subscription is held for disposal.
     */
    public Consumer<Integer> countDownConsumer;

    /**
     * Built once in onLazyInitView and reused by every submit; it is null until then.
     */
    public Validator validator;


    /**
     * Uses the same argument keys as LoginInputPasswordFragment, so both screens read the phone
     * data the same way.
     */
    public static SetPasswordFragment newInstance(String phoneAreaCode, String phone) {
        Bundle args = new Bundle();
        args.putString("login_phone_area_code", phoneAreaCode);
        args.putString("login_phone", phone);
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.j, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        RxBus.getBus().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        // The countdown is stopped before unbinding, so later ticks do not run against the cleared
        // mSendCodeView field.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        unbinder.unbind();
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


        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("login_phone_area_code")) {
                phoneAreaCode = args.getString("login_phone_area_code");
            }
            if (args.containsKey("login_phone")) {
                phone = args.getString("login_phone");
            }
        }

        // Unlike the login screen, the label shows the bare phone without the area code.
        mLoginPhoneView.setText(phone);

        // The validator covers only mLoginInputPassWordView. The repeat field is checked by string
        // equality in submitNewPassword.
        validator = createPasswordValidator(mLoginInputPassWordView);

        mLoginInputPassWordView.setTransformationMethod(AsteriskPasswordTransformationMethod.getInstance());
        mLoginInputPassWordAgainView.setTransformationMethod(AsteriskPasswordTransformationMethod.getInstance());

        RxViewUtils.bindThrottledClick(view -> {
            if (view == mConfirmView) {
                submitNewPassword();
            } else if (view == mSendCodeView) {
                sendAuthCode();
            } else if (view == mLoginInputPassWordControlView) {
                // Tag "1" marks the field as masked. A tap on a masked field sets "2", swaps the
                // icon and shows plain text. Any other tag, including none, masks the field and
                // sets "1", so with no tag preset the first tap keeps it masked and the second
                // reveals it.
                if (mLoginInputPassWordControlView.getTag() != null && "1".equals(mLoginInputPassWordControlView.getTag().toString())) {
                    mLoginInputPassWordControlView.setTag("2");
                    mLoginInputPassWordControlView.setImageResource(R.drawable.b);
                    mLoginInputPassWordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mLoginInputPassWordControlView.setTag("1");
                    mLoginInputPassWordControlView.setImageResource(R.drawable.a);
                    mLoginInputPassWordView.setTransformationMethod(AsteriskPasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the caret, so it is put back after
                // the last character.
                mLoginInputPassWordView.setSelection(mLoginInputPassWordView.getText().length());
            } else if (view == mLoginInputPassWordAgainControlView) {
                // Same toggle as above, applied to the repeat field through its own icon's tag.
                if (mLoginInputPassWordAgainControlView.getTag() != null && "1".equals(mLoginInputPassWordAgainControlView.getTag().toString())) {
                    mLoginInputPassWordAgainControlView.setTag("2");
                    mLoginInputPassWordAgainControlView.setImageResource(R.drawable.b);
                    mLoginInputPassWordAgainView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mLoginInputPassWordAgainControlView.setTag("1");
                    mLoginInputPassWordAgainControlView.setImageResource(R.drawable.a);
                    mLoginInputPassWordAgainView.setTransformationMethod(AsteriskPasswordTransformationMethod.getInstance());
                }
                mLoginInputPassWordAgainView.setSelection(mLoginInputPassWordAgainView.getText().length());
            }
        }, mConfirmView, mSendCodeView, mLoginInputPassWordControlView, mLoginInputPassWordAgainControlView);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * Uses the same 8-to-16-character pattern as the login screen, requiring an uppercase letter,
     * a lowercase letter and a digit. Both listener callbacks are empty, so submitNewPassword acts
     * on the boolean returned by c instead.
     */
    public final Validator createPasswordValidator(View view) {
        Validator validator = new Validator();
        validator.a(Rule.r(view).l().k("^(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9]{8,16}$"));
        validator.b(new ValidationListener<View>() {
            @Override
            public void a(List<ValidationError> errors) {

            }

            @Override
            public void b(View data) {

            }
        });
        return validator;
    }

    /** 发送验证码 */
    public final void sendAuthCode() {
        // The plus sign is removed from the area code before sending. The reply arrives in
        // sendAuthCodeCallback, which starts the countdown.
        presenter.sendAuthCode(2, phone, phoneAreaCode.replace("+", ""));
    }

    /** 设置密码 */
    public final void submitNewPassword() {

        // Checks run in order and stop at the first failure, each with its own toast: empty code,
        // pattern mismatch, then differing entries.
        String registerCode = mLoginCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(registerCode)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        boolean validatePasswordSuccess = validator.c(mLoginInputPassWordView);

        if (!validatePasswordSuccess) {
            ToastUtils.showShortToast("密码不符合规范");
            return;
        }

        // Both entries are trimmed before being compared, so surrounding spaces do not make
        // otherwise equal entries differ.
        String registerPassword = mLoginInputPassWordView.getText().toString().trim();
        String registerPassword2 = mLoginInputPassWordAgainView.getText().toString().trim();


        if (!registerPassword.equals(registerPassword2)) {
            ToastUtils.showShortToast("密码输入不一致");
            return;
        }

        // Only the lowercase hex MD5 of the password is sent, together with the phone and the SMS
        // code.
        presenter.setPassword(phone, EncryptUtils.encryptMD5ToString(registerPassword).toLowerCase(Locale.ROOT), registerCode);
    }


    @Override
    public void showLoginError(String result) {
        super.showLoginError(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-numeric code becomes 0 through optInt and is then matched against
            // the Config codes like any other value.
            int code = jsonObject.optInt(Config.codeKey);
            if (code == Config.okCode) { // 设置成功
                ToastUtils.showShortToast("密码设置成功");
                // 关闭本界面
                popFragment();
                // The "setPasswordSuccess" event, with an empty string as its payload, is posted
                // after this screen has been popped.
                RxBus.getBus().post("setPasswordSuccess", "");
            } else if (code == Config.code5001) {
                ToastUtils.showShortToast("短信验证码有误");
            } else if (code == Config.code6001) {
                ToastUtils.showShortToast("服务器错误");
            } else {
                // Codes without their own toast show the server's message. A missing message key
                // throws, and the catch block only prints it.
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void sendAuthCodeCallback(String result) {
        super.sendAuthCodeCallback(result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt(Config.codeKey) == Config.okCode) {
                ToastUtils.showShortToast("验证码发送成功");
                // 倒计时
                {
                    // Each tick value is passed to updateCountDown, which renders it on the resend
                    // view.
                    countDownConsumer = time -> {
                        updateCountDown(time);
                    };
                    // countDown is started with 60 and its subscription kept, so onDestroyView can
                    // dispose it.
                    countDownDisposable = RxCountDown
                            .countDown(60)
                            .subscribe(countDownConsumer);
                }
            } else {
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive value is shown as seconds and blocks clicks, so time 42 renders "(42s)" in
     * orange. Zero or below restores the resend label, the resource colour and clickability.
     * Exceptions, such as getResources on a detached fragment, are printed and swallowed.
     */
    private void updateCountDown(Integer time) throws Exception {
        try {
            if (time > 0) {
                mSendCodeView.setText("(" + time + "s)");
                mSendCodeView.setTextColor(Color.parseColor("#FF8200"));
                mSendCodeView.setClickable(false);
            } else {
                mSendCodeView.setText("重新获取");
                mSendCodeView.setTextColor(getResources().getColor(R.color.a));
                mSendCodeView.setClickable(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
