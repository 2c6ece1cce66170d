/*
 * Shows one points order. It takes an order number from the arguments, asks OrderPresenter for the
 * order's JSON, parses it into orderInfo, and then fills the status header, goods card, prices,
 * receipt, shipping and payment rows according to the order's state. Every bind and show method
 * reads orderInfo, so they can run only after parseOrderInfo has stored it. A pending order gets
 * pay and cancel buttons: paying opens a pay-type popup whose confirm starts the pay-loading
 * screen, and for sale types 2 and 3 it also requests a balance that returns through
 * onBalanceLoaded into that popup. Cancelling goes through a tip popup and handleCancelResponse,
 * which broadcasts success on RxBus and closes the page.
 */
package com.welvotia.ui.fragment.integral;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.dy.common.bean.IntegralCreateOrderParams;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.dy.common.presenter.OrderPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.CopyUtils;
import com.dy.common.util.GsonUtils;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RoundedCornersTransform;
import com.dy.common.util.RxBus;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.dy.common.view.popup.TipPOP;
import com.welvotia.R;
import com.welvotia.model.home.IntegralOrderInfoBean;
import com.welvotia.model.home.IntegralUserBalanceBean;
import com.welvotia.ui.fragment.integral.pay.IntegralPayConfirmFragment;
import com.welvotia.ui.fragment.integral.pay.IntegralPayLoadingFragment;
import com.welvotia.ui.fragment.root.RootFragment;
import com.welvotia.ui.view.pop.IntegralPayTypePOP;
import com.welvotia.util.GlideUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Lifecycle hooks create the presenter and bind the views, onLazyInitView starts the load, and
 * from then on the callbacks registered with the presenter and the two popups drive the page.
 */
public class IntegralOrderDetailFragment extends MVPBaseFragment<OrderPresenter> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.order_status_text)
    public TextView mOrderStatusTextView;

    @BindView(R.id.order_status_icon)
    public ImageView mOrderStatusIconView;

    @BindView(R.id.order_status_description)
    public TextView mOrderStatusDescriptionView;

    @BindView(R.id.goods_detail_info)
    public View mGoodsDetailInfoView;

    @BindView(R.id.goods_cover)
    public ImageView mGoodsCoverView;

    @BindView(R.id.goods_name)
    public TextView mGoodsNameView;

    @BindView(R.id.goods_description)
    public TextView mGoodsDescriptionView;

    /**
     * This is an ImageView because coin orders swap its drawable to the grey coin icon, while the
     * pay-row cash indicator is only shown or hidden.
     */
    @BindView(R.id.goods_price_cash_indicator)
    public ImageView mGoodsPriceCashIndicatorView;

    @BindView(R.id.goods_price)
    public TextView mGoodsPriceView;

    @BindView(R.id.pay_price_cash_indicator)
    public View mPayPriceCashIndicatorView;

    @BindView(R.id.pay_price_coin_indicator)
    public ImageView mPayPriceCoinIndicatorView;

    @BindView(R.id.pay_price)
    public TextView mPayPriceView;

    @BindView(R.id.receipt_info_container)
    public View mReceiptInfoContainerView;

    @BindView(R.id.receipt_info)
    public TextView mReceiptInfoView;

    @BindView(R.id.express_info_container)
    public View mExpressInfoContainerView;

    @BindView(R.id.contact_service)
    public View mContactServiceView;

    @BindView(R.id.express_no)
    public TextView mExpressNoView;

    @BindView(R.id.copy_express)
    public TextView mCopyExpressView;

    @BindView(R.id.create_order_time)
    public TextView mCreateOrderTimeView;

    @BindView(R.id.pay_time_container)
    public RelativeLayout mPayTimeContainerView;

    @BindView(R.id.pay_time)
    public TextView mPayTimeView;

    @BindView(R.id.order_no)
    public TextView mOrderNoView;

    @BindView(R.id.pay_type_container)
    public RelativeLayout mPayTypeContainerView;

    @BindView(R.id.pay_type)
    public TextView mPayTypeView;

    @BindView(R.id.pay_btn_container)
    public RelativeLayout mPayBtnContainerView;

    @BindView(R.id.repay_btn)
    public AppCompatButton mRepayBtnView;

    @BindView(R.id.pay_btn)
    public AppCompatButton mPayBtnView;

    @BindView(R.id.cancel_pay_btn)
    public AppCompatButton mCancelPayBtnView;

    /**
     * Null until parseOrderInfo succeeds; bindOrderInfo, the show methods and both popup listeners
     * dereference it, so none of them may run before the order has loaded.
     */
    public IntegralOrderInfoBean orderInfo;
    /**
     * Built on the first cancel tap and reused afterwards; its listener is set again on every
     * showCancelOrderPop call.
     */
    public TipPOP cancelTipPop;
    /**
     * Built once in showPayTypePop and reused; it is also the only receiver of balance updates
     * from onBalanceLoaded.
     */
    public IntegralPayTypePOP payTypePop;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Stores the order number under the key order_no, the same key onLazyInitView checks before it
     * loads.
     */
    public static IntegralOrderDetailFragment newInstance(String orderNo) {
        Bundle args = new Bundle();
        args.putString("order_no", orderNo);
        IntegralOrderDetailFragment fragment = new IntegralOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds against the inflated layout itself, before attachToSwipeBack wraps it
        // in the view that is returned.
        View rootView = inflater.inflate(R.layout.fragment_integral_order_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return attachToSwipeBack(rootView);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "订单详情", R.mipmap.back);
        Bundle args = getArguments();
        // A missing key or an empty order number leaves the page unloaded and shows no message.
        if (args != null && args.containsKey("order_no")) {
            String orderNo = args.getString("order_no", "");
            if (!TextUtils.isEmpty(orderNo)) {
                try {
                    // The method reference is cast to Consumer<String> because parseOrderInfo
                    // throws Exception, which RxJava's Consumer.accept allows; any exception
                    // escaping loadOrderDetails itself lands in the catch and shows a toast saying
                    // the order could not be fetched.
                    presenter.loadOrderDetails(orderNo, (Consumer<String>) this::parseOrderInfo);
                } catch (Exception e) {
                    ToastUtils.showShortToast("获取订单信息失败");
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field through the binding class; a second unbind would throw
        // IllegalStateException there.
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarStyle(false);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void onBalanceLoaded(String json) {
        super.onBalanceLoaded(json);
        JSONObject object = JsonUtils.parseObject(json);
        if (object != null) {
            Type type = new TypeToken<IntegralUserBalanceBean>() {
            }.getType();
            IntegralUserBalanceBean result = GsonUtils.getGson().fromJson(object.toString(), type);
            if (result != null) {
                _mActivity.runOnUiThread(() -> updateCreditBalance(result));
            }
        }
    }

    /**
     * Applies the credit total only when the pay-type popup exists and its o() check returns true,
     * so a balance arriving before the popup is built is dropped.
     */
    private void updateCreditBalance(IntegralUserBalanceBean userBalanceBean) {
        if (payTypePop != null) {
            if (payTypePop.o()) {
                payTypePop.updateCredit(userBalanceBean.creditTotal);
            }
        }
    }

    /**
     * Round-trips the reply through JSONObject and back to a string before Gson maps it to
     * IntegralOrderInfoBean, then binds the views; a null object from JsonUtils leaves orderInfo
     * and the views unchanged.
     */
    private void parseOrderInfo(String json) throws Exception {
        JSONObject object = JsonUtils.parseObject(json);
        if (object != null) {
            Type type = new TypeToken<IntegralOrderInfoBean>() {
            }.getType();
            orderInfo = GsonUtils.getGson().fromJson(object.toString(), type);
            bindOrderInfo();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindOrderInfo() {
        // The defaults describe a finished order with icon order_icon3; a state other than 1, 2,
        // 6, 7 or 8 keeps these texts and shows no receipt, shipping, payment or button section.
        String orderStatusText = "已完成";
        String orderStatusDescriptionText = "订单已完成";

        // State codes: 1 is pending payment, 2 and 7 are completed, 6 is refunded and keeps the
        // default icon, and 8 is closed.
        int currentHandleStatus = orderInfo.state;
        int iconResId = R.drawable.order_icon3;
        if (currentHandleStatus == 1) {
            //待支付
            iconResId = R.drawable.order_icon6;
            orderStatusText = "待支付";
            // 倒计时按时长格式化，需抵消本地时区偏移
            String countDown = TimeUtils.millis2String(orderInfo.countDown * 1000L - TimeZone.getDefault().getRawOffset(), new SimpleDateFormat("HH小时mm分")) + "关闭订单";
            // Only one leading zero is dropped and the remaining-time prefix added, so 01小时30分…
            // becomes 剩余1小时30分… while 00小时30分… becomes 剩余0小时30分….
            orderStatusDescriptionText = countDown.startsWith("0") ? "剩余" + countDown.substring(1) : countDown;

            //绑定支付按钮
            bindPayButtons();

            //展示收货信息
            showReceiptInfo();
        } else if (currentHandleStatus == 2 || currentHandleStatus == 7) {
            //已完成
            iconResId = R.drawable.order_icon3;
            orderStatusText = "已完成";
            orderStatusDescriptionText = "订单已完成";
            showPaidState();
        } else if (currentHandleStatus == 6) {
            //已退款
            orderStatusDescriptionText = "订单已退款";
            orderStatusText = "已退款";
            showRefundState();
        } else if (currentHandleStatus == 8) {
            //已关闭
            iconResId = R.drawable.order_icon5;
            orderStatusDescriptionText = "订单已关闭, 请重新下单。";
            orderStatusText = "已关闭";
            showPendingCloseState();
        }

        mOrderStatusIconView.setImageResource(iconResId);
        mOrderStatusTextView.setText(orderStatusText);
        mOrderStatusDescriptionView.setText(orderStatusDescriptionText);

        // 5 dp is converted to pixels for a transform rounding all four corners; the placeholder
        // and dontAnimate apply while Glide loads coverImg.
        int conner = ConvertUtils.dp2px(5);
        RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), conner);
        transform.setRoundedCorners(true, true, true, true);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.course_cover_one).dontAnimate().transform(transform);
        GlideUtils.INSTANCE.displayUrlWithOptions(orderInfo.coverImg, mGoodsCoverView, options);
        mGoodsNameView.setText(orderInfo.name);
        mGoodsDescriptionView.setText(orderInfo.description);

        // Cash payments (WeChat or Alipay) show payAmount with two decimals in both price rows,
        // for example 12.5 as 12.50, and Locale.CHINESE keeps the dot separator; a pay type
        // matching none of the four branches leaves both price texts untouched.
        if (orderInfo.isPayTypeWeChat() || orderInfo.isPayTypeAli()) {
            mGoodsPriceView.setText(String.format(Locale.CHINESE, "%.2f", orderInfo.payAmount));
            mPayPriceView.setText(String.format(Locale.CHINESE, "%.2f", orderInfo.payAmount));
        } else if (orderInfo.isPayTypeIntegral()) {
            mGoodsPriceCashIndicatorView.setVisibility(View.GONE);
            mPayPriceCashIndicatorView.setVisibility(View.GONE);
            mGoodsPriceView.setText(String.format(Locale.CHINESE, "%.0f", orderInfo.payPoints) + "积分");
            mPayPriceView.setText(String.format(Locale.CHINESE, "%.0f", orderInfo.payPoints) + "积分");
        } else if (orderInfo.isPayTypeCoin()) {
            mPayPriceCashIndicatorView.setVisibility(View.GONE);
            mPayPriceCoinIndicatorView.setVisibility(View.VISIBLE);
            mGoodsPriceCashIndicatorView.setImageResource(R.drawable.icon_pay_coin_grey);

            mGoodsPriceView.setText(String.format(Locale.CHINESE, "%.2f", orderInfo.payAmount));
            mPayPriceView.setText(String.format(Locale.CHINESE, "%.2f", orderInfo.payAmount));
        }

        mCreateOrderTimeView.setText(orderInfo.orderTime);
        mOrderNoView.setText(orderInfo.orderNo);
    }

    /**
     * Used for state 8 (closed). It shows the receipt and shipping rows and replaces pay and
     * cancel with a repay button, which starts a new purchase from the confirm screen rather than
     * paying this order.
     */
    public final void showPendingCloseState() {
        showReceiptInfo();
        showShippingInfo();

        mPayBtnContainerView.setVisibility(View.VISIBLE);
        mPayBtnView.setVisibility(View.GONE);
        mCancelPayBtnView.setVisibility(View.GONE);
        mRepayBtnView.setVisibility(View.VISIBLE);

        mRepayBtnView.setOnClickListener(this::onRepayClick);
    }

    /**
     * Identical to showRefundState: both add the payment row to the receipt and shipping rows.
     */
    public final void showPaidState() {
        showReceiptInfo();
        showShippingInfo();
        showPayInfo();
    }

    public final void showRefundState() {
        showReceiptInfo();
        showShippingInfo();
        showPayInfo();
    }

    public final void showShippingInfo() {
        int shippingStatus = orderInfo.shippingStatus;
        // Only shipping statuses 2, 3 and 4 (awaiting shipment, shipped, delivered) reveal the
        // express row; any other status leaves its visibility unchanged.
        if (shippingStatus == 2 || shippingStatus == 3 || shippingStatus == 4) {
            String shippingStatusDescription = "";
            if (shippingStatus == 2) {
                shippingStatusDescription = "待发货";
            } else if (shippingStatus == 3) {
                shippingStatusDescription = "已发货";
            } else if (shippingStatus == 4) {
                shippingStatusDescription = "已送达";
            }

            String trackingNumber = orderInfo.trackingNumber;
            // Without a tracking number only the status word shows and the copy action is hidden;
            // with one, the text reads like 已发货 ( Post 123 ) and tapping copy puts 123 on the
            // clipboard.
            if (TextUtils.isEmpty(trackingNumber)) {
                mExpressNoView.setText(shippingStatusDescription);
                mCopyExpressView.setVisibility(View.GONE);
            } else {
                String shippingInfo = shippingStatusDescription + " ( " + orderInfo.trackingName + " " + trackingNumber + " )";
                mExpressNoView.setText(shippingInfo);
                mCopyExpressView.setOnClickListener(v -> copyTrackingNumber(trackingNumber, v));
            }
            mExpressInfoContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pay and cancel share one throttled handler, which tells them apart by view id in
     * onPayButtonClick.
     */
    public final void bindPayButtons() {
        mPayBtnContainerView.setVisibility(View.VISIBLE);
        RxViewUtils.bindThrottledClick(this::onPayButtonClick, mCancelPayBtnView, mPayBtnView);
    }

    private void copyTrackingNumber(String trackingNumber, View view) {
        // Copies the number alone, without the carrier name, then confirms with a toast.
        CopyUtils.copyToClipboard(_mActivity, trackingNumber);
        ToastUtils.showShortToast("复制成功");
    }

    public final void showPayInfo() {
        // The payment time and type rows appear only when payTime is non-empty; a pay type
        // matching none of the four checks shows an empty label.
        if (!TextUtils.isEmpty(orderInfo.payTime)) {
            mPayTimeContainerView.setVisibility(View.VISIBLE);
            mPayTypeContainerView.setVisibility(View.VISIBLE);

            String payTypeName = "";
            if (orderInfo.isPayTypeWeChat()) {
                payTypeName = "微信支付";
            } else if (orderInfo.isPayTypeIntegral()) {
                payTypeName = "积分支付";
            } else if (orderInfo.isPayTypeAli()) {
                payTypeName = "支付宝支付";
            } else if (orderInfo.isPayTypeCoin()) {
                payTypeName = "学币";
            }

            mPayTypeView.setText(payTypeName);
            mPayTimeView.setText(orderInfo.payTime);
        }
    }

    public final void showReceiptInfo() {
        // Joins name, phone, area and address as name，phone，area address with full-width commas;
        // an empty address leaves the container's visibility unchanged.
        if (!TextUtils.isEmpty(orderInfo.receiptAddress)) {
            String receiptInfo = orderInfo.receiptName +
                    "，" +
                    orderInfo.receiptPhone +
                    "，" +
                    orderInfo.receiptArea +
                    " " +
                    orderInfo.receiptAddress;

            mReceiptInfoView.setText(receiptInfo);
            mReceiptInfoContainerView.setVisibility(View.VISIBLE);
        }
    }

    private void onPayButtonClick(View v) {
        // Ids other than pay_btn and cancel_pay_btn do nothing.
        if (v.getId() == R.id.pay_btn) {
            //支付
            showPayTypePop();
        } else if (v.getId() == R.id.cancel_pay_btn) {
            //取消订单
            showCancelOrderPop();
        }
    }

    private void onRepayClick(View v) {
        // 进入确认订单界面
        goToPayConfirm();
    }

    public final void goToPayConfirm() {
        // Passes only goodsId, so the confirm screen gets neither the receipt details nor the old
        // order number.
        startFragment(IntegralPayConfirmFragment.newInstance(orderInfo.goodsId));
    }

    public final void showPayTypePop() {
        // The popup is built once, but its listener reads the orderInfo field when confirm fires,
        // so it always uses the order loaded most recently.
        if (payTypePop == null) {
            payTypePop = new IntegralPayTypePOP(getContext());
            payTypePop.setListener(new OnPopBtnListener<Integer>() {
                @Override
                public void cancel() {

                }

                @Override
                public void onConfirm(Integer payType) {
                    // Rebuilds creation params from this order, so the pay-loading screen pays the
                    // same order number with the chosen pay type and the original receipt details.
                    IntegralCreateOrderParams params = new IntegralCreateOrderParams();
                    params.orderNo = orderInfo.orderNo;
                    params.goodsId = orderInfo.goodsId;
                    params.payType = payType;
                    params.payNumber = orderInfo.number;
                    params.receiptName = orderInfo.receiptName;
                    params.receiptPhone = orderInfo.receiptPhone;
                    params.receiptArea = orderInfo.receiptArea;
                    params.receiptAddress = orderInfo.receiptAddress;

                    // The pay-loading screen starts from the RootFragment found in the activity
                    // rather than from this fragment.
                    _mActivity.findFragment(RootFragment.class).startFragment(IntegralPayLoadingFragment.newInstance(params));
                }
            });
        }

        // The popup is preselected from the order's sale and pay types on every tap; A0() is
        // called only when o() returns false.
        payTypePop.restoreSelection(orderInfo.saleType, orderInfo.payType, 0.0);
        if (!payTypePop.o()) {
            payTypePop.A0();
        }

        // Sale types 2 and 3 request the balance, and the reply reaches the popup through
        // onBalanceLoaded and updateCreditBalance.
        if (orderInfo.saleType == 2 || orderInfo.saleType == 3) {
            presenter.loadBalance();
        }
    }

    public final void showCancelOrderPop() {
        // The confirm label means "think again" and the cancel label means "confirm cancellation",
        // which is why the cancel callback, not onConfirm, sends the request.
        if (cancelTipPop == null) {
            cancelTipPop = new TipPOP(_mActivity);
            cancelTipPop.setTitleText("取消购买");
            cancelTipPop.setMessageText("确定取消购买？");
            cancelTipPop.setConfirmText("再考虑一下～");
            cancelTipPop.setCancelText("确定取消");
        }
        cancelTipPop.setListener(new OnPopBtnListener<Object>() {
            @Override
            public void cancel() {
                try {
                    // The cast is needed because handleCancelResponse throws Exception; a failure
                    // thrown from cancelOrder itself is only printed.
                    presenter.cancelOrder(orderInfo.orderNo, (Consumer<String>) IntegralOrderDetailFragment.this::handleCancelResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirm(Object o) {

            }
        });
        if (!cancelTipPop.o()) {
            cancelTipPop.A0();
        }
    }

    /**
     * new JSONObject and getInt throw JSONException on malformed text or a missing code key, and
     * these propagate to whoever invokes the consumer.
     */
    private void handleCancelResponse(String jsonStr) throws Exception {
        JSONObject object = new JSONObject(jsonStr);
        int code = object.getInt(Config.codeKey);
        // On success, RxBus listeners for cancel_integral_order_successful receive true, a toast
        // confirms, and this page is popped; otherwise the response's message is shown as a toast.
        if (code == Config.okCode) {
            RxBus.getBus().post("cancel_integral_order_successful", true);
            ToastUtils.showShortToast("取消成功");
            popFragment();
        } else {
            String msg = object.getString(Config.messageKey);
            ToastUtils.showShortToast(msg);
        }

    }
}
