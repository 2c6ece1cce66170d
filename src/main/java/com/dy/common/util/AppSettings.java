package com.dy.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings pages of this app.
 */
public class AppSettings {

    /** The app's details page (where its permissions are granted). */
    public static void openAppDetailsSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** The permission page of the app: its details page, the page that lists the permissions. */
    public static void openPermissionSettings(Activity activity) {
        openAppDetailsSettings(activity);
    }
}
