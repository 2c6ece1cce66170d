/*
 * Lists the user's invalid coupons. After the base setup builds the adapter, it sets the toolbar
 * title and loads the invalid type with -1, so each row's first CouponBean value comes from its
 * isCanUse field.
 */
package com.welvotia.ui.fragment.Mine.coupon;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.databinding.FragmentCouponBinding;

/**
 * 失效优惠券
 */
public class InvalidCouponFragment extends BaseCouponFragment {

    public static InvalidCouponFragment newInstance() {
        return new InvalidCouponFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar.toolbar, _mActivity.getResources().getString(R.string.coupon_invalid), R.mipmap.back);
        // 只显示失效的
        loadCoupons(-1, CouponTypeEnum.invalid, "", "", true);
    }
}
