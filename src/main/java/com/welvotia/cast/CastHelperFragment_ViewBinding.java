/*
 * Binds CastHelperFragment's toolbar, tab strip and view pager from the fragment's inflated view,
 * and clears all three on unbind. Each lookup is required, so a layout missing any of these ids
 * fails in the constructor rather than later.
 */
package com.welvotia.cast;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

public class CastHelperFragment_ViewBinding implements Unbinder {
  public CastHelperFragment target;

  @UiThread
  public CastHelperFragment_ViewBinding(CastHelperFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastHelperFragment target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tab = null;
    target.viewPager = null;
  }
}
