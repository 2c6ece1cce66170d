/*
 * Plugs one order source into the shared list base fragment as a single tab of ThirdOrderFragment.
 * Page requests go to presenter.getDouYinOrderList and filter submissions go to
 * submitDouYinOrderParams. Rows are drawn by DouYinOrderListAdapter, and the empty-state text is
 * read from the "trillOrderRemark" preference. The lifecycle overrides only forward to the
 * superclass, so list behaviour lives in the base class and the presenter. It matches
 * WeXinOrderListFragment member for member, differing only in presenter calls, adapter and
 * preference key.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.presenter.MainPresenter;
import com.welvotia.adapter.home.DouYinOrderListAdapter;
import com.welvotia.adapter.home.ThirdOrderListAdapter;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.view.pop.OrderDouYinStatePOP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class DouYinOrderListFragment extends ThirdOrderListBaseFragment {
    /**
     * Takes no arguments bundle; ThirdOrderFragment builds one instance per tab.
     */
    public static DouYinOrderListFragment newInstance() {
        return new DouYinOrderListFragment();
    }

    @Override
    public void requestOrderList(String page, String pageSize, SmartRefreshLayout refreshLayout) {
        // Page and size stay strings, unparsed, and the refresh layout travels with them into the
        // presenter call.
        presenter.getDouYinOrderList(page, pageSize, refreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    public String getEmptyMessage() {
        // The stored text holds literal backslash-n pairs, and replace turns each into a real line
        // break, so "a\\nb" in storage shows as two lines.
        return SPUtils.getInstance().getString("trillOrderRemark").replace("\\n", "\n");
    }

    @Override
    public void submitOrderParams(String iAccountId, String iPageSize, String dtStartDate, String dtEndDate, String sKey, String type, OrderDouYinStatePOP orderDouYinStatePOP, String account) {
        // The lambda keeps the caller's account and popup so both reach onOrderParamsSubmitted
        // together with the account value (account1) the presenter reports back.
        presenter.submitDouYinOrderParams(iAccountId, iPageSize, dtStartDate, dtEndDate, sKey, type, account1 -> onOrderParamsSubmitted(account, orderDouYinStatePOP, account1));
    }

    @Override
    public MainPresenter createPresenter() {
        // Each tab builds its own MainPresenter bound to itself, separate from the one
        // ThirdOrderFragment creates.
        return new MainPresenter(this);
    }


    @Override
    public ThirdOrderListAdapter createAdapter(ArrayList<DouyinOrderMultiItemModel> orderMultiItemModels) {
        // Wraps the list it is given without copying it here, so the adapter and the caller share
        // one list.
        return new DouYinOrderListAdapter(orderMultiItemModels);
    }
}
