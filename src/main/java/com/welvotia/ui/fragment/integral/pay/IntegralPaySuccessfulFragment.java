/*
 * Shows the successful payment result and sends the user on to the points goods list. The continue
 * button reuses an existing list page inside the root fragment when there is one, and otherwise
 * starts a new one. When no root fragment is found, it pops toward the root and starts the list
 * from this page.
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

import com.dy.common.fragment.BaseMainFragment;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.presenter.OrderPresenter;
import com.dy.common.util.RxViewUtils;
import com.dy.common.util.ToolbarHelper;
import com.welvotia.R;
import com.welvotia.activity.manager.FloatAudioPlayerViewManager;
import com.welvotia.ui.fragment.integral.IntegralGoodsListFragment;
import com.welvotia.ui.fragment.root.RootFragment;

/**
 * Describe: (积分支付成功页面)
 */
public class IntegralPaySuccessfulFragment extends MVPBaseFragment<OrderPresenter> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.continue_shopping)
    public AppCompatButton mContinueShoppingView;
    public Unbinder unbinder;

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.integral_pay_successful_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolbarHelper.setTitle(getContext(), "支付结果", toolbar);
        RxViewUtils.bindThrottledClick(view -> onContinueClicked(view), mContinueShoppingView);
    }

    private void onContinueClicked(View view) {
        BaseMainFragment rootFragment = _mActivity.findFragment(RootFragment.class);
        // With no root fragment found, it still pops toward RootFragment and then starts a new
        // list page from this fragment.
        if (rootFragment == null) {
            popToFragment(RootFragment.class, false);
            startFragment(IntegralGoodsListFragment.newInstance());
        } else {
            // The lookup goes through the root fragment, so reuse depends on the list page living
            // under it.
            IntegralGoodsListFragment listFragment = rootFragment.findFragment(IntegralGoodsListFragment.class);
            if (listFragment == null) {
                // Starting from the root rather than from this page puts the new list page on the
                // root's own stack.
                rootFragment.startFragment(IntegralGoodsListFragment.newInstance());
            } else {
                // An existing list page is reused by popping everything above it while keeping the
                // list page itself.
                rootFragment.popToFragment(IntegralGoodsListFragment.class, false);
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FloatAudioPlayerViewManager.hideView();
    }

    public static IntegralPaySuccessfulFragment newInstance() {
        // Needs no arguments; the page shows no order data.
        return new IntegralPaySuccessfulFragment();
    }
}
