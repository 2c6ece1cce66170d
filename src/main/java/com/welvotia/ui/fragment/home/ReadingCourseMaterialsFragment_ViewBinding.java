/*
 * Fills ReadingCourseMaterialsFragment's rv and refreshLayout fields from the inflated view, and
 * nulls them in unbind. The fragment's onCreateView binds it, and onDestroyView unbinds it.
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

public class ReadingCourseMaterialsFragment_ViewBinding implements Unbinder {
  public ReadingCourseMaterialsFragment fragment;

  @UiThread
  public ReadingCourseMaterialsFragment_ViewBinding(ReadingCourseMaterialsFragment fragment,
      View source) {
    this.fragment = fragment;

    // Each required lookup throws if the id is missing or the view is of another class.
    fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingCourseMaterialsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is nulled first, so any later unbind call throws "Bindings already cleared."
    this.fragment = null;

    fragment.rv = null;
    fragment.refreshLayout = null;
  }
}
