/*
 * Copies six views from the inflated layout into LoginByNumberFragment's public fields and clears
 * them again on unbind. Every lookup is required, so a missing id or a view of the wrong class
 * throws when binding and names the field. unbind nulls the target first, so a second call throws
 * rather than running twice.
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

public class LoginByNumberFragment_ViewBinding implements Unbinder {
  public LoginByNumberFragment target;

  @UiThread
  public LoginByNumberFragment_ViewBinding(LoginByNumberFragment target, View source) {
    this.target = target;

    target.vEmpty = Utils.findRequiredView(source, R.id.I, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w, "field 'toolbar'", Toolbar.class);
    // The fragment's listeners read these fields, and after unbind they are null.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.b, "field 'btnConfirm'", Button.class);
    target.edtMobilNo = Utils.findRequiredViewAsType(source, R.id.h, "field 'edtMobilNo'", EditText.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.z, "field 'tvAreaCode'", TextView.class);
    target.tvChangeRoute = Utils.findRequiredViewAsType(source, R.id.A, "field 'tvChangeRoute'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.btnConfirm = null;
    target.edtMobilNo = null;
    target.tvAreaCode = null;
    target.tvChangeRoute = null;
  }
}
