/*
 * ButterKnife binding for the goods detail fragment. The constructor finds each annotated view in
 * the inflated layout and assigns it to the fragment's field, and unbind sets all those fields to
 * null. ButterKnife.bind in onCreateView creates it, and it is the Unbinder the fragment calls in
 * onDestroyView. Each lookup fails with an exception naming the field when the id is missing from
 * the layout or has the wrong type.
 */
package com.welvotia.ui.fragment.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.zhpan.bannerview.BannerViewPager;

public class IntegralGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks a binding that is already released.
   */
  public IntegralGoodsDetailFragment target;

  @UiThread
  public IntegralGoodsDetailFragment_ViewBinding(IntegralGoodsDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mGoodsHeadImgBannerView = Utils.findRequiredViewAsType(
        source, R.id.goods_head_img_banner, "field 'mGoodsHeadImgBannerView'", BannerViewPager.class
    );
    target.mGoodsHeadImgBannerIndicatorView = Utils.findRequiredViewAsType(
        source, R.id.goods_head_img_banner_indicator, "field 'mGoodsHeadImgBannerIndicatorView'",
        TextView.class
    );
    // Fields declared as plain View are looked up without a type check.
    target.mCashIndicatorView = Utils.findRequiredView(source, R.id.cash_indicator, "field 'mCashIndicatorView'");
    target.mGoodsPriceView = Utils.findRequiredViewAsType(
        source, R.id.goods_price, "field 'mGoodsPriceView'", TextView.class
    );
    target.mGoodsDescriptionView = Utils.findRequiredViewAsType(
        source, R.id.goods_description, "field 'mGoodsDescriptionView'", TextView.class
    );
    target.mGoodsSoldView = Utils
        .findRequiredViewAsType(source, R.id.goods_sold, "field 'mGoodsSoldView'", TextView.class);
    target.mGoodsNumDividerView = Utils
        .findRequiredView(source, R.id.goods_num_divider, "field 'mGoodsNumDividerView'");
    target.mGoodsStockView = Utils
        .findRequiredViewAsType(source, R.id.goods_stock, "field 'mGoodsStockView'", TextView.class);
    target.mGoodsDetailImgContainerView = Utils.findRequiredViewAsType(
        source, R.id.goods_detail_img_container, "field 'mGoodsDetailImgContainerView'",
        LinearLayout.class
    );
    target.mBuyGoodsBtnView = Utils
        .findRequiredView(source, R.id.buy_goods_btn, "field 'mBuyGoodsBtnView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared before the fields are nulled, so a second unbind finds null
    // and throws instead of running again.
    IntegralGoodsDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the view fields lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.toolbar = null;
    target.mGoodsHeadImgBannerView = null;
    target.mGoodsHeadImgBannerIndicatorView = null;
    target.mCashIndicatorView = null;
    target.mGoodsPriceView = null;
    target.mGoodsDescriptionView = null;
    target.mGoodsSoldView = null;
    target.mGoodsNumDividerView = null;
    target.mGoodsStockView = null;
    target.mGoodsDetailImgContainerView = null;
    target.mBuyGoodsBtnView = null;
  }
}
