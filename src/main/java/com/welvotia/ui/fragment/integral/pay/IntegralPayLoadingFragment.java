/*
 * Drives one payment attempt for a points order while showing an in-progress screen.
 * onLazyInitView reads the order parameters and asks the presenter for the cashier data.
 * showOrderMessage receives the reply, stores the order number and starts the WeChat or Alipay
 * payment, or goes straight to the success page for a points-only order. The outcome comes back as
 * a PayResult on the RxBus tag pay_rxbus_key. It is handled at once, or held in pendingResult
 * until the next onResume, so the page swap never runs after state has been saved.
 */
package com.welvotia.ui.fragment.integral.pay;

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

import com.dy.common.bean.IntegralCreateOrderParams;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.OrderPresenter;
import com.dy.common.util.Config;
import com.dy.common.util.JsonUtils;
import com.dy.common.util.RxBus;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.model.PayResult;
import com.welvotia.util.AlipayUtils;
import com.welvotia.util.WxpayUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: (积分订单支付加载页面)
 */
public class IntegralPayLoadingFragment extends MVPBaseFragment<OrderPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDes)
    public TextView tvDes;
    public Unbinder unbinder;

    public IntegralCreateOrderParams orderParams;
    /**
     * True from onResume until onSaveInstanceState; only while it is true may a result trigger
     * fragment transactions.
     */
    public boolean resumed;
    /**
     * Holds at most one result that arrived while not resumed; a later arrival overwrites an
     * earlier one.
     */
    public PayResult pendingResult;

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.integral_pay_loading_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering here and unregistering in onDestroyView limits bus callbacks to the time the
        // view exists.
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
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("create_order_params")) {
            orderParams = bundle.getParcelable("create_order_params");
        }

        // Without parameters no cashier request is sent, and the page stays as it is.
        if (orderParams == null) {
            ToastUtils.showShortToast("数据异常，请重试！");
            return;
        }

        ToolBarUtils.setupFragmentToolbar(this, toolbar, "支付结果", R.mipmap.back);
        tvTitle.setText("支付中...");
        tvDes.setText("订单支付中，请稍候…");
        presenter.loadCashier(orderParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (pendingResult != null) {
            handlePayResult(pendingResult);
            pendingResult = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fragment transactions after state saving throw IllegalStateException, so results
        // arriving from here on are queued instead.
        resumed = false;
    }

    @Subscribe(
            tags = {
                    @Tag(value = "pay_rxbus_key")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void payCallback(PayResult payResult) {
        if (resumed) {
            handlePayResult(payResult);
        } else {
            pendingResult = payResult;
        }
    }

    public final void handlePayResult(PayResult payResult) {
        // Removes the loading page first, so the result page replaces it on the stack.
        popFragment();
        // && binds tighter than ||, so this reads as (WeChat with a result code equal to
        // Config.zeroValue) or (Alipay with a result status equal to Config.payOkStatus); any
        // other combination, including a result with neither pay type, counts as failure.
        if (TextUtils.equals(payResult.getResultCode(), Config.zeroValue) && TextUtils.equals(payResult.getPayType(), Config.payTypeWechat)
                || TextUtils.equals(payResult.getResultStatus(), Config.payOkStatus) && TextUtils.equals(payResult.getPayType(), Config.payTypeAliPay)) {
            startFragment(IntegralPaySuccessfulFragment.newInstance());
        } else {
            startFragment(IntegralPayFailedFragment.newInstance(orderParams));
        }
    }

    @Override
    public void showOrderMessage(String msg) {
        super.showOrderMessage(msg);
        JSONObject jsonObject = JsonUtils.parseDataObject(msg);
        if (jsonObject != null) {
            // The order number is written into the same parameters object that is later passed to
            // the failed page.
            orderParams.orderNo = jsonObject.optString("orderNo");

            // payType: 1 WeChat, 2 Alipay, 4 points only
            if (orderParams.payType == 1) {
                WxpayUtils wxpayUtils = new WxpayUtils();
                wxpayUtils.pay(getContext(), jsonObject);
            } else if (orderParams.payType == 2) {
                AlipayUtils alipayUtils = new AlipayUtils();
                try {
                    // A reply lacking alipayStr throws JSONException, which is only printed; this
                    // page stays shown and no payment starts.
                    alipayUtils.pay(_mActivity, jsonObject.getString("alipayStr"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (orderParams.payType == 4) {
                // Points-only orders need no external payment, so success is shown directly from
                // the cashier reply.
                popFragment();
                startFragment(IntegralPaySuccessfulFragment.newInstance());
            } else {
                ToastUtils.showShortToast("数据异常，请重试！");
                popFragment();
            }
        } else {
            // When the reply has no data object the page is closed; only points-only orders then
            // show the failure page, and the others just return to the previous page.
            popFragment();
            if (orderParams.payType == 4) {
                startFragment(IntegralPayFailedFragment.newInstance(orderParams));
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FloatAudioPlayerViewManager.hideView();
    }

    public static IntegralPayLoadingFragment newInstance(IntegralCreateOrderParams orderParams) {
        Bundle args = new Bundle();
        args.putParcelable("create_order_params", orderParams);
        IntegralPayLoadingFragment fragment = new IntegralPayLoadingFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
