/*
 * Finds the view with id float_audio_view under the activity's decor view, or under a given source
 * view, and stores it in MainActivity.mFloatAudioPlayerView; unbind clears that field.
 */
package com.welvotia.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvotia.R;
import com.welvotia.player.audio.FloatAudioPlayerView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type; the quoted text names the field in that
    // error.
    target.mFloatAudioPlayerView = Utils.findRequiredViewAsType(source, R.id.float_audio_view, "field 'mFloatAudioPlayerView'", FloatAudioPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFloatAudioPlayerView = null;
  }
}
