/*
 * ButterKnife binding for AppEnvSettingFragment: the constructor finds the toolbar, switch and
 * confirm button by id in the inflated view and stores them in the fragment's fields, and unbind
 * nulls them.
 */
package neil.dy.loginlibrary.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dy.loginlibrary.R;
import com.suke.widget.SwitchButton;

public class AppEnvSettingFragment_ViewBinding implements Unbinder {
  public AppEnvSettingFragment target;

  @UiThread
  public AppEnvSettingFragment_ViewBinding(AppEnvSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.w, "field 'toolbar'", Toolbar.class);
    target.mEnvSwitchBtn = Utils.findRequiredViewAsType(source, R.id.v, "field 'mEnvSwitchBtn'", SwitchButton.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.e, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppEnvSettingFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEnvSwitchBtn = null;
    target.mConfirmBtn = null;
  }
}
