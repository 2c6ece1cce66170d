/*
 * Settings screen: help, feedback, version, cache, account, notification, privacy-list, profile
 * and address rows and a logout button, all routed through one throttled handler, onOptionClick.
 * Login state read from UserSPUtils decides whether the logout button and the account-only rows
 * are shown; the button is rechecked in onSupportVisible and the rows after a
 * "loginSuccessful_key" bus event. The build channel from the manifest meta-data disables the
 * version row for two channels; for the rest, a tap checks the server version, offers an update
 * dialog and downloads after storage permission is granted.
 */
package com.welvotia.ui.fragment.Mine;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.base.activity.BaseActivity;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.fragment.webview.H5DetailFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.Config;
import com.dy.common.util.DataCleanManager;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.PermissionUtil;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.TipPOP;
import com.dy.common.view.popup.TipUpdatePopup;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.root.RootFragment;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import kotlin.Unit;

import org.json.JSONObject;

public class SettingFragment extends MVPBaseFragment<LoginPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btnOutLoginConfirm)
    public AppCompatButton btnOutLoginConfirm;
    @BindView(R.id.rlyShowAllfaq)
    public RelativeLayout rlyShowAllfaq;
    @BindView(R.id.rlyFeedBack)
    public RelativeLayout rlyFeedBack;
    @BindView(R.id.rlyVersionName)
    public RelativeLayout rlyVersionName;
    @BindView(R.id.tvCache)
    public TextView tvCache;
    @BindView(R.id.rlyCache)
    public RelativeLayout rlyCache;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_version_info)
    public TextView tvVersionInfo;
    @BindView(R.id.vAccountSecurity)
    public View mAccountSecurityView;
    @BindView(R.id.vNotifyManage)
    public View vNotifyManage;
    @BindView(R.id.rlPersonalInfoCollect)
    public View rlPersonalInfoCollect;
    @BindView(R.id.rlThirdPartyShare)
    public View rlThirdPartyShare;
    @BindView(R.id.rlUserInfo)
    public View rlUserInfo;
    @BindView(R.id.rlAddress)
    public View rlAddress;
    public Unbinder unbinder;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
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
        View view = inflater.inflate(R.layout.fragment_setting_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        //检查是否登录，登录才显示退出按钮
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        // Logout is offered only when the stored access token is non-empty.
        btnOutLoginConfirm.setVisibility(TextUtils.isEmpty(userInfo.getAccessToken()) ? View.GONE : View.VISIBLE);
        // Pairs with the unregister in onDestroyView, so the subscriber method below receives
        // events only while the view exists.
        RxBus.getBus().register(this);
        return attachToSwipeBack(view);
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
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "设置", R.mipmap.back);
        tvVersionInfo.setText("v" + AppUtils.getAppVersionName());

        try {
            // Measures the app's cache directory; a formatted size of "0.0Byte" is shown as blank
            // text instead of zero.
            long byteSize = DataCleanManager.getFolderSize(getContext().getCacheDir());
            tvCache.setText(TextUtils.equals(DataCleanManager.getFormatSize(byteSize), "0.0Byte") ? "" : DataCleanManager.getFormatSize(byteSize));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept if the meta-data bundle cannot be read (the exception is caught); if the bundle
        // exists but has no "app_channel", channel becomes null instead.
        String channel = "default_channel";
        if (_mActivity.getPackageManager() != null && _mActivity.getPackageName() != null) {
            try {
                ApplicationInfo appInfo = _mActivity.getPackageManager().getApplicationInfo(_mActivity.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = appInfo.metaData;
                channel = bundle.getString("app_channel");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For "bbg" and "kdxf" the version row is made inert and relabelled; every other channel,
        // including the fallback and null, gets the version-management label.
        if ("bbg".equals(channel) || "kdxf".equals(channel)) {
            rlyVersionName.setClickable(false);
            rlyVersionName.setEnabled(false);
            rlyVersionName.setOnClickListener(null);
            tvVersion.setText("版本号");
        } else {
            tvVersion.setText("版本管理");
        }

        // Copied into an effectively final local so the lambda can capture it.
        String finalChannel = channel;
        // One throttled handler serves all eleven views; the version row is passed in even when
        // disabled above, so onOptionClick repeats the channel check.
        RxViewUtils.bindThrottledClick(view -> onOptionClick(finalChannel,view),
                btnOutLoginConfirm,rlyShowAllfaq,rlyFeedBack,rlyVersionName,rlyCache,mAccountSecurityView,vNotifyManage,rlPersonalInfoCollect,
                rlThirdPartyShare,rlUserInfo,rlAddress);
        refreshAccountVisibility();
    }

    /**
     * Picks the branch by view identity; a view matching no branch is ignored.
     */
    private void onOptionClick(String finalChannel,View view){
        if (view == btnOutLoginConfirm) {
            TipPOP tipPOP = new TipPOP(_mActivity);
            tipPOP.setTitleText(getString(R.string.string_title_tip));
            tipPOP.setMessageText("是否退出登录");
            tipPOP.setDefaultTexts();
            tipPOP.setListener(new OnPopBtnListener() {
                @Override
                public void onConfirm(Object d) {
                    // The local logout runs inside the presenter's logout callback: it drops two
                    // stored flags, erases the saved user, clears auth headers, posts
                    // "logOutSuccessful_key", opens the login page through RootFragment with code
                    // 200, removes the push alias and closes this screen.
                    presenter.logMultiDeviceOut(s ->{
                        ToastUtils.cancelToast();
                        SPUtils.getInstance().remove(Config.closeNumberKey);
                        SPUtils.getInstance().remove(Config.closeStatueClassKey);
                        UserSPUtils.getInstance().saveUserInfo(getContext(), null);
                        AddCommonHeaderUtils.clearAuthHeaders();
                        RxBus.getBus().post("logOutSuccessful_key", true);
                        _mActivity.findFragment(RootFragment.class).startLoginPage(200);
                        JPushInterface.deleteAlias(_mActivity, 0);
                        popFragment();
                    });
                }

                @Override
                public void cancel() {

                }
            });
            tipPOP.showPopupWindow();
        } else if (view == rlyShowAllfaq) {
            startFragment(SettingQuestionFragment.newInstance());
        } else if (view == rlyFeedBack) {
            startFragment(FeedbackFragment.newInstance());
        } else if (view == rlyVersionName) {
            // Repeats the channel check because this handler is bound to the row even after it was
            // disabled in onLazyInitView.
            if ("bbg".equals(finalChannel) || "kdxf".equals(finalChannel)) {
                return;
            }
            rlyVersionName.setOnClickListener(null);
            checkAppVersion();
        } else if (view == mAccountSecurityView) {
            startFragment(AccountSecurityFragment.newInstance());
        } else if (view == vNotifyManage) {
            startFragment(NotifyManageFragment.newInstance());
        } else if (view == rlPersonalInfoCollect) {
            // Both privacy lists open an H5DetailFragment whose URL is read from SPUtils by key,
            // with request code 1.
            startFragmentForResult(H5DetailFragment.newInstance(SPUtils.getInstance().getString("selfInfomationClause"), "个人信息收集清单"), 1);
        } else if (view == rlThirdPartyShare) {
            startFragmentForResult(H5DetailFragment.newInstance(SPUtils.getInstance().getString("thirdPartyInfomationClause"), "第三方信息共享清单"), 1);
        } else if (view == rlyCache) {
            TipPOP tipPOP = new TipPOP(_mActivity);
            tipPOP.setTitleText(getString(R.string.string_title_tip));
            tipPOP.setMessageText("缓存是学习中产生的数据，清理不会影响正常使用，确定要清理缓存吗？");
            tipPOP.setDefaultTexts();
            tipPOP.setListener(new OnPopBtnListener() {
                @Override
                public void onConfirm(Object d) {
                    // The size is measured again after clearing, so the label shows what remains,
                    // blank when that formats as "0.0Byte".
                    DataCleanManager.clearAllCache(getContext());
                    try {
                        long size = DataCleanManager.getFolderSize(getContext().getCacheDir());
                        tvCache.setText(TextUtils.equals(DataCleanManager.getFormatSize(size), "0.0Byte") ? "" :
                                DataCleanManager.getFormatSize(size));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void cancel() {

                }
            });
            tipPOP.showPopupWindow();
        }else if (view==rlUserInfo){
            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
            // Without a stored user or a non-empty token, showErrorCode(200) is called instead of
            // opening the profile page.
            if (userInfo==null || TextUtils.isEmpty(userInfo.getAccessToken())){
                showErrorCode(200);
                return;
            }
            // Started from RootFragment rather than from this fragment.
            _mActivity.findFragment(RootFragment.class).startFragment(UserInfoFragment.newInstance());
        }else if (view==rlAddress){
            startFragment(MyAddressFragment.newInstance());
        }
    }


    /**
     * The response arrives as an Object and is cast to String before parsing.
     */
    public final void checkAppVersion() {
        presenter.checkVersion(response -> {
            handleVersionResponse((String) response);
        });
    }

    /**
     * Compares the installed version name with "appAndroidVersion" by string inequality, so any
     * difference offers an update: installed "2.1" with server "2.0" still shows the dialog. A
     * missing data object does nothing, and any parse or key error is caught and only logged.
     */
    private void handleVersionResponse(String response) throws Exception {
            try {
                JSONObject object = JsonUtils.parseDataObject(response);
               if (object!=null){
                   String appAndroidVersion = object.getString("appAndroidVersion");
                   if (!TextUtils.equals(AppUtils.getAppVersionName(), appAndroidVersion)) {
                       //需要更新
                       String appAndroidDownloadUrl = object.getString("appAndroidDownloadUrl");
                       String remark = object.getString("remark");
                       showUpdateDialog(_mActivity, appAndroidDownloadUrl, remark, appAndroidVersion);
                   } else {
                       ToastUtils.showShortToast("当前版本已是最新");
                   }
               }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Shows the remark and a "V"-prefixed version; confirming the popup calls downloadApk with the
     * given URL.
     */
    public final void showUpdateDialog(BaseActivity mActivity, final String URL, String content, String version) {
        TipUpdatePopup tipUpdatePopup = new TipUpdatePopup(mActivity);
        tipUpdatePopup.setContentText(content);
        tipUpdatePopup.setVersionText("V" + version);
        tipUpdatePopup.setListener(() ->downloadApk(URL));
        tipUpdatePopup.showPopupWindow();
    }

    /**
     * A null or empty URL only shows an error toast; otherwise storage permission is requested and
     * its result decides whether the download starts.
     */
    private void downloadApk(final String URL) {
        if (!TextUtils.isEmpty(URL)) {
            PermissionUtil.INSTANCE.requestPermission(_mActivity, "android.permission.WRITE_EXTERNAL_STORAGE",
                    granted -> downloadOnPermission(URL, granted));
        } else {
            ToastUtils.showLongToast("下载地址数据出错,请稍候再试");
        }
    }

    /**
     * Permission result: granted hands the URL to the presenter's updateApp, denied shows a toast.
     * Returns null as the Kotlin Unit value the callback type requires.
     */
    private Unit downloadOnPermission(String url,Boolean granted){
        if (granted){
            presenter.updateApp(url);
        }else{
            ToastUtils.showLongToast("请先授权存储权限");
        }
        return null;
    }

    /**
     * Runs each time the screen becomes visible, so the logout button follows login changes made
     * on other screens.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        //检查是否登录，登录才显示退出按钮
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        btnOutLoginConfirm.setVisibility(TextUtils.isEmpty(userInfo.getAccessToken()) ? View.GONE : View.VISIBLE);
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), false);
    }

    /**
     * The account security and address rows show only with a non-empty access token; a null user
     * hides both.
     */
    public final void refreshAccountVisibility() {
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        mAccountSecurityView.setVisibility(userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken()) ? View.VISIBLE : View.GONE);
        rlAddress.setVisibility(userInfo == null || TextUtils.isEmpty(userInfo.getAccessToken()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes the login-dependent rows when "loginSuccessful_key" is posted; the Integer payload
     * is not used.
     */
    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void replace(Integer eventTP) {
        refreshAccountVisibility();
    }
}
