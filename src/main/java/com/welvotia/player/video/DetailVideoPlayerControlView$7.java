/*
 * Dialog click handler that only closes the dialog and leaves playback unchanged.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

public class DetailVideoPlayerControlView$7 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
