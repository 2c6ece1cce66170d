/*
 * Binds PayFailedFragment's toolbar, its two buttons and the empty view by id, all of which are
 * required. Unbind nulls those four fields and clears the target; a second call throws.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class PayFailedFragment_ViewBinding implements Unbinder {
  public PayFailedFragment target;

  @UiThread
  public PayFailedFragment_ViewBinding(PayFailedFragment target, View source) {
    this.target = target;

    // vEmpty stays a plain View; the other three lookups are cast to their declared types.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    target.btnConfirm2 = Utils.findRequiredViewAsType(source, R.id.btnConfirm2, "field 'btnConfirm2'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedFragment target = this.target;
    // Repeated unbinding is refused because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.btnConfirm = null;
    target.btnConfirm2 = null;
  }
}
