/*
 * Static helpers that build OkGo requests through RxUtils and return them as Observables. Headers
 * are chosen per call: none for postJson, app version headers for postJsonWithAppHeaders, and a
 * timestamped HMAC-SHA256 signature for postSigned.
 */
package com.dy.common.interfase;

import com.blankj.utilcode.util.AppUtils;
import com.dy.common.base.http.rx.RxUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ServerApi {

    /** 构建带签名的请求头 */
    public static HttpHeaders buildSignedHeaders(String ts, String body) {
        HttpHeaders headers = new HttpHeaders("X-API-Key", "YOUR_API_KEY");
        headers.put("Content-Type", "application/json");
        headers.put("X-Timestamp", ts);
        try {
            // The signed text is the timestamp followed directly by the body, so with ts "123" and
            // body "{}" the HMAC covers "123{}".
            String sig = hmacSha256Hex(ts + body.toString(), "YOUR_API_SECRET");
            headers.put("X-Signature", sig);
        } catch (Exception e) {
            // If signing fails, the headers are returned without X-Signature and the call is not
            // stopped.
            e.printStackTrace();
        }
        return headers;
    }

    /** 构建非签名接口的请求头 */
    public static HttpHeaders buildAppHeaders() {
        HttpHeaders headers = new HttpHeaders("app-version", AppUtils.getAppVersionName());
        // The version code is sent as a decimal string.
        headers.put("build-version", String.valueOf(AppUtils.getAppVersionCode()));
        headers.put("system-name", "Android");
        return headers;
    }

    /**
     * POST 上传文件
     */
    public static <T> Observable<Response<T>> postMultipart(Class<T> type, Map<String, File> files,String apiUrl) {
        HttpParams params = new HttpParams();
        for (String key : files.keySet()) {
            // Each map entry becomes one multipart file part, named by its key.
            params.put(key, files.get(key));
        }
        return RxUtils.requestWithParams(HttpMethod.POST, apiUrl, type, params);
    }

    /**
     * POST JSON 请求，不带额外请求头。
     *
     * @param clz     响应类型
     * @param params  请求 JSON 对象（调用方自行构造）
     * @param apiUrl  API 路径
     */
    public static <T> Observable<Response<T>> postJson(Class<T> clz, JSONObject params,String apiUrl) {
        // No extra headers are passed for this call.
        return RxUtils.requestJsonWithHeaders(HttpMethod.POST, apiUrl, clz, params, null);
    }

    public static <T> Observable<Response<T>> get(Class<T> clz, String apiUrl){
        return RxUtils.requestType(HttpMethod.GET, apiUrl, clz);
    }

    public static <T> Observable<Response<T>> getWithJson(Class<T> clz, JSONObject params, String apiUrl){
        return RxUtils.requestJson(HttpMethod.GET,apiUrl,clz,params);

    }

    public static <T> Observable<Response<T>> postJsonWithAppHeaders(
            Class<T> clz, JSONObject params, String apiUrl) {
        return RxUtils.requestJsonWithHeaders(HttpMethod.POST, apiUrl, clz, params, buildAppHeaders());
    }


    /** 使用 HMAC-SHA256 对数据签名，返回十六进制字符串 */
    public static String hmacSha256Hex(String data, String key) throws Exception {
        // A new Mac is created on each call, so the method keeps no shared state.
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secretKey = new SecretKeySpec(
                key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        mac.init(secretKey);
        byte[] rawHmac = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : rawHmac) {
            // %02x writes each byte as two lowercase hex digits and treats negative bytes as
            // unsigned, so (byte)-1 gives "ff" and the 32-byte digest gives 64 characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static <T> Observable<Response<T>> postSigned(
            Class<T> clz, String ts, String body, String apiUrl) {
        // The same body string is both signed and sent, so it must not change between the two
        // steps.
        return RxUtils.request(HttpMethod.POST, apiUrl, clz, body, buildSignedHeaders(ts, body));
    }
}
