/*
 * Binds MineFragment's 31 view fields to views in its inflated layout and clears them again. The
 * constructor looks each id up in the root view passed in and assigns the result directly to the
 * fragment's fields, which therefore have to be non-private and of the matching types. unbind
 * nulls every field the constructor set, so the fragment holds no views after its view is torn
 * down. unbind only works once per binding instance.
 */
package com.welvotia.ui.fragment.Mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class MineFragment_ViewBinding implements Unbinder
{
	/**
	 * The fragment being bound; set by the constructor and cleared by unbind, which is how a
	 * repeated unbind is detected.
	 */
	public MineFragment target;

	@UiThread
	public MineFragment_ViewBinding(MineFragment target, View source)
	{
		this.target = target;

		// Each findRequiredViewAsType call throws if its id is missing from the layout or its view
		// cannot be cast to the class given. The quoted description names the field in that error.
		target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
		target.llyHead = Utils.findRequiredViewAsType(source, R.id.llyHead, "field 'llyHead'", LinearLayout.class);
		target.tvStartLogin = Utils.findRequiredViewAsType(source, R.id.tvStartLogin, "field 'tvStartLogin'", TextView.class);
		target.llyEdit = Utils.findRequiredViewAsType(source, R.id.llyEdit, "field 'llyEdit'", LinearLayout.class);
		target.rlyHead = Utils.findRequiredViewAsType(source, R.id.rlyHead, "field 'rlyHead'", RelativeLayout.class);
		target.rlyOrder = Utils.findRequiredViewAsType(source, R.id.rlyOrder, "field 'rlyOrder'", RelativeLayout.class);
		target.llyCoupon = Utils.findRequiredViewAsType(source, R.id.llyCoupon, "field 'llyCoupon'", LinearLayout.class);
		target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.ivCustomer, "field 'ivCustomer'", ImageView.class);
		target.ivCenter = Utils.findRequiredViewAsType(source, R.id.ivCenter, "field 'ivCenter'", ImageView.class);
		target.rlyCenter = Utils.findRequiredViewAsType(source, R.id.rlyCenter, "field 'rlyCenter'", RelativeLayout.class);
		target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
		target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.ivImage4, "field 'ivImage4'", ImageView.class);
		target.rlyAbout = Utils.findRequiredViewAsType(source, R.id.rlyAbout, "field 'rlyAbout'", RelativeLayout.class);
		target.flSetting = Utils.findRequiredViewAsType(source, R.id.flSetting, "field 'flSetting'", FrameLayout.class);
    // Layout classes must match the fields exactly; rlyOpenVip, for example, is looked up as a
    // ConstraintLayout, so changing its tag in the layout XML means changing the field type as
    // well.
    target.rlyImage = Utils.findRequiredViewAsType(source, R.id.rlyImage, "field 'rlyImage'", RelativeLayout.class);
    target.ivMemberFlag = Utils.findRequiredViewAsType(source, R.id.ivMemberFlag, "field 'ivMemberFlag'", ImageView.class);
    target.rlyOpenVip = Utils.findRequiredViewAsType(source, R.id.rlyOpenVip, "field 'rlyOpenVip'", ConstraintLayout.class);
    // Uses findRequiredView without a class argument, so any View subclass is accepted for this
    // id.
    target.vUnpaidOrderDian = Utils.findRequiredView(source, R.id.vUnpaidOrderDian, "field 'vUnpaidOrderDian'");
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tvVipTime, "field 'tvVipTime'", TextView.class);
    target.tvVipButton = Utils.findRequiredViewAsType(source, R.id.tvVipButton, "field 'tvVipButton'", TextView.class);
    target.ivImage51 = Utils.findRequiredViewAsType(source, R.id.ivImage51, "field 'ivImage51'", ImageView.class);
		target.rlySetting1 = Utils.findRequiredViewAsType(source, R.id.rlySetting1, "field 'rlySetting1'", RelativeLayout.class);
		target.rlyHelp = Utils.findRequiredViewAsType(source, R.id.rlyHelp, "field 'rlyHelp'", RelativeLayout.class);
		target.llyCache = Utils.findRequiredViewAsType(source, R.id.llyCache, "field 'llyCache'", RelativeLayout.class);
    target.llyFission = Utils.findRequiredViewAsType(source, R.id.llyFission, "field 'llyFission'", LinearLayout.class);
    target.llyIntegral = Utils.findRequiredViewAsType(source, R.id.llyIntegral, "field 'llyIntegral'", LinearLayout.class);
    target.llyShopping = Utils.findRequiredViewAsType(source, R.id.llyShopping, "field 'llyShopping'", LinearLayout.class);
    // Last lookup; a new bound field needs a line here and a matching null assignment in unbind.
    target.tvBindWx = Utils.findRequiredViewAsType(source, R.id.tvBindWx, "field 'tvBindWx'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MineFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The binding drops the fragment first, then clears each view field, so neither object
		// keeps the detached view tree alive through the other.
		this.target = null;

		// Every field assigned in the constructor is nulled here, the same 31 views in the same
		// order.
		target.ivImage = null;
		target.tvName = null;
		target.tvPhone = null;
		target.llyHead = null;
		target.tvStartLogin = null;
		target.llyEdit = null;
		target.rlyHead = null;
		target.rlyOrder = null;
		target.llyCoupon = null;
		target.ivCustomer = null;
		target.ivCenter = null;
		target.rlyCenter = null;
		target.rlSetting = null;
		target.ivImage4 = null;
		target.rlyAbout = null;
		target.flSetting = null;
		target.rlyImage = null;
    target.ivMemberFlag = null;
    target.rlyOpenVip = null;
	  target.vUnpaidOrderDian = null;
	  target.tvDay = null;
    target.tvVipTime = null;
    target.tvVipButton = null;
		target.ivImage51 = null;
		target.rlySetting1 = null;
		target.rlyHelp = null;
		target.llyCache = null;
    target.llyFission = null;
    target.llyIntegral = null;
    target.llyShopping = null;
    target.tvBindWx = null;
  }
}
