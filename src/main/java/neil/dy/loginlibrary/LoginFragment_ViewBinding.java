/*
 * Binds the eight LoginFragment views by id into their public fields and sets them all back to
 * null on unbind. Each lookup goes through ButterKnife's Utils.findRequiredView or
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind runs
 * only once: it clears target before nulling the fields and throws if called again.
 */
package neil.dy.loginlibrary;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.loginlibrary.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  public LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w, "field 'toolbar'", Toolbar.class);
    target.btnWx = Utils.findRequiredView(source, R.id.d, "field 'btnWx'");
    target.btnPhoneNum = Utils.findRequiredViewAsType(source, R.id.c, "field 'btnPhoneNum'", Button.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.y, "field 'tvAgreement'", TextView.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.I, "field 'vEmpty'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.f, "field 'checkbox'", AppCompatCheckBox.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.H, "field 'tvWelcome'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.F, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.btnWx = null;
    target.btnPhoneNum = null;
    target.tvAgreement = null;
    target.vEmpty = null;
    target.checkbox = null;
    target.tvWelcome = null;
    target.tvTip = null;
  }
}
