/*
 * Connects PayLoadingFragment's four view fields to the views in its inflated layout by id, and
 * clears them again when unbind is called.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class PayLoadingFragment_ViewBinding implements Unbinder {
  public PayLoadingFragment target;

  @UiThread
  public PayLoadingFragment_ViewBinding(PayLoadingFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the AsType variants also
    // check the view's class; the quoted field name appears in the error message.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayLoadingFragment target = this.target;
    // A second unbind throws because the first one cleared target; PayLoadingFragment unbinds
    // once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.vEmpty = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvDes = null;
  }
}
