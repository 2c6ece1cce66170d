/*
 * Shows a waiting screen while an order is placed, then routes to a result screen. onLazyInitView
 * parses the price argument. A positive price calls unifiedOrder, and showUnifiedOrderResult
 * launches WeChat Pay (payType "1") or Alipay with the returned data. A zero or unparseable price
 * calls createOrder, and showCreateOrderResult goes straight to success. The payment outcome
 * arrives later as a PayResult on the RxBus tag "pay_rxbus_key". payCallback handles it at once
 * while resumed is set, or parks it in payResult until onResume; handlePayResult then opens the
 * success or failure screen and posts "success_pay" or "pay_failed".
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.OrderPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.model.PayResult;
import com.welvotia.util.AlipayUtils;
import com.welvotia.util.SYDSAgentUtils;
import com.welvotia.util.WxpayUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付Loading页面
 */
public class PayLoadingFragment extends MVPBaseFragment<OrderPresenter> {

    /**
     * These four views are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.vEmpty)
    public View vEmpty;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDes)
    public TextView tvDes;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView unbinds through it exactly once.
     */
    public Unbinder unbinder;
    /**
     * True only when the price argument parses as a number above zero; onLazyInitView uses it to
     * choose between the paid path and the free path.
     */
    public boolean isPaidOrder;
    /**
     * A pay result that arrived while the fragment was not resumed; onResume handles it and then
     * clears it, so it is handled once.
     */
    public PayResult payResult;
    /**
     * Set in onResume and cleared in onSaveInstanceState; payCallback uses it to decide between
     * handling a result now and deferring it until the next resume.
     */
    public boolean resumed;
    /**
     * Copied from the arguments in onLazyInitView when present; it stays false or null otherwise
     * and is passed on unchanged to PaySuccessfulFragment.
     */
    public boolean buyGoods;
    public String returnCourseNo;
    /**
     * Order number from the unified order response. It is used for the success screen and
     * analytics, and by the failure screen when no orderNo argument was given.
     */
    public String orderNo;

    /**
     * @param businessNo   业务编号
     * @param price        价格，区分是否为0元订单
     * @param businessType 业务类型
     * @param payType      1微信，其他为支付宝
     * @return 支付Loading
     */
    public static PayLoadingFragment newInstance(String businessNo, String price, String businessType, String payType) {
        // Only the four basic keys are set, so orderNo, couponNo, the receipt keys and
        // courseJointNos read later return null, and buyGoods and returnCourseNo keep their
        // defaults.
        Bundle args = new Bundle();
        args.putString("businessNo", businessNo);
        args.putString("price", price);
        args.putString("payType", payType);
        args.putString("businessType", businessType);
        PayLoadingFragment fragment = new PayLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param businessNo   业务编号
     * @param price        价格，区分是否为0元订单
     * @param businessType 业务类型
     * @param orderNo      订单号
     * @param payType      1微信，其他为支付宝
     * @return 支付Loading
     */
    public static PayLoadingFragment newInstanceWithOrder(String businessNo, String price, String businessType, String orderNo, String payType) {
        // Same as newInstance plus orderNo, which is passed to unifiedOrder and which the failure
        // screen prefers over the order number from the response.
        Bundle args = new Bundle();
        args.putString("businessNo", businessNo);
        args.putString("price", price);
        args.putString("payType", payType);
        args.putString("businessType", businessType);
        args.putString("orderNo", orderNo);
        PayLoadingFragment fragment = new PayLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param businessNo     业务编号
     * @param price          价格，区分是否为0元订单
     * @param businessType   业务类型
     * @param payType        1微信，其他为支付宝
     * @param couponNo       优惠券码
     * @param receiptName    收件人姓名
     * @param receiptPhone   收件人电话
     * @param receiptArea    收件人地区
     * @param receiptAddress 收件人地址
     * @param buyGoods       是否是购买商品
     * @return 支付Loading
     */
    public static PayLoadingFragment newInstanceWithReceipt(String businessNo,
                                                            String price,
                                                            String businessType,
                                                            String payType,
                                                            String couponNo,
                                                            String receiptName,
                                                            String receiptPhone,
                                                            String receiptArea,
                                                            String receiptAddress,
                                                            boolean buyGoods,
                                                            String returnCourseNo, String ids) {
        // The receipt fields go under "receipt_*" keys, and onLazyInitView reads all four only
        // when "receipt_name" is present; ids is stored as "courseJointNos".
        Bundle args = new Bundle();
        args.putString("businessNo", businessNo);
        args.putString("price", price);
        args.putString("payType", payType);
        args.putString("businessType", businessType);
        args.putString("couponNo", couponNo);
        args.putString("receipt_name", receiptName);
        args.putString("receipt_phone", receiptPhone);
        args.putString("receipt_area", receiptArea);
        args.putString("receipt_address", receiptAddress);
        args.putBoolean("buyGoods", buyGoods);
        args.putString("returnCourseNo", returnCourseNo);
        args.putString("courseJointNos", ids);
        PayLoadingFragment fragment = new PayLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showUnifiedOrderResult(String content) {
        super.showUnifiedOrderResult(content);
        // When no data object comes back, the loading screen is popped and no payment app is
        // started.
        JSONObject dataObj = JsonUtils.parseDataObject(content);
        if (dataObj != null) {
            // Saved before paying so that handlePayResult can report it later; optString yields an
            // empty string if the key is absent.
            orderNo = dataObj.optString("orderNo");
            // "1" sends the whole data object to WeChat Pay; any other value, including null,
            // sends only its "alipayStr" field to Alipay.
            if (TextUtils.equals(getArguments().getString("payType"), "1")) {
                new WxpayUtils().pay(getContext(), dataObj);
            } else {
                try {
                    // getString throws JSONException when "alipayStr" is absent; the exception is
                    // only printed, and no navigation happens here.
                    new AlipayUtils().pay(activity, dataObj.getString("alipayStr"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            popFragment();
        }
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_loading_main, container, false);
        // Registering here lets payCallback receive the "pay_rxbus_key" event; onDestroyView
        // removes the registration, so a result posted after that does not reach this instance.
        unbinder = ButterKnife.bind(this, view);
        RxBus.getBus().register(this);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getBus().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        try {
            // Examples: "9.90" gives true, while "0" and "0.00" give false. A null or non-numeric
            // price throws inside the BigDecimal constructor and is caught, so an unknown price
            // takes the free path.
            isPaidOrder = new BigDecimal(getArguments().getString("price")).compareTo(BigDecimal.ZERO) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            isPaidOrder = false;
        }
        // The containsKey guards keep the defaults when the fragment came from a factory that did
        // not set these keys.
        if (getArguments() != null && getArguments().containsKey("buyGoods")) {
            buyGoods = getArguments().getBoolean("buyGoods");
        }
        if (getArguments() != null && getArguments().containsKey("returnCourseNo")) {
            returnCourseNo = getArguments().getString("returnCourseNo");
        }
        if (isPaidOrder) {
            ToolBarUtils.initBackToolbar(this, toolbar, "支付结果", R.mipmap.back);
            tvTitle.setText("支付中...");
            tvDes.setText("订单支付中，请稍候…");
            String name = "";
            String phone = "";
            String area = "";
            String address = "";
            // Without receipt arguments the four values stay empty strings rather than null.
            if (getArguments().containsKey("receipt_name")) {
                name = getArguments().getString("receipt_name");
                phone = getArguments().getString("receipt_phone");
                area = getArguments().getString("receipt_area");
                address = getArguments().getString("receipt_address");
            }
            // Depending on which factory was used, orderNo, couponNo and courseJointNos may be
            // null here; the response comes back through showUnifiedOrderResult.
            presenter.unifiedOrder(getArguments().getString("businessNo"),
                    getArguments().getString("payType"),
                    getArguments().getString("businessType"),
                    getArguments().getString("orderNo"),
                    getArguments().getString("couponNo"),
                    getArguments().getString("courseJointNos"), name, phone, area, address);
        } else {
            tvTitle.setText("领取中...");
            tvDes.setText("订单领取中，请稍候…");
            ToolBarUtils.initBackToolbar(this, toolbar, "领取结果", R.mipmap.back);
            // Free path: no payment app is involved, and the response comes back through
            // showCreateOrderResult.
            presenter.createOrder(getArguments().getString("businessNo"),
                    getArguments().getString("payType"),
                    getArguments().getString("businessType"));
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Hides the floating audio player each time this screen becomes visible.
        FloatAudioPlayerViewManager.hideView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A parked result is replayed on resume and then cleared, so a later resume does not open
        // the result screens a second time.
        if (payResult != null) {
            handlePayResult(payResult);
            payResult = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the state is saved, results that arrive are parked instead of handled, until
        // onResume sets the flag again.
        resumed = false;
    }

    /**
     * 页面未处于前台时先暂存支付结果，待onResume时再处理
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("pay_rxbus_key")})
    public void payCallback(PayResult result) {
        if (resumed) {
            handlePayResult(result);
        } else {
            payResult = result;
        }
    }

    public final void handlePayResult(PayResult result) {
        // Success needs both the status and the channel to match: a WeChat result code equal to
        // Config.zeroValue, or an Alipay status equal to Config.payOkStatus. Any other combination
        // takes the failure branch.
        if ((TextUtils.equals(result.getResultCode(), Config.zeroValue)
                && TextUtils.equals(result.getPayType(), Config.payTypeWechat))
                || (TextUtils.equals(result.getResultStatus(), Config.payOkStatus)
                && TextUtils.equals(result.getPayType(), Config.payTypeAliPay))) {
            popFragment();
            // When the stored switch is 1, Double11PaySuccessFragment is started through the
            // activity instead of the regular success screen; the analytics report and the bus
            // post below run in both cases.
            if (SPUtils.getInstance().getInt("doubleElevenActivitySwitch") == 1) {
                activity.startFragment(Double11PaySuccessFragment.newInstance("支付成功"));
            } else {
                startFragment(PaySuccessfulFragment.newInstance(orderNo, getArguments().getString("businessNo"),
                        getArguments().getString("price"),
                        getArguments().getString("businessType"), buyGoods, returnCourseNo, getArguments().getString("courseJointNos")));
            }

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("orderNo", orderNo);
            SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_order_success", getArguments().getString("businessNo"), hashMap);
            // Subscribers of "success_pay" receive the business number of the order that was paid.
            RxBus.getBus().post("success_pay", getArguments().getString("businessNo"));
        } else {
            // On failure the stored "openPaySuccessful_Name" is removed; PaySuccessfulFragment
            // reads that value for analytics and also removes it in onDestroyView.
            SPUtils.getInstance().remove("openPaySuccessful_Name");
            popFragment();
            RxBus.getBus().post("pay_failed", "failed");
            // The orderNo argument wins when it is non-empty; otherwise the order number saved
            // from the unified order response is used.
            startFragment(PayFailedFragment.newInstance(getArguments().getString("businessNo"),
                    TextUtils.isEmpty(getArguments().getString("orderNo")) ? orderNo : getArguments().getString("orderNo"),
                    getArguments().getString("price"), getArguments().getString("businessType"),
                    getArguments().getString("payType")));
        }
    }

    @Override
    public void showCreateOrderResult(String content) {
        super.showCreateOrderResult(content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Only a response whose code equals Config.okCode leads anywhere; any other code, or
            // malformed JSON (caught below), leaves this screen showing.
            if (jsonObject.optInt(Config.codeKey) == Config.okCode) {
                popFragment();
                // On this free path the bus post comes before navigation, while the paid path
                // posts after it.
                RxBus.getBus().post("success_pay", getArguments().getString("businessNo"));
                if (SPUtils.getInstance().getInt("doubleElevenActivitySwitch") == 1) {
                    activity.startFragment(Double11PaySuccessFragment.newInstance("支付成功"));
                } else {
                    // orderNo is set only on the regular success branch and only when a data
                    // object exists; otherwise it keeps its current value, which is null on this
                    // free path.
                    if (jsonObject.optJSONObject(Config.dataKey) != null) {
                        orderNo = jsonObject.optJSONObject(Config.dataKey).optString("orderNo");
                    }
                    startFragment(PaySuccessfulFragment.newInstance(orderNo, getArguments().getString("businessNo"),
                            getArguments().getString("price"),
                            getArguments().getString("businessType"), buyGoods, returnCourseNo, getArguments().getString("courseJointNos")));
                }
                // The order number is read from the response itself here, so it is reported even
                // when the Double11 screen was shown instead.
                if (jsonObject.optJSONObject(Config.dataKey) != null) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("orderNo", jsonObject.optJSONObject(Config.dataKey).optString("orderNo"));
                    SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_order_success", getArguments().getString("businessNo"), hashMap);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
