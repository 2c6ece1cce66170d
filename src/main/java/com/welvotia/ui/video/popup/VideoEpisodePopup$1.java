/*
 * Handler for VideoEpisodePopup's auto-dismiss: a what-0 message, as sent by DismissTimerTask,
 * dismisses the linked popup, and other codes are ignored; videoEpisodePopup must be set first.
 */
package com.welvotia.ui.video.popup;

import android.os.Handler;
import android.os.Message;

public class VideoEpisodePopup$1 extends Handler {
    public VideoEpisodePopup videoEpisodePopup;

    public void handleMessage(Message message) {
        if (message.what == 0) {
            videoEpisodePopup.dismiss();
        }
    }
}
