/*
 * Shows the user's orders as four swipeable tabs, each an OrderStatuListFragment, and keeps one
 * receipt-address record for all of them. onCreateView binds views, onViewCreated builds the tabs
 * and sizes the status-bar spacer, and onLazyInitView sets the toolbar and starts the first
 * address load. Each page gets this fragment as its IUserAddressInfo, reading addressInfo through
 * getAddressInfo and calling refreshOrders, which reloads the address and refreshes only the pages
 * whose order type matches. Fragment results are forwarded to every page.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.dy.common.base.adapter.ViewpagerFragmentAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.TabEntity;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.model.home.UserAddressInfoBean;
import com.welvotia.ui.fragment.Mine.listener.IUserAddressInfo;
import com.google.gson.JsonParseException;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderStatuFragment extends MVPBaseFragment<MainPresenter> implements IUserAddressInfo {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tab)
    public SlidingTabLayout tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.toolbarGone)
    public Toolbar toolbarGone;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.llyToolbar)
    public LinearLayout llyToolbar;

    public Unbinder unbinder;

    /**
     * Built in initTabs; list order is the tab index used by the position argument, and the list
     * is null until then.
     */
    public ArrayList<Pair<TabEntity, OrderStatuListFragment>> tabPages;
    public ViewpagerFragmentAdapter adapter;
    /**
     * Last successfully parsed receipt address; stays null until the first load completes, and a
     * failed parse keeps the previous value.
     */
    public UserAddressInfoBean addressInfo;

    /**
     * The position argument is the initial tab index in tabPages order, read by initTabs.
     */
    public static OrderStatuFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        OrderStatuFragment fragment = new OrderStatuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public UserAddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    @Override
    public void refreshOrders(String type) {
        loadUserAddressInfo();
        // "0" selects pages of order type "5"; any other value, null included, selects type "0",
        // so refreshOrders("3") refreshes only type-"0" pages.
        String realType = "0".equals(type) ? "5" : "0";
        // Requires initTabs to have run, since tabPages is null before that.
        for (Pair<TabEntity, OrderStatuListFragment> tabPage : tabPages) {
            String orderType = tabPage.second.getOrderType();
            if (realType.equals(orderType)){
                tabPage.second.refreshIfLoaded();
            }
        }
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    public void setStatusBarPlaceholderHeight() {
        // Gives the spacer toolbar a height equal to the status bar height measured at runtime;
        // toolbarGone must already be bound.
        ViewGroup.LayoutParams layoutParams = toolbarGone.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        toolbarGone.setLayoutParams(layoutParams);
    }

    public final void initTabs() {
        tabPages = new ArrayList<>();
        tabPages.add(new Pair<>(new TabEntity("全部订单"), OrderStatuListFragment.newInstanceByType(0)));
        tabPages.add(new Pair<>(new TabEntity("已购买"), OrderStatuListFragment.newInstanceByType(1)));
        tabPages.add(new Pair<>(new TabEntity("待支付"), OrderStatuListFragment.newInstanceByType(2)));
        tabPages.add(new Pair<>(new TabEntity("已关闭"), OrderStatuListFragment.newInstanceByType(3)));

        for (Pair<TabEntity, OrderStatuListFragment> tabPage : tabPages) {
            tabPage.second.setAddressInfoListener(this);
        }
        adapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), tabPages);
        viewPager.setAdapter(adapter);
        // A limit of size minus one, 3 for four tabs, keeps every page alive while swiping so
        // pages keep their loaded lists.
        viewPager.setOffscreenPageLimit(tabPages.size() - 1);
        tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_15));
        tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        tab.setViewPager(viewPager);

        // Reads the tab chosen in newInstance, defaulting to 0; a fragment built without arguments
        // gets null from getArguments here.
        tab.setCurrentTab(getArguments().getInt("position", 0));
    }

    /**
     * Flags only the given page as awaiting a result and clears the flag on every other page, so
     * passing null clears it everywhere; does nothing before the adapter exists.
     */
    public void setSelectedFragment(OrderStatuListFragment superviewFragment) {
        if (adapter!=null&&adapter.getCount()>0){
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof OrderStatuListFragment){
                    OrderStatuListFragment fragment = (OrderStatuListFragment) adapter.getItem(i);
                    fragment.setAwaitingResult(fragment == superviewFragment);
                }
            }
        }
    }

    /**
     * Asks the presenter for the user's receipt data and replaces addressInfo once the reply
     * parses; if JsonUtils.parseObject returns null or Gson throws, the old value stays. The
     * update arrives later through the consumer, so getAddressInfo can still return the old or
     * null value right after this call.
     */
    public final void loadUserAddressInfo() {
        presenter.loadUserReceipt(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                JSONObject jo = JsonUtils.parseObject(s);
                if (jo==null){
                    return;
                }
                try {
                    addressInfo = GsonUtils.fromJson(jo.toString(), UserAddressInfoBean.class);
                } catch (JsonParseException ignored) {

                }
            }
        });
    }

    @Override
    public void onFragmentResultReceived(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResultReceived(requestCode, resultCode, data);
        // forward the result to every order list page
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof OrderStatuListFragment){
                ((OrderStatuListFragment)adapter.getItem(i)).onFragmentResultReceived(requestCode, resultCode, data);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_statu, container, false);
        unbinder = ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posts the updateUserInfo_key event before unbinding so subscribers are told as soon as
        // this screen's views go away.
        RxBus.getBus().post("updateUserInfo_key", true);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "我的订单",R.mipmap.back);
        loadUserAddressInfo();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.hideView();//隐藏悬浮声音播放弹框
    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
        setStatusBarPlaceholderHeight();
    }
}
