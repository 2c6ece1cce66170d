/*
 * Binds FeedbackFragment's view fields and clears them again. The constructor looks up each id in
 * the inflated view and assigns the matching field. unbind sets every field back to null.
 * FeedbackFragment reaches this class through ButterKnife.bind in onCreateView and calls unbind
 * from onDestroyView.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.common.widget.flowLayout.TagFlowLayout;
import com.welvotia.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  public FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field when the id is missing and, for
    // typed lookups, when the view is of another class.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", AppCompatEditText.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvDesNumber = Utils.findRequiredViewAsType(source, R.id.tvDesNumber, "field 'tvDesNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.tag = null;
    target.tvDes = null;
    target.tvInfo = null;
    target.btnConfirm = null;
    target.rv = null;
    target.tvDesNumber = null;
  }
}
