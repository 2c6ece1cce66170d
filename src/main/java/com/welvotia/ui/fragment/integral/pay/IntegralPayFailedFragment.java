/*
 * Shows the failed payment result and offers two ways out: retry the payment with the same order
 * parameters, or go back to the home tab. The order parameters arrive through the fragment
 * arguments set by newInstance and are read in onLazyInitView. On retry they are handed on to a
 * new IntegralPayLoadingFragment. The two buttons get click handling only when those parameters
 * are present.
 */
package com.welvotia.ui.fragment.integral.pay;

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

import com.dy.common.base.presenter.AbstractPresenter;
import com.dy.common.bean.IntegralCreateOrderParams;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.root.RootFragment;

/**
 * Describe: (积分支付失败)
 */
public class IntegralPayFailedFragment extends MVPBaseFragment {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.repay_btn)
    public AppCompatButton mRepayBtnView;
    @BindView(R.id.return_home_btn)
    public AppCompatButton mReturnHomeBtnView;
    public Unbinder unbinder;

    /**
     * Null until onLazyInitView reads it from the arguments; stays null if the key is absent.
     */
    public IntegralCreateOrderParams orderParams;

    public static IntegralPayFailedFragment newInstance(IntegralCreateOrderParams orderParams) {
        Bundle args = new Bundle();
        // The key must match the one read in onLazyInitView.
        args.putParcelable("create_order_params", orderParams);
        IntegralPayFailedFragment fragment = new IntegralPayFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.integral_pay_failed_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public AbstractPresenter createPresenter() {
        // No presenter is created; nothing in this class calls one.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and nulls the bound views, so no references to the destroyed layout
        // remain.
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, toolbar, "支付结果", R.mipmap.back);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("create_order_params")) {
            orderParams = bundle.getParcelable("create_order_params");
        }

        // Without parameters a retry has nothing to resend, so the method stops before wiring the
        // buttons, and they stay unresponsive.
        if (orderParams == null) {
            ToastUtils.showShortToast("数据异常，请重试！");
            return;
        }

        // Both buttons share one handler, which tells them apart by identity.
        RxViewUtils.bindThrottledClick(this::onButtonClicked, mRepayBtnView, mReturnHomeBtnView);
    }

    private void onButtonClicked(View view) {
        // Popping this page before starting the loading page replaces the failed screen instead of
        // stacking a new attempt on top of it.
        if (view == mRepayBtnView) {
            popFragment();
            startFragment(IntegralPayLoadingFragment.newInstance(orderParams));
        } else {
            // Any other button switches the root to its first tab and pops back to the root while
            // keeping it; false means the root itself is not popped.
            RootFragment rootFragment = _mActivity.findFragment(RootFragment.class);
            rootFragment.setCurrentTab(0);
            popToFragment(RootFragment.class, false);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FloatAudioPlayerViewManager.hideView();
    }
}
