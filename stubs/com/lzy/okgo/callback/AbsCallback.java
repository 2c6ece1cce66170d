/* Stand-in for OkGo 3 (com.lzy.okgo), not served: base callback with every hook optional. The request calls
   onStart/onSuccess/onError/e; these hand on to the short names d/c/b and to downloadProgress, so a subclass
   may override either spelling. onError (b) logs the failure. */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        d(request);
    }

    /** onStart under its short name. */
    public void d(Request<T, ? extends Request> request) {
    }

    @Override
    public void onSuccess(Response<T> response) {
        c(response);
    }

    /** onSuccess under its short name. */
    public void c(Response<T> response) {
    }

    @Override
    public void g(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        b(response);
    }

    /** onError under its short name: logs the exception carried by the response. */
    public void b(Response<T> response) {
        Throwable e = response == null ? null : response.getException();
        Log.w("OkGo", "request failed", e);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void a(Progress progress) {
    }

    @Override
    public void e(Progress progress) {
        downloadProgress(progress);
    }

    /** Download progress under its long name. */
    public void downloadProgress(Progress progress) {
    }
}
