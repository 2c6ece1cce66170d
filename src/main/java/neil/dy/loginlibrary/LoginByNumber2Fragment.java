/*
 * Second step of number login: shows where the code was sent, runs a resend countdown, and submits
 * the entered code. Arguments come from newInstance or newInstanceWithWechat; only the latter adds
 * jsonStr, which switches the login call to type "4" with profile fields. Resending goes through
 * the RxBus: a click posts login_sendAuthCode, and a reply tagged sendAuthCodeCallback restarts
 * the countdown. The login result arrives in showLoginWarning, which stores the token and user
 * info and finishes the activity, shows a ban popup, opens WechatChangeBindFragment, or toasts the
 * server message.
 */
package neil.dy.loginlibrary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.dy.common.util.RxCountDown;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.OnPopDialogLinsener;
import com.dy.common.view.popup.Tip1Popup;
import com.dy.loginlibrary.R;
import com.dy.loginlibrary.R2;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.linwei.inputboxview.listener.OnInputDataListener;
import com.linwei.inputboxview.widget.VerifyCodeView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByNumber2Fragment extends MVPBaseFragment<LoginPresenter> {

    /**
     * The current countdown subscription; disposed and nulled in onDestroyView.
     */
    public Disposable countDownDisposable;
    public Unbinder unbinder;
    @BindView(R2.id.v_empty)
    public View vEmpty;
    @BindView(R2.id.toolbar)
    public Toolbar toolbar;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_time)
    public TextView tvTime;
    @BindView(R2.id.tv_reSend)
    public TextView tvReSend;
    @BindView(R2.id.verifyCode)
    public VerifyCodeView verifyCode;
    /**
     * Assigned once in onLazyInitView and reused by every countdown, including restarts in
     * sendAuthCodeCallback, so it must be set before the first resend reply arrives.
     */
    public Consumer<Integer> countDownConsumer;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_by_number2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView, so each created view is
        // subscribed exactly once.
        RxBus.getBus().register(this);
        return attachToSwipeBack(view);
    }

    @Override
    @Subscribe(tags = {@Tag("sendAuthCodeCallback")})
    public void sendAuthCodeCallback(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt gives 0 instead of throwing when the code is missing or not numeric; any
            // reply without the OK code leaves the countdown untouched.
            if (jsonObject.optInt(Config.codeKey) == Config.okCode)
                countDownDisposable = RxCountDown.countDown(60).subscribe(countDownConsumer);
        } catch (Exception e) {
            // Malformed JSON is only printed; the resend stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing before unbind stops later ticks from writing to views that unbind has cleared.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        unbinder.unbind();
        RxBus.getBus().unregister(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "短信验证码", R.mipmap.ic_back);
        tvTitle.setText("验证码已发送到 " + getArguments().getString("areaCode")+" "+ getArguments().getString("number"));
        countDownConsumer = this::updateCountdown;
        // Starts counting from 60 immediately; the resend link stays disabled while the countdown
        // emits positive values.
        countDownDisposable = RxCountDown.countDown(60).subscribe(countDownConsumer);
        // The throttled click keeps rapid taps from posting several resend requests.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getBus().post("login_sendAuthCode","");
            }
        }, tvReSend);
        verifyCode.setOnInputDataListener(new OnInputDataListener() {
            @Override
            public void b(@org.jetbrains.annotations.Nullable Editable editable, @org.jetbrains.annotations.Nullable String content) {
                // Hides the keyboard, then submits content as the code together with the number
                // argument.
                hideSoftInput();
                // newInstance never stores jsonStr, so getString yields null, isEmpty treats it as
                // empty, and the plain type "2" call is made.
                if(TextUtils.isEmpty(getArguments().getString("jsonStr"))){
                    mPresenter.loginAppMultiDevice(_mActivity,"",content,"","","2","", getArguments().getString("number"));
                }else{
                    // A jsonStr missing nickname, headimgurl or unionid throws JSONException,
                    // which is printed and no login call is made.
                    try {
                        String jsonStr = getArguments().getString("jsonStr");
                        JSONObject object = new JSONObject(jsonStr);
                        String nickName = object.getString("nickname");
                        String headerUrl = object.getString("headimgurl");
                        String oppId = object.getString("unionid");
                        mPresenter.loginAppMultiDevice(_mActivity,"",content,headerUrl,nickName,"4",oppId, getArguments().getString("number"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void a(@org.jetbrains.annotations.Nullable Editable editable, @org.jetbrains.annotations.Nullable String s) {

            }
        });
    }

    private void updateCountdown(Integer second) throws Exception {
        try {
            // Example: 60 shows "60s " and disables resend; 0 or any negative value hides the
            // timer and re-enables resend.
            if (second > 0) {
                tvTime.setText(second + "s ");
                tvTime.setVisibility(View.VISIBLE);
                tvReSend.setText("后重新获取");
                tvReSend.setClickable(false);
                tvReSend.setTextColor(getResources().getColor(R.color.text_disabled));
            } else {
                tvTime.setText("");
                tvTime.setVisibility(View.GONE);
                tvReSend.setClickable(true);
                tvReSend.setTextColor(getResources().getColor(R.color.text_enabled));
                tvReSend.setText("重新获取");
            }
        } catch (Exception e) {
            // Any exception here, for instance from getResources once detached, is only printed.
            e.printStackTrace();
        }
    }

    public static LoginByNumber2Fragment newInstance(String areaCode,String number) {
        Bundle args = new Bundle();
        args.putString("areaCode",areaCode);
        args.putString("number",number);
        LoginByNumber2Fragment fragment = new LoginByNumber2Fragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as newInstance plus jsonStr, which selects the type "4" login and is forwarded on code
     * 109.
     */
    public static LoginByNumber2Fragment newInstanceWithWechat(String areaCode,String jsonStr,String number) {
        Bundle args = new Bundle();
        args.putString("jsonStr",jsonStr);
        args.putString("areaCode",areaCode);
        args.putString("number",number);
        LoginByNumber2Fragment fragment = new LoginByNumber2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void showLoginWarning(String content) {
        super.showLoginWarning(content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            ToastUtils.cancelToast();
            // getString turns a numeric code into text, so comparing with String.valueOf(okCode)
            // matches whether the server sends a number or a string.
            if (TextUtils.equals(jsonObject.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                ToastUtils.showShortToast("登录成功");
                // An empty token is only reported; the login still proceeds and the token is
                // stored as is.
                if (TextUtils.isEmpty(jsonObject.optJSONObject("data").optString("accessToken"))) {
                    CrashUtils.Companion.reportCatchedError("no_token_error", "login/appLogin接口响应体", "accessToken为空：返回数据：" + content);
                }
                // The whole response body is mapped onto UserInfo, which supplies both the user
                // number and the token.
                UserInfo userInfo = GsonUtils.fromJson(JsonUtils.parseObject(content).toString(), UserInfo.class);
                CrashUtils.Companion.setCrashUserId(_mActivity, userInfo.getUserTokenResult().getUserNo());
                //存储token
                AddCommonHeaderUtils.addTokenHeader(userInfo.getAccessToken());
                //存储用户信息
                UserSPUtils.getInstance().saveUserInfo(getContext(), userInfo);
                // Other listeners are told of the login before the activity finishes.
                RxBus.getBus().post("loginSuccessful_key", 0);
                hideEmptyView();
                _mActivity.finish();
            } else if (TextUtils.equals(new JSONObject(content).getString(Config.codeKey), "4003")) {
                // For code 4003 a popup offers to dial the serviceMobile number stored in shared
                // preferences.
                Tip1Popup tip1Popup = new Tip1Popup(getActivity());
                tip1Popup.setListener(new OnPopDialogLinsener() {
                    @Override
                    public void onPopConfirmed() {
                        //打电话给平台
                        PhoneUtils.dial(SPUtils.getInstance().getString("serviceMobile"));
                    }
                });
                tip1Popup.setTitleText("禁用通知");
                tip1Popup.setContentText("您的账号疑似违规，已被停用如有疑问请联系平台进行申诉");
                tip1Popup.setConfirmText("联系平台");
                tip1Popup.showPopupWindow();
            }else if (TextUtils.equals(new JSONObject(content).getString(Config.codeKey), "109")) {
                // jsonStr is passed on as is; for a fragment made by newInstance it is null.
                if(getArguments()!=null){
                    _mActivity.startFragment(WechatChangeBindFragment.Companion.newInstance(getArguments().getString("jsonStr")));
                }
            }else {
                // Any other code shows the server's message text.
                ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
            }
        } catch (Exception e) {
            // Every failure, including a missing code or data object, is only printed, with no
            // message to the user.
            e.printStackTrace();
        }
    }

}
