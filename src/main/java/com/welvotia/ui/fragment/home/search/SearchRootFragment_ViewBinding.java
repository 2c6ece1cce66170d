/*
 * Binds the views of an inflated search root layout into a SearchRootFragment's public fields, and
 * later sets those fields back to null. Each view is looked up by resource id with ButterKnife's
 * optional lookup, so an id absent from the layout leaves its field null rather than failing.
 * unbind may run only once per binding, and afterwards the fragment holds none of these views.
 */
package com.welvotia.ui.fragment.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class SearchRootFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public SearchRootFragment target;

  @UiThread
  public SearchRootFragment_ViewBinding(SearchRootFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findOptionalViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.et = Utils.findOptionalViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.llySearch = Utils.findOptionalViewAsType(source, R.id.llySearch, "field 'llySearch'", LinearLayout.class);
    target.tvCancel = Utils.findOptionalViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.rly = Utils.findOptionalViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    target.cdl = Utils.findOptionalViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.tvKeyWord = Utils.findOptionalViewAsType(source, R.id.tvKeyWord, "field 'tvKeyWord'", TextView.class);
    target.rlyET = Utils.findOptionalViewAsType(source, R.id.rlyET, "field 'rlyET'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRootFragment target = this.target;
    if (target == null) {
      // A second unbind fails loudly here instead of passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped before the fields are nulled, so the binding stops referencing the fragment even
    // though the fragment outlives it.
    this.target = null;

    target.ivBack = null;
    target.et = null;
    target.llySearch = null;
    target.tvCancel = null;
    target.rly = null;
    target.cdl = null;
    target.tvKeyWord = null;
    target.rlyET = null;
  }
}
