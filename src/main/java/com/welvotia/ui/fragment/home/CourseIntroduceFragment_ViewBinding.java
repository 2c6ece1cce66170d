/*
 * Binds CourseIntroduceFragment's flH5 container from its root view; this is the Unbinder that
 * ButterKnife.bind returns, and unbind clears the field again.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class CourseIntroduceFragment_ViewBinding implements Unbinder {

  public CourseIntroduceFragment target;

  @UiThread
  public CourseIntroduceFragment_ViewBinding(CourseIntroduceFragment target,
      View source) {
    this.target = target;

    target.flH5 = Utils.findRequiredViewAsType(source, R.id.flH5, "field 'flH5'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.flH5 = null;
  }
}
