/*
 * Binds the success screen's toolbar and continue button into the fragment's fields, and nulls
 * them again on unbind.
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

public class IntegralPaySuccessfulFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind detectable.
   */
  public IntegralPaySuccessfulFragment target;

  /**
   * Throws IllegalStateException if either id is missing or its view is not of the stated class.
   */
  @UiThread
  public IntegralPaySuccessfulFragment_ViewBinding(IntegralPaySuccessfulFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mContinueShoppingView = Utils.findRequiredViewAsType(source, R.id.continue_shopping, "field 'mContinueShoppingView'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralPaySuccessfulFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    // Every field set in the constructor is cleared here.
    target.mContinueShoppingView = null;
  }
}
