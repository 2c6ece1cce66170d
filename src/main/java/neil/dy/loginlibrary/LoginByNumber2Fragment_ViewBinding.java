/*
 * Copies six views from an inflated layout into the public fields of a LoginByNumber2Fragment and
 * clears them again later. The constructor looks up each view by id under the given root, and
 * unbind() nulls the same fields. The target reference also records whether the binding is live,
 * so unbind can succeed only once.
 */
package neil.dy.loginlibrary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.loginlibrary.R;
import com.linwei.inputboxview.widget.VerifyCodeView;

public class LoginByNumber2Fragment_ViewBinding implements Unbinder {
  public LoginByNumber2Fragment target;

  @UiThread
  public LoginByNumber2Fragment_ViewBinding(LoginByNumber2Fragment target, View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's Utils throws if the id is absent, and the AsType
    // variants also throw if the view is of another class, naming the field in the message.
    target.vEmpty = Utils.findRequiredView(source, R.id.I, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.G, "field 'tvTitle'", TextView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.J, "field 'verifyCode'", VerifyCodeView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.E, "field 'tvTime'", TextView.class);
    target.tvReSend = Utils.findRequiredViewAsType(source, R.id.D, "field 'tvReSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByNumber2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vEmpty = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.verifyCode = null;
    target.tvTime = null;
    target.tvReSend = null;
  }
}
