/*
 * Abstract OkGo callback that saves a response body to a File through a FileConvert and closes the
 * response afterwards.
 */
package com.dy.common.base.http.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.FileConvert;

import java.io.File;

import okhttp3.Response;

public abstract class FileCallback<F> extends AbsCallback<File> {

    public FileConvert converter;

    public FileCallback() {
        // Both shorter constructors end in the two-argument one. Each passes null for the
        // directory, and the no-argument form also passes null for the name.
        this(null);
    }

    public FileCallback(String fileName) {
        this(null, fileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        converter = new FileConvert(destFileDir, destFileName);
        // Hands the converter this callback, so it can call back into this object while it writes
        // the file.
        converter.setCallback(this);
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = converter.convertResponse(response);
        response.close();
        return file;
    }
}
