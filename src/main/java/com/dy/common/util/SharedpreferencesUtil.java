package com.dy.common.util;

import android.content.Context;

/**
 * Int values in a named SharedPreferences file.
 */
public class SharedpreferencesUtil {

    public static void putInt(Context context, String fileName, String key, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** The stored value, 0 when none. */
    public static int getInt(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
