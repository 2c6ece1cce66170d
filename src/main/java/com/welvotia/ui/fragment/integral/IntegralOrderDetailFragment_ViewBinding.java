/*
 * Connects IntegralOrderDetailFragment to its layout. The constructor looks up each annotated id
 * in the inflated view and writes the result into the fragment's matching public field, and unbind
 * sets those fields back to null. ButterKnife.bind in onCreateView creates this object and
 * onDestroyView calls unbind, so the fields hold views only between those two calls.
 */
package com.welvotia.ui.fragment.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class IntegralOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: non-null while bound and cleared by unbind.
   */
  public IntegralOrderDetailFragment target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws IllegalStateException, quoting the field
   * description, when an id is missing from the layout or its view has another type, so a layout
   * change that drops or retypes one of these ids fails at bind time.
   */
  @UiThread
  public IntegralOrderDetailFragment_ViewBinding(IntegralOrderDetailFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mOrderStatusTextView = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'mOrderStatusTextView'", TextView.class);
    target.mOrderStatusIconView = Utils.findRequiredViewAsType(source, R.id.order_status_icon, "field 'mOrderStatusIconView'", ImageView.class);
    target.mOrderStatusDescriptionView = Utils.findRequiredViewAsType(source, R.id.order_status_description, "field 'mOrderStatusDescriptionView'", TextView.class);
    // findRequiredView is used where the field is a plain View, so no type check applies to this
    // lookup.
    target.mGoodsDetailInfoView = Utils.findRequiredView(source, R.id.goods_detail_info, "field 'mGoodsDetailInfoView'");
    target.mGoodsCoverView = Utils.findRequiredViewAsType(source, R.id.goods_cover, "field 'mGoodsCoverView'", ImageView.class);
    target.mGoodsNameView = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsNameView'", TextView.class);
    target.mGoodsDescriptionView = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'mGoodsDescriptionView'", TextView.class);
    target.mGoodsPriceCashIndicatorView = Utils.findRequiredViewAsType(source, R.id.goods_price_cash_indicator, "field 'mGoodsPriceCashIndicatorView'", ImageView.class);
    target.mGoodsPriceView = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPriceView'", TextView.class);
    target.mPayPriceCashIndicatorView = Utils.findRequiredView(source, R.id.pay_price_cash_indicator, "field 'mPayPriceCashIndicatorView'");
    target.mPayPriceCoinIndicatorView = Utils.findRequiredViewAsType(source, R.id.pay_price_coin_indicator, "field 'mPayPriceCoinIndicatorView'", ImageView.class);
    target.mPayPriceView = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPriceView'", TextView.class);
    target.mReceiptInfoContainerView = Utils.findRequiredView(source, R.id.receipt_info_container, "field 'mReceiptInfoContainerView'");
    target.mReceiptInfoView = Utils.findRequiredViewAsType(source, R.id.receipt_info, "field 'mReceiptInfoView'", TextView.class);
    target.mExpressInfoContainerView = Utils.findRequiredView(source, R.id.express_info_container, "field 'mExpressInfoContainerView'");
    target.mContactServiceView = Utils.findRequiredView(source, R.id.contact_service, "field 'mContactServiceView'");
    target.mExpressNoView = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'mExpressNoView'", TextView.class);
    target.mCopyExpressView = Utils.findRequiredViewAsType(source, R.id.copy_express, "field 'mCopyExpressView'", TextView.class);
    target.mCreateOrderTimeView = Utils.findRequiredViewAsType(source, R.id.create_order_time, "field 'mCreateOrderTimeView'", TextView.class);
    target.mPayTimeContainerView = Utils.findRequiredViewAsType(source, R.id.pay_time_container, "field 'mPayTimeContainerView'", RelativeLayout.class);
    target.mPayTimeView = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTimeView'", TextView.class);
    target.mOrderNoView = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNoView'", TextView.class);
    target.mPayTypeContainerView = Utils.findRequiredViewAsType(source, R.id.pay_type_container, "field 'mPayTypeContainerView'", RelativeLayout.class);
    target.mPayTypeView = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayTypeView'", TextView.class);
    target.mPayBtnContainerView = Utils.findRequiredViewAsType(source, R.id.pay_btn_container, "field 'mPayBtnContainerView'", RelativeLayout.class);
    target.mRepayBtnView = Utils.findRequiredViewAsType(source, R.id.repay_btn, "field 'mRepayBtnView'", AppCompatButton.class);
    target.mPayBtnView = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtnView'", AppCompatButton.class);
    target.mCancelPayBtnView = Utils.findRequiredViewAsType(source, R.id.cancel_pay_btn, "field 'mCancelPayBtnView'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOrderDetailFragment target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view without holding the old view tree;
    // any later read of these fields in the fragment sees null.
    target.toolbar = null;
    target.mOrderStatusTextView = null;
    target.mOrderStatusIconView = null;
    target.mOrderStatusDescriptionView = null;
    target.mGoodsDetailInfoView = null;
    target.mGoodsCoverView = null;
    target.mGoodsNameView = null;
    target.mGoodsDescriptionView = null;
    target.mGoodsPriceCashIndicatorView = null;
    target.mGoodsPriceView = null;
    target.mPayPriceCashIndicatorView = null;
    target.mPayPriceCoinIndicatorView = null;
    target.mPayPriceView = null;
    target.mReceiptInfoContainerView = null;
    target.mReceiptInfoView = null;
    target.mExpressInfoContainerView = null;
    target.mContactServiceView = null;
    target.mExpressNoView = null;
    target.mCopyExpressView = null;
    target.mCreateOrderTimeView = null;
    target.mPayTimeContainerView = null;
    target.mPayTimeView = null;
    target.mOrderNoView = null;
    target.mPayTypeContainerView = null;
    target.mPayTypeView = null;
    target.mPayBtnContainerView = null;
    target.mRepayBtnView = null;
    target.mPayBtnView = null;
    target.mCancelPayBtnView = null;
  }
}
