/* Stand-in for OkGo 3 (com.lzy.okgo), not served: writes the body to a file, reporting download progress
   to the callback (its e(Progress), on the main thread). A null folder means <external storage>/download,
   a null name is taken from the response. */
package com.lzy.okgo.convert;

import android.os.Environment;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {

    private final String folder;
    private final String fileName;
    private Callback<File> callback;

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        String dir = folder;
        if (dir == null || dir.isEmpty()) {
            dir = new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
        }
        String name = fileName;
        if (name == null || name.isEmpty()) name = HttpUtils.getNetFileName(response, url);
        File dirFile = new File(dir);
        if (!dirFile.isDirectory() && !dirFile.mkdirs()) throw new IOException("cannot create folder " + dir);
        File file = new File(dirFile, name);
        if (file.exists() && !file.delete()) throw new IOException("cannot replace " + file);

        ResponseBody body = response.body();
        if (body == null) return null;

        final Progress progress = new Progress();
        progress.tag = url;
        progress.url = url;
        progress.folder = dir;
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        progress.begin(0, body.contentLength());

        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (progress.add(n)) report(progress);
            }
            out.flush();
        }
        progress.fraction = 1f;
        progress.totalSize = progress.currentSize;
        progress.speed = 0;
        progress.status = Progress.FINISH;
        report(progress);
        return file;
    }

    private void report(final Progress progress) {
        final Callback<File> cb = callback;
        if (cb != null) HttpUtils.runOnUiThread(() -> cb.e(progress));
    }
}
