/*
 * Shows the user's valid coupons, with a toolbar menu entry that opens InvalidCouponFragment. The
 * list is requested in onSupportVisible rather than once at setup, so it reloads each time the
 * screen becomes visible again, for example after returning from the invalid list.
 */
package com.welvotia.ui.fragment.Mine.coupon;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.databinding.FragmentCouponBinding;

/**
 * 我的优惠券
 */
public class MyCouponFragment extends BaseCouponFragment {

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.coupon_invalid) {
            startFragment(InvalidCouponFragment.newInstance());
        }
        // Returns true for every item, which marks the click as handled even for ids other than
        // coupon_invalid.
        return true;
    }

    public static MyCouponFragment newInstance() {
        return new MyCouponFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar.toolbar, _mActivity.getResources().getString(R.string.coupon_my), R.mipmap.back);
        dataBinding.toolbar.toolbar.inflateMenu(R.menu.coupon_invalid);
        dataBinding.toolbar.toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        presenter.setUserCoupon();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadCoupons(-1, CouponTypeEnum.valid, "", "", true);
    }
}
