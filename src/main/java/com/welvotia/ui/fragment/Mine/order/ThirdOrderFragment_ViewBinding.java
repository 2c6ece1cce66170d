/*
 * ButterKnife binding for ThirdOrderFragment: the constructor finds four views by id in the
 * inflated layout and stores them in the fragment's public fields. unbind clears those fields so
 * the fragment stops referencing the destroyed view.
 */
package com.welvotia.ui.fragment.Mine.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

public class ThirdOrderFragment_ViewBinding implements Unbinder {
  public ThirdOrderFragment target;

  @UiThread
  public ThirdOrderFragment_ViewBinding(ThirdOrderFragment target, View source) {
    this.target = target;

    // A missing id throws, with the field name in the message, and the typed lookups also check
    // the view's class.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdOrderFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.tab = null;
    target.viewPager = null;
  }
}
