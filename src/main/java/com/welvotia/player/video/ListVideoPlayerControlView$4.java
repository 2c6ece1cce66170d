/*
 * Dialog click handler that only dismisses the dialog and takes no further action.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

public class ListVideoPlayerControlView$4 implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
