/*
 * Binds the web view and nested scroll view of TeacherDesFragment into its public fields. Both
 * lookups are optional, so either field stays null when its id is missing from the layout.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.view.MyWebview;
import com.welvotia.R;

public class TeacherDesFragment_ViewBinding implements Unbinder {
  public TeacherDesFragment target;

  @UiThread
  public TeacherDesFragment_ViewBinding(TeacherDesFragment target, View source) {
    this.target = target;

    target.wv = Utils.findOptionalViewAsType(source, R.id.wv, "field 'wv'", MyWebview.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherDesFragment target = this.target;
    // unbind clears target first and then both fields, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.scrollView = null;
  }
}
