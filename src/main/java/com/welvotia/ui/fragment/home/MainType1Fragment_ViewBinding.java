/*
 * Binds eight views of MainType1Fragment's layout into its fields and clears them on unbind. All
 * lookups are optional, so a layout without an id leaves that field null, and the fragment has to
 * allow for it. A view whose class does not match the field's type throws during the cast. The tab
 * field uses the SlidingTabLayout from com.dy.common.widget, not the flyco one used by
 * MainFragment.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.geek.banner.Banner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainType1Fragment_ViewBinding implements Unbinder {
  public MainType1Fragment target;

  @UiThread
  public MainType1Fragment_ViewBinding(MainType1Fragment target, View source) {
    this.target = target;

    // Ids are resolved beneath source, the layout root passed in.
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cdl = Utils.findOptionalViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.fab = Utils.findOptionalViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.banner = Utils.findOptionalViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tab = Utils.findOptionalViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llyBanner = Utils.findOptionalViewAsType(source, R.id.llyBanner, "field 'llyBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainType1Fragment target = this.target;
    // Unbind works only once: target is cleared next, so a second call throws
    // IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.cdl = null;
    target.fab = null;
    target.banner = null;
    target.tab = null;
    target.viewPager = null;
    target.llyBanner = null;
  }
}
