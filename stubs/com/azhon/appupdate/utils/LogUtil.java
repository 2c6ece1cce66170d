/* Stand-in for AppUpdate's LogUtil (com.azhon.appupdate.utils), not served: logs through android.util.Log. */
package com.azhon.appupdate.utils;

import android.util.Log;

public final class LogUtil {

    private LogUtil() {
    }

    /** Debug log under the given tag. */
    public static void c(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
