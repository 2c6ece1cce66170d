package com.welvotia.ui.fragment.Mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.UserSPUtils;
import com.welvotia.R;
import com.welvotia.adapter.home.ThirdOrderListAdapter;
import com.welvotia.model.home.DouyinOrderMultiItemModel;
import com.welvotia.ui.view.pop.OrderDouYinStatePOP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One tab of ThirdOrderFragment: the orders of one third-party shop, paged with pull to refresh and load more.
 * A row's confirm button opens the claim popup; only the tab on screen (setPopShowing) may show it. The
 * subclass names the shop: its presenter calls (requestOrderList, submitOrderParams), the text of the empty
 * list and the row adapter.
 */
public abstract class ThirdOrderListBaseFragment extends MVPBaseFragment<MainPresenter> {
    public RecyclerView rv;
    public SmartRefreshLayout refreshLayout;
    public Unbinder unbinder;

    public final ArrayList<DouyinOrderMultiItemModel> orderItems = new ArrayList<>();
    public ThirdOrderListAdapter adapter;
    /** The order count the server reports; load more stops when the list holds that many. */
    public int orderCount;
    /** Whether this tab is the one on screen, so its claim popup may show. */
    public boolean popShowing;
    public OrderDouYinStatePOP statePop;

    /** Asks the presenter for one page of the shop's orders; the answer comes to orderDouyinPageCallBack. */
    public abstract void requestOrderList(String page, String pageSize, SmartRefreshLayout refreshLayout);

    /** The text shown while the list is empty. */
    public abstract String getEmptyMessage();

    /**
     * Sends a claim for the shop order described by the parameters; the subclass hands the account the
     * server reports back to onOrderParamsSubmitted.
     */
    public abstract void submitOrderParams(String iAccountId, String iPageSize, String dtStartDate, String dtEndDate,
                                           String sKey, String type, OrderDouYinStatePOP orderDouYinStatePOP,
                                           String account);

    public abstract ThirdOrderListAdapter createAdapter(ArrayList<DouyinOrderMultiItemModel> orderMultiItemModels);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        setRefreshLayout(refreshLayout, true);
        return attachContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (statePop != null && statePop.isShowing()) {
            statePop.dismiss();
        }
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        adapter = createAdapter(orderItems);
        adapter.addChildClickViewIds(R.id.btnConfirm);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> showClaimPop(position));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        View emptyView = View.inflate(getContext(), R.layout.item_empty1, null);
        ((TextView) emptyView.findViewById(R.id.tvEmptyTitle)).setText(getEmptyMessage());
        adapter.setEmptyView(emptyView);
        onRefresh(refreshLayout);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        isRefresh = true;
        requestOrderList("1", String.valueOf(Config.PAGE_SIZE), this.refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        isRefresh = false;
        requestOrderList(String.valueOf(JsonUtils.getNextPage(orderItems.size(), orderCount)),
                String.valueOf(Config.PAGE_SIZE), this.refreshLayout);
    }

    /** Whether onRefresh (true) or onLoadMore (false) asked for the page now loading. */
    public boolean isRefresh = true;

    /** One page of orders: rows with a course picture get layout 1, the others layout 2. */
    @Override
    public void orderDouyinPageCallBack(String json) {
        try {
            JSONObject page = JsonUtils.getDataObject(json);
            if (page != null) {
                orderCount = page.optInt("count");
            }
            JSONArray list = JsonUtils.getDataArray(json);
            if (isRefresh) {
                orderItems.clear();
            }
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject order = list.optJSONObject(i);
                    DouyinOrderMultiItemModel item = new DouyinOrderMultiItemModel(
                            TextUtils.isEmpty(order.optString("courseImg")) ? DouyinOrderMultiItemModel.home2 : DouyinOrderMultiItemModel.home1);
                    item.setJsonObject(order);
                    orderItems.add(item);
                }
            }
            adapter.notifyDataSetChanged();
            JsonUtils.finishLoading(orderItems.size(), orderCount, refreshLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Called by ThirdOrderFragment: true only for the tab on screen. */
    public void setPopShowing(boolean popShowing) {
        this.popShowing = popShowing;
        if (!popShowing && statePop != null && statePop.isShowing()) {
            statePop.dismiss();
        }
    }

    /** Opens the claim popup for the row at position; its confirm sends the row's order for the user's account. */
    public void showClaimPop(int position) {
        if (!popShowing || position < 0 || position >= orderItems.size()) {
            return;
        }
        JSONObject order = orderItems.get(position).getJsonObject();
        if (statePop == null) {
            statePop = new OrderDouYinStatePOP(getContext());
        }
        String account = String.valueOf(UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult().getUserName());
        statePop.setPopBtnListener(new OnPopBtnListener<String>() {
            @Override
            public void onConfirm(String data) {
                submitOrderParams(order.optString("accountId"), String.valueOf(Config.PAGE_SIZE), order.optString("startDate"),
                        order.optString("endDate"), order.optString("orderNo"), order.optString("type"), statePop, account);
            }

            @Override
            public void cancel() {
                statePop.dismiss();
            }
        });
        statePop.showPopupWindow();
    }

    /**
     * The server's answer to submitOrderParams: account1 is the account it put the order on. The same account
     * as the user's means the claim went through, and the list reloads.
     */
    public void onOrderParamsSubmitted(String account, OrderDouYinStatePOP orderDouYinStatePOP, String account1) {
        boolean claimed = !TextUtils.isEmpty(account1) && TextUtils.equals(account, account1);
        orderDouYinStatePOP.setTextState(claimed ? "领取成功" : "领取失败");
        orderDouYinStatePOP.setDescribe(claimed ? "课程已放入账号" + account : "该订单不属于当前账号");
        if (!orderDouYinStatePOP.isShowing()) {
            orderDouYinStatePOP.showPopupWindow();
        }
        if (claimed) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onRefresh(refreshLayout);
        }
    }
}
