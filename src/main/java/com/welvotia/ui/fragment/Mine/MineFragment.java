/*
 * Drives the account tab. It shows either a logged-out prompt or the stored user's name, masked
 * account name, avatar, membership state, unpaid-order dot and WeChat binding prompt, and it
 * routes taps on its rows to other pages through RootFragment. All drawing goes through initInfo,
 * which reads the stored user info and the cached userTokenResult field. onLazyInitView,
 * getUserInfoCallBack and the bus subscribers refresh that field or call refreshLoginState, which
 * either asks LoginPresenter for fresh user info or redraws the logged-out state. Views are bound
 * and the bus registered in onCreateView, and both are released in onDestroyView.
 */
package com.welvotia.ui.fragment.Mine;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.annotation.Intercept;
import cn.com.superLei.aoparms.annotation.MainThread;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dy.common.model.user.UserInfo;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.IWXAPIUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.TipBindWx;
import com.welvotia.R;
import com.welvotia.ui.fragment.DraggerFragment;
import com.welvotia.ui.fragment.Mine.cache.MyCourseCacheFragment;
import com.welvotia.ui.fragment.Mine.coupon.MyCouponFragment;
import com.welvotia.ui.fragment.Mine.exchange.ExchangeStatuFragment;
import com.welvotia.ui.fragment.Mine.fission.FissionInviteFriendFragment;
import com.welvotia.ui.fragment.Mine.order.OrderStatuFragment;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.integral.IntegralCenterFragment;
import com.welvotia.ui.fragment.integral.IntegralGoodsListFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.util.GlideUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import dagger.Lazy;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Uses MainPresenter as its presenter type, and the instance injected into mainPresenter is the
 * one createPresenter hands back.
 */
public class MineFragment extends DraggerFragment<MainPresenter> {

    /**
     * Wrapped in dagger Lazy, so the LoginPresenter is built on the first get() call and that same
     * instance is returned afterwards; a session with no get() call never creates it.
     */
    @Inject
    public Lazy<LoginPresenter> loginPresenterLazy;

    @Inject
    public MainPresenter mainPresenter;

    @BindView(R.id.fl_setting)
    public FrameLayout flSetting;
    @BindView(R.id.rl_setting_mine)
    public RelativeLayout rlSetting;
    @BindView(R.id.ly_head_mine)
    public LinearLayout llyHead;
    @BindView(R.id.tv_name_mine)
    public TextView tvName;
    @BindView(R.id.image)
    public ImageView ivImage;
    @BindView(R.id.tv_phone_mine)
    public TextView tvPhone;
    @BindView(R.id.iv_center)
    public ImageView ivCenter;
    @BindView(R.id.rly_order_mine)
    public RelativeLayout rlyOrder;
    @BindView(R.id.ly_edit_mine)
    public LinearLayout llyEdit;
    @BindView(R.id.rly_about_mine)
    public RelativeLayout rlyAbout;
    @BindView(R.id.rly_center_mine)
    public RelativeLayout rlyCenter;
    @BindView(R.id.rly_open_vip_mine)
    public ConstraintLayout rlyOpenVip;
    @BindView(R.id.rl_setting_mine1)
    public RelativeLayout rlySetting1;
    @BindView(R.id.rly_help_mine)
    public RelativeLayout rlyHelp;
    @BindView(R.id.iv_member_flag)
    public ImageView ivMemberFlag;
    @BindView(R.id.ly_coupon_mine)
    public LinearLayout llyCoupon;
    @BindView(R.id.tv_day_mine)
    public TextView tvDay;
    @BindView(R.id.tv_vip_time_mine)
    public TextView tvVipTime;
    @BindView(R.id.tv_vip_button_mine)
    public TextView tvVipButton;
    @BindView(R.id.iv_customer_mine)
    public ImageView ivCustomer;
    @BindView(R.id.rly_cache)
    public RelativeLayout llyCache;
    @BindView(R.id.ly_head_mine_not)
    public TextView tvStartLogin;
    @BindView(R.id.rly_head_mine)
    public RelativeLayout rlyHead;
    public RelativeLayout rlyImage;
    @BindView(R.id.tv_bind_wx)
    public TextView tvBindWx;
    @BindView(R.id.iv_image5)
    public ImageView ivImage51;
    @BindView(R.id.iv_image4)
    public ImageView ivImage4;
    @BindView(R.id.ly_fission_mine)
    public LinearLayout llyFission;
    @BindView(R.id.v_unpaid_order_dian)
    public View vUnpaidOrderDian;

    @BindView(R.id.ly_integral_mine)
    public LinearLayout llyIntegral;
    @BindView(R.id.ly_shopping_mine)
    public LinearLayout llyShopping;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to release the bound view
     * references.
     */
    public Unbinder unbinder;
    /**
     * Cached token result read only by initInfo's logged-in branch; onLazyInitView and
     * getUserInfoCallBack set it from the stored user info, so it reflects the last time either of
     * them ran.
     */
    public UserInfo.UserTokenResult userTokenResult;

    @Override
    public void initComponent() {
        // Fills the @Inject fields; createPresenter returns mainPresenter, which stays null until
        // this has run.
        createFragmentComponent().inject(this);
    }

    public static MineFragment newInstance() {
        // Arguments start as an empty Bundle, and nothing in this class reads them.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Either starts a user info fetch or redraws the logged-out view; on the fetch path it does
     * not redraw by itself.
     */
    public void refreshLoginState() {
        UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
        // Fetches user info only when a non-empty access token is stored, so logged-out users
        // trigger no request; their tab is redrawn logged out.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAccessToken()))
            loginPresenterLazy.get().fetchUserInfo();
        else
            initInfo();
    }

    @Override
    public MainPresenter createPresenter() {
        return mainPresenter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_mine_main, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        rlySetting1.setVisibility(View.GONE);
        // Paired with the unregister in onDestroyView, so the @Subscribe methods below receive
        // events only while the view exists.
        RxBus.getBus().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bus registration and the bound views, undoing the setup done in
        // onCreateView.
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Reads the stored token result before the first draw, so initInfo's logged-in branch has
        // data to show.
        userTokenResult = UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult();
        initInfo();
        // Only a user with a stored token result triggers refreshLoginState here; otherwise the
        // initInfo call above is the only draw.
        if (userTokenResult != null) {
            refreshLoginState();
        }
        // One throttled handler covers every listed view and is tied to this fragment's lifecycle;
        // onViewClicked tells the views apart by identity. A view left off this list gets no click
        // handling.
        RxViewUtils.bindThrottledClickWithLifecycle(
                this::onViewClicked,this,rlyOrder, flSetting,tvStartLogin, ivImage, llyEdit, rlyAbout,
                rlyHead, rlyCenter, rlyOpenVip, rlySetting1, rlyHelp, llyCoupon, ivCustomer, llyCache, llyFission, llyIntegral, llyShopping,tvBindWx,rlSetting);

        // Kept when the manifest lookup throws. If the metadata exists but lacks the app_channel
        // key, getString returns null and the help row stays visible.
        String appChannel = "default_channel";

        if (_mActivity.getPackageManager() != null && _mActivity.getPackageName() != null) {
            try {
                // 通过packageManager 获取 ApplicationInfo 信息
                ApplicationInfo applicationInfo = null;
                // GET_META_DATA is needed for metaData to be filled; without it metaData is null,
                // the getString call throws, and appChannel keeps its default.
                applicationInfo = _mActivity.getPackageManager().getApplicationInfo(_mActivity.getPackageName(), PackageManager.GET_META_DATA);
                appChannel = applicationInfo.metaData.getString("app_channel");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only these two channel values hide the help entry; any other value, including the
        // default and null, keeps it.
        if ("bbg".equals(appChannel) || "huawei".equals(appChannel))
            rlyHelp.setVisibility(View.GONE);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetches user info on every visibility change, for a user with a stored token.
        refreshLoginState();
        AccountRequestApi.refresh();
    }

    /**
     * Compares the clicked view by reference, in order. flSetting and rlSetting both open
     * settings, and tvStartLogin, rlyHead and ivImage share the profile check.
     */
    private void onViewClicked(View view) {
        if (view == rlyOrder) {
            showOrderStatuFragment();
        } else if (view == flSetting || view == rlSetting) {
            // Each page is pushed onto the RootFragment that is found by class in the hosting
            // activity.
            _mActivity.findFragment(RootFragment.class).startFragment(SettingFragment.newInstance());
        } else if (view == tvStartLogin || view == rlyHead || view == ivImage) {
            UserInfo userInfo = UserSPUtils.getInstance().getUserInfo(getContext());
            // Without a stored access token it passes 200 to showErrorCode instead of opening the
            // profile page.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getAccessToken()))
                showErrorCode(200);
            else
                _mActivity.findFragment(RootFragment.class).startFragment(UserInfoFragment.newInstance());
        } else if (view == llyEdit) {
            // No token check here, because initInfo hides llyEdit whenever the stored token is
            // empty.
            _mActivity.findFragment(RootFragment.class).startFragment(UserInfoFragment.newInstance());
        } else if (view == rlyAbout) {
            _mActivity.findFragment(RootFragment.class).startFragment(AboutFragment.newInstance());
        } else if (view == rlyCenter) {
            startExchangStatuFragment();
        } else if (view == rlyOpenVip) {
            showOpenVipFragment();
        } else if (view == rlySetting1) {
            openSetting();
        } else if (view == rlyHelp) {
            _mActivity.findFragment(RootFragment.class).startFragment(H5HelpFragment.newInstance("", "帮助中心", false));
        } else if (view == llyCoupon) {
            startMyCouponFragment();
        } else if (view == ivCustomer) {
            IWXAPIUtils.openCustomerService(getContext(), null);
        } else if (view == llyCache) {
            startMyCourseCacheFragment();
        } else if (view == llyFission) {
            fissionShare();
            // The invite click is reported after fissionShare has been called.
            SYDSAgentUtils.INSTANCE.report("APP_invite_click",null);
        } else if (view == llyIntegral) {
            startIntegralCenterFragment();
        } else if (view == llyShopping) {
            startIntegralGoodsListFragment();
        } else if (view == tvBindWx ){
            TipBindWx tipBindWx = new TipBindWx(getActivity());
            // The popup's listener is the only path from this screen into trackBindWxClick.
            tipBindWx.setListener(() -> {
                // 发送绑定微信请求
                trackBindWxClick();
            });
            tipBindWx.showPopupWindow();
        }
    }

    /**
     * Completion callback for startWechatLogin. It hides the bind prompt at once and fetches user
     * info again; its Integer argument is not read.
     */
    private Unit hideBindWxAndRefresh(Integer data) {
        tvBindWx.setVisibility(View.GONE);
        loginPresenterLazy.get().fetchUserInfo();
        return null;
    }

    private void trackBindWxClick() {
        SYDSAgentUtils.INSTANCE.report("App_My_Page_Binding_VX_Click",null);

        // Passes hideBindWxAndRefresh as the callback, so the bind prompt is hidden only when
        // RootFragment invokes it.
        _mActivity.findFragment(RootFragment.class).startWechatLogin(this::hideBindWxAndRefresh);
    }

    @Intercept("aop_intercepter_login")
    private void startIntegralCenterFragment() {
        SYDSAgentUtils.INSTANCE.report("App_My_Page_Integral_Center_Click",null);
        _mActivity.findFragment(RootFragment.class).startFragment(IntegralCenterFragment.newInstance());
    }

    @Intercept("aop_intercepter_login")
    private void startIntegralGoodsListFragment() {
        SYDSAgentUtils.INSTANCE.report("App_My_Page_Points_Mall_Click",null);
        _mActivity.findFragment(RootFragment.class).startFragment(IntegralGoodsListFragment.newInstance());
    }

    @Intercept("aop_intercepter_login")
    private void fissionShare() {
        // Unlike the other entries, it starts the page from the activity directly, not through
        // RootFragment.
        _mActivity.startFragment(FissionInviteFriendFragment.Companion.newInstance());
    }

    @Intercept("aop_intercepter_login")
    private void startMyCouponFragment() {
        _mActivity.findFragment(RootFragment.class).startFragment(MyCouponFragment.newInstance());
    }

    /**
     * The second settings row (hidden in onCreateView) opens the same settings page as the gear.
     */
    private void openSetting() {
        _mActivity.findFragment(RootFragment.class).startFragment(SettingFragment.newInstance());
    }

    public final void showOrderStatuFragment() {
        _mActivity.findFragment(RootFragment.class).startFragment(OrderStatuFragment.newInstance(0));
    }

    @Intercept("aop_intercepter_login")
    private void startMyCourseCacheFragment() {
        _mActivity.findFragment(RootFragment.class).startFragment(MyCourseCacheFragment.Companion.newInstance());
    }


    public final void showOpenVipFragment() {
        _mActivity.findFragment(RootFragment.class).startFragment(OpenVIPFragment.newInstance("我的-读书会员"));
    }

    @Intercept("aop_intercepter_login")
    private void startExchangStatuFragment() {
        _mActivity.findFragment(RootFragment.class).startFragment(ExchangeStatuFragment.newInstance(0));
    }


    /**
     * Reacts to the login-success event; the Integer payload is ignored.
     */
    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void replace(Integer integer) {
        refreshLoginState();
    }

    /**
     * Any user info update event re-runs refreshLoginState; the Boolean payload is ignored.
     */
    @Subscribe(tags = @Tag("updateUserInfo_key"))
    public void updateUserInfo_key(Boolean integer) {
        refreshLoginState();
    }

    @Override
    @Async
    public void getUserInfoCallBack(String response) {
        super.getUserInfoCallBack(response);
        userTokenResult = UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult();
        initInfo();
    }

    /**
     * 显示用户信息
     */
    @MainThread
    private void initInfo() {
        // @MainThread keeps these view updates on the UI thread even when they are reached from
        // the @Async callback. The empty stored token chooses the layout. The logged-out branch
        // leaves tvName, tvPhone, tvVipTime and tvBindWx untouched.
        try {
            if (TextUtils.isEmpty(UserSPUtils.getInstance().getUserInfo(getContext()).getAccessToken())) {
                llyHead.setVisibility(View.GONE);
                llyEdit.setVisibility(View.GONE);
                tvStartLogin.setVisibility(View.VISIBLE);
                ivMemberFlag.setVisibility(View.VISIBLE);
                ivMemberFlag.setBackgroundResource(R.mipmap.vip_two);
                ivImage.setImageResource(R.drawable.default_avatar);
                vUnpaidOrderDian.setVisibility(View.GONE);
                tvDay.setVisibility(View.VISIBLE);
                tvDay.setText("阅读是快乐的~");
                tvVipButton.setText("立即开通");
            } else {
                // The logged-in branch reads userTokenResult, not the store, so it shows what the
                // last onLazyInitView or getUserInfoCallBack cached. For user names of four to six
                // characters the two kept parts of the masked name overlap, so "12345" shows as
                // "123****2345".
                tvName.setText(String.valueOf(userTokenResult.getNickName()));
                // Keeps the first three and last four characters of the user name, e.g.
                // "12345678901" becomes "123****8901". A name shorter than four characters is
                // shown as it is.
                tvPhone.setText(userTokenResult.getUserName().length() < 4 ? String.valueOf(userTokenResult.getUserName()) : String.valueOf(userTokenResult.getUserName().substring(0, 3) + "****" + userTokenResult.getUserName().substring(userTokenResult.getUserName().length() - 4)));
                // Circle-cropped avatar. The default avatar covers both loading and failure, and
                // dontAnimate turns off the transition animation.
                GlideUtils.INSTANCE.displayUrlWithOptions(
                        userTokenResult.getImageUrl(), ivImage, RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).dontAnimate());
                llyHead.setVisibility(View.VISIBLE);
                llyEdit.setVisibility(View.VISIBLE);
                tvStartLogin.setVisibility(View.GONE);
                // Status "0" shows the unsubscribed labels and "2" the expired ones. Any other
                // value, null included, takes the subscribed branch, which shows the member end
                // date and the vip_one flag.
                if (TextUtils.equals(userTokenResult.getMemberStatus(), "0")) {
                    ivMemberFlag.setVisibility(View.VISIBLE);
                    ivMemberFlag.setBackgroundResource(R.mipmap.vip_two);
                    tvDay.setVisibility(View.VISIBLE);
                    tvVipTime.setVisibility(View.GONE);
                    tvDay.setText("未订阅");
                    tvVipButton.setText("立即开通");
                }else if (TextUtils.equals(userTokenResult.getMemberStatus(), "2")) {
                    ivMemberFlag.setBackgroundResource(R.mipmap.vip_two);
                    ivMemberFlag.setVisibility(View.VISIBLE);
                    tvVipTime.setVisibility(View.GONE);
                    tvDay.setVisibility(View.VISIBLE);
                    tvDay.setText("已过期");
                    tvVipButton.setText("立即续费");
                }  else {
                    tvVipTime.setVisibility(View.VISIBLE);
                    tvVipTime.setText(userTokenResult.getMemberEndDate());
                    ivMemberFlag.setBackgroundResource(R.mipmap.vip_one);
                    ivMemberFlag.setVisibility(View.VISIBLE);
                    tvDay.setVisibility(View.VISIBLE);
                    tvDay.setText("已订阅");
                    if (!TextUtils.isEmpty(userTokenResult.getMemberDays())) {
                        if (Integer.valueOf(userTokenResult.getMemberDays()) <= 5) {
                            tvVipButton.setText("立即续费");
                        } else {
                            tvVipButton.setText("立即续费");
                        }
                    } else {
                        tvVipButton.setText("立即续费");
                    }
                }
                // The dot shows for any count other than exactly "0", including null.
                if (!TextUtils.equals(this.userTokenResult.getUnpaidOrderCount(),"0")) {
                    vUnpaidOrderDian.setVisibility(View.VISIBLE);
                } else {
                    vUnpaidOrderDian.setVisibility(View.GONE);
                }

                //未绑定微信
                tvBindWx.setVisibility("1".equals(this.userTokenResult.getBindThirdParty()) ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while filling the views clears the stored user info and then draws the
            // screen again. A non-numeric member day count is one known cause.
            UserSPUtils.getInstance().saveUserInfo(getContext(), null);
            initInfo();
        }
    }

}
