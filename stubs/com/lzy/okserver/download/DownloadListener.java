/* Stand-in for OkServer 2 (com.lzy.okserver), not served: listener of a DownloadTask, keyed by tag; every
   call comes on the main thread. Obfuscated names as the callers override them: a = onStart (queued),
   c = onProgress (also the pause report), b = onError, e = onRemove; onFinish kept its name. */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void a(Progress progress);

    public abstract void c(Progress progress);

    public abstract void b(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void e(Progress progress);
}
