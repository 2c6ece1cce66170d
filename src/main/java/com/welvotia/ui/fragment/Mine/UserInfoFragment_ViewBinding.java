/*
 * Copies the user-info layout's views into a UserInfoFragment's fields and clears them in
 * `unbind`. The constructor resolves each id in `source` and casts it to the field's type. A
 * missing id or a mismatched widget type stops binding with the quoted field description. `unbind`
 * nulls the same set of fields, and a second call throws.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and `unbind`, and serves as the already-cleared marker.
   */
  public UserInfoFragment target;

  /**
   * Must run against the inflated view that contains every listed id, since each lookup is
   * required.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    // Only `vEmpty` is bound as a plain View; every other field is cast to its declared widget
    // class.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.cityDes = Utils.findRequiredViewAsType(source, R.id.cityDes, "field 'cityDes'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.rlyBirthday = Utils.findRequiredViewAsType(source, R.id.rlyBirthday, "field 'rlyBirthday'", RelativeLayout.class);
    target.rlyCity = Utils.findRequiredViewAsType(source, R.id.rlyCity, "field 'rlyCity'", RelativeLayout.class);
    target.rlyNickName = Utils.findRequiredViewAsType(source, R.id.rlyNickName, "field 'rlyNickName'", RelativeLayout.class);
    target.rlySex = Utils.findRequiredViewAsType(source, R.id.rlySex, "field 'rlySex'", RelativeLayout.class);
    target.tvUserNo = Utils.findRequiredViewAsType(source, R.id.tvUserNo, "field 'tvUserNo'", TextView.class);
    target.rlyImage = Utils.findRequiredViewAsType(source, R.id.rlyImage, "field 'rlyImage'", RelativeLayout.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.rlyGrade = Utils.findRequiredViewAsType(source, R.id.rlyGrade, "field 'rlyGrade'", RelativeLayout.class);
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tvBindWx, "field 'tvBindWx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // Guards against double unbinding. The target is dropped before the field nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every reference the constructor set, so the fragment holds no views once its view
    // hierarchy is destroyed.
    target.vEmpty = null;
    target.toolbar = null;
    target.ivImage = null;
    target.btnConfirm = null;
    target.nickName = null;
    target.sex = null;
    target.birthday = null;
    target.cityDes = null;
    target.userName = null;
    target.rlyBirthday = null;
    target.rlyCity = null;
    target.rlyNickName = null;
    target.rlySex = null;
    target.tvUserNo = null;
    target.rlyImage = null;
    target.tvGrade = null;
    target.rlyGrade = null;
    target.tvBindWx = null;
  }
}
