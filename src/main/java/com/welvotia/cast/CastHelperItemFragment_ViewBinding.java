/*
 * Binds CastHelperItemFragment's image view from its inflated layout and sets it back to null on
 * unbind; a layout without the cast_helper_img id makes the constructor throw.
 */
package com.welvotia.cast;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;

public class CastHelperItemFragment_ViewBinding implements Unbinder {
  public CastHelperItemFragment target;

  @UiThread
  public CastHelperItemFragment_ViewBinding(CastHelperItemFragment target, View source) {
    this.target = target;

    target.mCastHelperImgView = Utils.findRequiredViewAsType(source, R.id.cast_helper_img, "field 'mCastHelperImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastHelperItemFragment target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCastHelperImgView = null;
  }
}
