/* Stand-in for OkServer 2 (com.lzy.okserver), not served: the download manager: keeps the DownloadTasks by
   tag (in memory), the download folder and the thread pool. Obfuscated names as the callers use them:
   b() = getFolder, k(String) = setFolder, f() = getThreadPool, g() = pauseAll, a(..) = addOnAllTaskEndListener. */
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {

    /** Told on the main thread when the pool has no download left to run. */
    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private volatile String folder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task under tag, created for request when there is none yet. */
    public static DownloadTask request(String tag, Request<?, ?> request) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** The task for a saved progress record: the live one with its tag, else a new one around the record. */
    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            return task;
        }
    }

    /** Download folder, ending with a separator (default <external storage>/download/). */
    public String b() {
        if (folder == null) {
            k(new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath());
        }
        return folder;
    }

    public OkDownload k(String folder) {
        String f = folder.endsWith(File.separator) ? folder : folder + File.separator;
        new File(f).mkdirs();
        this.folder = f;
        return this;
    }

    public DownloadThreadPool f() {
        return threadPool;
    }

    /** Pauses every task, the queued ones first so none of them starts meanwhile. */
    public void g() {
        List<DownloadTask> tasks;
        synchronized (taskMap) {
            tasks = new ArrayList<>(taskMap.values());
        }
        for (DownloadTask task : tasks) {
            if (task.progress.status != Progress.LOADING) task.g();
        }
        for (DownloadTask task : tasks) {
            if (task.progress.status == Progress.LOADING) task.g();
        }
    }

    public void a(OnAllTaskEndListener listener) {
        threadPool.addOnAllTaskEndListener(listener::onAllTaskEnd);
    }

    public void removeTask(String tag) {
        synchronized (taskMap) {
            taskMap.remove(tag);
        }
    }
}
