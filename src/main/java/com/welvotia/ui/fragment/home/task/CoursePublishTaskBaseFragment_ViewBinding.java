/*
 * Wires a CoursePublishTaskBaseFragment's list and pull-to-refresh views from a root view on
 * construction, and clears those references when unbinding.
 */
package com.welvotia.ui.fragment.home.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoursePublishTaskBaseFragment_ViewBinding implements Unbinder {
  public CoursePublishTaskBaseFragment target;

  @UiThread
  public CoursePublishTaskBaseFragment_ViewBinding(CoursePublishTaskBaseFragment target,
      View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of the wrong class throws during
    // construction.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePublishTaskBaseFragment target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
