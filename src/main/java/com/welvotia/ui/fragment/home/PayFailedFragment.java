/*
 * Shows the payment-failed result page with two choices: retry the same payment or go back to the
 * home tab. newInstance packs the course, order, price, business type and payment type into the
 * arguments. onLazyInitView sets up the toolbar, derives whether the order has a positive price
 * and attaches throttled click handling to both buttons. Each visit hides the floating audio
 * player.
 */
package com.welvotia.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dy.common.base.activity.MvpBaseActivity;
import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.root.RootFragment;

import java.math.BigDecimal;

public class PayFailedFragment extends MVPBaseFragment {
    /**
     * True only when the price argument parses to a number above zero.
     */
    public boolean hasPrice;
    public Unbinder unbinder;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btnConfirm)
    public AppCompatButton btnConfirm;
    @BindView(R.id.btnConfirm2)
    public AppCompatButton btnConfirm2;
    @BindView(R.id.vEmpty)
    public View vEmpty;

    public PayFailedFragment() {
        // Required empty public constructor
    }

    /**
     * Static accessor so the anonymous click listener can reach the host activity field.
     */
    public static MvpBaseActivity getHostActivity(PayFailedFragment fragment) {
        return fragment.activity;
    }

    /**
     * All five values are read back from these argument keys, so the keys must stay in step with
     * onLazyInitView.
     */
    public static PayFailedFragment newInstance(String courseNo, String orderNo, String price, String businessType, String payType) {
        Bundle args = new Bundle();
        args.putString("courseNo", courseNo);
        args.putString("orderNo", orderNo);
        args.putString("price", price);
        args.putString("businessType", businessType);
        args.putString("payType", payType);
        PayFailedFragment fragment = new PayFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_failed_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The view is wrapped for swipe-back before being returned.
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public AbstractPresenter createPresenter() {
        return null;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupToolbar(this, toolbar, "支付结果", R.mipmap.back);
        try {
            // Example: "9.90" gives true, "0.00" gives false, and a missing or non-numeric price
            // throws and falls into the catch, which sets false.
            hasPrice = new BigDecimal(getArguments().getString("price")).compareTo(BigDecimal.ZERO) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            hasPrice = false;
        }
        // Both buttons share one throttled listener that branches on which view was clicked.
        RxViewUtils.bindThrottledClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btnConfirm) {
                    // This page is popped before the loading page is started, so back from there
                    // does not return here. The arguments are passed in the order courseNo, price,
                    // businessType, orderNo, payType, which differs from the order used by
                    // newInstance.
                    popFragment();
                    startFragment(PayLoadingFragment.newInstanceWithOrder(getArguments().getString("courseNo"), getArguments().getString("price"), getArguments().getString("businessType"), getArguments().getString("orderNo"), getArguments().getString("payType")));
                } else {
                    // The home tab is selected first, then every fragment above the root is popped
                    // while the root itself stays.
                    getHostActivity(PayFailedFragment.this).findFragment(RootFragment.class).setCurrentTab(0);
                    popToFragment(RootFragment.class, false);
                }
            }
        }, btnConfirm, btnConfirm2);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FloatAudioPlayerViewManager.hideView();
    }
}
