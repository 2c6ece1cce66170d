/*
 * Screen where the user types a phone number before closing their account. The entered text drives
 * the next button's enabled state. A click on that button passes it to validator.c. The listener
 * set with validator.b has two callbacks: one shows the first validation message as a toast, the
 * other calls goToAccountCheck. That check compares the input with the user name in the stored
 * login info, and only on an exact match starts AccountCheckFragment with that number; otherwise
 * it shows a toast. Views are bound in onCreateView and released in onDestroyView, and the wiring
 * in onLazyInitView uses those bound fields.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;

import java.util.List;
import java.util.Map;

import org.blankapp.validation.Rule;
import org.blankapp.validation.ValidationError;
import org.blankapp.validation.ValidationListener;
import org.blankapp.validation.Validator;

public class AccountInputPhoneFragment extends MVPBaseFragment<LoginPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.edt_mobilNo)
    public EditText edtMobilNo;
    @BindView(R.id.next)
    public Button mNextView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * may only be used between those two calls.
     */
    public Unbinder unbinder;

    public AccountInputPhoneFragment() {
    }

    public static AccountInputPhoneFragment newInstance() {
        return new AccountInputPhoneFragment();
    }

    /**
     * Returns without any message when no user info or no token result is stored. An empty user
     * name means no phone is bound; otherwise the name goes to AccountCheckFragment only when it
     * equals the entered text as an exact string comparison.
     */
    public final void goToAccountCheck() {
        UserSPUtils instance = UserSPUtils.getInstance();
        UserInfo userInfo = instance.getUserInfo(getContext());
        if (userInfo != null) {
            UserInfo.UserTokenResult result = userInfo.getUserTokenResult();
            if (result != null) {
                String charSequence = result.getUserName();
                if (TextUtils.isEmpty(charSequence)) {
                    ToastUtils.showShortToast("当前账户未绑定手机号!");
                } else {
                    if (charSequence.equals(edtMobilNo.getText().toString())) {
                        startFragment(AccountCheckFragment.newInstance(charSequence));
                    } else {
                        ToastUtils.showShortToast("注销账号和当前登录账号不一致!");
                    }
                }
            }
        }
    }

    /**
     * Enables the button from length 5 upwards, the same lower bound as the digit rule in
     * onLazyInitView; the upper bound and the digits-only check are left to the validator.
     */
    private void updateNextButton(View v, CharSequence mobilNo) {
        mNextView.setEnabled(mobilNo.length() > 4);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_input_phone, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        Validator validator = new Validator();
        //验证手机号
        String rex = "^\\d{5,11}$";
        // The pattern accepts a whole string of 5 to 11 digits: "12345" passes, while "1234" or
        // "12a45" fail.
        validator.a(Rule.r(edtMobilNo).l().k(rex));
        validator.b(new ValidationListener<View>() {
            @Override
            public void b(View view) {
                goToAccountCheck();
            }

            @Override
            public void a(List<ValidationError> errors) {
                StringBuilder errorMsg = new StringBuilder();
                // Only the first error's first map value is used, because the loop breaks after
                // one pass, so the toast carries a single message; an empty map gives an empty
                // toast.
                ValidationError error = errors.get(0);
                Map<String, String> messages = error.a();
                for (String result : messages.keySet()) {
                    errorMsg.append(messages.get(result));
                    break;
                }
                ToastUtils.showShortToast(errorMsg.toString());
            }
        });
        //绑定文本改变
        RxViewUtils.bindTextChanged(this::updateNextButton, this, 50, edtMobilNo);
        //绑定跳转下一步
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks on the next button reach the validator.
                if (v == mNextView) {
                    validator.c(v);
                }
            }
        }, mNextView);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        bindView(edtMobilNo);
    }
}
