/*
 * Dialog click handler that dismisses the dialog, then starts a new playback through
 * owner.onDelayedStart, so owner must be set first.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

public class ListVideoPlayerControlView$3 implements DialogInterface.OnClickListener {
    public ListVideoPlayerControlView owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.onDelayedStart();
    }
}
