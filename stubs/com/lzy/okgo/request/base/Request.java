/* Stand-in for OkGo 3 (com.lzy.okgo), not served: base of every request. Builder methods return the
   concrete request type R; execute(Callback) runs the call asynchronously through OkHttp and delivers the
   callbacks on the Android main thread; adapt(CallAdapter) hands the request to an adapter (okrx2). Common
   headers set on OkGo are copied in when the request is built. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;
    protected Callback<T> callback;

    public Request(String url) {
        this.url = url;
        HttpHeaders common = OkGo.getInstance().getCommonHeaders();
        if (common != null) {
            synchronized (OkGo.getInstance()) {
                headers.put(common);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return self();
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R removeAllHeaders() {
        headers.clear();
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    /** isReplace (default true): replace earlier values of key rather than add another. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace.length == 0 || isReplace[0]);
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    public String getUrl() {
        return url;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** Method, URL (with query for body-less requests) and body. */
    protected abstract okhttp3.Request.Builder buildRequest(okhttp3.Request.Builder builder);

    /** The OkHttp request this describes: headers, tag, method, URL and body. */
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> e : headers.getHeadersMap().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        builder.tag(tag);
        return buildRequest(builder).build();
    }

    public Call newCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** URL with the text params as query string (for body-less requests). */
    protected String urlWithParams() {
        okhttp3.HttpUrl parsed = url == null ? null : okhttp3.HttpUrl.parse(url);
        if (parsed == null || params.urlParamsMap.isEmpty()) return url;
        okhttp3.HttpUrl.Builder b = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
        return b.build().toString();
    }

    private String effectiveCacheKey() {
        return cacheKey != null ? cacheKey : urlWithParams();
    }

    /** Turns the raw answer into a Response: 404 and 5xx fail with HttpException, others are converted. */
    public Response<T> parse(Call call, okhttp3.Response raw) {
        int code = raw.code();
        if (code == 404 || code >= 500) {
            raw.close();
            return Response.error(false, call, raw, new HttpException(code, raw.message()));
        }
        Converter<T> conv = converter;
        try {
            if (conv == null) throw new IllegalStateException("no converter set on the request");
            T body = conv.convertResponse(raw);
            if (cacheMode != CacheMode.NO_CACHE && body != null) {
                CacheManager.getInstance().replace(effectiveCacheKey(), body);
            }
            return Response.success(false, body, call, raw);
        } catch (Throwable t) {
            raw.close();
            return Response.error(false, call, raw, t);
        }
    }

    /** Runs the call on the calling thread; failures are carried in the Response. */
    public Response<T> executeSync(Call call) {
        okhttp3.Response raw;
        try {
            raw = call.execute();
        } catch (IOException e) {
            return Response.error(false, call, null, e);
        }
        return parse(call, raw);
    }

    /** Sends the request asynchronously; the callback converts the body and hears the outcome on the main thread. */
    @SuppressWarnings("unchecked")
    public void execute(Callback<T> callback) {
        this.callback = callback;
        this.converter = callback;
        HttpUtils.runOnUiThread(() -> callback.onStart(this));

        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            String key = effectiveCacheKey();
            Object cached = CacheManager.getInstance().get(key);
            if (cached instanceof File && !((File) cached).exists()) {
                CacheManager.getInstance().remove(key);
                cached = null;
            }
            if (cached != null) {
                Response<T> hit = Response.success(true, (T) cached, null, null);
                HttpUtils.runOnUiThread(() -> {
                    callback.g(hit);
                    callback.onFinish();
                });
                return;
            }
        }

        final Call call;
        try {
            call = newCall();
        } catch (RuntimeException e) {
            deliver(callback, Response.error(false, null, null, e));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled()) deliver(callback, Response.error(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> response = parse(c, raw);
                if (!c.isCanceled()) deliver(callback, response);
            }
        });
    }

    private static <T> void deliver(Callback<T> callback, Response<T> response) {
        HttpUtils.runOnUiThread(() -> {
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
