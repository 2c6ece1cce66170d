/*
 * Builds OkGo requests and wraps them as RxJava Observables of Response, each with a JsonConvert
 * for the result type. request and doRequest hold the full logic. requestJson,
 * requestJsonWithHeaders, requestType, requestWithParams and requestWithHeaders fill in null
 * defaults and delegate to doRequest. postJsonArray sends a JSON array body. Nothing is sent until
 * the returned Observable is subscribed, for example with an HttpObserver.
 */
package com.dy.common.base.http.rx;

import com.dy.common.base.http.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public class RxUtils {

    public static <T> Observable<Response<T>> request(HttpMethod method, String url, Class<T> clazz, String json, HttpHeaders headers) {
        Request request;
        // A null or unlisted method falls back to GET.
        if (method == HttpMethod.GET)
            request = OkGo.get(url);
        else if (method == HttpMethod.POST)
            request = OkGo.post(url);
        else if (method == HttpMethod.PUT)
            request = OkGo.put(url);
        else if (method == HttpMethod.DELETE)
            request = OkGo.delete(url);
        else if (method == HttpMethod.HEAD)
            request = OkGo.head(url);
        else if (method == HttpMethod.PATCH)
            request = OkGo.patch(url);
        else if (method == HttpMethod.OPTIONS)
            request = OkGo.options(url);
        else if (method == HttpMethod.TRACE)
            request = OkGo.trace(url);
        else request = OkGo.get(url);
        // Clears any headers already on the request, so only the passed headers remain.
        request.removeAllHeaders();
        request.headers(headers);
        // A JSON body is attached only for POST. For other methods, or when json is null, the
        // string is dropped and no parameters are set. The cast below is valid because this branch
        // implies that OkGo.post was used.
        if (json == null || method != HttpMethod.POST) {
            request.params(null);
            request.tag(url);
        } else {
            ((PostRequest<Object>) request).tag(url).upJson(json);
        }
        // clazz decides the converter; when it is null the body is parsed into Object, so T is
        // only nominal.
        if (clazz != null) {
            request.converter(new JsonConvert<>(clazz));
        } else {
            // Without a class, the body is parsed as a plain Object.
            request.converter(new JsonConvert<>(Object.class));
        }
        // adapt turns the request into an Observable that runs when subscribed; the raw cast fits
        // it to Observable<Response<T>>.
        return (Observable) request.adapt(new ObservableResponse<>());
    }

    public static <T> Observable<Response<T>> requestJson(HttpMethod method, String url, Class<T> clazz, JSONObject rootJson) {
        // Passes no Type, params or headers; only clazz and the JSON root are used.
        return doRequest(method, url, null, clazz, null, null, rootJson);
    }

    public static <T> Observable<Response<T>> requestJsonWithHeaders(HttpMethod method, String url, Class<T> clazz, JSONObject rootJson, HttpHeaders headers) {
        return doRequest(method, url, null, clazz, null, headers, rootJson);
    }

    public static <T> Observable<Response<T>> requestType(HttpMethod method, String url, Type type) {
        // Chains through requestWithParams and requestWithHeaders, adding null params and headers,
        // to doRequest with no clazz and no JSON body.
        return requestWithParams(method, url, type, null);
    }

    public static <T> Observable<Response<T>> requestWithParams(HttpMethod method, String url, Type type, HttpParams httpParams) {
        return requestWithHeaders(method, url, type, httpParams, null);
    }

    public static <T> Observable<Response<T>> requestWithHeaders(HttpMethod method, String url, Type type, HttpParams httpParams, HttpHeaders headers) {
        return doRequest(method, url, type, null, httpParams, headers, null);
    }

    public static <T> Observable<Response<T>> doRequest(HttpMethod method, String url, Type type, Class<T> clazz, HttpParams httpParams, HttpHeaders headers, JSONObject rootJson) {
        Request request;
        if (method == HttpMethod.GET)
            request = OkGo.get(url);
        else if (method == HttpMethod.POST)
            request = OkGo.post(url);
        else if (method == HttpMethod.PUT)
            request = OkGo.put(url);
        else if (method == HttpMethod.DELETE)
            request = OkGo.delete(url);
        else if (method == HttpMethod.HEAD)
            request = OkGo.head(url);
        else if (method == HttpMethod.PATCH)
            request = OkGo.patch(url);
        else if (method == HttpMethod.OPTIONS)
            request = OkGo.options(url);
        else if (method == HttpMethod.TRACE)
            request = OkGo.trace(url);
        else request = OkGo.get(url);
        // Unlike request, headers already on the request are not cleared first.
        request.headers(headers);

        // A non-null rootJson on a non-POST method is ignored and httpParams are sent instead; for
        // POST with JSON, httpParams are not applied.
        if (rootJson == null || method != HttpMethod.POST) {
            request.params(httpParams);
            request.tag(url);
        } else {
            ((PostRequest<Object>) request).tag(url).upJson(rootJson.toString());
        }
        // type takes precedence over clazz. For example, requestType passes a List<Foo> Type with
        // a null clazz, so JsonConvert(Type) parses the body.
        if (type != null) {
            request.converter(new JsonConvert<>(type));
        } else if (clazz != null) {
            request.converter(new JsonConvert<>(clazz));
        } else {
            request.converter(new JsonConvert<>(Object.class));
        }
        return (Observable) request.adapt(new ObservableResponse<>());
    }

    /**
     * Always POST, with no headers or params set here. With a null array, no body is set and no
     * tag is assigned.
     */
    public static <T> Observable<Response<T>> postJsonArray(String url, Class<T> clazz, JSONArray array) {
        Request request;
        request = OkGo.post(url);
        if (array != null) {
            ((PostRequest<Object>) request).tag(url).upJson(array.toString());
        }
        if (clazz != null) {
            request.converter(new JsonConvert<>(clazz));
        } else {
            request.converter(new JsonConvert<>(Object.class));
        }
        return (Observable) request.adapt(new ObservableResponse<>());
    }

}
