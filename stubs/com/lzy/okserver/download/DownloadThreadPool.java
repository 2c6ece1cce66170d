/* Stand-in for OkServer 2 (com.lzy.okserver), not served: the executor running download tasks (3 at a time
   unless b(int) = setCorePoolSize says otherwise), telling the OkDownload listeners when no task is left. */
package com.lzy.okserver.download;

import com.lzy.okgo.utils.HttpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {

    private final List<Runnable> allEndListeners = new CopyOnWriteArrayList<>();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread t = new Thread(r, "okdownload");
                t.setDaemon(true);
                return t;
            }) {
        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if (getQueue().isEmpty() && getActiveCount() <= 1) notifyAllEnd();
        }
    };

    public DownloadThreadPool() {
        executor.allowCoreThreadTimeOut(true);
    }

    /** Number of downloads run at once. */
    public void b(int size) {
        if (size < 1) size = 1;
        if (size > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(size);
            executor.setCorePoolSize(size);
        } else {
            executor.setCorePoolSize(size);
            executor.setMaximumPoolSize(size);
        }
    }

    void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Takes a task off the queue before it starts. */
    boolean remove(Runnable runnable) {
        boolean removed = executor.remove(runnable);
        if (removed && executor.getQueue().isEmpty() && executor.getActiveCount() == 0) notifyAllEnd();
        return removed;
    }

    public void addOnAllTaskEndListener(Runnable listener) {
        allEndListeners.add(listener);
    }

    private void notifyAllEnd() {
        HttpUtils.runOnUiThread(() -> {
            for (Runnable l : allEndListeners) l.run();
        });
    }
}
