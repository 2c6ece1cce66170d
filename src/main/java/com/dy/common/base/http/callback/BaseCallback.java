/*
 * Gives every OkGo Callback method an empty body, so subclasses override only the callbacks they
 * use. Its convertResponse returns null, so a subclass that keeps it delivers a null result.
 */
package com.dy.common.base.http.callback;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import okhttp3.Response;

public abstract class BaseCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return null;
    }

    @Override
    public void g(com.lzy.okgo.model.Response<T> response) {

    }

    @Override
    public void e(Progress progress) {

    }

    @Override
    public void a(Progress progress) {

    }

}
