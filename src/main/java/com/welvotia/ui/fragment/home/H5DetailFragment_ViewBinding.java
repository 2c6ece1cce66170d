/*
 * Copies the views of H5DetailFragment's layout into its fields and nulls them again on unbind.
 * Only vEmpty is looked up as required, so a layout without R.id.vEmpty fails at bind time. The
 * other three fields are left null if their ids are absent.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class H5DetailFragment_ViewBinding implements Unbinder {
  public H5DetailFragment target;

  @UiThread
  public H5DetailFragment_ViewBinding(H5DetailFragment target, View source) {
    this.target = target;

    target.webView = Utils.findOptionalViewAsType(source, R.id.wv, "field 'webView'", WebView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5DetailFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.vEmpty = null;
    target.toolbar = null;
    target.progressBar = null;
  }
}
