/*
 * Phone-number entry screen used both to log in and, when a non-empty "jsonStr" argument is given,
 * to bind a phone number. A number that matches 5 to 11 digits is either passed to the presenter's
 * account check (login) or sent straight to an auth-code request (binding). JSON replies handled
 * in showLoginDetail and sendAuthCodeCallback lead on to the password or code-entry fragment. The
 * area code comes from saved preferences and from RxBus events. Views and the RxBus registration
 * live from onCreateView to onDestroyView.
 */
package neil.dy.loginlibrary;

import android.content.Intent;
import android.os.Bundle;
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

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.AreaCodeModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.loginlibrary.R;
import com.dy.loginlibrary.R2;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import neil.dy.loginlibrary.setting.AppEnvSettingActivity;

import org.blankapp.validation.Rule;
import org.blankapp.validation.ValidationError;
import org.blankapp.validation.ValidationListener;
import org.blankapp.validation.Validator;
import org.json.JSONObject;

public class LoginByNumberFragment extends MVPBaseFragment<LoginPresenter> {


    @BindView(R2.id.I)
    public View vEmpty;
    @BindView(R2.id.w)
    public Toolbar toolbar;
    @BindView(R2.id.b)
    public Button btnConfirm;
    @BindView(R2.id.h)
    public EditText edtMobilNo;
    @BindView(R2.id.z)
    public TextView tvAreaCode;
    @BindView(R2.id.A)
    public TextView tvChangeRoute;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; a second unbind
     * throws.
     */
    public Unbinder unbinder;

    /**
     * Empty means login mode. onLazyInitView stores a non-empty jsonStr argument here, which
     * switches the toolbar title, what a confirmed click sends and which code-entry fragment
     * opens.
     */
    public String bindPhone = "";

    /**
     * Called on edtMobilNo text changes: the button is enabled once the text has at least five
     * characters, the regex minimum, so "1234" disables it and "12345" enables it. The text colour
     * follows the enabled state.
     */
    private void updateConfirmButton(View source, CharSequence s) {
        this.btnConfirm.setEnabled(s.length() > 4);
        if (this.btnConfirm.isEnabled()) {
            this.btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.b));
        } else {
            this.btnConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.c));
        }
    }

    public static LoginByNumberFragment newInstance(@Nullable String jsonStr) {
        Bundle args = new Bundle();
        args.putString("jsonStr", jsonStr);
        LoginByNumberFragment fragment = new LoginByNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Login path: passes the trimmed number to the presenter's account check.
     */
    public final void requestAuthCode() {
        presenter.checkAccount(edtMobilNo.getText().toString().trim());
    }

    /**
     * RxBus subscriber, active only while registered. A null model is ignored. The code is stored
     * with a "+" prefix, so 86 becomes "+86", which submitPhoneBind strips again. The keyboard
     * then reopens on the number field.
     */
    @Subscribe(tags = {
            @Tag("/areaCode_notify_key")})
    public void areaCode_notify_key(AreaCodeModel model) {
        if (model != null) {
            tvAreaCode.setText("+" + model.getAreaNumber());
            showSoftInput(edtMobilNo);
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Sends the trimmed number, the fixed value 2 and the area code without "+", so "+86" is sent
     * as "86".
     */
    public final void submitPhoneBind() {
        presenter.sendAuthCode(2, edtMobilNo.getText().toString().trim(), tvAreaCode.getText().toString().replace("+", ""));
    }

    /**
     * Branches on the reply's code. okCode opens LoginInputPasswordFragment with the area code,
     * still carrying "+", and the trimmed number. code4005 and code4006 both fall through to an
     * auth-code request. Any other code shows the server message. Malformed JSON or a missing
     * message key is caught and only printed.
     */
    @Override
    public void showLoginDetail(String result) {
        super.showLoginDetail(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt(Config.codeKey);
            if (code == Config.okCode) {
                start(LoginInputPasswordFragment.newInstance(tvAreaCode.getText().toString(), edtMobilNo.getText().toString().trim()));
            } else if (code == Config.code4005) {
                submitPhoneBind();
            } else if (code == Config.code4006) {
                submitPhoneBind();
            } else {
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Restores the last saved area number with a "+" prefix; if none is saved, the layout's
        // own text stays.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("areaNumber"))) {
            tvAreaCode.setText("+" + SPUtils.getInstance().getString("areaNumber"));
        }
        // Registered after binding, so an event delivered afterwards finds the view fields set.
        RxBus.getBus().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no RxBus event reaches the fragment once its view
        // fields are null.
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Bundle bundle = getArguments();
        String jsonStr;
        // Short-circuit evaluation means the assignment runs only when the bundle holds the key; a
        // null or empty value keeps login mode.
        if (bundle != null && bundle.containsKey("jsonStr") && !TextUtils.isEmpty(jsonStr = bundle.getString("jsonStr"))) {
            bindPhone = jsonStr;
            // In both modes the back icon finishes the host activity rather than popping this
            // fragment.
            ToolBarUtils.setupActivityToolbarWithListener(_mActivity, toolbar, "绑定手机号", R.mipmap.a, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.finish();
                }
            });
        }else {
            ToolBarUtils.setupActivityToolbarWithListener(_mActivity, toolbar, "输入手机号", R.mipmap.a, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.finish();
                }
            });
        }
        final Validator validator = new Validator();
        // The pattern ^\d{5,11}$ accepts only 5 to 11 digits: "13800138000" matches and "12 34"
        // does not.
        validator.a(Rule.r(edtMobilNo).l().k("^\\d{5,11}$"));
        validator.b(new ValidationListener<View>() {
            @Override
            public void a(List<ValidationError> errors) {
                // Reads only errors.get(0) and the first key of its message map, so at most one
                // message is shown; an empty map gives an empty toast.
                StringBuilder sb = new StringBuilder();
                Map<String, String> errorMessages = (Map<String, String>) ((ValidationError) errors.get(0)).a();
                Iterator errorKeyIterator = errorMessages.keySet().iterator();
                if (errorKeyIterator.hasNext()) {
                    String key = (String) errorKeyIterator.next();
                    sb.append(errorMessages.get(key));
                }
                ToastUtils.showShortToast(sb.toString());
            }

            @Override
            public void b(View v) {
                // Hidden entry to the environment settings screen
                if ("13800138000".equals(edtMobilNo.getText().toString().trim())) {
                    startActivity(new Intent(getContext(), AppEnvSettingActivity.class));
                } else {
                    // Login mode checks the account first; binding mode requests the code
                    // directly.
                    if (TextUtils.isEmpty(bindPhone)) {
                        requestAuthCode();
                    } else {
                        submitPhoneBind();
                    }
                }
            }
        });
        RxViewUtils.bindTextChanged((source, s) -> this.updateConfirmButton(source, s), this, 50L, edtMobilNo);
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One throttled listener serves both views, told apart by identity.
                if (v == btnConfirm) {
                    validator.c(v);
                } else if (v == tvAreaCode) {
                    hideSoftInput();
                    start(AreaCodeListFragment.newInstance());
                }
            }
        }, btnConfirm, tvAreaCode);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs whenever the fragment becomes visible, for example on return from the area-code
        // list, and reopens the keyboard on the number field.
        showSoftInput(edtMobilNo);
    }

    /**
     * Any "login_sendAuthCode" event resends the auth code for the current field values; the
     * posted string is ignored.
     */
    @Subscribe(tags = {
            @Tag("login_sendAuthCode")})
    public void sendAuthCode(String result) {
        submitPhoneBind();
    }

    /**
     * On okCode this shows a toast, reposts the raw reply under "sendAuthCodeCallback" and opens
     * LoginByNumber2Fragment for a result with request code 1. Binding mode also passes bindPhone,
     * through newInstanceWithWechat. Other codes show the server message, and parse errors are
     * printed and swallowed.
     */
    @Override
    public void sendAuthCodeCallback(String result) {
        super.sendAuthCodeCallback(result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt(Config.codeKey) == Config.okCode) {
                ToastUtils.showShortToast("验证码发送成功");
                RxBus.getBus().post("sendAuthCodeCallback", result);
                if (TextUtils.isEmpty(bindPhone)) {
                    startForResult(LoginByNumber2Fragment.newInstance(tvAreaCode.getText().toString(), edtMobilNo.getText().toString().trim()), 1);
                } else {
                    startForResult(LoginByNumber2Fragment.newInstanceWithWechat(tvAreaCode.getText().toString(), bindPhone, edtMobilNo.getText().toString().trim()), 1);
                }
            } else {
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
