/*
 * ButterKnife binding for PromoteStatuFragment: the constructor assigns six views from the
 * inflated layout to the fragment's fields, and unbind clears them again.
 */
package com.welvotia.ui.fragment.Mine.promote;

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

public class PromoteStatuFragment_ViewBinding implements Unbinder {
  public PromoteStatuFragment target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails while the
   * fragment's onCreateView is binding.
   */
  @UiThread
  public PromoteStatuFragment_ViewBinding(PromoteStatuFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llyToolbar = Utils.findRequiredViewAsType(source, R.id.llyToolbar, "field 'llyToolbar'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // vEmpty is looked up as a plain View, so no type check is made for it.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbarGone = Utils.findRequiredViewAsType(source, R.id.toolbarGone, "field 'toolbarGone'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteStatuFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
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
