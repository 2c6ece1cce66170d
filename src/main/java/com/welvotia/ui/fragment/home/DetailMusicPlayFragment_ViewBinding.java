/*
 * Binds the views of a DetailMusicPlayFragment layout to the fragment's fields and clears them
 * again, following ButterKnife's Unbinder contract. The constructor resolves every field in one
 * pass against an inflated root view. These include the video player, the collapsing app bar with
 * its tabs and pager, the price and PDF rows, and playback controls such as the seek bar and the
 * order, timer, speed and list buttons. unbind sets each of those fields back to null, and nulling
 * target marks the binding as spent.
 */
package com.welvotia.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;
import com.welvotia.ui.video.AGVideo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DetailMusicPlayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until the first unbind, which nulls it
   * and so makes any further unbind throw.
   */
  public DetailMusicPlayFragment target;

  /**
   * Runs on the UI thread. Each Utils.findRequiredViewAsType call throws IllegalStateException
   * naming the field if its id is missing from source or the found view is not of the stated
   * class. The layout must therefore contain every id below. Lookups stop at the first failure,
   * and fields assigned before it stay set.
   */
  @UiThread
  public DetailMusicPlayFragment_ViewBinding(DetailMusicPlayFragment target, View source) {
    this.target = target;

    // mPlayer is filled from the id player and must be an AGVideo, not just any View.
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPlayer'", AGVideo.class);
    target.tvStudyFlag = Utils.findRequiredViewAsType(source, R.id.tvStudyFlag, "field 'tvStudyFlag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // vEmpty1, like vEmpty below, uses findRequiredView, so any View class is accepted.
    target.vEmpty1 = Utils.findRequiredView(source, R.id.vEmpty1, "field 'vEmpty1'");
    target.flyBack = Utils.findRequiredViewAsType(source, R.id.flyBack, "field 'flyBack'", ImageView.class);
    target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.ivShare1, "field 'ivShare1'", ImageView.class);
    target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.ivToobar = Utils.findRequiredViewAsType(source, R.id.ivToobar, "field 'ivToobar'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.cdl = Utils.findRequiredViewAsType(source, R.id.cdl, "field 'cdl'", CoordinatorLayout.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.ivStartDetail = Utils.findRequiredViewAsType(source, R.id.ivStartDetail, "field 'ivStartDetail'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDayCount = Utils.findRequiredViewAsType(source, R.id.tvDayCount, "field 'tvDayCount'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.rlyBotton = Utils.findRequiredViewAsType(source, R.id.rlyBotton, "field 'rlyBotton'", RelativeLayout.class);
    // llyImage is checked as a RelativeLayout despite its prefix.
    target.llyImage = Utils.findRequiredViewAsType(source, R.id.llyImage, "field 'llyImage'", RelativeLayout.class);
    target.ivUnbuyImage = Utils.findRequiredViewAsType(source, R.id.ivUnbuyImage, "field 'ivUnbuyImage'", ImageView.class);
    target.toolbarHead = Utils.findRequiredViewAsType(source, R.id.toolbarHead, "field 'toolbarHead'", Toolbar.class);
    target.rlyHead = Utils.findRequiredViewAsType(source, R.id.rlyHead, "field 'rlyHead'", FrameLayout.class);
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.tvPdfName = Utils.findRequiredViewAsType(source, R.id.tvPdfName, "field 'tvPdfName'", TextView.class);
    target.btnConfirmPDF = Utils.findRequiredViewAsType(source, R.id.btnConfirmPDF, "field 'btnConfirmPDF'", Button.class);
    target.rlyBottonPDF = Utils.findRequiredViewAsType(source, R.id.rlyBottonPDF, "field 'rlyBottonPDF'", LinearLayout.class);
    // image11 is filled from the id image1_1, whose name differs from the field's.
    target.image11 = Utils.findRequiredViewAsType(source, R.id.image1_1, "field 'image11'", ImageView.class);
    target.tvLinePrice = Utils.findRequiredViewAsType(source, R.id.tvLinePrice, "field 'tvLinePrice'", TextView.class);
    // musicSeekBar must be a framework SeekBar, or the class check throws.
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.ivOrder, "field 'ivOrder'", ImageView.class);
    target.ivTiming = Utils.findRequiredViewAsType(source, R.id.ivTiming, "field 'ivTiming'", ImageView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.ivSpeed, "field 'ivSpeed'", ImageView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.ivList, "field 'ivList'", ImageView.class);
    // lottie is filled from the id lottieMusic and must be a LottieAnimationView.
    target.lottie = Utils.findRequiredViewAsType(source, R.id.lottieMusic, "field 'lottie'", LottieAnimationView.class);
    target.rlyLottie = Utils.findRequiredViewAsType(source, R.id.rlyLottie, "field 'rlyLottie'", RelativeLayout.class);
    target.llyOrder = Utils.findRequiredViewAsType(source, R.id.llyOrder, "field 'llyOrder'", LinearLayout.class);
    target.llyTiming = Utils.findRequiredViewAsType(source, R.id.llyTiming, "field 'llyTiming'", LinearLayout.class);
    target.llySpeed = Utils.findRequiredViewAsType(source, R.id.llySpeed, "field 'llySpeed'", LinearLayout.class);
    target.llyList = Utils.findRequiredViewAsType(source, R.id.llyList, "field 'llyList'", LinearLayout.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    target.ivSpeed15 = Utils.findRequiredViewAsType(source, R.id.ivSpeed15, "field 'ivSpeed15'", ImageView.class);
    target.ivSpeedBack15 = Utils.findRequiredViewAsType(source, R.id.ivSpeedBack15, "field 'ivSpeedBack15'", ImageView.class);
    target.tvCloseCountDown = Utils.findRequiredViewAsType(source, R.id.tvCloseCountDown, "field 'tvCloseCountDown'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.ivSymbol = Utils.findRequiredViewAsType(source, R.id.ivSymbol, "field 'ivSymbol'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailMusicPlayFragment target = this.target;
    // Fails fast on a repeated call instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the fields are then reset through the local copy, since this.target is
    // already null.
    this.target = null;

    target.mPlayer = null;
    target.tvStudyFlag = null;
    target.tvName = null;
    target.vEmpty1 = null;
    target.flyBack = null;
    target.ivShare1 = null;
    target.rly = null;
    target.vEmpty = null;
    target.ivToobar = null;
    target.share = null;
    target.toolbar = null;
    target.ctl = null;
    target.tab = null;
    target.appBar = null;
    target.viewPager = null;
    target.cdl = null;
    target.tvName1 = null;
    target.tvPosition = null;
    target.ivStartDetail = null;
    target.image = null;
    target.tvPrice = null;
    target.tvDayCount = null;
    target.btnConfirm = null;
    target.rlyBotton = null;
    target.llyImage = null;
    target.ivUnbuyImage = null;
    target.toolbarHead = null;
    target.rlyHead = null;
    target.llyContent = null;
    target.tvPdfName = null;
    target.btnConfirmPDF = null;
    target.rlyBottonPDF = null;
    target.image11 = null;
    target.tvLinePrice = null;
    target.musicSeekBar = null;
    target.ivOrder = null;
    target.ivTiming = null;
    target.ivSpeed = null;
    target.ivList = null;
    target.lottie = null;
    target.rlyLottie = null;
    target.llyOrder = null;
    target.llyTiming = null;
    target.llySpeed = null;
    target.llyList = null;
    target.tvSpeed = null;
    target.ivSpeed15 = null;
    target.ivSpeedBack15 = null;
    target.tvCloseCountDown = null;
    target.ivLock = null;
    target.tvModel = null;
    target.ivSymbol = null;
  }
}
