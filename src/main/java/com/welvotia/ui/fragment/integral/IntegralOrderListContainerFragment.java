/*
 * Hosts a tabbed pager of five order lists, each an IntegralOrderListFragment given a different
 * order-type code, and opens on the tab index passed to newInstance. onCreateView binds views
 * through ButterKnife, then builds the tabs and pager, then sizes the status-bar spacer. Both of
 * those steps read bound view fields, so binding must come first. Toolbar title and back icon are
 * set later, in onLazyInitView, and the status-bar style is reapplied each time the fragment
 * becomes visible.
 */
package com.welvotia.ui.fragment.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.dy.common.util.ToolBarUtils;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

import java.util.ArrayList;

public class IntegralOrderListContainerFragment extends MVPBaseFragment<MainPresenter> {
	@BindView(R.id.toolbar)
	public Toolbar toolbar;
	@BindView(R.id.tab)
	public SlidingTabLayout mOrderListTabView;
	@BindView(R.id.viewPager)
	public ViewPager mOrderListViewPager;
	@BindView(R.id.toolbarGone)
	public Toolbar toolbarGone;
	public Unbinder unbinder;
	/**
	 * List order is tab order, so the index given to setCurrentTab points into this list.
	 */
	public ArrayList<Pair<TabEntity, IntegralOrderListFragment>> tabs;
	public ViewpagerFragmentAdapter pagerAdapter;
	
	public IntegralOrderListContainerFragment() {}
	
	/**
	 * position is a tab index from 0 to 4, not an order type: position 3 opens the fourth tab,
	 * whose list queries type 6.
	 */
	public static IntegralOrderListContainerFragment newInstance(int position) {
		Bundle args = new Bundle();
		args.putInt("position", position);
		IntegralOrderListContainerFragment fragment = new IntegralOrderListContainerFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public MainPresenter createPresenter() {
		return new MainPresenter(this);
	}
	
	/**
	 * Gives the toolbarGone spacer exactly the status bar's height in pixels, read at runtime
	 * rather than from a fixed dimension.
	 */
	public void initToolbarHeight() {
		ViewGroup.LayoutParams layoutParams = toolbarGone.getLayoutParams();
		layoutParams.height = BarUtils.getStatusBarHeight();
		toolbarGone.setLayoutParams(layoutParams);
	}
	
	public final void initTabs() {
		tabs = new ArrayList<>();
		// The number passed to newInstance is the order_type the child list sends with its
		// queries. The codes run 0, 1, 2, 6, 8, so tab index and type only match for the first
		// three tabs.
		tabs.add(new Pair<>(new TabEntity("全部订单"), IntegralOrderListFragment.newInstance(0)));
		tabs.add(new Pair<>(new TabEntity("待支付"), IntegralOrderListFragment.newInstance(1)));
		tabs.add(new Pair<>(new TabEntity("已完成"), IntegralOrderListFragment.newInstance(2)));
		tabs.add(new Pair<>(new TabEntity("已退款"), IntegralOrderListFragment.newInstance(6)));
		tabs.add(new Pair<>(new TabEntity("已关闭"), IntegralOrderListFragment.newInstance(8)));
		// The child fragment manager is used because the pages live inside this fragment, not
		// directly in the activity.
		pagerAdapter = new ViewpagerFragmentAdapter(getChildFragmentManager(), tabs);
		mOrderListViewPager.setAdapter(pagerAdapter);
		// A limit of size minus one (4 here) keeps every page alive once created, so switching
		// tabs does not tear down and reload a list.
		mOrderListViewPager.setOffscreenPageLimit(tabs.size() - 1);
		mOrderListTabView.setSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_15));
		mOrderListTabView.setUnSelectSize(getContext().getResources().getDimensionPixelSize(R.dimen.sp_14));
		mOrderListTabView.setViewPager(mOrderListViewPager);
		// With no "position" argument the first tab is shown.
		int id = 0;
		Bundle args = getArguments();
		if (args != null && args.containsKey("position")) {
			id = args.getInt("position", 0);
		}
		mOrderListTabView.setCurrentTab(id);
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_integral_order_list_container, container, false);
		// Binding must happen before initTabs and initToolbarHeight, which both read the bound
		// fields.
		unbinder = ButterKnife.bind(this, view);
		initTabs();
		initToolbarHeight();
		// The view handed back is whatever attachToSwipeBack returns around the inflated layout.
		return attachToSwipeBack(view);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding after super sets the bound view fields to null; they must not be used once the
		// view is destroyed.
		unbinder.unbind();
	}
	
	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		// Toolbar setup waits for lazy init rather than onCreateView.
		ToolBarUtils.setupFragmentToolbar(this, toolbar, "商城订单", R.mipmap.back);
	}
	
	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		// Called on every visibility change, so the status-bar style is reapplied each time this
		// screen is returned to.
		setStatusBarStyle(false);
	}
}
