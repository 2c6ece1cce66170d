/*
 * Binds CourseType1Fragment's btnConfirm field to its view for ButterKnife, and releases it on
 * unbind.
 */
package com.welvotia.ui.fragment.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class CourseType1Fragment_ViewBinding implements Unbinder {
  public CourseType1Fragment target;

  @UiThread
  public CourseType1Fragment_ViewBinding(CourseType1Fragment target, View source) {
    this.target = target;

    // Required lookup: a layout without btnConfirm, or with a view there that is not an
    // AppCompatButton, fails at bind time.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseType1Fragment target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
  }
}
