/*
 * Binds five views of a BookCaseFragment's layout into its fields by resource id and clears them
 * again on unbind. The constructor must run on the fragment's root view before those fields are
 * used. unbind can succeed only once per binding.
 */
package com.welvotia.ui.fragment.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 书架
 */
public class BookCaseFragment_ViewBinding implements Unbinder {
  public BookCaseFragment target;

  @UiThread
  public BookCaseFragment_ViewBinding(BookCaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is of another
    // class, and names the field in its message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBookManager = Utils.findRequiredViewAsType(source, R.id.tvBookManager, "field 'tvBookManager'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.rlyDelete = Utils.findRequiredViewAsType(source, R.id.rlyDelete, "field 'rlyDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCaseFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.tvBookManager = null;
    target.tvDelete = null;
    target.rlyDelete = null;
  }
}
