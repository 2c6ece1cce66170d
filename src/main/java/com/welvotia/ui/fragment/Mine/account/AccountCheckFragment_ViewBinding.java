/*
 * Fills AccountCheckFragment's toolbar, phone label, code input, send-code label and next button
 * from its inflated layout by id. Each view is cast to its field's type, and the lookup fails if
 * one is absent. unbind clears the fields.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class AccountCheckFragment_ViewBinding implements Unbinder {
  public AccountCheckFragment target;

  @UiThread
  public AccountCheckFragment_ViewBinding(AccountCheckFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mLoginPhoneView = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mLoginPhoneView'", TextView.class);
    target.mLoginCodeView = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mLoginCodeView'", EditText.class);
    target.mSendCodeView = Utils.findRequiredViewAsType(source, R.id.send_code, "field 'mSendCodeView'", TextView.class);
    target.nNextView = Utils.findRequiredViewAsType(source, R.id.next, "field 'nNextView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCheckFragment target = this.target;
    // The first unbind nulls target, so any later call throws here and does not run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the destroyed layout.
    target.toolbar = null;
    target.mLoginPhoneView = null;
    target.mLoginCodeView = null;
    target.mSendCodeView = null;
    target.nNextView = null;
  }
}
