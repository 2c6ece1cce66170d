/*
 * Connects AboutFragment's @BindView fields to views in an inflated layout and clears them again.
 * ButterKnife.bind in AboutFragment.onCreateView returns an instance of this class as the Unbinder
 * that the fragment keeps in its unbinder field.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class AboutFragment_ViewBinding implements Unbinder {
  public AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or
    // belongs to another view type, so a layout change fails at bind time rather than as a later
    // null.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rly0 = Utils.findRequiredViewAsType(source, R.id.rly0, "field 'rly0'", RelativeLayout.class);
    target.rly1 = Utils.findRequiredViewAsType(source, R.id.rly1, "field 'rly1'", RelativeLayout.class);
    target.rly2 = Utils.findRequiredViewAsType(source, R.id.rly2, "field 'rly2'", RelativeLayout.class);
    target.tvServiceMobile = Utils.findRequiredViewAsType(source, R.id.tvServiceMobile, "field 'tvServiceMobile'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.rly0 = null;
    target.rly1 = null;
    target.rly2 = null;
    target.tvServiceMobile = null;
    target.tvVersionName = null;
    target.tvWorkTime = null;
  }
}
