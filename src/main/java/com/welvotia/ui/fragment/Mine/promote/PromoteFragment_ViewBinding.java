/*
 * Links PromoteFragment's rv1 and refreshLayout fields to views looked up by id in the inflated
 * layout. unbind sets both back to null and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.welvotia.ui.fragment.Mine.promote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromoteFragment_ViewBinding implements Unbinder {
  public PromoteFragment target;

  @UiThread
  public PromoteFragment_ViewBinding(PromoteFragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.refreshLayout = null;
  }
}
