/*
 * Static helpers for the music service notification: showNotification forwards to
 * updateNotification with isStart true, and cancelNotification takes the service out of the
 * foreground, then cancels notification id 12541.
 */
package com.welvotia.helps;

import android.app.NotificationManager;
import android.content.Context;

import com.welvotia.services.MusicService;

public class NotificationHelp {

    public static void showNotification(String jsonObject, MusicService service) {
        updateNotification(jsonObject, service, true);
    }
    public static void updateNotification(String jsonObject, MusicService service, boolean isStart) {

    }
    public static void cancelNotification(MusicService service) {
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.stopForeground(true);
        nm.cancel(12541);
    }
}
