/*
 * Links AccountCancelDesFragment's bound fields to the views of its inflated layout and releases
 * them again. The constructor looks up each view by id, casts it where the field is typed, and
 * fails if a view is absent. unbind clears the fields.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class AccountCancelDesFragment_ViewBinding implements Unbinder {
  public AccountCancelDesFragment target;

  @UiThread
  public AccountCancelDesFragment_ViewBinding(AccountCancelDesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mQuitCancelView = Utils.findRequiredView(source, R.id.quit_cancel, "field 'mQuitCancelView'");
    target.mNextView = Utils.findRequiredView(source, R.id.next, "field 'mNextView'");
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancelDesFragment target = this.target;
    // target is cleared first, so a second unbind call throws here and does not null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views of a destroyed layout be collected.
    target.toolbar = null;
    target.mQuitCancelView = null;
    target.mNextView = null;
    target.tvAgreement = null;
    target.checkbox = null;
  }
}
