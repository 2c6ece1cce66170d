/*
 * Copies the views of MainFragment's layout into its eleven public fields and nulls them again on
 * unbind. Every lookup is optional, so an id missing from the layout leaves its field null instead
 * of failing. A view of the wrong class makes the cast throw. Unbind first takes and clears
 * target, so it may run only once.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup searches beneath source, the root view that ButterKnife.bind receives in
    // MainFragment.onCreateView.
    target.llyHead = Utils.findOptionalViewAsType(source, R.id.llyHead, "field 'llyHead'", LinearLayout.class);
    target.rly = Utils.findOptionalViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    target.ctl = Utils.findOptionalViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    target.tab = Utils.findOptionalViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.appBar = Utils.findOptionalViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cdl = Utils.findOptionalViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.tvGrade = Utils.findOptionalViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.rlyTitle = Utils.findOptionalViewAsType(source, R.id.rlyTitle, "field 'rlyTitle'", RelativeLayout.class);
    target.ivGrade = Utils.findOptionalViewAsType(source, R.id.ivGrade, "field 'ivGrade'", ImageView.class);
    // The view with id R.id.vEmpty1 must be a Toolbar, matching the field's type, or the cast
    // throws.
    target.vEmpty1 = Utils.findOptionalViewAsType(source, R.id.vEmpty1, "field 'vEmpty1'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated call hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.llyHead = null;
    target.rly = null;
    target.ctl = null;
    target.tab = null;
    target.appBar = null;
    target.viewPager = null;
    target.cdl = null;
    target.tvGrade = null;
    target.rlyTitle = null;
    target.ivGrade = null;
    target.vEmpty1 = null;
  }
}
