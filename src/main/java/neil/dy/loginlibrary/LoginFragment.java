/*
 * Runs the login screen, with a WeChat button and a one-key phone-number button that both need the
 * terms checkbox ticked, plus a line of tappable terms and privacy links. WeChat replies reach
 * wechatLogin over RxBus and go to the presenter, and the WeChat profile handed to showLoginHint
 * starts the app login call. One-key login opens the PhoneNumberAuthHelper page, and tokenListener
 * sends the resulting token to the same presenter call. showLoginWarning handles login replies: on
 * success it stores the user and token and opens the main screen, and otherwise it routes to phone
 * login, a phone-binding auth page, a rebind screen or a toast. loginMode and agreementChecked are
 * shared by the fragment and the auth page callbacks, and tokenListener and xmlConfig are set in
 * onLazyInitView, which one-key login depends on.
 */
package neil.dy.loginlibrary;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.dy.common.contract.LoginContract;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.fragment.webview.H5DetailFragment;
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
import com.dy.loginlibrary.R;
import com.dy.loginlibrary.R2;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import neil.dy.loginlibrary.setting.AppEnvSettingActivity;
import neil.dy.loginlibrary.utils.login.BaseUIConfig;
import neil.dy.loginlibrary.utils.login.CustomXmlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginFragment extends MVPBaseFragment<LoginPresenter> implements LoginContract.LoginView {

    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreateView and set back to null
     * by unbind in onDestroyView, so they can be used only between those two calls.
     */
    @BindView(R2.id.w)
    public Toolbar toolbar;//Toolbar

    @BindView(R2.id.d)
    public View btnWx;//微信登录

    @BindView(R2.id.c)
    public Button btnPhoneNum;//手机号一键登录

    @BindView(R2.id.y)
    public TextView tvAgreement;

    @BindView(R2.id.I)
    public View vEmpty;

    @BindView(R2.id.f)
    public AppCompatCheckBox checkbox;

    @BindView(R2.id.H)
    public TextView tvWelcome;

    @BindView(R2.id.F)
    public TextView tvTip;

    /**
     * Holds the binding returned by ButterKnife.bind. onDestroyView calls unbind on it once, and a
     * second call would throw.
     */
    public Unbinder unbinder;

    public Disposable rxDisposable;

    /**
     * Kept so onDestroyView can clear its spans, because the two click spans are anonymous classes
     * that refer to this fragment.
     */
    public SpannableStringBuilder agreementText;

    /**
     * WeChat profile parsed in showLoginHint. The 108 and 109 branches of showLoginWarning run
     * only when it is non-null, and a BINDWX token is sent together with its nickname, headimgurl
     * and unionid.
     */
    public JSONObject wechatUserInfo;

    /**
     * Reassigned through PhoneNumberAuthHelper.getInstance with tokenListener each time an auth
     * page is opened.
     */
    public PhoneNumberAuthHelper authHelper;

    /**
     * Built in onLazyInitView, and configureAuthUi(loginMode) is applied to it before each
     * getLoginToken call.
     */
    public CustomXmlConfig xmlConfig;

    /**
     * Created once in initAuthHelper and passed to every later getInstance call, so all one-key
     * results go through it.
     */
    public TokenResultListener tokenListener;

    /**
     * Whether the auth page's agreement box counts as ticked. It starts true unless the
     * upper-cased Build.MANUFACTURER is HUAWEI or HONOR, is reset to that default whenever the
     * page opens, and is then updated by the page's 700003 click events. The page's
     * switch-to-phone button is blocked while it is false.
     */
    public boolean agreementChecked = !Build.MANUFACTURER.toUpperCase().equals("HUAWEI") && !Build.MANUFACTURER.toUpperCase().equals("HONOR");

    /**
     * ONEKEYLOGIN for plain one-key login and BINDWX after a 108 reply for a WeChat account. The
     * auth page title, the token handler and navigateToPhoneLogin all read it.
     */
    public ONEKEYMODEL loginMode = ONEKEYMODEL.ONEKEYLOGIN;

    public int tapCount = 0;//隐藏入口点击计数，用于进入环境设置

    /**
     * The bundle has no isOneKeyLogin key, so onNewBundle reads false and no one-key page
     * opens.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the flag under the isOneKeyLogin key, which onNewBundle checks.
     */
    public static LoginFragment newInstanceWithOneKey(boolean isOneKeyLogin) {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        args.putBoolean("isOneKeyLogin", isOneKeyLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onNewBundle(Bundle bundle) {
        super.onNewBundle(bundle);
        // A missing key reads as false, so only an explicit true opens the one-key page.
        boolean isOneKeyLogin = bundle.getBoolean("isOneKeyLogin");
        if (isOneKeyLogin) {
            startOneKeyLogin();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f, container, false);
        // Registering here, paired with the unregister in onDestroyView, lets wechatLogin receive
        // the tagged WeChat reply only while the views exist.
        RxBus.getBus().register(this);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {

        RxBus.getBus().unregister(this);

        unbinder.unbind();
        if (agreementText != null) {
            agreementText.clearSpans();
        }
        if (rxDisposable != null && !rxDisposable.isDisposed()) {
            rxDisposable.dispose();
            rxDisposable = null;
        }

        // Detaches tokenListener from the helper once the views are gone.
        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Receives the SendAuth response posted under this tag and passes it to the presenter with a
     * null second argument.
     */
    @Subscribe(tags = {@Tag("wechat_login_rxbus_key")})
    public void wechatLogin(SendAuth.Resp baseResp) {
        presenter.loginWithWeChat(baseResp, null);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Clears the auth headers so requests sent from the login screen carry no earlier token.
        AddCommonHeaderUtils.clearAuthHeaders();

        setupAgreementText();
        // initAuthHelper must run before createConfig because createConfig takes the helper. An
        // exception here is only printed, which leaves xmlConfig null.
        try {
            initAuthHelper();
            xmlConfig = (CustomXmlConfig) BaseUIConfig.createConfig(6, _mActivity, authHelper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToolBarUtils.setupActivityToolbarWithListener(_mActivity, toolbar, "", R.mipmap.a, this::onBackClick);

        tvWelcome.setOnClickListener(this::onWelcomeTap);
        tvTip.setOnClickListener(this::onTipTap);

        // One throttled handler serves both buttons and tells them apart by view identity.
        RxViewUtils.bindThrottledClick(this::onLoginButtonClick, btnWx, btnPhoneNum);

    }

    /**
     * Works with onTipTap. One tap on tvTip raises tapCount from 0 to 1, and only after that do
     * taps here count: five taps take it from 1 to 6, and the sixth tap and every tap after it
     * open AppEnvSettingActivity.
     */
    private void onWelcomeTap(View view) {
        if (tapCount >= 1) {
            if (tapCount < 6) {
                tapCount++;
            } else  {
                startActivity(new Intent(getContext(), AppEnvSettingActivity.class));
            }
        }
    }

    /**
     * Only the first tap counts, and it arms the counter in onWelcomeTap.
     */
    private void onTipTap(View view) {
        if (tapCount < 1) {
            tapCount++;
        }
    }

    /**
     * Both buttons check the screen's checkbox and not agreementChecked, which belongs to the auth
     * page.
     */
    private void onLoginButtonClick(View view) {
        if (btnWx == view) {
            if (checkbox.isChecked()) {
                startWechatLogin();
            } else {
                ToastUtils.showShortToast("请同意服务条款");
            }
        } else if (view == btnPhoneNum) {
            if (checkbox.isChecked()) {
                startOneKeyLogin();
            } else {
                ToastUtils.showShortToast("请同意服务条款");
            }
        }
    }

    private void onBackClick(View view) {
        _mActivity.finish();
    }

    /**
     * 微信登录
     */
    public void startWechatLogin() {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        // The same APP_ID is used to create the API object and to register the app before sending
        // the request.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(_mActivity, APP_ID, true);
        try {
            // If WeChat is not installed, or if the check or the request throws, the user sees
            // only the install prompt.
            if (!wxapi.isWXAppInstalled()) {
                ToastUtils.showShortToast("请先安装微信客户端");
            }else {
                wxapi.registerApp(APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state value is sent with the auth request and returned in the reply.
                req.state = "wechat_sdk_teacher";
                wxapi.sendReq(req);
            }
        } catch (Exception e) {
            ToastUtils.showShortToast("请先安装微信客户端");
        }
    }

    /**
     * 处理登录接口返回结果
     *
     * @param result 登录结果
     */
    @Override
    public void showLoginWarning(String result) {
        // Parses the reply as JSON and branches on the integer under Config.codeKey. Any
        // exception, such as a missing code or a missing data object, is printed, and the reply is
        // otherwise dropped.
        try {
            JSONObject bean = new JSONObject(result);
            if (bean.getInt(Config.codeKey) == Config.okCode) {//登录成功
                String accessToken = bean.optJSONObject("data").optString("accessToken");
                // An empty accessToken is reported, but the login goes on using whatever token
                // UserInfo carries.
                if (TextUtils.isEmpty(accessToken)) {
                    CrashUtils.Companion.reportCatchedError("no_token_error", "login/appLogin接口响应体", "accessToken为空：返回数据：" + result);
                }
                // UserInfo is built from JsonUtils.parseObject(result) and not from the raw
                // string.
                UserInfo userInfo = GsonUtils.fromJson(JsonUtils.parseObject(result).toString(), UserInfo.class);

                CrashUtils.Companion.setCrashUserId(_mActivity, userInfo.getUserTokenResult().getUserNo());

                // The token header and the saved user are set before the success event and the
                // navigation, so anything reacting to either can already read them.
                AddCommonHeaderUtils.addTokenHeader(userInfo.getAccessToken());
                UserSPUtils.getInstance().saveUserInfo(getContext(), userInfo);
                // authHelper is null if one-key setup never ran. Otherwise the auth page is closed
                // before the screen is left.
                if (authHelper != null) {
                    authHelper.hideLoginLoading();
                    authHelper.quitLoginPage();
                }
                // Posts 0 under loginSuccessful_key, opens the main activity through ARouter, and
                // finishes the host activity.
                RxBus.getBus().post("loginSuccessful_key", 0);
                ARouter.getInstance()
                        .build("/main/MainActivity")
                        .navigation();
                getActivity().finish();

            } else if (bean.getInt(Config.codeKey) == 107) {
                navigateToPhoneLogin();
            } else if (bean.getInt(Config.codeKey) == 108 && wechatUserInfo != null) {//弹起一键登录页面绑定手机号
                // Repeats the setup of startOneKeyLogin with loginMode set to BINDWX, so the page
                // title reads 绑定手机号 and tokenListener sends the new token together with the WeChat
                // profile as login type "5".
                showKProgressHUD();
                agreementChecked = !Build.MANUFACTURER.toUpperCase().equals("HUAWEI") && !Build.MANUFACTURER.toUpperCase().equals("HONOR");
                loginMode = ONEKEYMODEL.BINDWX;
                authHelper = PhoneNumberAuthHelper.getInstance(_mActivity, tokenListener);

                authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                        .setLayout(R.layout.g, new AbstractPnsViewDelegate() {
                            @Override
                            public void onViewCreated(View view) {
                                findViewById(R.id.a)
                                        .setOnClickListener(this::onToPhoneLoginClick);
                                String toolbarText = "注册/登录";

                                if (loginMode == ONEKEYMODEL.BINDWX) {
                                    toolbarText = "绑定手机号";
                                }
                                ToolBarUtils.setupActivityToolbarWithListener(_mActivity,
                                        (Toolbar) findViewById(R.id.w),
                                        toolbarText,
                                        R.mipmap.a,
                                        v -> authHelper.quitLoginPage());
                            }

                            private void onToPhoneLoginClick(View v) {
                                if (agreementChecked) {
                                    navigateToPhoneLogin();
                                } else {
                                    ToastUtils.showShortToast("请同意服务条款");
                                }
                            }
                        })
                        .build());
                xmlConfig.configureAuthUi(loginMode);
                authHelper.getLoginToken(_mActivity, 5000);
            } else if (bean.getInt(Config.codeKey) == 109 && wechatUserInfo != null) {
                // Passes the stored WeChat profile as a JSON string to WechatChangeBindFragment.
                _mActivity.startFragment(WechatChangeBindFragment.Companion.newInstance(wechatUserInfo.toString()));
            } else {
                // Also reached for 108 or 109 when no WeChat profile is stored.
                ToastUtils.showShortToast(bean.getString(Config.messageKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 微信信息回调
     */
    @Override
    public void showLoginHint(String userInfo) {
        // Stores the parsed profile for later 108 and 109 replies, then logs in with login type
        // "3", the profile's nickname, avatar URL and unionid, and empty token fields. A missing
        // key throws, which shows a toast and hides the progress HUD.
        try {
            showKProgressHUD();
            wechatUserInfo = new JSONObject(userInfo);
            String nickname = wechatUserInfo.getString("nickname");
            String headimgurl = wechatUserInfo.getString("headimgurl");
            String unionid = wechatUserInfo.getString("unionid");
            presenter.loginAppMultiDevice(_mActivity, "", "", headimgurl, nickname, "3", unionid, "");
        } catch (Exception e) {
            ToastUtils.showShortToast("获取微信资料失败");
            hideKProgressHUD();
            e.printStackTrace();
        }
    }

    private void onLoginResult(String result) throws Exception {
        showLoginWarning(result);
    }

    public enum ONEKEYMODEL {
        BINDWX,
        ONEKEYLOGIN
    }

    /**
     * Resets loginMode and agreementChecked, shows a HUD that both token callbacks hide, and gets
     * the helper again with tokenListener. It then registers the custom layout, whose delegate
     * wires the switch-to-phone button and toolbar, applies xmlConfig, and asks for a token with a
     * 5000 ms timeout. It relies on initAuthHelper having set tokenListener and xmlConfig.
     */
    public void startOneKeyLogin() {
        loginMode = ONEKEYMODEL.ONEKEYLOGIN;
        agreementChecked = !Build.MANUFACTURER.toUpperCase().equals("HUAWEI") && !Build.MANUFACTURER.toUpperCase().equals("HONOR");
        //唤起授权页
        showKProgressHUD();

        authHelper = PhoneNumberAuthHelper.getInstance(_mActivity, tokenListener);

        authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.g, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.a)
                                .setOnClickListener(this::onToPhoneLoginClick);
                        String toolbarText = "注册/登录";

                        // loginMode is read when the page view is built, after the caller has
                        // already set it.
                        if (loginMode == ONEKEYMODEL.BINDWX) {
                            toolbarText = "绑定手机号";
                        }

                        ToolBarUtils.setupActivityToolbarWithListener(_mActivity,
                                (Toolbar) findViewById(R.id.w),
                                toolbarText,
                                R.mipmap.a,
                                this::onQuitLoginClick);
                    }

                    private void onToPhoneLoginClick(View v) {
                        if (agreementChecked) {
                            navigateToPhoneLogin();
                        } else {
                            ToastUtils.showShortToast("请同意服务条款");
                        }
                    }

                    private void onQuitLoginClick(View v) {
                        authHelper.quitLoginPage();
                    }
                })
                .build());
        xmlConfig.configureAuthUi(loginMode);

        authHelper.getLoginToken(_mActivity, 5000);
    }

    //预加载授权页
    public void accelerateLoginPage(int timeout) {
        authHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {

            }

            @Override
            public void onTokenFailed(String s, String s1) {

            }
        });
    }

    /**
     * Does its setup only while authHelper is null: it builds tokenListener, gets the helper,
     * removes earlier page configs, listens to the agreement box, turns off SDK logging, sets the
     * SDK key, and preloads the page with 5000 ms.
     */
    public final void initAuthHelper() {
        if (authHelper == null) {
            tokenListener = new TokenResultListener() {
                @Override
                public void onTokenSuccess(String tokenRet) {
                    // Every success callback, including the one for the page being shown, first
                    // clears the saved user and the auth headers.
                    UserSPUtils.getInstance().saveUserInfo(_mActivity, null);
                    AddCommonHeaderUtils.clearAuthHeaders();

                    //  获取登录凭证成功时回调
                    try {
                        hideKProgressHUD();
                        TokenRet ret = TokenRet.fromJson(tokenRet);
                        if ("600001".equals(ret.getCode())) {
                            //唤起授权页成功时回调
                            LogUtils.i("唤起授权页成功：" + tokenRet);
                        } else if ("600000".equals(ret.getCode())) {
                            // 获取登录凭证成功时回调
                            authHelper.hideLoginLoading();
                            LogUtils.i("获取token成功");
                            String token = ret.getToken();
                            // In BINDWX mode the token goes out with the WeChat profile as type
                            // "5", and nothing is sent if no profile is stored. Any other mode
                            // sends the token alone as type "1".
                            if (loginMode == ONEKEYMODEL.BINDWX) {
                                if (wechatUserInfo != null) {
                                    String nickname = wechatUserInfo.getString("nickname");
                                    String headimgurl = wechatUserInfo.getString("headimgurl");
                                    String unionid = wechatUserInfo.getString("unionid");
                                    presenter.loginAppMultiDevice(_mActivity, token, "", headimgurl, nickname, "5", unionid, "");
                                }
                            } else {
                                presenter.loginAppMultiDevice(_mActivity, token, "", "", "", "1", "", "");
                            }
                        } else if ("600002".equals(ret.getCode())) {
                            authHelper.quitLoginPage();
                            navigateToPhoneLogin();
                        } else {
                            navigateToPhoneLogin();
                        }
                    } catch (Exception e) {
                        authHelper.hideLoginLoading();
                        e.printStackTrace();
                    }
                }

                private void onPasswordLoginResult(String result) throws Exception {
                    authHelper.hideLoginLoading();
                    authHelper.quitLoginPage();
                    showLoginWarning(result);
                }

                private void onBindWxResult(String result) throws Exception {
                    authHelper.hideLoginLoading();
                    authHelper.quitLoginPage();
                    showLoginWarning(result);
                }

                @Override
                public void onTokenFailed(String tokenRet) {
                    hideKProgressHUD();
                    authHelper.hideLoginLoading();

                    //  获取登录凭证失败时回调
                    LogUtils.i("获取token失败：" + tokenRet);

                    try {
                        TokenRet ret = TokenRet.fromJson(tokenRet);
                        if (!"700000".equals(ret.getCode())) {
                            UserSPUtils.getInstance().saveUserInfo(_mActivity, null);
                            navigateToPhoneLogin();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    authHelper.setAuthListener(null);
                }
            };
            authHelper = PhoneNumberAuthHelper.getInstance(_mActivity, tokenListener);

            //  清除之前设置过的授权页配置
            authHelper.removeAuthRegisterXmlConfig();
            authHelper.removeAuthRegisterViewConfig();

            //  监听授权页协议框点击事件
            authHelper.setUIClickListener((s, context, s1) -> {
                try {
                    JSONObject jsonObject = new JSONObject(s1);
                    String checkKey = "isChecked";
                    if ("700003".equals(s)) {
                        agreementChecked = jsonObject.getBoolean(checkKey);
                    }
                } catch (JSONException e) {
                }
            });
            //  关闭SDK日志输出
            authHelper.getReporter().setLoggerEnable(false);

            // 必须传，值为控制台申请的密钥
            authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
            accelerateLoginPage(5000);
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * 跳转手机号登录：绑定微信模式打开LoginByNumberFragment，否则打开LoginByNumberActivity
     */
    public final void navigateToPhoneLogin() {
        // BINDWX closes the auth page first and needs wechatUserInfo set, because its JSON string
        // is passed on. Other modes leave the auth page open.
        if (loginMode == ONEKEYMODEL.BINDWX) {
            if (authHelper != null) {
                authHelper.quitLoginPage();
            }

            startFragment(LoginByNumberFragment.newInstance(wechatUserInfo.toString()));
        } else {
            ARouter.getInstance().build("/login/LoginByNumberActivity").navigation();
        }
    }

    /**
     * 同意服务条款
     */
    public final void setupAgreementText() {
        // 设置协议为可点击状态
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置协议文字样式
        agreementText =  new SpanUtils()
                .append("我已阅读并同意")
                .append("《服务条款》").setBold().setBackgroundColor(getResources().getColor(R.color.c)).setClickSpan(new ClickableSpan() {
                    // Both titles share the same bold, background and link colour. Each one opens
                    // H5DetailFragment with a URL stored in SPUtils under agreement or
                    // privacyPolicy, started for a result with request code 1.
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 打开H5页面
                        startFragmentForResult(H5DetailFragment.newInstance(SPUtils.getInstance().getString("agreement"), "服务条款"),1);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 去除链接下划线
                        ds.setColor(getResources().getColor(R.color.e));
                        ds.setUnderlineText(false);
                    }
                })
                .append("及").append("《隐私条款》").setBold()
                .setBackgroundColor(getResources().getColor(R.color.c))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 打开H5页面
                        startFragmentForResult(H5DetailFragment.newInstance(SPUtils.getInstance().getString("privacyPolicy"), "隐私条款"),1);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 去除链接下划线
                        ds.setColor(getResources().getColor(R.color.e));

                        ds.setUnderlineText(false);
                    }
                })
                .create();

        tvAgreement.setText(agreementText);
    }
}
