/*
 * ButterKnife binding for AccountInputPhoneFragment. The constructor finds the toolbar, next
 * button and phone field by id in the inflated view, checks their types and assigns them to the
 * fragment; unbind clears them again.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class AccountInputPhoneFragment_ViewBinding implements Unbinder {
  public AccountInputPhoneFragment target;

  @UiThread
  public AccountInputPhoneFragment_ViewBinding(AccountInputPhoneFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNextView = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNextView'", Button.class);
    target.edtMobilNo = Utils.findRequiredViewAsType(source, R.id.edt_mobilNo, "field 'edtMobilNo'", EditText.class);
  }


  @Override
  @CallSuper
  public void unbind() {
    AccountInputPhoneFragment target = this.target;
    // Because target is cleared first, a second unbind throws IllegalStateException instead of
    // nulling the fields twice.
    if ( target == null ) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mNextView = null;
    target.edtMobilNo = null;

  }
}
