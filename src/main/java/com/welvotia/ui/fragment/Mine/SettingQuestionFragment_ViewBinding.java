/*
 * Binds `vEmpty`, `toolbar` and `rv` from the question layout into a SettingQuestionFragment, and
 * nulls them again in `unbind`. A missing id fails the constructor. `unbind` may run only once.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class SettingQuestionFragment_ViewBinding implements Unbinder {
  public SettingQuestionFragment target;

  @UiThread
  public SettingQuestionFragment_ViewBinding(SettingQuestionFragment target, View source) {
    this.target = target;

    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingQuestionFragment target = this.target;
    // A null target means `unbind` already ran. The target is cleared before its fields so a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.rv = null;
  }
}
