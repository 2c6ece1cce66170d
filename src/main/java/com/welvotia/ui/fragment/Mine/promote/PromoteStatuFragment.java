/*
 * Hosts the 我的推广 page: a tab strip over a ViewPager with a promoted-courses tab and a
 * promotion-records tab showing every status. onCreateView binds views, builds the pager,
 * registers with RxBus and sizes toolbarGone to the status bar height. onDestroyView unregisters
 * and unbinds, and an RxBus event tagged "LoginPage_code_4001" closes the page.
 */
package com.welvotia.ui.fragment.Mine.promote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.dy.common.base.adapter.ViewpagerFragmentAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.model.TabEntity;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;

/**
 * 我的推广页面，包含推广课程和推广记录两个标签
 */
public class PromoteStatuFragment extends MVPBaseFragment<MainPresenter> {

  public Unbinder unbinder;
  public Toolbar toolbar;
  public LinearLayout llyToolbar;
  public SlidingTabLayout tab;
  public ViewPager viewPager;
  public View vEmpty;
  public Toolbar toolbarGone;

  public final void setupViewPager() {

    ArrayList<Pair<TabEntity, Fragment>> fragmentPairs = new ArrayList<>();
    fragmentPairs.add(new Pair<>(new TabEntity("推广课程"), PromoteFragment.newInstance(0)));
    fragmentPairs.add(new Pair<>(new TabEntity("推广记录"), PromoteRecordFragment.newInstance("")));
    ViewpagerFragmentAdapter adapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), fragmentPairs);
    viewPager.setAdapter(adapter);
    // With two pages the limit is 1, so both tab fragments stay alive while switching tabs.
    viewPager.setOffscreenPageLimit(fragmentPairs.size() - 1);
    tab.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_15));
    tab.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
    tab.setViewPager(viewPager);
    // The starting tab comes from the "position" argument, defaulting to 0; getInt is called on
    // getArguments() directly, so the fragment needs an arguments bundle.
    tab.setCurrentTab(getArguments().getInt("position", 0));
    viewPager.setCurrentItem(getArguments().getInt("position", 0));
  }

  @Subscribe(tags = {@Tag("LoginPage_code_4001")})
  public void loginStatusCallback(String mobile) {
    goBack();
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_order_statu, container, false);
    unbinder = ButterKnife.bind(this, view);
    setupViewPager();
    RxBus.getBus().register(this);
    toolbarGone.getLayoutParams().height = BarUtils.getStatusBarHeight();
    return wrapContentView(view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistering here pairs with the registration in onCreateView, so the bus stops delivering
    // to a fragment whose view is gone.
    RxBus.getBus().unregister(this);
    unbinder.unbind();
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    ToolBarUtils.initToolbar(this, toolbar, "我的推广", R.mipmap.back);
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    updateStatusBar(false);
  }

  @Override
  public MainPresenter createPresenter() {
    return new MainPresenter(this);
  }

}
