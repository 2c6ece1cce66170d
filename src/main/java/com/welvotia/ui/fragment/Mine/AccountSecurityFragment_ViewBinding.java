/*
 * Connects AccountSecurityFragment's four @BindView fields to views in its inflated layout and
 * nulls them on unbind. The fragment keeps this instance as its unbinder.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class AccountSecurityFragment_ViewBinding implements Unbinder {
  public AccountSecurityFragment target;

  @UiThread
  public AccountSecurityFragment_ViewBinding(AccountSecurityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type. set_pass_word is taken as
    // a plain View, so any view type fits.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSetPasswordView = Utils.findRequiredView(source, R.id.set_pass_word, "field 'mSetPasswordView'");
    target.rlyCancel = Utils.findRequiredViewAsType(source, R.id.rlyCancel, "field 'rlyCancel'", RelativeLayout.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityFragment target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSetPasswordView = null;
    target.rlyCancel = null;
    target.tvBind = null;
  }
}
