/*
 * Shows one tab of the user's order list, filtered by an order type taken from the fragment
 * arguments, with pull-to-refresh and load-more paging through MainPresenter.loadMyOrders. Neither
 * onRefresh nor getMyOrdersCallBack runs its body directly: each packs it into an AspectJ closure
 * and hands it to the login-intercept or async aspect, which then runs refreshFromStart or
 * parseOrdersCallBack. Parsed pages come back on the UI thread in onOrdersLoaded or onOrdersEmpty.
 * The orders list is shared with the adapter, and the refreshing flag set when a request goes out
 * decides whether the reply replaces or extends it. Row buttons lead to payment, order
 * cancellation, copying an express number, the detail screen, or a chain of popups that calls
 * receiveCourse for the current or a switched account and reports the result by response code.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.com.superLei.aoparms.aspect.AsyncAspect;
import cn.com.superLei.aoparms.aspect.InterceptAspect;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.model.AreaCodeModel;
import com.dy.common.presenter.LoginPresenter;
import com.dy.common.presenter.MainPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.CopyUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.IWXAPIUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.TransformerUtils;
import com.dy.common.util.UserSPUtils;
import com.dy.common.view.popup.CourseAssistantPOP;
import com.dy.common.view.popup.TipPOP;
import com.dy.common.view.popup.VipAssistantPOP;
import com.welvotia.R;
import com.welvotia.adapter.order.OrderAdapter;
import com.welvotia.model.home.AssistantInfoBean;
import com.welvotia.model.home.OrderInfoBean;
import com.welvotia.ui.fragment.Mine.listener.IUserAddressInfo;
import com.welvotia.ui.fragment.Mine.vip.OpenVIPFragment;
import com.welvotia.ui.fragment.home.DetailFragment;
import com.welvotia.ui.fragment.home.Double11PaySuccessFragment;
import com.welvotia.ui.fragment.home.PayLoadingFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.pop.OrderDouYinPOP;
import com.welvotia.ui.view.pop.OrderDouYinStatePOP;
import com.welvotia.ui.view.pop.OrderDouYinSwitchPOP;
import com.welvotia.ui.view.pop.PayTypePOP;
import com.welvotia.util.MobclickAgentUtils;
import com.google.gson.JsonParseException;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;

import neil.dy.loginlibrary.AreaCodeListFragment;

import razerdp.basepopup.BasePopupWindow;

public class OrderStatuListFragment extends MVPBaseFragment<MainPresenter> {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;

    public OrderAdapter adapter;
    /**
     * Passed to OrderAdapter in onLazyInitView and only changed in place (clear, add, addAll),
     * with notifyDataSetChanged after the changes that matter.
     */
    public ArrayList<OrderInfoBean> orders = new ArrayList<>();
    /**
     * Filter read from the "order_type" argument. While it is "-1" or empty, refreshes and
     * load-mores send no request. The value "5" makes a refresh put an OrderInfoBean(5) at the
     * head of the list.
     */
    public String orderType = "-1";
    /**
     * Page last answered and page last asked for, and whether that came from a refresh (true) or a
     * load-more (false).
     */
    public int page = 1;
    public int requestPage = 1;
    public boolean refreshing = true;
    /**
     * Gives the address for orders with goods and is told to refresh the given order type after a
     * successful claim; it may stay null, and each use checks for that.
     */
    public IUserAddressInfo addressInfoListener;
    /**
     * Claim popup of the latest confirm press: onFragmentResult forwards to it while
     * awaitingResult is set, and submitDouYinOrder reads the receipt fields from it.
     * queryDouYinOrder sets it to null once a claim reply arrives.
     */
    public OrderDouYinPOP douYinPop;
    public PayTypePOP payTypePop;
    /**
     * True when the claim sends the logged-in user's name. It becomes false once the user picks an
     * account switch; accountName is then sent instead, and the success texts differ.
     */
    public boolean useCurrentAccount = true;
    public String accountName;
    public OrderDouYinSwitchPOP switchPop;
    /**
     * Created on the first account switch, used to send verification codes, and detached in
     * onDestroyView.
     */
    public LoginPresenter loginPresenter;
    /**
     * Set from outside through setAwaitingResult; onFragmentResult ignores results while it is
     * false.
     */
    public boolean awaitingResult = false;

    @Subscribe(tags = {@Tag("loginSuccessful_key")})
    public void loginSuccessful_key(Integer code) {
        if (orders != null) {
            orders.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        onRefresh(refreshLayout);
    }

    @Subscribe(tags = {@Tag("/areaCode_notify_key")})
    public void areaCode_notify_key(AreaCodeModel model) {
        if (switchPop != null && !switchPop.o()) {
            switchPop.A0();
        }
    }

    /**
     * The type is stored as a string, so newInstanceByType(3) gives orderType "3". An instance
     * made without arguments keeps "-1" and never requests any orders.
     */
    public static OrderStatuListFragment newInstanceByType(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("order_type", String.valueOf(type));
        OrderStatuListFragment fragment = new OrderStatuListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only fire
        // while the view exists.
        RxBus.getBus().register(this);
        return view;
    }

    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        unbinder.unbind();
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The base class's reload action clears the rows and refreshes from page 1.
        setReloadListener(() -> reloadOrders());
        if (getArguments() != null && getArguments().containsKey("order_type")) {
            orderType = getArguments().getString("order_type");
        }
        adapter = new OrderAdapter(orders);
        adapter.setHasStableIds(true);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .l(R.color.color_00FFFFFF)
                .p(R.dimen.dp_12).r());
        rv.setAdapter(adapter);
        // BaseQuickAdapter shows this layout whenever orders is empty, for example after an empty
        // refresh reply.
        adapter.setEmptyView(R.layout.item_empty1);
        setupRefreshLayout(refreshLayout, false);
        onRefresh(refreshLayout);
    }

    /**
     * Refresh body, reached only through RefreshFromStartClosure. Asking for page 1 makes the
     * next onLoadMore after its reply request page 2.
     */
    public static final void refreshFromStart(OrderStatuListFragment orderStatuListFragment, RefreshLayout refreshLayout, JoinPoint joinPoint) {
        // Static bodies cannot use super, so the base-class refresh handling is reached through
        // the private superOnRefresh bridge.
        orderStatuListFragment.superOnRefresh(refreshLayout);
        orderStatuListFragment.requestPage = 1;
        orderStatuListFragment.refreshing = true;
        // With no type, requestPage and refreshing are still reset, but no request is sent.
        if (!"-1".equals(orderStatuListFragment.orderType) && !TextUtils.isEmpty(orderStatuListFragment.orderType)) {
            orderStatuListFragment.presenter.loadMyOrders(String.valueOf(orderStatuListFragment.requestPage), orderStatuListFragment.orderType, orderStatuListFragment.refreshLayout);
        }
    }

    @Override
    @Intercept("aop_intercepter_login")
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The body runs through the login interceptor aspect
        try {
            // Packs the fragment, the layout and a join point into a RefreshFromStartClosure.
            // InterceptAspect.doInterceptMethod then uses the @Intercept annotation to decide
            // whether to proceed, and refreshFromStart runs only if it does.
            JoinPoint joinPoint = Factory.makeJP(onRefreshPointcut, this, this, refreshLayout);
            InterceptAspect aspect = InterceptAspect.aspectOf();
            Object[] state = {this, refreshLayout, joinPoint};
            // linkClosureAndJoinPoint returns the ProceedingJoinPoint whose proceed() calls the
            // closure's run.
            ProceedingJoinPoint proceedingJoinPoint = new RefreshFromStartClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onRefreshAnnotation;
            // The annotation is looked up by reflection on the first call only, then cached in the
            // static field.
            if (annotation == null) {
                annotation = OrderStatuListFragment.class.getDeclaredMethod("onRefresh", RefreshLayout.class)
                        .getAnnotation(Intercept.class);
                onRefreshAnnotation = annotation;
            }
            aspect.doInterceptMethod(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Set before the request is sent, so onOrdersLoaded appends the reply instead of replacing
        // the list.
        refreshing = false;
        if (!"-1".equals(orderType) && !TextUtils.isEmpty(orderType)) {
            // Asks for the page after page: after a refresh (page 1) this requests "2". page
            // becomes 2 only when the reply arrives, so a failed request is asked for again.
            requestPage = page + 1;
            presenter.loadMyOrders(String.valueOf(requestPage), orderType, this.refreshLayout);
        }
    }

    @Subscribe(tags = {@Tag("CancelOrderSuccessful_key")})
    public void CancelOrderSuccessful_key(Boolean ok) {
        if (orders != null) {
            orders.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        onRefresh(refreshLayout);
    }

    public String getOrderType() {
        return orderType;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Body reached through ParseOrdersCallbackClosure. It turns the JSON reply into OrderInfoBeans
     * and posts the result with runOnUiThread, so the adapter and refresh layout are touched on
     * the UI thread whatever thread the async aspect uses.
     */
    public static final void parseOrdersCallBack(OrderStatuListFragment orderStatuListFragment, String jsonStr, JoinPoint joinPoint) {
        orderStatuListFragment.superGetMyOrdersCallBack(jsonStr);
        try {
            JSONArray jsonArray = JsonUtils.parseArray(jsonStr);
            // A null or zero-length array counts as an empty page and goes to onOrdersEmpty.
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                ArrayList<OrderInfoBean> list = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Every field is read with a throwing getter, so a single record missing any
                    // key aborts the whole page. The catch below only logs it, and neither UI
                    // callback runs.
                    String businessType = jsonObject.getString("businessType");
                    int orderType = jsonObject.getInt("orderType");
                    OrderInfoBean order;
                    // Value passed to OrderInfoBean: common orders give 1 when isBusinessCourse is
                    // true and 2 otherwise; other orders give 3 or 4. For example, a non-common
                    // order whose business type passes isBusinessCourse becomes 3.
                    if (OrderInfoBean.isCommonOrder(orderType)) {
                        order = new OrderInfoBean(OrderInfoBean.isBusinessCourse(businessType) ? 1 : 2);
                    } else {
                        order = new OrderInfoBean(OrderInfoBean.isBusinessCourse(businessType) ? 3 : 4);
                    }
                    order.businessType = businessType;
                    order.businessNo = jsonObject.getString("businessNo");
                    order.businessName = jsonObject.getString("businessName");
                    order.coverUrl = jsonObject.getString("coverUrl");
                    order.orderNo = jsonObject.getString("orderNo");
                    order.orderType = orderType;
                    order.whetherKind = jsonObject.getInt("whetherKind");
                    order.receivingPhone = jsonObject.getString("receivingPhone");
                    order.expressNo = jsonObject.getString("expressNo");
                    order.orderStatus = jsonObject.getInt("orderStatus");
                    order.countDown = jsonObject.getInt("countDown");
                    order.payType = jsonObject.getInt("payType");
                    order.subtitle = jsonObject.getString("subtitle");
                    order.price = jsonObject.getDouble("price");
                    list.add(order);
                }
                orderStatuListFragment._mActivity.runOnUiThread(() -> orderStatuListFragment.onOrdersLoaded(list));
            } else {
                orderStatuListFragment._mActivity.runOnUiThread(() -> orderStatuListFragment.onOrdersEmpty());
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Async
    public void getMyOrdersCallBack(String jsonStr) {
        // Recorded before the reply is parsed, so the next onLoadMore counts from here even if the
        // payload is empty or malformed. For example, after a page-3 reply, page is 3 and the next
        // load-more asks for "4".
        page = requestPage;
        // Parsing runs through the async aspect
        try {
            // Same closure pattern as onRefresh, but AsyncAspect.doAsyncMethod runs
            // parseOrdersCallBack according to the cached @Async annotation.
            JoinPoint joinPoint = Factory.makeJP(getMyOrdersCallBackPointcut, this, this, jsonStr);
            AsyncAspect aspect = AsyncAspect.aspectOf();
            Object[] state = {this, jsonStr, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ParseOrdersCallbackClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = getMyOrdersCallBackAnnotation;
            if (annotation == null) {
                annotation = OrderStatuListFragment.class.getDeclaredMethod("getMyOrdersCallBack", String.class)
                        .getAnnotation(Async.class);
                getMyOrdersCallBackAnnotation = annotation;
            }
            aspect.doAsyncMethod(proceedingJoinPoint, (Async) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A refresh replaces the rows and an earlier load-more appends to them. For example, a type
     * "5" refresh that returns 10 orders leaves 11 rows, the first being OrderInfoBean(5).
     */
    private void onOrdersLoaded(ArrayList<OrderInfoBean> list) {
        if (refreshing) {
            orders.clear();
            if ("5".equals(orderType)) {
                orders.add(new OrderInfoBean(5));
            }
        }
        orders.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (refreshLayout != null) {
            refreshLayout.i(true);
        }
    }

    /**
     * An empty refresh clears the rows. The adapter is notified only when the list ends up empty,
     * because an empty load-more leaves the existing rows as they were.
     */
    private void onOrdersEmpty() {
        if (refreshing) {
            orders.clear();
        }
        if ("5".equals(orderType) && orders.size() == 1) {
            orders.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.i(false);
        }
        if (orders == null || orders.isEmpty()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results go to the claim popup only while awaitingResult is set and a popup exists; A0()
        // is then called on that popup.
        if (awaitingResult && douYinPop != null) {
            douYinPop.onReceiptResult(requestCode, resultCode, data);
            douYinPop.A0();
        }
    }

    /**
     * Lets a parent request a refresh. The call is ignored until onLazyInitView has created the
     * adapter.
     */
    public void refreshIfLoaded() {
        if (adapter != null) {
            onRefresh(refreshLayout);
        }
    }

    public void setAwaitingResult(boolean awaitingResult) {
        this.awaitingResult = awaitingResult;
    }

    public void setAddressInfoListener(IUserAddressInfo addressInfoListener) {
        this.addressInfoListener = addressInfoListener;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row taps use dismiss false, and openOrderTarget does nothing for common orders.
        openOrderTarget(orders.get(position), false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the clicked child's id. Any exception, such as an out-of-range position,
        // is logged and swallowed.
        try {
            OrderInfoBean order = orders.get(position);
            if (view.getId() == R.id.btnPay) {
                // The pay popup is reused, but its listener is replaced on every press so that the
                // confirm acts on the row just tapped.
                if (payTypePop == null) {
                    payTypePop = new PayTypePOP(getContext());
                }
                payTypePop.setPopBtnListener(new OnPopBtnListener<String>() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onConfirm(String result) {
                        // Logs the analytics event and stores the business name under
                        // openPaySuccessful_Name before starting PayLoadingFragment, which
                        // receives the pay type chosen in the popup as result.
                        MobclickAgentUtils.onEventObjectOrderPay(getContext(), order.isBusinessCourse() ? "伴读" : "会员", order.businessNo, "订单列表", order.businessName);
                        SPUtils.getInstance().put("openPaySuccessful_Name", order.businessName);
                        _mActivity.findFragment(RootFragment.class).startFragment(PayLoadingFragment
                                .newInstanceWithOrder(order.businessNo, String.valueOf(order.price), order.businessType, order.orderNo, result));
                    }
                });
                // Preselects the order's own pay type in the popup.
                payTypePop.selectPayType(String.valueOf(order.payType));
                if (!payTypePop.o()) {
                    payTypePop.A0();
                }
            } else if (view.getId() == R.id.btnCancel) {
                TipPOP pop = new TipPOP(_mActivity);
                pop.setTitleText("取消购买");
                pop.setMessageText("确定取消购买？");
                pop.setConfirmText("再考虑一下～");
                pop.setCancelText("确定取消");
                // The dialog's cancel label is on the closing choice, so cancel() closes the order
                // and onConfirm, which keeps it, is empty.
                pop.setListener(new OnPopBtnListener<Object>() {
                    @Override
                    public void cancel() {
                        try {
                            // On Config.okCode the list refreshes from page 1; any other code
                            // toasts the server message.
                            presenter.closeOrder(order.orderNo, json -> {
                                JSONObject jsonObj = new JSONObject((String) json);
                                int code = jsonObj.getInt(Config.codeKey);
                                if (code == Config.okCode) {
                                    onRefresh(refreshLayout);
                                } else {
                                    ToastUtils.showShortToast(jsonObj.getString(Config.messageKey));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfirm(Object result) {
                    }
                });
                pop.A0();
            } else if (view.getId() == R.id.tvCopy) {
                CopyUtils.copyToClipboard(_mActivity, order.expressNo);
                ToastUtils.showShortToast("复制成功");
            } else if (view.getId() == R.id.tvOrderDetail || view.getId() == R.id.llyContent) {
                _mActivity.findFragment(RootFragment.class).startFragment(OrderDetailFragment.newInstance(order.orderNo));
            } else if (view.getId() == R.id.btnConfirm) {
                showDouYinOrderPop(order);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDouYinOrderPop(OrderInfoBean order) {
        // A new claim popup is made for each press and kept in douYinPop for onFragmentResult and
        // submitDouYinOrder. The address is prefilled only for orders where hasGoods() is true and
        // a listener is set.
        douYinPop = new OrderDouYinPOP(getContext(), this);
        if (order.hasGoods() && addressInfoListener != null) {
            douYinPop.bindAddress(addressInfoListener.getAddressInfo());
        }
        douYinPop.setListener(new OnPopBtnListener<String>() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm(String result) {
                try {
                    // statePop belongs to this listener, so it is built once per claim popup and
                    // reused on later confirms. p0 is handed openStatePop, which submits the
                    // claim.
                    if (statePop == null) {
                        statePop = new OrderDouYinStatePOP(getContext());
                        statePop.p0(() -> openStatePop(order));
                        statePop.setPopBtnListener(new OnPopBtnListener<String>() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onConfirm(String result) {
                                try {
                                    // Matches the confirm texts set in queryDouYinOrder. The
                                    // current-account success text opens the order target with
                                    // dismiss true. "联系客服" and "请联系客服退款" both contain the
                                    // customer-service phrase and open customer service. Other
                                    // texts such as "我知道了" do nothing here.
                                    if (TextUtils.equals(result, "立即学习")) {
                                        openOrderTarget(order, true);
                                    } else if (result.contains("联系客服")) {
                                        IWXAPIUtils.openCustomerService(getContext(), "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    // A result of "1" keeps the current account and calls A0() on the state popup
                    // directly; any other value starts the account switch.
                    if (TextUtils.equals(result, "1")) {
                        useCurrentAccount = true;
                        statePop.A0();
                    } else {
                        MobclickAgentUtils.onEventDouYinOrderSwitchAccount(getContext());
                        useCurrentAccount = false;
                        if (loginPresenter == null) {
                            loginPresenter = new LoginPresenter(OrderStatuListFragment.this);
                            loginPresenter.attachView(OrderStatuListFragment.this);
                        }
                        // A new switch popup is made on each switch, and the area-code event and
                        // openAreaCodeList act on it through the switchPop field.
                        switchPop = new OrderDouYinSwitchPOP(OrderStatuListFragment.this);
                        switchPop.setOnAreaCodeListener(() -> openAreaCodeList());
                        switchPop.setPopBtnListener(new OrderDouYinSwitchPOP.OnPopBtnListener() {
                            @Override
                            public void onConfirm(String result) {
                                // The result must have exactly two parts joined by "&": both go to
                                // verifyAuthCode, and the second is kept as accountName. For
                                // example, "a&b&c" splits into 3 parts and gets the JSON-error
                                // toast.
                                String[] s = result.split("&");
                                if (s.length == 2) {
                                    accountName = s[1];
                                    presenter.verifyAuthCode(s[0], s[1], json -> {
                                        JSONObject jsonObj = new JSONObject((String) json);
                                        // The code is compared as a string. On success the state
                                        // popup's claim sends accountName, because
                                        // useCurrentAccount is already false.
                                        if (TextUtils.equals(jsonObj.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                                            statePop.A0();
                                        } else {
                                            ToastUtils.showShortToast(jsonObj.getString(Config.messageKey));
                                        }
                                    });
                                } else {
                                    ToastUtils.showShortToast(getString(R.string.string_json_error));
                                }
                            }

                            @Override
                            public void onSendCode(String phone) {
                                // Uses the area code currently held by the switch popup.
                                loginPresenter.sendAuthCode(1, phone, switchPop.getAreaCode());
                            }
                        });
                        if (!switchPop.o()) {
                            switchPop.A0();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private OrderDouYinStatePOP statePop;

            private void openStatePop(OrderInfoBean order) {
                submitDouYinOrder(order, statePop);
            }

            private void openAreaCodeList() {
                // Calls e(false) on the switch popup before AreaCodeListFragment starts; the
                // chosen code comes back through areaCode_notify_key.
                switchPop.e(false);
                _mActivity.findFragment(RootFragment.class).startFragment(AreaCodeListFragment.newInstance());
            }
        });
        douYinPop.A0();
    }

    public final void submitDouYinOrder(OrderInfoBean order, OrderDouYinStatePOP statePop) {
        // String.valueOf turns a null stored name into the text "null".
        String userName = String.valueOf(UserSPUtils.getInstance().getUserInfo(getContext()).getUserTokenResult().getUserName());
        String userNameInfo = userName;
        if (!useCurrentAccount) {
            userNameInfo = accountName;
        }
        String addressName = "";
        String addressPhone = "";
        String addressProvinceCity = "";
        String addressDetail = "";
        // After queryDouYinOrder has cleared douYinPop, a second submit from the same state popup
        // sends four empty receipt fields.
        if (douYinPop != null) {
            addressName = douYinPop.getReceiptNameText();
            addressPhone = douYinPop.getReceiptPhoneText();
            addressProvinceCity = douYinPop.getReceiptArea();
            addressDetail = douYinPop.getReceiptAddress();
        }
        // The last argument is 2 when order.isWeXinOrder() is true and 1 otherwise. The reply goes
        // to queryDouYinOrder with the order's businessNo.
        presenter.receiveCourse(order.orderNo, userNameInfo, addressName, addressPhone, addressProvinceCity, addressDetail, order.isWeXinOrder() ? 2 : 1,
                json -> queryDouYinResult(statePop, order, (String) json));
    }

    private void queryDouYinResult(OrderDouYinStatePOP statePop, OrderInfoBean order, String json) throws Exception {
        queryDouYinOrder(statePop, json, order.businessNo);
    }

    @SuppressLint("CheckResult")
    public final void queryDouYinOrder(OrderDouYinStatePOP statePop, String json, String businessNo) {
        ToastUtils.cancelToast();
        // Dropping the claim popup makes later onFragmentResult calls skip it.
        douYinPop = null;
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .compose(TransformerUtils.ioToMainTransformer())
                .subscribe(aLong -> {
                    JSONObject jsonObj = new JSONObject(json);
                    if (TextUtils.equals(jsonObj.getString(Config.codeKey), String.valueOf(Config.okCode))) {
                        if (addressInfoListener != null) {
                            addressInfoListener.refreshOrders(orderType);
                        }
                        JSONObject jsonSub = JsonUtils.parseObject(json);
                        // If the payload cannot be parsed into an object, the ok branch ends with
                        // no popup change and no list refresh.
                        if (jsonSub != null) {
                            try {
                                AssistantInfoBean assitant = GsonUtils.fromJson(jsonSub.toString(), AssistantInfoBean.class);
                                // Before any popup is chosen, user info is asked to update and the
                                // list refreshes from page 1.
                                RxBus.getBus().post("updateUserInfo_key", true);
                                onRefresh(refreshLayout);
                                if (assitant != null) {
                                    // Assistant info without both a title and a description
                                    // returns early, so the success state below is skipped as
                                    // well.
                                    if (TextUtils.isEmpty(assitant.assistantDes)
                                            || TextUtils.isEmpty(assitant.assistantTitle)) {
                                        return;
                                    }
                                    BasePopupWindow assitantPop = null;
                                    // serviceUrl takes precedence: when both it and a QR image are
                                    // set, VipAssistantPOP is built.
                                    if (!TextUtils.isEmpty(assitant.serviceUrl)) {
                                        assitantPop = new VipAssistantPOP(getContext(),
                                                assitant.serviceUrl,
                                                assitant.assistantTitle,
                                                assitant.assistantDes,
                                                businessNo,
                                                3,
                                                4);
                                    } else if (!TextUtils.isEmpty(assitant.assistantQrCodeImg)) {
                                        assitantPop = new CourseAssistantPOP(getContext(),
                                                assitant.assistantDes,
                                                assitant.assistantTitle,
                                                assitant.assistantQrCodeImg,
                                                4);
                                    }
                                    // When an assistant popup was built, it takes the place of the
                                    // success state: d() is called on statePop if its o() is true,
                                    // and the method returns.
                                    if (assitantPop != null) {
                                        if (statePop.o()) {
                                            statePop.d();
                                        }
                                        assitantPop
                                                .A0();
                                        return;
                                    }
                                }
                                // With a switched account the confirm text is "我知道了", which the
                                // confirm handler ignores, so only the current account gets the
                                // open-the-order action.
                                if (useCurrentAccount) {
                                    statePop.setTextConfirm("立即学习");
                                    statePop.setDescribe("");
                                } else {
                                    statePop.setTextConfirm("我知道了");
                                    statePop.setDescribe("切换账号使用吧！");
                                }
                                statePop.setTextState("领取成功");
                                statePop.setImageState(R.drawable.payment_successful);
                                // 0 is View.VISIBLE, which shows the close icon.
                                statePop.findViewById(R.id.ivClose).setVisibility(0);
                                // When doubleElevenActivitySwitch is 1, Double11PaySuccessFragment
                                // replaces the state popup.
                                if (SPUtils.getInstance().getInt("doubleElevenActivitySwitch") == 1) {
                                    statePop.d();
                                    _mActivity.startFragment(Double11PaySuccessFragment.newInstance("领取成功"));
                                } else if (!statePop.o()) {
                                    statePop.A0();
                                }
                            } catch (JsonParseException e) {
                                // malformed assistant info is ignored
                            }

                        }
                    } else if (TextUtils.equals(jsonObj.getString(Config.codeKey), String.valueOf(Config.code2005))) {
                        // code2005 shows the success image with the server message. Its confirm
                        // text leads to customer service in the confirm handler.
                        statePop.setTextState("领取成功");
                        statePop.setImageState(R.drawable.payment_successful);
                        statePop.setDescribe(jsonObj.getString(Config.messageKey));
                        statePop.findViewById(R.id.ivClose).setVisibility(0);
                        statePop.setTextConfirm("联系客服");
                        if (!statePop.o()) {
                            statePop.A0();
                        }
                    } else if (TextUtils.equals(jsonObj.getString(Config.codeKey), String.valueOf(Config.code4012))) {
                        // code4012 shows failure, and its confirm text also contains the
                        // customer-service phrase, so confirming opens customer service.
                        statePop.setTextState("领取失败");
                        statePop.setImageState(R.drawable.payment_failed);
                        statePop.setDescribe(jsonObj.getString(Config.messageKey));
                        statePop.findViewById(R.id.ivClose).setVisibility(0);
                        statePop.setTextConfirm("请联系客服退款");
                        if (!statePop.o()) {
                            statePop.A0();
                        }
                    } else if (TextUtils.equals(jsonObj.getString(Config.codeKey), String.valueOf(Config.code9001))) {
                        // code9001 only calls d() on the state popup and changes no texts.
                        if (statePop != null) {
                            statePop.d();
                        }
                    } else {
                        // Any other code shows failure with a confirm text that the handler
                        // ignores.
                        statePop.setTextState("领取失败");
                        statePop.setImageState(R.drawable.payment_failed);
                        statePop.setDescribe(jsonObj.getString(Config.messageKey));
                        statePop.findViewById(R.id.ivClose).setVisibility(0);
                        statePop.setTextConfirm("我知道了");
                        if (!statePop.o()) {
                            statePop.A0();
                        }
                    }
                });
    }

    public final void openOrderTarget(OrderInfoBean order, boolean dismiss) {
        // Common orders do nothing. A VIP business opens OpenVIPFragment from a row tap, but after
        // a claim (dismiss true) it selects tab 0 of RootFragment and pops back to it. Other
        // businesses open DetailFragment.
        if (!order.isCommonOrder()) {
            try {
                if (order.isBusinessVip()) {
                    if (!dismiss) {
                        _mActivity.findFragment(RootFragment.class).startFragment(OpenVIPFragment.newInstance("抖音订单列表"));
                    } else {
                        _mActivity.findFragment(RootFragment.class).setCurrentTab(0);
                        popToFragment(RootFragment.class, false);
                    }
                } else {
                    _mActivity.findFragment(RootFragment.class).startFragment(DetailFragment
                            .newInstance(order.businessNo, "抖音店铺列表"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void reloadOrders() {
        // Same clear-then-refresh as the RxBus handlers, used as the base class's reload action.
        if (orders != null) {
            orders.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onRefresh(refreshLayout);
    }

    @Subscribe(tags = {@Tag("pay_failed")})
    public void pay_failed(String msgView) {
        if (orders != null) {
            orders.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        onRefresh(refreshLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
        refreshLayout.v();
    }

    /**
     * Bridges for the static closure bodies, which cannot call the base-class implementations
     * through super.
     */
    private void superOnRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    private void superGetMyOrdersCallBack(String jsonStr) {
        super.getMyOrdersCallBack(jsonStr);
    }

    /**
     * Static join-point descriptors and cached annotations shared by all instances. The static
     * initializer fills the descriptors when the class loads, so they are set before any onRefresh
     * or getMyOrdersCallBack call.
     */
    public static JoinPoint.StaticPart onRefreshPointcut = null;
    public static Annotation onRefreshAnnotation;
    public static JoinPoint.StaticPart getMyOrdersCallBackPointcut = null;
    public static Annotation getMyOrdersCallBackAnnotation;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("OrderStatuListFragment.java", OrderStatuListFragment.class);
        // Each descriptor is a public void method execution of this class, one taking a
        // RefreshLayout named refreshLayout and the other a String named jsonStr.
        onRefreshPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefresh", "com.welvotia.ui.fragment.Mine.order.OrderStatuListFragment", "com.scwang.smartrefresh.layout.api.RefreshLayout", "refreshLayout", "", "void"), 252);
        getMyOrdersCallBackPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMyOrdersCallBack", "com.welvotia.ui.fragment.Mine.order.OrderStatuListFragment", "java.lang.String", "jsonStr", "", "void"), 272);
    }

    /**
     * The unchecked cast makes the compiler treat T as unchecked, so throw rethrow(t) compiles for
     * any Throwable. The declared return type exists only so that callers can write it as a throw
     * statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
