/* Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), a vendor push SDK that is
   not served. There is no push server here: init, alias, stop/resume and badge state are kept in the
   stand-in's SharedPreferences ("jpush_stand_in") and logged; the notification switch and settings
   page are the Android framework's. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public final class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean debug;

    private JPushInterface() {
    }

    /** The stand-in's own store (also used by JCollectionAuth). */
    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** Starts push for this app; it needs the user's consent (JCollectionAuth.setAuth) first. */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.getBoolean("collection_auth", false)) {
            Log.w(TAG, "init refused: JCollectionAuth.setAuth(context, true) was not called");
            return;
        }
        prefs.edit().putBoolean("inited", true).apply();
        log("init");
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        prefs(context).edit().putBoolean("smart_push", enable).apply();
        log("smart push " + enable);
    }

    /** Binds this device to an alias (the user number); sequence identifies the request in logs. */
    public static void setAlias(Context context, int sequence, String alias) {
        if (!inited(context)) {
            return;
        }
        prefs(context).edit().putString("alias", alias).apply();
        log("alias set, seq " + sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        if (!inited(context)) {
            return;
        }
        prefs(context).edit().remove("alias").apply();
        log("alias deleted, seq " + sequence);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        log("push stopped");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        log("push resumed");
    }

    public static void setBadgeNumber(Context context, int number) {
        prefs(context).edit().putInt("badge", number).apply();
    }

    /** 1 when the app may post notifications, 0 when the user turned them off. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /** Opens the system page where the user turns this app's notifications on or off. */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean inited(Context context) {
        if (prefs(context).getBoolean("inited", false)) {
            return true;
        }
        Log.w(TAG, "JPushInterface.init was not called");
        return false;
    }

    private static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
