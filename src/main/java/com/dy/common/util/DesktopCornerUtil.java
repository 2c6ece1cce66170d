/*
 * Keeps an app name, key and context in static fields; all three are null until init runs, and
 * each call overwrites them.
 */
package com.dy.common.util;

import android.content.Context;

public class DesktopCornerUtil {

    public static Context appContext;
    public static String appName;
    public static String appKey;

    public static void init(String appName, String appKey, Context context) {
        DesktopCornerUtil.appName = appName;
        DesktopCornerUtil.appContext = context;
        DesktopCornerUtil.appKey = appKey;
    }

}
