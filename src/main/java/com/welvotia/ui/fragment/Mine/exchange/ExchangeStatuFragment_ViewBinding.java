/*
 * Binds the exchange screen's views by ID into the fragment's public fields and clears them again
 * on unbind. Each lookup is required, so a layout missing any of these IDs fails at bind time with
 * a message naming the field.
 */
package com.welvotia.ui.fragment.Mine.exchange;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

public class ExchangeStatuFragment_ViewBinding implements Unbinder {
  public ExchangeStatuFragment target;

  /**
   * Looks up each field's view in the inflated `source` layout and casts it to the field's type,
   * except `vEmpty`, which stays a plain `View`.
   */
  @UiThread
  public ExchangeStatuFragment_ViewBinding(ExchangeStatuFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llyToolbar = Utils.findRequiredViewAsType(source, R.id.llyToolbar, "field 'llyToolbar'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbarGone = Utils.findRequiredViewAsType(source, R.id.toolbarGone, "field 'toolbarGone'", Toolbar.class);
  }

  /**
   * Can run only once per binding: a second call finds `target` already cleared and throws, and
   * nulling the fields lets the fragment drop its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExchangeStatuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llyToolbar = null;
    target.tab = null;
    target.viewPager = null;
    target.vEmpty = null;
    target.toolbarGone = null;
  }
}
