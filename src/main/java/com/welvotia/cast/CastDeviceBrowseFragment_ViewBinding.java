/*
 * ButterKnife binding for CastDeviceBrowseFragment: the constructor looks up the required toolbar
 * view in source and assigns it, and unbind clears it. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.welvotia.cast;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class CastDeviceBrowseFragment_ViewBinding implements Unbinder {
  public CastDeviceBrowseFragment target;

  @UiThread
  public CastDeviceBrowseFragment_ViewBinding(CastDeviceBrowseFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastDeviceBrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
