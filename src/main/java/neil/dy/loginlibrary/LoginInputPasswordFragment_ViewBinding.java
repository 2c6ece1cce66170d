/*
 * Binds each annotated view field of LoginInputPasswordFragment from the inflated layout and
 * clears them again, following ButterKnife's Unbinder contract. The constructor looks up all six
 * views by id and fails with an exception naming the field if one is absent or of the wrong type.
 * unbind nulls the fields again.
 */
package neil.dy.loginlibrary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.loginlibrary.R;

public class LoginInputPasswordFragment_ViewBinding implements Unbinder {
  public LoginInputPasswordFragment target;

  @UiThread
  public LoginInputPasswordFragment_ViewBinding(LoginInputPasswordFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w, "field 'toolbar'", Toolbar.class);
    target.mLoginPhoneView = Utils.findRequiredViewAsType(source, R.id.r, "field 'mLoginPhoneView'", TextView.class);
    target.mLoginPassWordView = Utils.findRequiredViewAsType(source, R.id.q, "field 'mLoginPassWordView'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.b, "field 'btnConfirm'", Button.class);
    target.mForgetPasswordView = Utils.findRequiredView(source, R.id.i, "field 'mForgetPasswordView'");
    target.mLoginByCodeView = Utils.findRequiredView(source, R.id.k, "field 'mLoginByCodeView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInputPasswordFragment target = this.target;
    // A second unbind throws because the first one cleared target, so each binding is unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mLoginPhoneView = null;
    target.mLoginPassWordView = null;
    target.btnConfirm = null;
    target.mForgetPasswordView = null;
    target.mLoginByCodeView = null;
  }
}
