/* Stand-in for OkGo 3 (com.lzy.okgo), not served: state of a transfer (download task, file download,
   upload), with the status constants the callers compare against. */
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** Interval between progress reports, in milliseconds. */
    private static final long REFRESH_MS = 300;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second over the last report interval. */
    public volatile long speed;
    public volatile int status = NONE;
    public long date;
    public Request<?, ?> request;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
    public Throwable exception;

    private long lastRefreshTime;
    private long lastRefreshSize;

    /** Sets the counters back to a transfer starting at offset bytes already done. */
    public void begin(long offset, long total) {
        currentSize = offset;
        totalSize = total;
        fraction = total > 0 ? (float) offset / total : 0f;
        speed = 0;
        lastRefreshTime = System.currentTimeMillis();
        lastRefreshSize = offset;
    }

    /** Counts written bytes; returns true when a report is due (at most every 300 ms). */
    public boolean add(long written) {
        currentSize += written;
        if (totalSize > 0) fraction = Math.min(1f, (float) currentSize / totalSize);
        long now = System.currentTimeMillis();
        long elapsed = now - lastRefreshTime;
        if (elapsed >= REFRESH_MS) {
            speed = (currentSize - lastRefreshSize) * 1000 / elapsed;
            lastRefreshTime = now;
            lastRefreshSize = currentSize;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", fraction=" + fraction + ", currentSize="
                + currentSize + ", totalSize=" + totalSize + ", speed=" + speed + ", filePath=" + filePath
                + ", url=" + url + "}";
    }
}
