/*
 * Links DouyinOrderRecordsFragment's view fields to views in its inflated layout and releases them
 * again. The constructor looks up vEmpty, toolbar, rv and refreshLayout by id; findRequiredView
 * fails with an exception if an id is absent. unbind nulls those fields and the stored target.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouyinOrderRecordsFragment_ViewBinding implements Unbinder {
  public DouyinOrderRecordsFragment target;

  @UiThread
  public DouyinOrderRecordsFragment_ViewBinding(DouyinOrderRecordsFragment target, View source) {
    this.target = target;

    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouyinOrderRecordsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.rv = null;
    target.refreshLayout = null;
  }
}
