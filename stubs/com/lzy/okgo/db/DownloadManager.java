/* Stand-in for OkGo 3 (com.lzy.okgo), not served: the store of download progress records, kept in memory
   (the library keeps them in SQLite). o(String) = get(tag). */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final ConcurrentHashMap<String, Progress> progresses = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** The record saved under tag, or null. */
    public Progress o(String tag) {
        return tag == null ? null : progresses.get(tag);
    }

    public void replace(Progress progress) {
        if (progress != null && progress.tag != null) progresses.put(progress.tag, progress);
    }

    public void delete(String tag) {
        if (tag != null) progresses.remove(tag);
    }
}
