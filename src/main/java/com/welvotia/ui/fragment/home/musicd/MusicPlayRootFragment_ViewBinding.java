/*
 * Binds MusicPlayRootFragment's ten view fields to the views with matching ids in its inflated
 * layout, and clears them again on unbind. The fragment binds in onCreateView before setupTabs
 * uses these views, and unbinds in onDestroyView.
 */
package com.welvotia.ui.fragment.home.musicd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dy.common.widget.SlidingTabLayout;
import com.welvotia.R;

public class MusicPlayRootFragment_ViewBinding implements Unbinder {
  public MusicPlayRootFragment target;

  @UiThread
  public MusicPlayRootFragment_ViewBinding(MusicPlayRootFragment target, View source) {
    this.target = target;

    // vEmpty is looked up as a plain View, while the other nine are cast to their field types; a
    // missing id or a wrong type throws an exception naming the field, so the layout must provide
    // all ten.
    target.vEmpty = Utils.findRequiredView(source, R.id.vEmpty, "field 'vEmpty'");
    target.flyBack = Utils.findRequiredViewAsType(source, R.id.flyBack, "field 'flyBack'", ImageView.class);
    target.ivCache = Utils.findRequiredViewAsType(source, R.id.ivCache, "field 'ivCache'", ImageView.class);
    target.lavCacheIng = Utils.findRequiredViewAsType(source, R.id.lavCacheIng, "field 'lavCacheIng'", LottieAnimationView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tvNameTitle, "field 'tvNameTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.rly = Utils.findRequiredViewAsType(source, R.id.rly, "field 'rly'", RelativeLayout.class);
    target.rlyHead = Utils.findRequiredViewAsType(source, R.id.rlyHead, "field 'rlyHead'", FrameLayout.class);
    target.toolbarHead = Utils.findRequiredViewAsType(source, R.id.toolbarHead, "field 'toolbarHead'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayRootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw, and nulling the fields means code that
    // runs after onDestroyView sees null views, not stale ones.
    this.target = null;

    target.vEmpty = null;
    target.flyBack = null;
    target.ivCache = null;
    target.lavCacheIng = null;
    target.tvNameTitle = null;
    target.tab = null;
    target.rly = null;
    target.rlyHead = null;
    target.toolbarHead = null;
    target.viewPager = null;
  }
}
