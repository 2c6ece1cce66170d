/*
 * ButterKnife binding that finds the RecyclerView and SmartRefreshLayout by id and clears both on
 * unbind. The fields sit on the base type, so both tab subclasses get them through this one
 * binding.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThirdOrderListBaseFragment_ViewBinding implements Unbinder {
  public ThirdOrderListBaseFragment target;

  @UiThread
  public ThirdOrderListBaseFragment_ViewBinding(ThirdOrderListBaseFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdOrderListBaseFragment target = this.target;
    // Clearing target first makes any repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
