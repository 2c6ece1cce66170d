/*
 * Binds the views of a DetailPlayFragment layout into the fragment's public fields and later
 * clears them. The constructor looks up each id under the given root view and writes each result
 * straight into the target, instead of returning anything. unbind drops the stored target and
 * nulls every field the constructor set, so the fragment no longer holds those views. The
 * constructor must run on the UI thread before any of these fields is read, and each binding can
 * be unbound only once.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.welvotia.ui.video.AGVideo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DetailPlayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. The constructor sets it and unbind resets it to
   * null, which also marks the binding as cleared.
   */
  public DetailPlayFragment target;

  @UiThread
  public DetailPlayFragment_ViewBinding(DetailPlayFragment target, View source) {
    this.target = target;

    // An optional lookup leaves the field null when the layout has no view with that id, so
    // fragment code must check these fields for null before use. The quoted text only names the
    // field in error messages.
    target.mPlayer = Utils.findOptionalViewAsType(source, R.id.player, "field 'mPlayer'", AGVideo.class);
    // A required lookup throws an exception naming the field when the id is missing, so vEmpty1,
    // vEmpty and vEmpty2 are set whenever binding succeeds. They are kept as plain View, with no
    // cast.
    target.vEmpty1 = Utils.findRequiredView(source, R.id.vEmpty1, "field 'vEmpty1'");
    target.flyBack = Utils.findOptionalViewAsType(source, R.id.flyBack, "field 'flyBack'", ImageView.class);
    target.ivShare1 = Utils.findOptionalViewAsType(source, R.id.ivShare1, "field 'ivShare1'", ImageView.class);
    target.rly = Utils.findOptionalViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.ivToobar = Utils.findOptionalViewAsType(source, R.id.ivToobar, "field 'ivToobar'", ImageView.class);
    target.share = Utils.findOptionalViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctl = Utils.findOptionalViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findOptionalViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cdl = Utils.findOptionalViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.tvName1 = Utils.findOptionalViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvPosition = Utils.findOptionalViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.btnPurchase = Utils.findOptionalViewAsType(source, R.id.btnPurchase, "field 'btnPurchase'", Button.class);
    target.btnConfirm = Utils.findOptionalViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // Like the views above, the price, purchase, confirm and bottom bar views are optional, so any
    // of them can be null when the inflated layout leaves its id out.
    target.rlyBotton = Utils.findOptionalViewAsType(source, R.id.rlyBotton, "field 'rlyBotton'", RelativeLayout.class);
    target.llyImage = Utils.findOptionalViewAsType(source, R.id.llyImage, "field 'llyImage'", RelativeLayout.class);
    target.image1 = Utils.findOptionalViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.ivUnbuyImage = Utils.findOptionalViewAsType(source, R.id.ivUnbuyImage, "field 'ivUnbuyImage'", ImageView.class);
    target.toolbarHead = Utils.findOptionalViewAsType(source, R.id.toolbarHead, "field 'toolbarHead'", Toolbar.class);
    target.rlyHead = Utils.findOptionalViewAsType(source, R.id.rlyHead, "field 'rlyHead'", FrameLayout.class);
    target.llyContent = Utils.findOptionalViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.tvPdfName = Utils.findOptionalViewAsType(source, R.id.tvPdfName, "field 'tvPdfName'", TextView.class);
    target.btnConfirmPDF = Utils.findOptionalViewAsType(source, R.id.btnConfirmPDF, "field 'btnConfirmPDF'", Button.class);
    target.rlyBottonPDF = Utils.findOptionalViewAsType(source, R.id.rlyBottonPDF, "field 'rlyBottonPDF'", LinearLayout.class);
    // The field name differs from the id here: image11 is bound from R.id.image1_1, so renaming
    // that id in the layout means changing this line as well.
    target.image11 = Utils.findOptionalViewAsType(source, R.id.image1_1, "field 'image11'", ImageView.class);
    target.tvLinePrice = Utils.findOptionalViewAsType(source, R.id.tvLinePrice, "field 'tvLinePrice'", TextView.class);
    target.vEmpty2 = Utils.findRequiredView(source, R.id.vEmpty2, "field 'vEmpty2'");
    target.ivSymbol = Utils.findOptionalViewAsType(source, R.id.ivSymbol, "field 'ivSymbol'", ImageView.class);
    // btnConfirmVip with rlyBotton1 and btnConfirmVip1 with rlyBotton2 are separate ids bound to
    // separate fields, and each can be absent on its own.
    target.btnConfirmVip = Utils.findOptionalViewAsType(source, R.id.btnConfirmVip, "field 'btnConfirmVip'", Button.class);
    target.rlyBotton1 = Utils.findOptionalViewAsType(source, R.id.rlyBotton1, "field 'rlyBotton1'", RelativeLayout.class);
    target.btnConfirmVip1 = Utils.findOptionalViewAsType(source, R.id.btnConfirmVip1, "field 'btnConfirmVip1'", Button.class);
    target.rlyBotton2 = Utils.findOptionalViewAsType(source, R.id.rlyBotton2, "field 'rlyBotton2'", RelativeLayout.class);
    target.ivStudyFlag = Utils.findOptionalViewAsType(source, R.id.ivStudyFlag, "field 'ivStudyFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPlayFragment target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any repeated call.
    this.target = null;

    // Every field set in the constructor is nulled here, including the required ones. A field
    // added to the constructor needs a matching line here, or the fragment keeps a view reference
    // after unbinding.
    target.mPlayer = null;
    target.vEmpty1 = null;
    target.flyBack = null;
    target.ivShare1 = null;
    target.rly = null;
    target.vEmpty = null;
    target.ivToobar = null;
    target.share = null;
    target.toolbar = null;
    target.ctl = null;
    target.appBar = null;
    target.viewPager = null;
    target.cdl = null;
    target.tvName1 = null;
    target.tvPosition = null;
    target.image = null;
    target.tvPrice = null;
    target.btnPurchase = null;
    target.btnConfirm = null;
    target.rlyBotton = null;
    target.llyImage = null;
    target.image1 = null;
    target.ivUnbuyImage = null;
    target.toolbarHead = null;
    target.rlyHead = null;
    target.llyContent = null;
    target.tvPdfName = null;
    target.btnConfirmPDF = null;
    target.rlyBottonPDF = null;
    target.image11 = null;
    target.tvLinePrice = null;
    target.vEmpty2 = null;
    target.ivSymbol = null;
    target.btnConfirmVip = null;
    target.rlyBotton1 = null;
    target.btnConfirmVip1 = null;
    target.rlyBotton2 = null;
    target.ivStudyFlag = null;
  }
}
