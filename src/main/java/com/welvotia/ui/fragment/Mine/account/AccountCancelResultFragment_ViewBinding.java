/*
 * Assigns AccountCancelResultFragment's toolbar, tip text and withdraw button from its inflated
 * layout by id, failing if any of these views is absent. unbind clears those fields again.
 */
package com.welvotia.ui.fragment.Mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class AccountCancelResultFragment_ViewBinding implements Unbinder {
  public AccountCancelResultFragment target;

  @UiThread
  public AccountCancelResultFragment_ViewBinding(AccountCancelResultFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAccountCancelResultTipView = Utils.findRequiredViewAsType(source, R.id.account_cancel_result_tip, "field 'mAccountCancelResultTipView'", TextView.class);
    target.mCancelRollbackView = Utils.findRequiredViewAsType(source, R.id.cancel_rollback, "field 'mCancelRollbackView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCancelResultFragment target = this.target;
    // The first call nulls target, so any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fields keeps the fragment from holding on to views of a destroyed layout.
    target.toolbar = null;
    target.mAccountCancelResultTipView = null;
    target.mCancelRollbackView = null;
  }
}
