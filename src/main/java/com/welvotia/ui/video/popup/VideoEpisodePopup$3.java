/*
 * Touch listener that restarts the popup's 2500 ms dismiss countdown on any touch and returns
 * false, so the touched view still handles the event itself.
 */
package com.welvotia.ui.video.popup;

import android.view.MotionEvent;
import android.view.View;

public class VideoEpisodePopup$3 implements View.OnTouchListener {

    public VideoEpisodePopup videoEpisodePopup;

    public boolean onTouch(View v, MotionEvent event) {
        videoEpisodePopup.startDismissTimer();
        return false;
    }
}
