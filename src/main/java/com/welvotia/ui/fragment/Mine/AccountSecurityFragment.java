/*
 * Runs the account-and-security screen: a set-password row, an account-cancellation row and a
 * bind/unbind toggle for a third-party login. Stored UserInfo from UserSPUtils decides what is
 * shown. The presenter performs the network actions and hands results to the callbacks passed in
 * here. While its view exists the fragment is registered on RxBus, so a password-set event can log
 * the user out everywhere, clear local login state and reopen the password login screen.
 * updateBindState reinstalls the toggle's listener each time it runs.
 */
package com.welvotia.ui.fragment.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.bean.AccountCancelStatusBean;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.Config;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.Mine.account.AccountCancelDesFragment;
import com.welvotia.ui.fragment.Mine.account.AccountCancelResultFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import neil.dy.loginlibrary.LoginInputPassWordActivity;
import neil.dy.loginlibrary.SetPasswordFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityFragment extends MVPBaseFragment<LoginPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.set_pass_word)
    public View mSetPasswordView;
    @BindView(R.id.rlyCancel)
    public RelativeLayout rlyCancel;
    @BindView(R.id.tvBind)
    public TextView tvBind;
    public Unbinder unbinder;

    public static AccountSecurityFragment newInstance() {
        Bundle args = new Bundle();
        AccountSecurityFragment fragment = new AccountSecurityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The password row needs a stored user with a token result; with no user info the click does
     * nothing. The stored area code falls back to "86" when none was saved, and the user name is
     * passed on as the account.
     */
    private void onSecurityItemClick(View view) {
        if (view == mSetPasswordView) {
            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
            if (userInfo != null && userInfo.getUserTokenResult() != null) {
                String areaCode = SPUtils.getInstance().getString("areaNumber");
                if (TextUtils.isEmpty(areaCode)) {
                    areaCode = "86";
                }
                startFragment(SetPasswordFragment.newInstance(areaCode, userInfo.getUserTokenResult().getUserName()));
            }
        } else if (view == rlyCancel) {
            cancelAccount();
        }
    }

    /**
     * Only starts the presenter's cancellation check; this method opens no page itself.
     */
    public final void cancelAccount() {
        presenter.checkCancellation();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLoginResult(String result) {
        super.showLoginResult(result);

        // A result that JsonUtils cannot turn into an object is skipped. A status flagged as
        // canceled opens the result page with its cancelTime. Any other parsed status, including a
        // null bean, opens the cancellation description page.
        JSONObject jsonObject = JsonUtils.parseObject(result);
        if (jsonObject != null) {
            try {
                AccountCancelStatusBean responseData = GsonUtils.fromJson(jsonObject.toString(), AccountCancelStatusBean.class);
                if (responseData != null && responseData.isCanceled()) {
                    startFragment(AccountCancelResultFragment.newInstance(responseData.cancelTime));
                } else {
                    startFragment(AccountCancelDesFragment.newInstance());
                }
            } catch (JsonParseException ignored) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_security, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registering here and unregistering in onDestroyView limits the @Subscribe handler below
        // to the time the view exists.
        RxBus.getBus().register(this);
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getBus().unregister(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "账号与安全", R.mipmap.back);
        RxViewUtils.bindThrottledClick(this::onSecurityItemClick, rlyCancel, mSetPasswordView);
        final UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        // The password row shows only when a user is stored with a non-empty access token. The
        // bind toggle is set up only when a token result is present; otherwise tvBind keeps its
        // layout state and gets no click listener.
        mSetPasswordView.setVisibility(userInfo == null || TextUtils.isEmpty(userInfo.getAccessToken()) ? View.GONE : View.VISIBLE);
        if (userInfo != null && userInfo.getUserTokenResult() != null) {
            updateBindState(userInfo.getUserTokenResult().getBindThirdParty());
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), false);
    }

    /**
     * Handles the "setPasswordSuccess" RxBus tag. The posted string is ignored, and nothing
     * happens unless a token result is stored.
     */
    @Subscribe(tags = @Tag("setPasswordSuccess"))
    public void setPasswordSuccess(String s) {
        final UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        if (userInfo != null && userInfo.getUserTokenResult() != null) {

            // All local cleanup runs inside the logMultiDeviceOut callback, so until that callback
            // fires the user stays logged in here.
            presenter.logMultiDeviceOut(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    String areaCode = SPUtils.getInstance().getString("areaNumber");
                    if (TextUtils.isEmpty(areaCode)) {
                        areaCode = "86";
                    }
                    // phone comes from the userInfo captured before saveUserInfo(null) below, so
                    // clearing the stored user does not lose it.
                    String phone = userInfo.getUserTokenResult().getUserName();

                    SPUtils.getInstance().remove(Config.closeNumberKey);
                    SPUtils.getInstance().remove(Config.closeStatueClassKey);
                    UserSPUtils.getInstance().saveUserInfo(getContext(), null);
                    AddCommonHeaderUtils.clearAuthHeaders();


                    // Other subscribers learn of the logout first. The stack is then popped to
                    // RootFragment, which stays, and the password login activity opens with the
                    // saved area code and phone.
                    RxBus.getBus().post("logOutSuccessful_key", true);

                    popToFragment(RootFragment.class, false);

                    final Intent intent = new Intent(hostActivity, LoginInputPassWordActivity.class);
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("phone", phone);
                    hostActivity.startActivity(intent);
                }
            });


        }
    }


    /**
     * updateBindState wires this to the unbound state. It asks the RootFragment found in the host
     * activity to start its login flow and passes the result to onBindSuccess.
     */
    private void onUnbindClick(View view) {
        RootFragment fragment = hostActivity.findFragment(RootFragment.class);
        fragment.startWechatLogin(result -> onBindSuccess(result));
    }

    /**
     * Returns null to satisfy the Kotlin Unit return type. The result value is not inspected, and
     * the toggle switches to the bound state.
     */
    private Unit onBindSuccess(Integer result) {
        ToastUtils.showShortToast("绑定成功");
        updateBindState("1");
        return null;
    }

    /**
     * "1" means bound; any other value, including null, shows the bind action. Example: after a
     * successful unbind the callback calls updateBindState("0"). That resets the text, deselects
     * tvBind and replaces the listener with onUnbindClick.
     */
    public final void updateBindState(String bindState) {
        if ("1".equals(bindState)) {
            tvBind.setText("解绑");
            tvBind.setSelected(true);
            tvBind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    presenter.unbindThirdParty(new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // optInt yields 0 when the code is absent. Only a code equal to
                                // Config.okCode flips the toggle; a body that is not JSON is
                                // logged and leaves the toggle unchanged.
                                int code = jsonObject.optInt(Config.codeKey);
                                if (code == Config.okCode) {
                                    //解绑成功
                                    ToastUtils.showShortToast("解绑成功");
                                    updateBindState("0");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
                }
            });
        } else {
            tvBind.setText("绑定");
            tvBind.setSelected(false);
            tvBind.setOnClickListener(view -> onUnbindClick(view));

        }
    }
}
