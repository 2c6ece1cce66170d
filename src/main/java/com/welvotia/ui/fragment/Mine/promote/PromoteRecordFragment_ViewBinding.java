/*
 * ButterKnife binding for PromoteRecordFragment: the constructor looks up five views in the
 * inflated layout by id and assigns them to the fragment's public fields, and unbind nulls the
 * same fields.
 */
package com.welvotia.ui.fragment.Mine.promote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PromoteRecordFragment_ViewBinding implements Unbinder {
  public PromoteRecordFragment target;

  @UiThread
  public PromoteRecordFragment_ViewBinding(PromoteRecordFragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llyHead = Utils.findRequiredViewAsType(source, R.id.llyHead, "field 'llyHead'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteRecordFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.refreshLayout = null;
    target.llyHead = null;
    target.ivArrow = null;
    target.tvStatus = null;
  }
}
