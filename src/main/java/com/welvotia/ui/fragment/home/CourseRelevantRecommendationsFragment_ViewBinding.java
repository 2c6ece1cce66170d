/*
 * Copies CourseRelevantRecommendationsFragment's two view fields from an inflated layout and
 * clears them again. The constructor looks each view up by id and type in source. unbind nulls the
 * fields and forgets the target, so a binding serves one bind/unbind cycle only.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseRelevantRecommendationsFragment_ViewBinding implements Unbinder {
  public CourseRelevantRecommendationsFragment target;

  @UiThread
  public CourseRelevantRecommendationsFragment_ViewBinding(
      CourseRelevantRecommendationsFragment target, View source) {
    this.target = target;

    // If the id is missing from source or the view is not of the given class, this throws and the
    // constructor fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRelevantRecommendationsFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
  }
}
