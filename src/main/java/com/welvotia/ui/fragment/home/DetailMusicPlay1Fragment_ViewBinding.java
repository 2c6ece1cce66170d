/*
 * Looks up the music-play fragment's views inside a source view and stores them in its fields,
 * then clears those fields on unbind. Of the 31 views, only mPdfMaterialEnterView is required. The
 * rest are optional and are left null when the layout lacks them, so fragment code must null-check
 * them before use.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welvotia.R;

public class DetailMusicPlay1Fragment_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared by the first unbind; null marks the bindings as released.
   */
  public DetailMusicPlay1Fragment target;

  @UiThread
  public DetailMusicPlay1Fragment_ViewBinding(DetailMusicPlay1Fragment target, View source) {
    this.target = target;

    // An optional lookup returns null for an absent id, but a view that is present must still
    // match the requested class.
    target.ivImageBG = Utils.findOptionalViewAsType(source, R.id.ivImageBG, "field 'ivImageBG'", ImageView.class);
    // The field name and the id differ here: image11 binds R.id.image1_1.
    target.image11 = Utils.findOptionalViewAsType(source, R.id.image1_1, "field 'image11'", ImageView.class);
    target.ivSpeedBack15 = Utils.findOptionalViewAsType(source, R.id.ivSpeedBack15, "field 'ivSpeedBack15'", ImageView.class);
    target.musicSeekBar = Utils.findOptionalViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.ivSpeed15 = Utils.findOptionalViewAsType(source, R.id.ivSpeed15, "field 'ivSpeed15'", ImageView.class);
    target.ivOrder = Utils.findOptionalViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
    target.tvModel = Utils.findOptionalViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.llyOrder = Utils.findOptionalViewAsType(source, R.id.llyOrder, "field 'llyOrder'", LinearLayout.class);
    target.ivTiming = Utils.findOptionalViewAsType(source, R.id.ivTiming, "field 'ivTiming'", ImageView.class);
    target.tvCloseCountDown = Utils.findOptionalViewAsType(source, R.id.tvCloseCountDown, "field 'tvCloseCountDown'", TextView.class);
    // llyTiming, llySpeed, rlyLottie, llyContent, llyContentButton and rlyBottomBuy are all bound
    // as RelativeLayout, while llyOrder and llyList are LinearLayout. The fragment's field types
    // must match these classes.
    target.llyTiming = Utils.findOptionalViewAsType(source, R.id.llyTiming, "field 'llyTiming'", RelativeLayout.class);
    target.lottie = Utils.findOptionalViewAsType(source, R.id.lottie, "field 'lottie'", LottieAnimationView.class);
    target.ivLock = Utils.findOptionalViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.rlyLottie = Utils.findOptionalViewAsType(source, R.id.rlyLottie, "field 'rlyLottie'", RelativeLayout.class);
    target.ivSpeed = Utils.findOptionalViewAsType(source, R.id.ivSpeed, "field 'ivSpeed'", ImageView.class);
    target.tvSpeed = Utils.findOptionalViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.llySpeed = Utils.findOptionalViewAsType(source, R.id.llySpeed, "field 'llySpeed'", RelativeLayout.class);
    target.ivList = Utils.findOptionalViewAsType(source, R.id.ivList, "field 'ivList'", ImageView.class);
    target.llyList = Utils.findOptionalViewAsType(source, R.id.llyList, "field 'llyList'", LinearLayout.class);
    // This is the one required lookup: a layout without pdf_material_enter fails here. The field
    // is a plain View, and its name does not follow the id.
    target.mPdfMaterialEnterView = Utils.findRequiredView(source, R.id.pdf_material_enter, "field 'mPdfMaterialEnterView'");
    target.llyContent = Utils.findOptionalViewAsType(source, R.id.llyContent, "field 'llyContent'", RelativeLayout.class);
    target.tvNameTitle = Utils.findOptionalViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tvNameCourse = Utils.findOptionalViewAsType(source, R.id.tvNameCourse, "field 'tvNameCourse'", TextView.class);
    target.ivOnMusic = Utils.findOptionalViewAsType(source, R.id.ivOnMusic, "field 'ivOnMusic'", ImageView.class);
    target.ivNextMusic = Utils.findOptionalViewAsType(source, R.id.ivNextMusic, "field 'ivNextMusic'", ImageView.class);
    target.playerLoading = Utils.findOptionalViewAsType(source, R.id.playerLoading, "field 'playerLoading'", LottieAnimationView.class);
    target.llyContentButton = Utils.findOptionalViewAsType(source, R.id.llyContentButton, "field 'llyContentButton'", RelativeLayout.class);
    target.btnConfirmBuy = Utils.findOptionalViewAsType(source, R.id.btnConfirmBuy, "field 'btnConfirmBuy'", AppCompatButton.class);
    target.btnConfirmVip = Utils.findOptionalViewAsType(source, R.id.btnConfirmVip, "field 'btnConfirmVip'", AppCompatButton.class);
    target.rlyBottomBuy = Utils.findOptionalViewAsType(source, R.id.rlyBottomBuy, "field 'rlyBottomBuy'", RelativeLayout.class);
    // Any new binding added above needs a matching null assignment in unbind.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMusicPlay1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageBG = null;
    target.image11 = null;
    target.ivSpeedBack15 = null;
    target.musicSeekBar = null;
    target.ivSpeed15 = null;
    target.ivOrder = null;
    target.tvModel = null;
    target.llyOrder = null;
    target.ivTiming = null;
    target.tvCloseCountDown = null;
    target.llyTiming = null;
    target.lottie = null;
    target.ivLock = null;
    target.rlyLottie = null;
    target.ivSpeed = null;
    target.tvSpeed = null;
    target.llySpeed = null;
    target.ivList = null;
    target.llyList = null;
    // Cleared like the optional fields, even though its lookup was required at bind time.
    target.mPdfMaterialEnterView = null;
    target.llyContent = null;
    target.tvNameTitle = null;
    target.tvNameCourse = null;
    target.ivOnMusic = null;
    target.ivNextMusic = null;
    target.playerLoading = null;
    target.llyContentButton = null;
    target.btnConfirmBuy = null;
    target.btnConfirmVip = null;
    target.rlyBottomBuy = null;
    target.scrollView = null;
  }
}
