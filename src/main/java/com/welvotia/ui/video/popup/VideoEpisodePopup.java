/*
 * PopupWindow that closes itself 2.5 seconds after the last touch. showAtLocation starts a
 * one-shot Timer, and the touch listeners in VideoEpisodePopup$3 and $4 restart it. When it fires,
 * DismissTimerTask posts a what-0 message through handler; VideoEpisodePopup$1 is a Handler that
 * answers it by calling dismiss, which cancels any pending timer. The static accessors give
 * VideoEpisodePopup$2 the listener, episode list, one-based currentIndex and adapter it updates on
 * item taps.
 */
package com.welvotia.ui.video.popup;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.welvotia.ui.video.AGEpsodeEntity;
import com.welvotia.ui.video.VideoEpisodeAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VideoEpisodePopup extends PopupWindow {
    public Timer timer;
    public DismissTimerTask dismissTask;
    public Handler handler;
    public EpisodeClickListener clickListener;
    public List<AGEpsodeEntity> episodes;
    /**
     * One-based, so episode N is episodes.get(N - 1).
     */
    public int currentIndex;
    public VideoEpisodeAdapter adapter;

    @Override
    public void dismiss() {
        super.dismiss();

        // Cancelling after a manual dismiss stops a countdown that is still pending from firing
        // later.
        cancelTimers();
    }

    public void cancelTimers() {
        if (timer != null) {
            timer.cancel();
        }

        if (dismissTask != null) {
            dismissTask.cancel();
        }
    }

    /**
     * Cancelling first keeps at most one countdown alive, so each touch pushes the dismissal a
     * full 2500 ms past that touch.
     */
    public void startDismissTimer() {
        cancelTimers();
        timer = new Timer();
        dismissTask = new DismissTimerTask();
        timer.schedule(dismissTask, 2500);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        startDismissTimer();
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message and leaves the dismiss to
     * handler's thread; handler must be set before the task fires.
     */
    public class DismissTimerTask extends TimerTask {
        public void run() {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    public interface EpisodeClickListener {
        void onEpisodeClick(AGEpsodeEntity episode, int index);
    }

    public static EpisodeClickListener getClickListener(VideoEpisodePopup popup) {
        return popup.clickListener;
    }

    public static List getEpisodes(VideoEpisodePopup popup) {
        return popup.episodes;
    }

    public static int getCurrentIndex(VideoEpisodePopup popup) {
        return popup.currentIndex;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setCurrentIndex(VideoEpisodePopup popup, int currentIndex) {
        return popup.currentIndex = currentIndex;
    }

    public static VideoEpisodeAdapter getAdapter(VideoEpisodePopup popup) {
        return popup.adapter;
    }

    public static Handler getHandler(VideoEpisodePopup popup) {
        return popup.handler;
    }

}
