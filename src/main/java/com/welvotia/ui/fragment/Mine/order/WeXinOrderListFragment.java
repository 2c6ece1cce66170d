/*
 * Supplies the second tab of ThirdOrderFragment on top of the shared list base fragment. Page
 * loads go to presenter.getWeXinOrderList and filter submissions go to submitWeXinOrderParams.
 * Rows use WeXinOrderListAdapter, and the empty-state text is read from the "wxShopOrderRemark"
 * preference. The lifecycle overrides only forward to the superclass, so paging, refresh and popup
 * handling come from the base class and the presenter. Apart from those calls, adapter and key, it
 * matches DouYinOrderListFragment member for member.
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
import com.welvotia.adapter.home.ThirdOrderListAdapter;
import com.welvotia.adapter.home.WeXinOrderListAdapter;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.view.pop.OrderDouYinStatePOP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class WeXinOrderListFragment extends ThirdOrderListBaseFragment {
    /**
     * Built without arguments, one instance per tab.
     */
    public static WeXinOrderListFragment newInstance() {
        return new WeXinOrderListFragment();
    }

    @Override
    public void requestOrderList(String page, String pageSize, SmartRefreshLayout refreshLayout) {
        // The refresh layout goes along with the unparsed page strings into the presenter call.
        presenter.getWeXinOrderList(page, pageSize, refreshLayout);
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
        // Turns each stored literal backslash-n into a real newline, so a remark saved as "x\\ny"
        // displays on two lines.
        return SPUtils.getInstance().getString("wxShopOrderRemark").replace("\\n", "\n");
    }

    @Override
    public void submitOrderParams(String iAccountId, String iPageSize, String dtStartDate, String dtEndDate, String sKey, String type, OrderDouYinStatePOP orderDouYinStatePOP, String account) {
        // The lambda captures the caller's account and popup and passes them, along with the
        // presenter's returned account1, to onOrderParamsSubmitted.
        presenter.submitWeXinOrderParams(iAccountId, iPageSize, dtStartDate, dtEndDate, sKey, type, account1 -> onOrderParamsSubmitted(account, orderDouYinStatePOP, account1));
    }

    @Override
    public MainPresenter createPresenter() {
        // This tab gets its own presenter, independent of the other tab's and the host's.
        return new MainPresenter(this);
    }


    @Override
    public ThirdOrderListAdapter createAdapter(ArrayList<DouyinOrderMultiItemModel> orderMultiItemModels) {
        // The adapter gets the caller's list as is, so both share the same backing list.
        return new WeXinOrderListAdapter(orderMultiItemModels);
    }
}
