/*
 * Runnable that cancels the playback notification through NotificationHelp for the service in its
 * public field, which must be set before run.
 */
package com.welvotia.services;

import com.welvotia.helps.NotificationHelp;

public class MusicService$4 implements Runnable {
    public MusicService service;

    @Override
    public void run() {
        NotificationHelp.cancelNotification(service);
    }
}
