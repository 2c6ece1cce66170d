/*
 * Hosts the home tab: it places a HomeFragment in its R.id.flt container once and shows a home
 * advertisement fetched through MainPresenter. The ad is fetched on first lazy init, and again on
 * the next visible pass after a "loginSuccessful_key" event sets needRefresh. handleHomeAd picks a
 * display strategy from the reply's aType. The click handlers either open pages on RootFragment or
 * send analytics and jump to a target.
 */
package com.welvotia.ui.fragment.root;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.UserSPUtils;
import com.welvotia.MyApplication;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.Mine.coupon.MyCouponFragment;
import com.welvotia.ui.fragment.Mine.order.OrderStatuFragment;
import com.welvotia.ui.fragment.home.ad.ActivityAdStrategy;
import com.welvotia.ui.fragment.home.ad.CouponAdStrategy;
import com.welvotia.ui.fragment.home.ad.HomeAdStrategy;
import com.welvotia.ui.fragment.home.ad.OrderAdStrategy;
import com.welvotia.ui.fragment.home.home.HomeFragment;
import com.welvotia.util.JumpUtils;
import com.welvotia.util.MobclickAgentUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

//RootFragment 首页
public class RootMainFragment extends MVPBaseFragment<MainPresenter> {

    /**
     * Set by the login event and cleared after the refetch in onSupportVisible; several logins
     * before the tab shows cause only one fetch.
     */
    public boolean needRefresh = false;

    public static RootMainFragment newInstance() {
        Bundle args = new Bundle();
        RootMainFragment fragment = new RootMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_root, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skips adding HomeFragment when a restored child already exists, so two are never
        // stacked.
        if (findChildFragment(HomeFragment.class) == null) {
            loadFragment(R.id.flt, HomeFragment.Companion.newInstance(), false, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first here; unregistering is limited to cases with a view
        // because registration happens in onViewCreated.
        if (getView() != null) {
            RxBus.getBus().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RxBus.getBus().register(this);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        fetchHomeAd();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.refreshViewWithMargin(getContext(), true);
        // Both the stored user info and its token result must be non-null before setUserCoupon is
        // called; the user info is read twice.
        if (UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()) != null &&
                UserSPUtils.getInstance().getUserInfo(MyApplication.getOrCreateInstance()).getUserTokenResult() != null) {
            presenter.setUserCoupon();
        }
        if (needRefresh) {
            fetchHomeAd();
            needRefresh = false;
        }
    }

    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void loginSuccessful(Integer result) {
        needRefresh = true;
    }

    /**
     * 拉取首页广告
     */
    public final void fetchHomeAd() {
        presenter.loadHomeAd(this::handleHomeAd);
    }

    /**
     * Created on the first reply and reused; each reply replaces its strategy.
     */
    public HomeAdStrategy homeAdStrategy;

    /**
     * 按广告类型选择策略并显示首页广告
     */
    private Unit handleHomeAd(String json) {
        if (homeAdStrategy == null) {
            homeAdStrategy = new HomeAdStrategy();
        }
        JSONObject response = JsonUtils.parseObject(json);
        // A reply that cannot be parsed shows nothing.
        if (response == null) {
            return null;
        }
        String aType = response.optString("aType");

        // "coupon" and "syncOrder" both read the "list" array; "ad" needs an adResult object; any
        // other aType shows nothing. Each show call gets a soft reference to the activity, a click
        // handler and a second callback that does nothing.
        if ("coupon".equals(aType)) {
            homeAdStrategy.setStrategy(new CouponAdStrategy(response.optJSONArray("list")));
            homeAdStrategy.show(new SoftReference<>(activity), this::onCouponClicked, () -> null);
            return null;
        }
        if ("syncOrder".equals(aType)) {
            homeAdStrategy.setStrategy(new OrderAdStrategy(response.optJSONArray("list")));
            homeAdStrategy.show(new SoftReference<>(activity), this::onOrderClicked, () -> null);
            return null;
        }
        if ("ad".equals(aType)) {
            JSONObject adResult = response.optJSONObject("adResult");
            if (adResult == null) {
                return null;
            }
            homeAdStrategy.setStrategy(new ActivityAdStrategy(adResult));
            homeAdStrategy.show(new SoftReference<>(activity), () -> showActivityPopup(adResult), () -> null);
            return null;
        }
        return null;
    }

    /**
     * 优惠券广告 - 点击后打开我的优惠券
     */
    public Unit onCouponClicked() {
        // The page is started on RootFragment, found through the activity, so it opens on the root
        // stack and not inside this tab's container.
        RootFragment rootFragment = activity.findFragment(RootFragment.class);
        rootFragment.startFragment(MyCouponFragment.newInstance());
        return null;
    }

    /**
     * 订单广告 - 点击后打开订单页
     */
    public Unit onOrderClicked() {
        RootFragment rootFragment = activity.findFragment(RootFragment.class);
        rootFragment.startFragment(OrderStatuFragment.newInstance(1));
        return null;
    }

    /**
     * 活动弹窗点击：上报统计并跳转
     */
    private Unit showActivityPopup(JSONObject json) {
        // Two analytics reports are sent before the jump: one with the click flag and popup name,
        // and one with the popup id. The ad's targetType, targetText and targetPath then drive the
        // jump, tagged with the home-popup source label.
        Map<String, Object> params = new HashMap<>();
        params.put("btn_click", "1");
        params.put("pop_up_name", json.optString("name"));
        MobclickAgentUtils.onEvent(activity, "click_homePage_Pop_up", params);

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("popup_id", json.optString("id"));
        SYDSAgentUtils.INSTANCE.report("APP_homepage_popup", properties);

        JumpUtils.jumpByTypeWithPath(activity, json.optString("targetType"),
                json.optString("targetText"), json.optString("targetPath"),
                json.optString("name"), "首页-活动弹窗");
        return null;
    }
}
