/*
 * Connects DesTextFragment's six @BindView fields to its inflated layout and clears them on
 * unbind. The fragment keeps this instance as its unbinder and calls unbind from onDestroyView.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class DesTextFragment_ViewBinding implements Unbinder {
  public DesTextFragment target;

  @UiThread
  public DesTextFragment_ViewBinding(DesTextFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view type differs, so a layout missing any of
    // these views fails at bind time. vEmpty is accepted as any View.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llyToolbar = Utils.findRequiredViewAsType(source, R.id.llyToolbar, "field 'llyToolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesTextFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.progress = null;
    target.scrollView = null;
    target.vEmpty = null;
    target.toolbar = null;
    target.llyToolbar = null;
  }
}
