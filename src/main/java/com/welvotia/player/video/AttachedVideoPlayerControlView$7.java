/*
 * Dialog button handler that only dismisses the dialog and does nothing else.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

public class AttachedVideoPlayerControlView$7 implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  } 
}
