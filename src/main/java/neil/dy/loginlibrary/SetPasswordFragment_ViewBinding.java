/*
 * Binds the nine annotated view fields of SetPasswordFragment from the inflated layout and clears
 * them again, following ButterKnife's Unbinder contract. The constructor requires every view to
 * exist with the expected type; an absent or mismatched one fails with an exception naming the
 * field. unbind drops the target reference first and then nulls each field on it.
 */
package neil.dy.loginlibrary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.loginlibrary.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  public SetPasswordFragment target;

  @UiThread
  public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
    // Keeps the fragment so unbind can later clear the same fields it fills here; @UiThread marks
    // that this runs on the main thread.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w, "field 'toolbar'", Toolbar.class);
    target.mLoginPhoneView = Utils.findRequiredViewAsType(source, R.id.r, "field 'mLoginPhoneView'", TextView.class);
    target.mLoginCodeView = Utils.findRequiredViewAsType(source, R.id.l, "field 'mLoginCodeView'", EditText.class);
    target.mSendCodeView = Utils.findRequiredViewAsType(source, R.id.u, "field 'mSendCodeView'", TextView.class);
    target.mLoginInputPassWordView = Utils.findRequiredViewAsType(source, R.id.m, "field 'mLoginInputPassWordView'", EditText.class);
    target.mLoginInputPassWordControlView = Utils.findRequiredViewAsType(source, R.id.p, "field 'mLoginInputPassWordControlView'", ImageView.class);
    target.mLoginInputPassWordAgainView = Utils.findRequiredViewAsType(source, R.id.n, "field 'mLoginInputPassWordAgainView'", EditText.class);
    target.mLoginInputPassWordAgainControlView = Utils.findRequiredViewAsType(source, R.id.o, "field 'mLoginInputPassWordAgainControlView'", ImageView.class);
    target.mConfirmView = Utils.findRequiredViewAsType(source, R.id.g, "field 'mConfirmView'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    // A second call throws IllegalStateException because the first one cleared target, so each
    // binding can be unbound only once. SetPasswordFragment does this once in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mLoginPhoneView = null;
    target.mLoginCodeView = null;
    target.mSendCodeView = null;
    target.mLoginInputPassWordView = null;
    target.mLoginInputPassWordControlView = null;
    target.mLoginInputPassWordAgainView = null;
    target.mLoginInputPassWordAgainControlView = null;
    target.mConfirmView = null;
  }
}
