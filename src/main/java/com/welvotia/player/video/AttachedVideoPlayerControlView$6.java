/*
 * Dismisses the dialog, then calls onDelayedStart on the assigned view; view must be set before
 * any click.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

public class AttachedVideoPlayerControlView$6 implements DialogInterface.OnClickListener {
  public AttachedVideoPlayerControlView view;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    view.onDelayedStart();
  } 
}
