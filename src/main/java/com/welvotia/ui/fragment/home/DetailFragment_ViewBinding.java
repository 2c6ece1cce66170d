/*
 * Connects DetailFragment's view fields to the views of an inflated layout, then releases them.
 * The constructor runs on the UI thread, looks up each view by resource id in source, and writes
 * it straight into the matching field of target, so the fragment must expose those fields for
 * writing. unbind is the counterpart: it checks that the binding is still live, forgets the
 * target, and sets every field the constructor assigned back to null. A binding object serves one
 * target for one bind/unbind cycle; a freshly inflated layout needs a new binding.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind. A null here is how unbind tells that
   * the bindings were already released.
   */
  public DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so vTopBg, vEmpty, vEmpty1, ivRelatin,
    // flPublishGuide and btnStudyPlanning keep the View type. All the other lookups go through
    // findRequiredViewAsType, which also checks the view against the class given.
    target.vTopBg = Utils.findRequiredView(source, R.id.vTopBg, "field 'vTopBg'");
    // Lookups run in order and each one throws if its id is missing from source. A layout without
    // R.id.tab, for example, leaves the seven fields from vTopBg through toolbar assigned and
    // every later field untouched.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.flyBack = Utils.findRequiredViewAsType(source, R.id.flyBack, "field 'flyBack'", ImageView.class);
    target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.ivToobar = Utils.findRequiredViewAsType(source, R.id.ivToobar, "field 'ivToobar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", TextView.class);
    target.vEmpty1 = Utils.findRequiredView(source, R.id.vEmpty1, "field 'vEmpty1'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.btnPurchase = Utils.findRequiredViewAsType(source, R.id.btnPurchase, "field 'btnPurchase'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.rlyBotton = Utils.findRequiredViewAsType(source, R.id.rlyBotton, "field 'rlyBotton'", RelativeLayout.class);
    // Here, and for function_more, function_more1 and ctl, the field name differs from the id. The
    // quoted text names the field and only appears in the error message of a failed lookup.
    target.mPublishTaskView = Utils.findRequiredViewAsType(source, R.id.publish_task, "field 'mPublishTaskView'", TextView.class);
    target.tvLinePrice = Utils.findRequiredViewAsType(source, R.id.tvLinePrice, "field 'tvLinePrice'", TextView.class);
    target.ivSymbol = Utils.findRequiredViewAsType(source, R.id.ivSymbol, "field 'ivSymbol'", ImageView.class);
    target.tvJoinStudy = Utils.findRequiredViewAsType(source, R.id.tvJoinStudy, "field 'tvJoinStudy'", TextView.class);
    target.btnConfirmVip = Utils.findRequiredViewAsType(source, R.id.btnConfirmVip, "field 'btnConfirmVip'", Button.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.rlyBotton1 = Utils.findRequiredViewAsType(source, R.id.rlyBotton1, "field 'rlyBotton1'", RelativeLayout.class);
    target.btnConfirmVip1 = Utils.findRequiredViewAsType(source, R.id.btnConfirmVip1, "field 'btnConfirmVip1'", Button.class);
    target.rlyBotton2 = Utils.findRequiredViewAsType(source, R.id.rlyBotton2, "field 'rlyBotton2'", RelativeLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.ivAdd2, "field 'ivAdd2'", ImageView.class);
    target.mFunctionMore = Utils.findRequiredViewAsType(source, R.id.function_more, "field 'mFunctionMore'", ImageView.class);
    target.mFunctionMore1 = Utils.findRequiredViewAsType(source, R.id.function_more1, "field 'mFunctionMore1'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.ivShare2 = Utils.findRequiredViewAsType(source, R.id.ivShare2, "field 'ivShare2'", ImageView.class);
    target.flTeacherAdd = Utils.findRequiredViewAsType(source, R.id.flTeacherAdd, "field 'flTeacherAdd'", FrameLayout.class);
    target.tvTeacherAddTip = Utils.findRequiredViewAsType(source, R.id.tvTeacherAddTip, "field 'tvTeacherAddTip'", TextView.class);
    target.ivRelatin = Utils.findRequiredView(source, R.id.ivRelatin, "field 'ivRelatin'");
    target.flPublishGuide = Utils.findRequiredView(source, R.id.flPublishGuide, "field 'flPublishGuide'");
    target.ivPublishGuide = Utils.findRequiredViewAsType(source, R.id.ivPublishGuide, "field 'ivPublishGuide'", ImageView.class);
    target.flCoursePlay = Utils.findRequiredViewAsType(source, R.id.flCoursePlay, "field 'flCoursePlay'", FrameLayout.class);
    target.ivCoursePlayIcon = Utils.findRequiredViewAsType(source, R.id.ivCoursePlayIcon, "field 'ivCoursePlayIcon'", ImageView.class);
    target.tvStudyManual = Utils.findRequiredViewAsType(source, R.id.tvStudyManual, "field 'tvStudyManual'", TextView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
    target.ivService2 = Utils.findRequiredViewAsType(source, R.id.ivService2, "field 'ivService2'", ImageView.class);
    target.btnStudyPlanning = Utils.findRequiredView(source, R.id.btnStudyPlanning, "field 'btnStudyPlanning'");
    target.ctlView = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctlView'", CollapsingToolbarLayout.class);
    // btnCommit is bound as a TextView, so the view with this id may be a TextView or any subclass
    // of it, such as a Button.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    // Rejects a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the check above fails on any later call, even though
    // the fragment itself still exists.
    this.target = null;

    // Releases each view reference in the same order the constructor set them, so the fragment no
    // longer holds views of the discarded layout. Any DetailFragment code that reads these fields
    // after unbind gets null.
    target.vTopBg = null;
    target.ivImage = null;
    target.flyBack = null;
    target.rly = null;
    target.vEmpty = null;
    target.ivToobar = null;
    target.toolbar = null;
    target.tab = null;
    target.appBar = null;
    target.viewPager = null;
    target.cdl = null;
    target.tvName = null;
    target.tvBrief = null;
    target.vEmpty1 = null;
    target.tvPrice = null;
    target.btnPurchase = null;
    target.btnConfirm = null;
    target.rlyBotton = null;
    target.mPublishTaskView = null;
    target.tvLinePrice = null;
    target.ivSymbol = null;
    target.tvJoinStudy = null;
    target.btnConfirmVip = null;
    target.tvToolbarTitle = null;
    target.rlyBotton1 = null;
    target.btnConfirmVip1 = null;
    target.rlyBotton2 = null;
    target.ivAdd = null;
    target.ivAdd2 = null;
    target.mFunctionMore = null;
    target.mFunctionMore1 = null;
    target.ivShare = null;
    target.ivShare2 = null;
    target.flTeacherAdd = null;
    target.tvTeacherAddTip = null;
    target.ivRelatin = null;
    target.flPublishGuide = null;
    target.ivPublishGuide = null;
    target.flCoursePlay = null;
    target.ivCoursePlayIcon = null;
    target.tvStudyManual = null;
    target.ivService = null;
    target.ivService2 = null;
    target.btnStudyPlanning = null;
    target.ctlView = null;
    target.btnCommit = null;
  }
}
