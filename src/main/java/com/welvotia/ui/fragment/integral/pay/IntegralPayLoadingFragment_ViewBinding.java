/*
 * Binds the payment loading screen's toolbar, title text and description text into the fragment's
 * fields, and nulls them on unbind.
 */
package com.welvotia.ui.fragment.integral.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class IntegralPayLoadingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a later unbind throw.
   */
  public IntegralPayLoadingFragment target;

  /**
   * Each id must exist in the layout with the stated type, otherwise construction throws
   * IllegalStateException.
   */
  @UiThread
  public IntegralPayLoadingFragment_ViewBinding(IntegralPayLoadingFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralPayLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from referring to views of a destroyed layout.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvDes = null;
  }
}
