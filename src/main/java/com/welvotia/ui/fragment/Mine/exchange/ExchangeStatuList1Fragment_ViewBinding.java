/*
 * Binds the three view fields of ExchangeStatuList1Fragment to views found by ID in its inflated
 * layout and clears them again on unbind. The fragment gets this binding from ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeStatuList1Fragment_ViewBinding implements Unbinder {
  public ExchangeStatuList1Fragment target;

  @UiThread
  public ExchangeStatuList1Fragment_ViewBinding(ExchangeStatuList1Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type. The quoted text names
    // the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeStatuList1Fragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.cdl = null;
  }
}
