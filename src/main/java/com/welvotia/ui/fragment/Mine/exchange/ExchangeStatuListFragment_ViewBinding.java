/*
 * Binds the fragment's view fields to views found by id in the inflated layout and clears them
 * again. The constructor looks up each id as required, checking the class for the typed fields.
 * unbind sets the same fields to null and forgets the target, so a second call fails.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class ExchangeStatuListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private ExchangeStatuListFragment target;

  @UiThread
  public ExchangeStatuListFragment_ViewBinding(ExchangeStatuListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or, for typed calls, if
    // the view has another class.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edtCode, "field 'edtCode'", AppCompatEditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", LinearLayout.class);
    // These three are bound as plain View, so no class check applies to them.
    target.mReceiptInfoContainerView = Utils.findRequiredView(source, R.id.receipt_info_container, "field 'mReceiptInfoContainerView'");
    target.mReceiptGuideView = Utils.findRequiredView(source, R.id.receipt_guide, "field 'mReceiptGuideView'");
    target.mReceiptInfoView = Utils.findRequiredView(source, R.id.receipt_info, "field 'mReceiptInfoView'");
    target.mReceiptNameView = Utils.findRequiredViewAsType(source, R.id.receipt_name, "field 'mReceiptNameView'", TextView.class);
    target.mReceiptPhoneView = Utils.findRequiredViewAsType(source, R.id.receipt_phone, "field 'mReceiptPhoneView'", TextView.class);
    target.mReceiptAddressView = Utils.findRequiredViewAsType(source, R.id.receipt_address, "field 'mReceiptAddressView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeStatuListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the destroyed view hierarchy.
    target.edtCode = null;
    target.btnConfirm = null;
    target.nsv = null;
    target.mReceiptInfoContainerView = null;
    target.mReceiptGuideView = null;
    target.mReceiptInfoView = null;
    target.mReceiptNameView = null;
    target.mReceiptPhoneView = null;
    target.mReceiptAddressView = null;
  }
}
