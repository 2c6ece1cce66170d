/* Stand-in for OkServer 2 (com.lzy.okserver), not served: one download, written for real to
   folder/fileName through OkHttp (resumed with a Range header from the bytes already on disk), with progress
   reported to the registered DownloadListeners on the main thread. Its Progress is the record kept in
   DownloadManager (in memory). Obfuscated names as the callers use them: f = fileName, c/d/e = extra1/2/3,
   r = save, o = register, s = start, q = restart, g = pause, p = remove(deleteFile). */
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    public final Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** Bumped by pause/remove/start, so a worker of an older run stops without reporting. */
    private final AtomicInteger generation = new AtomicInteger();
    private volatile Runnable worker;
    private volatile Call call;

    public DownloadTask(String tag, Request<?, ?> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.folder = OkDownload.getInstance().b();
        progress.url = request.getUrl();
        progress.request = request;
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask f(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask c(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask d(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask e(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Saves the progress record to DownloadManager. */
    public DownloadTask r() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask o(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    /** Queues the download; a finished one whose file is still there just reports onFinish again. */
    public synchronized void s() {
        // Unlike OkServer 2, whose start() throws IllegalStateException when the task was never
        // saved with save() first, this stub queues an unsaved task as well; and where OkServer
        // reports onError for a finished task whose file is missing, this stub resets the record
        // and downloads the file again.
        int status = progress.status;
        if (status == Progress.WAITING || status == Progress.LOADING) return;
        if (status == Progress.FINISH) {
            File file = progress.filePath == null ? null : new File(progress.filePath);
            if (file != null && file.exists()) {
                post(l -> l.onFinish(file, progress));
                return;
            }
            reset();
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        DownloadManager.getInstance().replace(progress);
        post(l -> l.a(progress));
        final int gen = generation.incrementAndGet();
        Runnable w = () -> download(gen);
        worker = w;
        OkDownload.getInstance().f().execute(w);
    }

    /** Pauses, deletes what was downloaded and starts again from the first byte. */
    public synchronized void q() {
        stop();
        deleteFile();
        reset();
        DownloadManager.getInstance().replace(progress);
        s();
    }

    /** Pauses a queued or running download and reports it through the listeners' c(Progress). */
    public synchronized void g() {
        int status = progress.status;
        if (status != Progress.WAITING && status != Progress.LOADING) return;
        stop();
        progress.status = Progress.PAUSE;
        progress.speed = 0;
        DownloadManager.getInstance().replace(progress);
        post(l -> l.c(progress));
    }

    /** Stops the download, drops its record and task (and its file when asked) and reports e(Progress). */
    public synchronized DownloadTask p(boolean isDeleteFile) {
        stop();
        if (isDeleteFile) deleteFile();
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        final List<DownloadListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners.values());
            listeners.clear();
        }
        HttpUtils.runOnUiThread(() -> {
            for (DownloadListener l : current) l.e(progress);
        });
        return this;
    }

    private void stop() {
        generation.incrementAndGet();
        Runnable w = worker;
        if (w != null) OkDownload.getInstance().f().remove(w);
        Call c = call;
        if (c != null) c.cancel();
    }

    private void reset() {
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0;
        progress.speed = 0;
        progress.exception = null;
    }

    private void deleteFile() {
        if (progress.filePath != null) new File(progress.filePath).delete();
    }

    private boolean current(int gen) {
        return generation.get() == gen;
    }

    private void download(int gen) {
        if (!current(gen) || progress.status != Progress.WAITING) return;
        Request<?, ?> request = progress.request;
        if (request == null) {
            fail(gen, new IllegalStateException("no request kept for download " + progress.tag));
            return;
        }
        if (progress.folder == null) progress.folder = OkDownload.getInstance().b();
        File file = null;
        if (progress.fileName != null && !progress.fileName.isEmpty()) {
            file = new File(progress.folder, progress.fileName);
        } else if (progress.filePath != null) {
            file = new File(progress.filePath);
        }
        long start = file != null && file.exists() && progress.currentSize > 0 ? file.length() : 0;

        okhttp3.Request.Builder builder;
        try {
            builder = request.generateRequest().newBuilder();
        } catch (RuntimeException e) {
            fail(gen, e);
            return;
        }
        if (start > 0) builder.header("Range", "bytes=" + start + "-");
        Call c = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        call = c;
        if (!current(gen)) {
            c.cancel();
            return;
        }
        try (Response response = c.execute()) {
            int code = response.code();
            if (!response.isSuccessful()) {
                fail(gen, new HttpException(code, response.message()));
                return;
            }
            if (code != 206) start = 0;
            ResponseBody body = response.body();
            if (body == null) {
                fail(gen, new IOException("empty response body"));
                return;
            }
            if (file == null) {
                progress.fileName = HttpUtils.getNetFileName(response, progress.url);
                file = new File(progress.folder, progress.fileName);
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                fail(gen, new IOException("cannot create folder " + dir));
                return;
            }
            progress.filePath = file.getAbsolutePath();
            long length = body.contentLength();
            progress.begin(start, length < 0 ? -1 : start + length);
            if (!setStatus(gen, Progress.LOADING)) return;
            post(gen, l -> l.c(progress));

            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(start);
                out.seek(start);
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (!current(gen)) return;
                    out.write(buffer, 0, n);
                    if (progress.add(n)) post(gen, l -> l.c(progress));
                }
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.speed = 0;
            if (!setStatus(gen, Progress.FINISH)) return;
            final File done = file;
            post(gen, l -> l.onFinish(done, progress));
        } catch (IOException e) {
            fail(gen, e);
        } finally {
            call = null;
        }
    }

    private void fail(int gen, Throwable e) {
        synchronized (this) {
            if (!current(gen)) return;
            progress.speed = 0;
            progress.exception = e;
            setStatus(gen, Progress.ERROR);
        }
        post(gen, l -> l.b(progress));
    }

    /** Moves the record to status unless the run was stopped meanwhile. */
    private synchronized boolean setStatus(int gen, int status) {
        if (!current(gen)) return false;
        progress.status = status;
        DownloadManager.getInstance().replace(progress);
        return true;
    }

    private interface Event {
        void send(DownloadListener listener);
    }

    private void post(Event event) {
        post(-1, event);
    }

    /** Tells every listener on the main thread; gen >= 0 drops the report when that run was stopped meanwhile. */
    private void post(int gen, Event event) {
        HttpUtils.runOnUiThread(() -> {
            if (gen >= 0 && !current(gen)) return;
            List<DownloadListener> current;
            synchronized (listeners) {
                current = new ArrayList<>(listeners.values());
            }
            for (DownloadListener l : current) event.send(l);
        });
    }
}
