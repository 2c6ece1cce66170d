/*
 * Looks up the failed-payment screen's toolbar and two buttons by id into the fragment's fields,
 * and nulls them again on unbind.
 */
package com.welvotia.ui.fragment.integral.pay;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class IntegralPayFailedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  public IntegralPayFailedFragment target;

  @UiThread
  public IntegralPayFailedFragment_ViewBinding(IntegralPayFailedFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both buttons must be AppCompatButton in the layout, otherwise the typed lookup throws.
    target.mRepayBtnView = Utils.findRequiredViewAsType(source, R.id.repay_btn, "field 'mRepayBtnView'", AppCompatButton.class);
    target.mReturnHomeBtnView = Utils.findRequiredViewAsType(source, R.id.return_home_btn, "field 'mReturnHomeBtnView'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralPayFailedFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRepayBtnView = null;
    target.mReturnHomeBtnView = null;
  }
}
