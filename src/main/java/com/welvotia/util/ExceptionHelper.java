/*
 * Process-wide crash handler that relaunches the app. register() makes the singleton the default
 * uncaught exception handler and keeps the previous one. On a crash, uncaughtException renders the
 * stack trace; if that succeeds, it schedules a relaunch and exits the process, otherwise it hands
 * the crash to the previous handler.
 */
package com.welvotia.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welvotia.MyApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHelper implements Thread.UncaughtExceptionHandler {

    /**
     * The handler in place before register(); only used when logException returns false.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public volatile static ExceptionHelper instance;

    public static ExceptionHelper getInstance() {
        if (instance == null) {
            synchronized (ExceptionHelper.class) {
                if (instance == null) {
                    synchronized (ExceptionHelper.class) {
                        instance = new ExceptionHelper();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only for null; any other throwable has its stack trace written into a local
     * string buffer and yields true.
     */
    public final boolean logException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        return true;
    }

    public void register() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Sets an AlarmManager alarm for the launch intent one second ahead; the finally block exits
     * the process even if scheduling threw.
     */
    public void restartApp() {
        try {
            Intent mainIntent = MyApplication.getOrCreateInstance().getPackageManager().getLaunchIntentForPackage(MyApplication.getOrCreateInstance().getPackageName());
            PendingIntent restartIntent = PendingIntent.getActivity(
                    MyApplication.getOrCreateInstance(), 0, mainIntent, 0
            );

            AlarmManager mgr = (AlarmManager) MyApplication.getOrCreateInstance()
                    .getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        } catch (Exception e) {
        } finally {
            System.exit(0);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        boolean logged = logException(e);
        // Any non-null throwable takes this branch, so the previous handler is not called for it.
        if (logged) {
            restartApp();
        } else {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    }
}
