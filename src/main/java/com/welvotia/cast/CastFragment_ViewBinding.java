/*
 * Binds CastFragment's toolbar field from an inflated view and clears it again on unbind, so the
 * fragment holds no view reference afterward.
 */
package com.welvotia.cast;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class CastFragment_ViewBinding implements Unbinder {
  public CastFragment target;

  @UiThread
  public CastFragment_ViewBinding(CastFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastFragment target = this.target;
    // Nulling target right after this check makes a second unbind call fail loudly instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
