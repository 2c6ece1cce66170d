/*
 * Connects FreeWatchListFragment to its layout. The constructor finds the toolbar, the grid and
 * the refresh layout by id in the given root view and stores them in the fragment's fields, and
 * unbind clears those fields again. The fragment keeps the returned Unbinder and calls unbind in
 * onDestroyView.
 */
package com.welvotia.ui.fragment.home.free;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreeWatchListFragment_ViewBinding implements Unbinder {
  public FreeWatchListFragment target;

  @UiThread
  public FreeWatchListFragment_ViewBinding(FreeWatchListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeWatchListFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv = null;
    target.refreshLayout = null;
  }
}
