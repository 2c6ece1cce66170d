/*
 * Hosts a three-tab exchange screen: an exchange-code tab, an order-number tab and a records tab,
 * each a child fragment in a `ViewPager`. ButterKnife binds the views in `onCreateView` before the
 * pager and tabs are set up. The opening tab comes from the `position` argument. Moving to the
 * records tab refreshes it from its first page. Results returned to this fragment are forwarded to
 * the first two tabs.
 */
package com.welvotia.ui.fragment.Mine.exchange;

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
import com.dy.common.base.presenter.Presenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.TabEntity;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;

import java.util.ArrayList;

public class ExchangeStatuFragment extends MVPBaseFragment {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.llyToolbar)
    public LinearLayout llyToolbar;
    @BindView(R.id.tab)
    public SlidingTabLayout tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbarGone)
    public Toolbar toolbarGone;


    /**
     * Holds the bindings created in `onCreateView` and is released in `onDestroyView`, after which
     * the view fields are null.
     */
    public Unbinder unbinder;


    public ViewpagerFragmentAdapter pagerAdapter;

    public static ExchangeStatuFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ExchangeStatuFragment fragment = new ExchangeStatuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_statu, container, false);
        // Binding must come first because `initViewPager` and `adjustToolbarHeight` use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initViewPager();
        adjustToolbarHeight();
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "兑换中心", R.mipmap.back);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
        FloatAudioPlayerViewManager.refreshView(getContext());
    }

    /**
     * This screen makes no requests of its own, so it has no presenter.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    /**
     * Sizes the placeholder toolbar to the status bar height so content below it clears the status
     * bar.
     */
    public void adjustToolbarHeight() {
        ViewGroup.LayoutParams toolbarParams = toolbarGone.getLayoutParams();
        // 设置对应的高度
        toolbarParams.height = BarUtils.getStatusBarHeight();
        toolbarGone.setLayoutParams(toolbarParams);
    }

    public final void initViewPager() {
        ArrayList pairs = new ArrayList<>();
        pairs.add(new Pair<>(new TabEntity("兑换码"), ExchangeStatuListFragment.newInstance()));
        pairs.add(new Pair<>(new TabEntity("订单编号"), ExchangeStatuNumberFragment.newInstance()));
        pairs.add(new Pair<>(new TabEntity("兑换记录"), ExchangeStatuList1Fragment.newInstance()));
        pagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), pairs);

        viewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so every tab stays alive whichever page is current, and
        // tab state survives swiping.
        viewPager.setOffscreenPageLimit(pairs.size() - 1);
        tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_15));
        tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
        tab.setViewPager(viewPager);

        // Without a `position` argument the screen opens on index 1, the order-number tab, not the
        // first tab.
        viewPager.setCurrentItem(getArguments().getInt("position", 1));
        tab.setCurrentTab(getArguments().getInt("position", 1));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only index 2, the records tab, triggers a reload, so its list is refreshed each
                // time the user moves to it.
                if (position != 0 && position != 1) {
                    reloadFragment(ExchangeStatuFragment.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    public static void reloadFragment(ExchangeStatuFragment exchangeStatuFragment) {
        exchangeStatuFragment.reload();
    }

    /** Reloads the records tab (2) from its first page. */
    public void reload() {
        if (pagerAdapter != null && pagerAdapter.getCount() > 2 && pagerAdapter.getItem(2) instanceof ExchangeStatuList1Fragment) {
            ExchangeStatuList1Fragment records = (ExchangeStatuList1Fragment) pagerAdapter.getItem(2);
            if (records.refreshLayout != null) {
                records.onRefresh(records.refreshLayout);
            }
        }
    }

    public void selectTab(int index) {
        tab.setCurrentTab(index);
    }

    /**
     * Passes results on to the exchange-code tab (index 0) and the order-number tab (index 1), so
     * whichever of them started the request can react. The records tab does not receive them.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && pagerAdapter.getItem(0) instanceof ExchangeStatuListFragment) {
            ((ExchangeStatuListFragment) pagerAdapter.getItem(0)).onFragmentResult(requestCode, resultCode, data);
        }

        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && pagerAdapter.getItem(1) instanceof ExchangeStatuNumberFragment) {
            ((ExchangeStatuNumberFragment) pagerAdapter.getItem(1)).onFragmentResult(requestCode, resultCode, data);
        }
    }
}
