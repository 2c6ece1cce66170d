/*
 * Looks up seven views of a CourseFragment's layout by resource id, stores them in the fragment's
 * fields and nulls them in unbind. ButterKnife.bind in CourseFragment.onCreateView returns this
 * binding as the Unbinder that the fragment keeps for onDestroyView.
 */
package com.welvotia.ui.fragment.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 课程
 */
public class CourseFragment_ViewBinding implements Unbinder {
  public CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so a layout change fails here rather than as a later null.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.rlyTitle2 = Utils.findRequiredViewAsType(source, R.id.rlyTitle2, "field 'rlyTitle2'", RelativeLayout.class);
    target.llyTitle2 = Utils.findRequiredViewAsType(source, R.id.llyTitle2, "field 'llyTitle2'", LinearLayout.class);
    target.ctb = Utils.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so setupViewPager must not run until the
    // views are bound again.
    target.tab = null;
    target.rlyTitle2 = null;
    target.llyTitle2 = null;
    target.ctb = null;
    target.appBar = null;
    target.viewPager = null;
    target.cdl = null;
  }
}
