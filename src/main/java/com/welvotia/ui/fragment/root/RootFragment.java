/*
 * Acts as the main container inside MainActivity: it loads three root tabs into one container,
 * switches them with a bottom bar, and handles app-wide RxBus events. The events cover WeChat
 * sign-in and account binding, buy and VIP clicks from other pages, logout and account-disabled
 * codes, study-time messages and opening course details. Server calls go through MainPresenter,
 * whose callbacks parse JSON replies and show popups, toasts or new fragments. WeChat login takes
 * two steps: startWechatLogin sets waitingWechatAuth and stores a callback, and a later
 * "wechat_bind_wx_rxbus_key" event consumes the flag and continues to the bind request.
 */
package com.welvotia.ui.fragment.root;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.BottomBar;
import com.dy.common.view.BottomBarTab;
import com.dy.common.view.popup.OnPopDialogLinsener;
import com.dy.common.view.popup.Tip1Popup;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.services.MusicService;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.ConfirmFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.PayLoadingFragment;
import com.welvotia.ui.view.pop.WinterHolidaySaveQrCodePop;
import com.welvotia.util.DownLoadBookManager;
import com.welvotia.util.SYDSAgentUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.yokeyword.fragmentation.ISupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class RootFragment extends MVPBaseFragment<MainPresenter> {
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, which sets
     * flyContainer and bottomBar back to null.
     */
    public Unbinder unbinder;

    @BindView(R.id.fly_container)
    public FrameLayout flyContainer;
    @BindView(R.id.bottomBar)
    public BottomBar bottomBar;

    public LoginPresenter loginPresenter;
    /**
     * Only indices 0 to 2 are filled, by initFragments, matching the three tabs added to the
     * bottom bar; tab positions index straight into this array.
     */
    public ISupportFragment[] fragments = new BaseMainFragment[5];
    public MainActivity mainActivity;

    //登录提示
    public Tip1Popup offlinePopup;
    /**
     * Built on the first 4003 code and reused for later ones.
     */
    public Tip1Popup disabledPopup;
    //二维码弹框
    public WinterHolidaySaveQrCodePop winterHolidayPopup;
    /**
     * 推广已停用，请联系管理员【4】
     */
    public Tip1Popup promotePopup;

    public static RootFragment newInstance() {
        Bundle args = new Bundle();
        RootFragment fragment = new RootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 微信登录相关
    public boolean waitingWechatAuth = false;
    /**
     * Invoked from handleBindResult with the state value when the server answers with state 2.
     */
    public Function1<Integer, Unit> phoneBindCallback;

    /**
     * 获取底部Tab的当前选中项
     */
    public int getCurrentTabPosition() {
        // Returns -1 before binding or after unbinding, when bottomBar is null.
        if (bottomBar != null) {
            return bottomBar.getCurrentItemPosition();
        }
        return -1;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        // Binding must come before initBottomBar, which uses the injected bottomBar. initFragments
        // must also run before any tab selection, because the listener indexes fragments.
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the hosting activity to be a MainActivity.
        mainActivity = (MainActivity) activity;
        RxBus.getBus().register(this);
        initFragments();
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);
        initBottomBar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Leaving the root view also stops MusicService when it is running.
        if (ServiceUtils.isServiceRunning(MusicService.class))
            ServiceUtils.stopService(MusicService.class);
        //销毁rx
        RxBus.getBus().unregister(this);
    }

    public final void initBottomBar() {
        bottomBar
                .addItem(new BottomBarTab(activity, R.raw.tabbar_icon_one1, -1, getString(R.string.string_main)))
                .addItem(new BottomBarTab(activity, R.raw.tabbar_icon_two, -1, getString(R.string.string_qq_shop)))
                .addItem(new BottomBarTab(activity, R.raw.tabbar_icon_three, -1, getString(R.string.string_me)));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Positions follow the order in which the tabs were added. For example, moving
                // from tab 0 to tab 2 shows fragments[2] and hides fragments[0].
                showHideFragment(fragments[position], fragments[prePosition]);
                if (position == 2) {
                    // Selecting the third tab also posts "updateUserInfo_key" so its listeners
                    // refresh user data.
                    RxBus.getBus().post("updateUserInfo_key", true);
                }
            }

            @Override
            public void onTabUnselected(int prePosition) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    public final void initFragments() {
        // After recreation the child fragment manager already holds restored tabs, so they are
        // looked up instead of adding a second set. Only RootMainFragment is checked, and the
        // other two are fetched alongside it.
        ISupportFragment firstFragment = findChildFragment(RootMainFragment.class);
        if (firstFragment == null) {
            fragments[0] = RootMainFragment.newInstance();
            fragments[1] = RootCourseFragment.newInstance();
            fragments[2] = RootMineFragment.newInstance();
            // Index 0 is shown first and the other two tabs are added hidden.
            loadMultiRootFragment(R.id.fly_container, 0, fragments[0], fragments[1], fragments[2]);
        } else {
            fragments[0] = firstFragment;
            fragments[1] = findChildFragment(RootCourseFragment.class);
            fragments[2] = findChildFragment(RootMineFragment.class);
        }
    }

    /**
     * 发起绑定请求，处理服务器返回结果
     */
    public final void requestBind(String unionId, int bindType) {
        // bindType is 0 for the first attempt from WeChat data and 1 after the user confirms in
        // the popup; exceptions while handling the reply are printed and swallowed.
        presenter.bindThirdParty(unionId, bindType, response -> {
            try {
                handleBindResult(unionId, response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 处理绑定结果
     */
    private void handleBindResult(String unionId, String response) throws Exception {
        JSONObject resp = JsonUtils.parseObject(response);
        // A reply that fails to parse gives null and is dropped without feedback.
        if (resp != null) {
            int state = resp.optInt("state");
            // State 1 asks the user to confirm, showing the bingPhone value, and confirming
            // repeats the request with bindType 1. State 2 goes to the stored callback, and any
            // other state shows a failure toast.
            if (state == 1) {
                TipPOP tipPop = new TipPOP(activity);
                tipPop.showPopupWindow();
                tipPop.setDefaultTexts();
                tipPop.setTitleText("确认绑定");
                tipPop.setMessageText(resp.optString("bingPhone"));
                tipPop.setListener(new OnPopBtnListener() {
                    @Override
                    public void onConfirm(Object obj) {
                        requestBind(unionId, 1);
                        tipPop.dismiss();
                    }

                    @Override
                    public void cancel() {
                        tipPop.dismiss();
                    }
                });
            } else if (state == 2) {
                phoneBindCallback.invoke(state);
            } else {
                ToastUtils.showShortToast("绑定失败");
            }
        }
    }

    /**
     * 发起微信登录授权
     *
     * @param callback 微信绑定回调（参数为绑定状态 int）
     */
    public void startWechatLogin(Function1<Integer, Unit> callback) {
        waitingWechatAuth = true;
        // The callback is kept until the server reply reports state 2.
        phoneBindCallback = callback;
        String WXAPP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WXAPP_ID, true);
        try {
            // Any exception from the SDK calls is handled like a missing client and shows the same
            // install toast.
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShortToast("请先安装微信客户端");
            } else {
                api.registerApp(WXAPP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_teacher";
                api.sendReq(req);
            }
        } catch (Exception e) {
            ToastUtils.showShortToast("请先安装微信客户端");
        }
    }

    /**
     * 代码设置当前Tab
     */
    public void setCurrentTab(int position) {
        bottomBar.setCurrentItem(position);
    }


    @Subscribe(tags = {@Tag("wechat_bind_wx_rxbus_key")})
    public void wechatBind(SendAuth.Resp resp) {
        // Clearing the flag before fetching means a duplicate response for the same request is
        // dropped too.
        if (waitingWechatAuth) {
            waitingWechatAuth = false;
            presenter.fetchWeChatUser(resp, result -> {
                handleWechatUserInfo(result);
            });
        }
    }

    /**
     * 处理从微信服务器返回的用户信息
     */
    private void handleWechatUserInfo(String data) {
        try {
            showKProgressHUD();
            JSONObject wechatUser = new JSONObject(data);
            // getString throws when "unionid" is missing, which lands in the catch and shows the
            // failure toast.
            String unionid = wechatUser.getString("unionid");
            requestBind(unionid, 0);
        } catch (Exception e) {
            ToastUtils.showShortToast("获取微信资料失败");
            hideEmptyView();
            e.printStackTrace();
        }
    }


    @Subscribe(tags = {@Tag("click_buy_button")})
    public void click_buy_button(String result) {
        try {
            JSONObject resultJson = new JSONObject(result);
            // pricingType "0" goes straight to payment loading with the course number, price, the
            // fixed "1" and payType; any other value opens the confirmation page. A missing key
            // throws JSONException, which is printed, and nothing opens.
            if (TextUtils.equals(resultJson.getString("pricingType"), "0")) {
                startFragment(PayLoadingFragment.newInstance(resultJson.getString("courseNo"),
                        resultJson.getString("price"),
                        "1", resultJson.getString("payType")));
            } else {
                startFragment(ConfirmFragment.newInstance(resultJson.getString("courseNo")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(tags = {@Tag("click_vip_button")})
    public void click_vip_button(String result) {
        try {
            // The payload is parsed but not read, so only malformed JSON stops the VIP page from
            // opening.
            new JSONObject(result);
            startFragment(OpenVIPFragment.newInstance("音频播放页-开通会员"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示寒假保存二维码弹窗
     */
    public void showWinterHolidayPop(String url) {
        // The reported event depends on whether the top fragment's class name contains
        // H5DetailFragment. The popup is built once with the first url and then reused, so later
        // urls are not passed to it.
        if (getTopFragment().getClass().getSimpleName().contains("H5DetailFragment")) {
            SYDSAgentUtils.INSTANCE.report("APP_H5_hanjia_join", null);
        } else {
            SYDSAgentUtils.INSTANCE.report("APP_tab_hanjia_join", null);
        }
        if (winterHolidayPopup == null) {
            winterHolidayPopup = new WinterHolidaySaveQrCodePop(activity, url);
        }
        winterHolidayPopup.showPopupWindow();
    }

    @Subscribe(tags = {@Tag("login_status")})
    public void loginStatusCallback(Boolean isLogin) {
        // Only a false status starts the login flow, which reaches the generic branch with code
        // 200.
        if (!isLogin) {
            startLoginPage(200);
        }
    }

    /**
     * 登录失败
     *
     * @param code status
     */
    @Subscribe(tags = {@Tag("start_login")})
    public void startLoginPage(Integer code) {
        // Events are ignored unless MainActivity is the top activity, so no popup appears over
        // other screens.
        if (!(ActivityUtils.getTopActivity() instanceof MainActivity)) {
            return;
        }
        // Every handled code first pauses all downloads.
        DownLoadBookManager.INSTANCE.pauseAllDownloads();
        // Codes 4001 and 4002 log the user out locally. They clear the push alias, post logout,
        // wipe stored user info and auth headers, then show the offline popup, whose confirm opens
        // login. 4002 gets the other-device message and 4001 gets the generic re-login text.
        if (4002 == code || 4001 == code) {
            JPushInterface.deleteAlias(activity, 0);
            RxBus.getBus().post("logOutSuccessful_key", true);
            UserSPUtils.getInstance().saveUserInfo(getContext(), null);
            AddCommonHeaderUtils.clearAuthHeaders();
            if (offlinePopup == null) {
                offlinePopup = new Tip1Popup(getActivity());
                offlinePopup.setListener(new OnPopDialogLinsener() {
                    @Override
                    public void onPopConfirmed() {
                        ((MainActivity) getActivity()).navigateToLogin(loginPresenter);
                    }
                });
            }
            if (code.compareTo(4002) == 0) {
                offlinePopup.setTitleText("下线通知");
                offlinePopup.setContentText("您的账号已在其他设备登录如非本人操作，建议检查账号安全。");
                offlinePopup.setConfirmText("重新登录");
            } else {
                offlinePopup.setTitleText("下线通知");
                offlinePopup.setContentText("为保证您的账户安全，请重新登录");
                offlinePopup.setConfirmText("重新登录");
            }
            // The shared popup is shown only when it is not already visible, so repeated codes
            // only update its texts.
            if (!offlinePopup.isShowing()) {
                offlinePopup.showPopupWindow();
            }
        } else if (4003 == code) {
            // The popup is created once and reused, and shown only while this fragment is
            // resumed. Confirming dials the number stored under "serviceMobile".
            if (disabledPopup == null) {
                disabledPopup = new Tip1Popup(getContext());
                disabledPopup.setListener(new OnPopDialogLinsener() {
                    @Override
                    public void onPopConfirmed() {
                        PhoneUtils.dial(SPUtils.getInstance().getString("serviceMobile"));
                    }
                });
            }
            disabledPopup.setTitleText("禁用通知");
            disabledPopup.setContentText("您的账号疑似违规，已被停用如有疑问请联系平台进行申诉");
            disabledPopup.setConfirmText("联系平台");
            if (!disabledPopup.isShowing() && isResumed()) {
                disabledPopup.showPopupWindow();
            }
        } else if (4 == code) {
            if (promotePopup == null) {
                promotePopup = new Tip1Popup(getActivity());
                promotePopup.setListener(new OnPopDialogLinsener() {
                    @Override
                    public void onPopConfirmed() {
                    }
                });
                promotePopup.setTitleText("禁用通知");
                promotePopup.setContentText("你的推广权限暂时被停用，请联系管理员");
                promotePopup.setConfirmText("确定");
            }
            promotePopup.showPopupWindow();
            RxBus.getBus().post("LoginPage_code_4001", "");
        } else {
            // Any other code, including the 200 from loginStatusCallback, clears stored user data
            // and auth headers and opens login directly without a popup.
            UserSPUtils.getInstance().saveUserInfo(getContext(), null);
            AddCommonHeaderUtils.clearAuthHeaders();
            ((MainActivity) getActivity()).navigateToLogin(loginPresenter);
        }
    }

    @Subscribe(tags = {@Tag("show_learn_time_integral")})
    public void showLearnTimeIntegral(String message) {
        // The message payload is not used. The toast text comes from the study-duration reply and
        // is shown as HTML only when its code equals Config.SUCCESS_CODE and the message is
        // non-empty.
        presenter.loadStudyDuration(result -> {
            try {
                JSONObject resultJson = new JSONObject(result);
                if (resultJson.optInt(Config.KEY_CODE) == Config.SUCCESS_CODE) {
                    String msg = resultJson.optString(Config.KEY_MESSAGE);
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(Html.fromHtml(msg));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The presenter takes a Kotlin function returning Unit, so the lambda returns null.
            return null;
        });
    }

    @Subscribe(tags = {@Tag("start_DetailFragment")})
    public void start_DetailFragment(String courseNo) {
        // Null or empty course numbers open nothing.
        if (TextUtils.isEmpty(courseNo))
            return;
        DetailFragment.showDetailInRootWithSource((MainActivity) activity, courseNo, "音频页");
    }
}
