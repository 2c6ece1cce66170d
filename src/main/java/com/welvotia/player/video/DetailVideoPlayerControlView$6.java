/*
 * Dialog click handler: closes the dialog, then starts playback through onDelayedStart on the
 * assigned view.
 */
package com.welvotia.player.video;

import android.content.DialogInterface;

public class DetailVideoPlayerControlView$6 implements DialogInterface.OnClickListener {
    public DetailVideoPlayerControlView view;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        view.onDelayedStart();
    }
}
