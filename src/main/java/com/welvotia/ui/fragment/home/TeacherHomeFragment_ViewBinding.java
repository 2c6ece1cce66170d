/*
 * Connects TeacherHomeFragment to its layout: the constructor looks up each view by id in the
 * inflated source and stores it in the matching public field, and unbind clears those fields
 * again. ButterKnife.bind in the fragment's onCreateView leads here, and the fragment's
 * onDestroyView calls unbind.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.view.MyWebview;
import com.dy.common.widget.MyScrollView;
import com.welvotia.R;

public class TeacherHomeFragment_ViewBinding implements Unbinder {
  public TeacherHomeFragment target;

  @UiThread
  public TeacherHomeFragment_ViewBinding(TeacherHomeFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails with an exception
    // naming the field, so the layout must contain all eight ids.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", MyWebview.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.flyBack = Utils.findRequiredViewAsType(source, R.id.flyBack, "field 'flyBack'", ImageView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.ivBack1, "field 'ivBack1'", ImageView.class);
    target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomeFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.vEmpty = null;
    target.flyBack = null;
    target.ivBack1 = null;
    target.rly = null;
    target.cdl = null;
    target.scrollView = null;
    target.tvTitle = null;
  }
}
