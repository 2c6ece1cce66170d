/*
 * Binds a ConfirmFragment's views. The constructor looks each view up by id under a root View and
 * stores it in a matching field of the fragment. unbind later nulls every one of those fields.
 * Construction must happen before unbind, and unbind works once per instance: the second call
 * throws.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class ConfirmFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get the views. It is set only in the constructor, and unbind nulls
   * it, which is how a repeated unbind is detected.
   */
  public ConfirmFragment target;

  /**
   * Every lookup goes through ButterKnife's required-view helpers, which throw if the id is
   * missing from the layout or the view is not the requested class. The quoted string names the
   * field in that error. If a lookup fails partway, the fields assigned before it keep their
   * views.
   */
  @UiThread
  public ConfirmFragment_ViewBinding(ConfirmFragment target, View source) {
    this.target = target;

    // vEmpty, mReceiptInfoContainerView, mReceiptGuideView, mReceiptInfoView and llPay use the
    // untyped lookup, so any View subclass is accepted for them. The other fields are checked
    // against the class given as the last argument.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field \'vEmpty\'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field \'tvPrice\'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field \'tvName1\'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field \'tvPhone\'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.ivWechat, "field \'ivWechat\'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field \'btnConfirm\'", Button.class);
    target.rlyBotton = Utils.findRequiredViewAsType(source, R.id.rlyBotton, "field \'rlyBotton\'", RelativeLayout.class);
    target.ivImageVipBG = Utils.findRequiredViewAsType(source, R.id.ivImageVipBG, "field \'ivImageVipBG\'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field \'tvDes\'", TextView.class);
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field \'tvCountDownTime\'", TextView.class);
    target.rlyVip = Utils.findRequiredViewAsType(source, R.id.rlyVip, "field \'rlyVip\'", RelativeLayout.class);
    target.ivSymbol = Utils.findRequiredViewAsType(source, R.id.ivSymbol, "field \'ivSymbol\'", ImageView.class);
    target.tvLinePrice = Utils.findRequiredViewAsType(source, R.id.tvLinePrice, "field \'tvLinePrice\'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tvVipPrice, "field \'tvVipPrice\'", TextView.class);
    target.llyCoures = Utils.findRequiredViewAsType(source, R.id.llyCoures, "field \'llyCoures\'", LinearLayout.class);
    target.ivDecFestival = Utils.findRequiredViewAsType(source, R.id.ivDecFestival, "field \'ivDecFestival\'", ImageView.class);
    target.btnConfirmVip = Utils.findRequiredViewAsType(source, R.id.btnConfirmVip, "field \'btnConfirmVip\'", Button.class);
    target.rlyBotton1 = Utils.findRequiredViewAsType(source, R.id.rlyBotton1, "field \'rlyBotton1\'", RelativeLayout.class);
    target.btnConfirmVip1 = Utils.findRequiredViewAsType(source, R.id.btnConfirmVip1, "field \'btnConfirmVip1\'", Button.class);
    target.rlyBotton2 = Utils.findRequiredViewAsType(source, R.id.rlyBotton2, "field \'rlyBotton2\'", RelativeLayout.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cbWechat, "field \'cbWechat\'", AppCompatCheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cbAlipay, "field \'cbAlipay\'", AppCompatCheckBox.class);
    // Here the ids are snake_case while the fields are m-prefixed, so the error text names the
    // field, not the id. Keep both in step if either is renamed.
    target.mReceiptInfoContainerView = Utils.findRequiredView(source, R.id.receipt_info_container, "field \'mReceiptInfoContainerView\'");
    target.mReceiptGuideView = Utils.findRequiredView(source, R.id.receipt_guide, "field \'mReceiptGuideView\'");
    target.mReceiptInfoView = Utils.findRequiredView(source, R.id.receipt_info, "field \'mReceiptInfoView\'");
    target.mReceiptNameView = Utils.findRequiredViewAsType(source, R.id.receipt_name, "field \'mReceiptNameView\'", TextView.class);
    target.mReceiptPhoneView = Utils.findRequiredViewAsType(source, R.id.receipt_phone, "field \'mReceiptPhoneView\'", TextView.class);
    target.mReceiptAddressView = Utils.findRequiredViewAsType(source, R.id.receipt_address, "field \'mReceiptAddressView\'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field \'rlCoupon\'", RelativeLayout.class);
    target.tvCouponOrderTip = Utils.findRequiredViewAsType(source, R.id.tvCouponOrderTip, "field \'tvCouponOrderTip\'", TextView.class);
    target.tvCouponOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponOrderPrice, "field \'tvCouponOrderPrice\'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field \'ivRight\'", ImageView.class);
    target.rvCourseInfo = Utils.findRequiredViewAsType(source, R.id.rvCourseInfo, "field \'rvCourseInfo\'", RecyclerView.class);
    target.llPay = Utils.findRequiredView(source, R.id.llPay, "field \'llPay\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared before the fields are reset. A
    // call after that finds null and throws instead of silently doing nothing.
    ConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the fragment keeps no reference to
    // views of a layout that has been unbound. A field added to the constructor must also be
    // cleared in this list.
    target.vEmpty = null;
    target.toolbar = null;
    target.tvPrice = null;
    target.tvName1 = null;
    target.tvPhone = null;
    target.ivWechat = null;
    target.btnConfirm = null;
    target.rlyBotton = null;
    target.ivImageVipBG = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvCountDownTime = null;
    target.rlyVip = null;
    target.ivSymbol = null;
    target.tvLinePrice = null;
    target.tvVipPrice = null;
    target.llyCoures = null;
    target.ivDecFestival = null;
    target.btnConfirmVip = null;
    target.rlyBotton1 = null;
    target.btnConfirmVip1 = null;
    target.rlyBotton2 = null;
    target.cbWechat = null;
    target.cbAlipay = null;
    target.mReceiptInfoContainerView = null;
    target.mReceiptGuideView = null;
    target.mReceiptInfoView = null;
    target.mReceiptNameView = null;
    target.mReceiptPhoneView = null;
    target.mReceiptAddressView = null;
    target.rlCoupon = null;
    target.tvCouponOrderTip = null;
    target.tvCouponOrderPrice = null;
    target.ivRight = null;
    target.rvCourseInfo = null;
    target.llPay = null;
  }
}
