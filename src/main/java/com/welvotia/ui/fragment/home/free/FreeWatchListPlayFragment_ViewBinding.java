/*
 * Connects FreeWatchListPlayFragment to its layout. The constructor finds the toolbar and the
 * ViewPager2 by id in the root view and stores them in the fragment's fields. unbind clears those
 * fields and throws if it is called again after the target has been cleared.
 */
package com.welvotia.ui.fragment.home.free;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class FreeWatchListPlayFragment_ViewBinding implements Unbinder {
  public FreeWatchListPlayFragment target;

  @UiThread
  public FreeWatchListPlayFragment_ViewBinding(FreeWatchListPlayFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and names the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.play_list, "field 'mPlayListView'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeWatchListPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPlayListView = null;
  }
}
