/* Stand-in for OkGo 3 (com.lzy.okgo), not served: helpers shared by the stand-in (main-thread delivery
   through the Android main Looper, file name of a download). */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public final class HttpUtils {

    private static volatile Handler mainHandler;

    private HttpUtils() {
    }

    /** Runs at once when already on the main thread, else posts to the main Looper. */
    public static void runOnUiThread(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() == main) {
            runnable.run();
            return;
        }
        if (mainHandler == null) {
            synchronized (HttpUtils.class) {
                if (mainHandler == null) mainHandler = new Handler(main);
            }
        }
        mainHandler.post(runnable);
    }

    /** File name from Content-Disposition, else the last URL path segment, else a generated one. */
    public static String getNetFileName(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase(Locale.ROOT).indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + "filename=".length());
                int semi = name.indexOf(';');
                if (semi >= 0) name = name.substring(0, semi);
                name = name.replace("\"", "").trim();
                if (!name.isEmpty()) return name;
            }
        }
        List<String> segments = response.request().url().pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (!segments.get(i).isEmpty()) return segments.get(i);
        }
        if (url != null) {
            String path = url;
            int q = path.indexOf('?');
            if (q >= 0) path = path.substring(0, q);
            int slash = path.lastIndexOf('/');
            if (slash >= 0 && slash < path.length() - 1) return path.substring(slash + 1);
        }
        return "nofilename_" + System.currentTimeMillis();
    }
}
