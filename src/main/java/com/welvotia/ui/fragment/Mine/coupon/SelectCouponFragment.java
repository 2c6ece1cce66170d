/*
 * Lets the user pick a coupon for a course. It reads the course id and coupon type from its
 * arguments; the base reads the coupon id. It then loads valid coupons for that course with 3 as
 * the first argument and the type as the filter. A usable pick's number and price go in a Bundle
 * passed to loadRootFragmentWithArgs, and then popFragment is called.
 */
package com.welvotia.ui.fragment.Mine.coupon;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dy.common.util.ToastUtils;
import com.dy.common.util.ToolBarUtils;
import com.welvotia.R;
import com.welvotia.coupon.bean.CouponBean;
import com.welvotia.databinding.FragmentCouponBinding;

/**
 * 选择优惠券
 */
public class SelectCouponFragment extends BaseCouponFragment {

    public static SelectCouponFragment newInstance(String courseId, String couponId, String couponType) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("couponId", couponId);
        args.putString("couponType", couponType);
        SelectCouponFragment fragment = new SelectCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public String courseId2;
    public String couponType2;

    @Override
    public void onFooterClicked(int pos) {

        // Reached from the base click handler for rows of item type 3. The price string must parse
        // as a number, or parseDouble throws NumberFormatException. A coupon whose isCanUse is not
        // 1 shows its isUserDes text instead.
        CouponBean bean = coupons.get(pos);
        if (bean.isCanUse() == 1) {
            Bundle data = new Bundle();
            data.putString("couponId", bean.getCouNo());
            data.putDouble("couponPrice", Double.parseDouble(bean.getCouPrice()));
            loadRootFragmentWithArgs(-1, data);
            popFragment();
        } else {
            ToastUtils.showShortToast(bean.isUserDes());
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        ToolBarUtils.setupFragmentToolbar(this, dataBinding.toolbar.toolbar, _mActivity.getResources().getString(R.string.coupon_select), R.mipmap.back);
        courseId2 = getArguments().getString("courseId");
        couponType2 = getArguments().getString("couponType");
        loadCoupons(3, CouponTypeEnum.valid, courseId2, couponType2, true);
    }
}
