/*
 * Shows one paged list of points-mall orders filtered by the order type from its arguments.
 * onLazyInitView builds the adapter over the shared orders list and requests page 1. onRefresh
 * asks for page 1 and onLoadMore asks for page + 1. getIntegralOrdersCallBack records the page,
 * parses the reply and posts either an append or the empty-result handling to the UI thread; the
 * refreshing flag decides whether the list is cleared first. Bus events for login, order
 * cancellation and payment failure clear the list and refresh it. Pay and cancel buttons open
 * popups, and the pay popup may trigger a balance request whose reply reaches showMainMessageA2.
 */
package com.welvotia.ui.fragment.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.superLei.aoparms.annotation.Async;
import cn.com.superLei.aoparms.annotation.Intercept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.bean.IntegralCreateOrderParams;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.R;
import com.welvotia.model.home.IntegralOrderInfoBean;
import com.welvotia.model.home.IntegralUserBalanceBean;
import com.welvotia.ui.fragment.integral.pay.IntegralPayLoadingFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.pop.IntegralPayTypePOP;
import com.welvotia.util.SYDSAgentUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralOrderListFragment extends MVPBaseFragment<MainPresenter> {
	/**
	 * Page last answered and page last asked for, and whether that request was a refresh (page 1)
	 * rather than a load-more.
	 */
	public int page = 1;
	public int requestPage = 1;
	public boolean refreshing = true;
	@BindView(R.id.rv)
	public RecyclerView mOrderListView;
	@BindView(R.id.refreshLayout)
	public SmartRefreshLayout mOrderListRefreshLayoutView;
	public Unbinder unbinder;
	public IntegralOrderAdapter orderAdapter;
	/**
	 * Stays 0 if the argument is absent.
	 */
	public int orderType = 0;
	/**
	 * Created with the fragment and passed to the adapter's constructor. Each change made here is
	 * followed by notifyDataSetChanged.
	 */
	public ArrayList<IntegralOrderInfoBean> orders = new ArrayList<>();
	/**
	 * cancelPop is built once and reused across clicks, whereas payTypePop is replaced on every
	 * pay click.
	 */
	public TipPOP cancelPop;
	public IntegralPayTypePOP payTypePop;
	
	public static IntegralOrderListFragment newInstance(int order_type) {
		Bundle args = new Bundle();
		args.putInt("order_type", order_type);
		IntegralOrderListFragment fragment = new IntegralOrderListFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * This handler and the two below share one body and ignore their payloads. Each clears the
	 * shown orders at once, then reloads from page 1.
	 */
	@Subscribe(tags = {@Tag("loginSuccessful_key")})
	public void loginSuccessful_key(Integer token) {
		if (orders != null) {
			orders.clear();
		}
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		onRefresh(mOrderListRefreshLayoutView);
	}
	
	@Subscribe(tags = {@Tag("cancel_integral_order_successful")})
	public void CancelOrderSuccessful_key(Boolean token) {
		if (orders != null) {
			orders.clear();
		}
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		onRefresh(mOrderListRefreshLayoutView);
	}
	
	@Subscribe(tags = {@Tag("pay_failed")})
	public void pay_failed(String error) {
		if (orders != null) {
			orders.clear();
		}
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		onRefresh(mOrderListRefreshLayoutView);
	}
	
	/**
	 * refreshing is set before the request so the reply replaces the list instead of appending to
	 * it.
	 */
	@Intercept("aop_intercepter_login")
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		super.onRefresh(refreshLayout);
		refreshing = true;
		requestPage = 1;
		presenter.loadIntegralOrders(requestPage, orderType, mOrderListRefreshLayoutView);
	}
	
	/**
	 * Example: with page 3 loaded, this asks for page 4 and leaves refreshing false, so the reply
	 * is appended.
	 */
	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		super.onLoadMore(refreshLayout);
		refreshing = false;
		// requestPage names the page asked for; page advances to it only when the reply arrives.
		requestPage = page + 1;
		presenter.loadIntegralOrders(requestPage, orderType, mOrderListRefreshLayoutView);
	}
	
	@Override
	public void onRequestEnd() {
		super.onRequestEnd();
		mOrderListRefreshLayoutView.v();
	}
	
	@Override
	public MainPresenter createPresenter() {
		return new MainPresenter(this);
	}
	
	@Override
	public void showMainMessageA2(String resultStr) {
		super.showMainMessageA2(resultStr);
		JSONObject jsonObject = JsonUtils.parseObject(resultStr);
		if (jsonObject != null) {
			IntegralUserBalanceBean params = GsonUtils.getGson().fromJson(jsonObject.toString(), new TypeToken<IntegralUserBalanceBean>() {
			}.getType());
			if (params != null) {
				_mActivity.runOnUiThread(() -> updateCreditBalance(params));
			}
		}
	}
	
	private void updateCreditBalance(IntegralUserBalanceBean params) {
		// The balance is only passed on when a pay popup exists and its o() returns true.
		if (payTypePop != null && payTypePop.o()) {
			payTypePop.updateCredit(params.creditTotal);
		}
	}
	
	@Override
	@Async
	public void getIntegralOrdersCallBack(String resultStr) {
		super.getIntegralOrdersCallBack(resultStr);
		// page takes the requested number as soon as any reply arrives, before its content is
		// checked.
		page = requestPage;
		JSONArray result = JsonUtils.parseArray(resultStr);
		// A null parse and an empty array both lead to showEmptyOrders.
		if (result != null && result.length() > 0) {
			List<IntegralOrderInfoBean> appendData = GsonUtils.getGson().fromJson(result.toString(), new TypeToken<List<IntegralOrderInfoBean>>() {
			}.getType());
			_mActivity.runOnUiThread(() -> appendOrders(appendData));
		} else {
			_mActivity.runOnUiThread(this::showEmptyOrders);
		}
	}
	
	private void appendOrders(List<IntegralOrderInfoBean> appendData) {
		// A refresh replaces the list, while a load-more appends: 10 shown orders plus a 10-order
		// page gives 20.
		if (refreshing) {
			orders.clear();
		}
		orders.addAll(appendData);
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		if (mOrderListRefreshLayoutView != null) {
			// i is called with true after appending here, and with false in showEmptyOrders.
			mOrderListRefreshLayoutView.i(true);
		}
	}
	
	/**
	 * An empty refresh empties the list, while an empty load-more keeps what is already shown.
	 */
	private void showEmptyOrders() {
		if (refreshing) {
			orders.clear();
		}
		if (mOrderListRefreshLayoutView != null) {
			mOrderListRefreshLayoutView.i(false);
		}
		// Here the adapter is only notified when the list ends up empty, which follows a refresh
		// clear.
		if (orders == null || orders.isEmpty()) {
			if (orderAdapter != null) {
				orderAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// position indexes orders directly, so the adapter must show orders in list order.
		IntegralOrderInfoBean data = orders.get(position);
		if (view.getId() == R.id.btnPay) {
			onPayClick(data);
		} else if (view.getId() == R.id.btnCancel) {
			onCancelClick(data);
		} else if (view.getId() == R.id.llyContent) {
			// Detail screens open through RootFragment, not from this fragment's own stack.
			_mActivity.findFragment(RootFragment.class).startFragment(IntegralOrderDetailFragment.newInstance(data.orderNo));
		}
	}
	
	/**
	 * Used as the reload listener; it does the same clear-then-refresh as the bus handlers.
	 */
	private void reloadOrders() {
		if (orders != null) {
			orders.clear();
		}
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		}
		onRefresh(mOrderListRefreshLayoutView);
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_integral_order_list, container, false);
		unbinder = ButterKnife.bind(this, view);
		// Registering here and unregistering in onDestroyView means bus events are received only
		// while the view exists.
		RxBus.getBus().register(this);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		RxBus.getBus().unregister(this);
		// Sets the bound view fields back to null, so the refresh layout and RecyclerView must not
		// be touched after this.
		unbinder.unbind();
	}
	
	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		Bundle args = getArguments();
		if (args != null && args.containsKey("order_type")) {
			orderType = args.getInt("order_type");
		}
		// The adapter is built only here, so the null checks on orderAdapter elsewhere cover
		// events that arrive before lazy init.
		orderAdapter = new IntegralOrderAdapter(R.layout.integral_goods_order_list_item, orders);
		orderAdapter.setHasStableIds(true);
		orderAdapter.setOnItemChildClickListener(this::onItemChildClick);
		mOrderListView.setLayoutManager(new LinearLayoutManager(_mActivity));
		mOrderListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
			.l(R.color.color_00FFFFFF)
			.p(R.dimen.dp_8)
			.r());
		mOrderListView.setAdapter(orderAdapter);
		// The empty layout is set after the adapter is attached to the RecyclerView.
		orderAdapter.setEmptyView(R.layout.item_empty1);
		
		setupRefreshLayout(mOrderListRefreshLayoutView, false);
		// The first load is a refresh, so page and requestPage both start from 1.
		onRefresh(mOrderListRefreshLayoutView);
		setReloadListener(this::reloadOrders);
	}
	
	public final void onPayClick(IntegralOrderInfoBean info) {
		HashMap<String, Object> map = new HashMap<>();
		// The analytics event carries the goods id, not the order number.
		map.put("business_no", String.valueOf(info.goodsId));
		SYDSAgentUtils.INSTANCE.report("Points_Mall_Order_List_Buy_Click", map);
		// The listener captures this click's info, so a fresh popup is built per click.
		payTypePop = new IntegralPayTypePOP(getContext());
		payTypePop.setListener(new OnPopBtnListener<Integer>() {
			@Override
			public void onConfirm(Integer payType) {
				IntegralCreateOrderParams params = new IntegralCreateOrderParams();
				params.orderNo = info.orderNo;
				params.goodsId = info.goodsId;
				params.payType = payType;
				params.payNumber = info.number;
				params.receiptName = info.receiptName;
				params.receiptPhone = info.receiptPhone;
				params.receiptArea = info.receiptArea;
				params.receiptAddress = info.receiptAddress;
				_mActivity.findFragment(RootFragment.class).startFragment(IntegralPayLoadingFragment.newInstance(params));
			}
			
			@Override
			public void cancel() {
			}
		});
		// Total points are unit points times quantity: 50 points and a quantity of 2 give 100.
		payTypePop.restoreSelection(info.saleType, info.payType, info.payPoints * info.number);
		if (!payTypePop.o()) {
			payTypePop.A0();
		}
		// Only sale types 2 and 3 request the balance; the reply is routed to showMainMessageA2,
		// which updates the open popup.
		if (info.saleType == 2 || info.saleType == 3) {
			presenter.loadMyBalance();
		}
	}
	
	public final void onCancelClick(IntegralOrderInfoBean info) {
		HashMap<String, Object> map = new HashMap<>();
		map.put("business_no", String.valueOf(info.goodsId));
		SYDSAgentUtils.INSTANCE.report("Points_Mall_Order_List_Cancel_Payment_Click", map);
		if (cancelPop == null) {
			cancelPop = new TipPOP(_mActivity);
			cancelPop.setTitleText("取消购买");
			cancelPop.setMessageText("确定取消购买？");
			cancelPop.setConfirmText("再考虑一下～");
			cancelPop.setCancelText("确定取消");
		}
		// The listener is replaced on each click so the reused popup acts on the order just
		// clicked.
		cancelPop.setListener(new OnPopBtnListener<Object>() {
			@Override
			public void onConfirm(Object data) {
			}
			
			// The popup's cancel callback, not onConfirm, submits the cancellation; onConfirm does
			// nothing.
			@Override
			public void cancel() {
				try {
					presenter.cancelOrder(info.orderNo, s -> {
						JSONObject jsonObject = new JSONObject((String) s);
						// On an ok code the list refreshes from page 1; any other code shows the
						// server's message as a toast.
						if (jsonObject.getInt(Config.codeKey) == Config.okCode) {
							onRefresh(mOrderListRefreshLayoutView);
						} else {
							ToastUtils.showShortToast(jsonObject.getString(Config.messageKey));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		if (!cancelPop.o()) {
			cancelPop.A0();
		}
	}
}
