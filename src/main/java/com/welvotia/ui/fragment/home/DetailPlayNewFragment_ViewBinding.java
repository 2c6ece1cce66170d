/*
 * Binds the optional toolbar of DetailPlayNewFragment into its field, leaving it null when the
 * layout lacks that id, and nulls it again on unbind.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class DetailPlayNewFragment_ViewBinding implements Unbinder {
  public DetailPlayNewFragment target;

  @UiThread
  public DetailPlayNewFragment_ViewBinding(DetailPlayNewFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPlayNewFragment target = this.target;
    // Throws on a second unbind, since the first call nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
