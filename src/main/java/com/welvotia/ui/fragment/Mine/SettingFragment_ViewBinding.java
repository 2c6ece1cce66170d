/*
 * Copies view references out of an inflated settings layout into the fields of a SettingFragment,
 * and later clears them. The constructor looks up each view by resource id in `source` and writes
 * it into the target's field. `unbind` nulls those same fields and drops the target. Each lookup
 * uses Butterknife's required-view helpers, which fail with the quoted field description when the
 * id is absent from `source`.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled by `unbind`; a null value means the bindings were
   * already cleared.
   */
  public SettingFragment target;

  /**
   * Runs once, right after inflation; every listed id must exist in `source` or construction fails
   * before the target is fully bound.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // `findRequiredView` returns a plain View, while `findRequiredViewAsType` also casts to the
    // given class, so a layout widget of another type fails here rather than at first use.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnOutLoginConfirm = Utils.findRequiredViewAsType(source, R.id.btnOutLoginConfirm, "field 'btnOutLoginConfirm'", AppCompatButton.class);
    target.rlyShowAllfaq = Utils.findRequiredViewAsType(source, R.id.rlyShowAllfaq, "field 'rlyShowAllfaq'", RelativeLayout.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tvVersionInfo, "field 'tvVersionInfo'", TextView.class);
    target.rlyFeedBack = Utils.findRequiredViewAsType(source, R.id.rlyFeedBack, "field 'rlyFeedBack'", RelativeLayout.class);
    target.rlyVersionName = Utils.findRequiredViewAsType(source, R.id.rlyVersionName, "field 'rlyVersionName'", RelativeLayout.class);
    target.mAccountSecurityView = Utils.findRequiredView(source, R.id.account_security, "field 'mAccountSecurityView'");
    target.vNotifyManage = Utils.findRequiredView(source, R.id.notify_manage, "field 'vNotifyManage'");
    target.rlPersonalInfoCollect = Utils.findRequiredView(source, R.id.rlPersonalInfoCollect, "field 'rlPersonalInfoCollect'");
    target.rlThirdPartyShare = Utils.findRequiredView(source, R.id.rlThirdPartyShare, "field 'rlThirdPartyShare'");
    target.rlyCache = Utils.findRequiredViewAsType(source, R.id.rlyCache, "field 'rlyCache'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.rlUserInfo = Utils.findRequiredView(source, R.id.rlUserInfo, "field 'rlUserInfo'");
    target.rlAddress = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second `unbind` call stops here, because the first call nulled `this.target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call is caught even if the nulling
    // below were interrupted.
    this.target = null;

    // Nulls exactly the fields the constructor set, so the fragment keeps no view references after
    // its view is torn down.
    target.vEmpty = null;
    target.toolbar = null;
    target.btnOutLoginConfirm = null;
    target.rlyShowAllfaq = null;
    target.tvVersionInfo = null;
    target.rlyFeedBack = null;
    target.rlyVersionName = null;
    target.mAccountSecurityView = null;
    target.vNotifyManage = null;
    target.rlPersonalInfoCollect = null;
    target.rlThirdPartyShare = null;
    target.rlyCache = null;
    target.tvCache = null;
    target.tvVersion = null;
    target.rlUserInfo = null;
    target.rlAddress = null;
  }
}
