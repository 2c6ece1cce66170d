/*
 * Binds the confirm-payment screen's views into fields of an IntegralPayConfirmFragment and clears
 * them again. The constructor looks up each view by id in the given root view and stores it on the
 * target. unbind drops the target reference first and then nulls every field it set, so the
 * fragment holds no views after its layout is gone. The constructor runs once per created view,
 * and unbind may run at most once after it.
 */
package com.welvotia.ui.fragment.integral.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

/**
 * Each instance serves one target and one binding; after unbind it cannot be used again, because a
 * second call fails the null target check.
 */
public class IntegralPayConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already released.
   */
  public IntegralPayConfirmFragment target;

  /**
   * Must run on the UI thread because it walks the view tree; an id missing from source makes the
   * lookup throw IllegalStateException naming the field from its description string, so the layout
   * must contain all of these ids.
   */
  @UiThread
  public IntegralPayConfirmFragment_ViewBinding(IntegralPayConfirmFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Plain findRequiredView stores the view without a type check; the AsType lookups also check
    // the class and fail if the layout declares a different widget type.
    target.mReceiptInfoContainerView = Utils.findRequiredView(source, R.id.receipt_info_container, "field 'mReceiptInfoContainerView'");
    target.mReceiptInfoView = Utils.findRequiredView(source, R.id.receipt_info, "field 'mReceiptInfoView'");
    target.mReceiptAddressView = Utils.findRequiredViewAsType(source, R.id.receipt_address, "field 'mReceiptAddressView'", TextView.class);
    target.mReceiptUserInfoView = Utils.findRequiredView(source, R.id.receipt_user_info, "field 'mReceiptUserInfoView'");
    target.mReceiptNameView = Utils.findRequiredViewAsType(source, R.id.receipt_name, "field 'mReceiptNameView'", TextView.class);
    target.mReceiptPhoneView = Utils.findRequiredViewAsType(source, R.id.receipt_phone, "field 'mReceiptPhoneView'", TextView.class);
    target.mGoodsCoverView = Utils.findRequiredViewAsType(source, R.id.goods_cover, "field 'mGoodsCoverView'", ImageView.class);
    target.mGoodsDescriptionView = Utils.findRequiredViewAsType(source, R.id.goods_description, "field 'mGoodsDescriptionView'", TextView.class);
    target.mCashIndicatorView = Utils.findRequiredView(source, R.id.cash_indicator, "field 'mCashIndicatorView'");
    target.mGoodsPriceInfoView = Utils.findRequiredViewAsType(source, R.id.goods_price_info, "field 'mGoodsPriceInfoView'", TextView.class);
    target.mDecreasePayGoodsNumView = Utils.findRequiredView(source, R.id.decrease_pay_goods_num, "field 'mDecreasePayGoodsNumView'");
    // The quantity input must be an AppCompatEditText in the layout, or the typed lookup fails.
    target.mPayGoodsNumEditView = Utils.findRequiredViewAsType(source, R.id.pay_goods_num_edit, "field 'mPayGoodsNumEditView'", AppCompatEditText.class);
    target.mIncreasePayGoodsNumView = Utils.findRequiredView(source, R.id.increase_pay_goods_num, "field 'mIncreasePayGoodsNumView'");
    target.mGoodsNumTextView = Utils.findRequiredViewAsType(source, R.id.goods_num_text, "field 'mGoodsNumTextView'", TextView.class);
    target.mGoodsPayPriceIndicatorView = Utils.findRequiredView(source, R.id.goods_pay_price_indicator, "field 'mGoodsPayPriceIndicatorView'");
    target.mGoodsPayPriceView = Utils.findRequiredViewAsType(source, R.id.goods_pay_price, "field 'mGoodsPayPriceView'", TextView.class);
    target.mWeChatPayContainerView = Utils.findRequiredView(source, R.id.wechat_pay_container, "field 'mWeChatPayContainerView'");
    // Each of the three payment options pairs a container view with an AppCompatCheckBox.
    target.mWechatPayCheckBoxView = Utils.findRequiredViewAsType(source, R.id.wechat_pay, "field 'mWechatPayCheckBoxView'", AppCompatCheckBox.class);
    target.mAliPayContainerView = Utils.findRequiredView(source, R.id.ali_pay_container, "field 'mAliPayContainerView'");
    target.mAliPayCheckBoxView = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'mAliPayCheckBoxView'", AppCompatCheckBox.class);
    target.mIntegralPayContainerView = Utils.findRequiredView(source, R.id.integral_pay_container, "field 'mIntegralPayContainerView'");
    target.mUserCreditView = Utils.findRequiredViewAsType(source, R.id.user_credit, "field 'mUserCreditView'", TextView.class);
    target.mIntegralPayCheckBoxView = Utils.findRequiredViewAsType(source, R.id.integral_pay, "field 'mIntegralPayCheckBoxView'", AppCompatCheckBox.class);
    target.mPayPriceIndicatorView = Utils.findRequiredView(source, R.id.pay_price_indicator, "field 'mPayPriceIndicatorView'");
    target.mPayPriceView = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPriceView'", TextView.class);
    target.mPayBtnView = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtnView'", Button.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntegralPayConfirmFragment target = this.target;
    // A second unbind throws rather than doing nothing, which exposes a double release in the
    // lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are nulled, so this binding keeps no reference to the fragment.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment keeps no references
    // to views of a destroyed layout; a new field bound above needs a matching line here.
    target.toolbar = null;
    target.mReceiptInfoContainerView = null;
    target.mReceiptInfoView = null;
    target.mReceiptAddressView = null;
    target.mReceiptUserInfoView = null;
    target.mReceiptNameView = null;
    target.mReceiptPhoneView = null;
    target.mGoodsCoverView = null;
    target.mGoodsDescriptionView = null;
    target.mCashIndicatorView = null;
    target.mGoodsPriceInfoView = null;
    target.mDecreasePayGoodsNumView = null;
    target.mPayGoodsNumEditView = null;
    target.mIncreasePayGoodsNumView = null;
    target.mGoodsNumTextView = null;
    target.mGoodsPayPriceIndicatorView = null;
    target.mGoodsPayPriceView = null;
    target.mWeChatPayContainerView = null;
    target.mWechatPayCheckBoxView = null;
    target.mAliPayContainerView = null;
    target.mAliPayCheckBoxView = null;
    target.mIntegralPayContainerView = null;
    target.mUserCreditView = null;
    target.mIntegralPayCheckBoxView = null;
    target.mPayPriceIndicatorView = null;
    target.mPayPriceView = null;
    target.mPayBtnView = null;
  }
}
