/* Stand-in for OkGo 3 (com.lzy.okgo), not served: the result of a request as handed to callbacks and Rx.
   Obfuscated names as the callers use them: a() = body(), g() = isFromCache(). */
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private T body;
    private Throwable exception;
    private boolean fromCache;
    private Call rawCall;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(boolean fromCache, T body, Call call, okhttp3.Response raw) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.body = body;
        r.rawCall = call;
        r.rawResponse = raw;
        return r;
    }

    public static <T> Response<T> error(boolean fromCache, Call call, okhttp3.Response raw, Throwable e) {
        Response<T> r = new Response<>();
        r.fromCache = fromCache;
        r.rawCall = call;
        r.rawResponse = raw;
        r.exception = e;
        return r;
    }

    public T body() {
        return body;
    }

    public T a() {
        return body;
    }

    /** True when the body came from CacheManager rather than the network. */
    public boolean g() {
        return fromCache;
    }

    /** HTTP status, or -1 when there was no network response. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
