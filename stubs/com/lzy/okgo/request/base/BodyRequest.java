/* Stand-in for OkGo 3 (com.lzy.okgo), not served: request with a body: upJson text, else a multipart form
   when files are among the params (upload progress reported to the callback's a(Progress)), else a
   url-encoded form. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import org.json.JSONObject;

public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    protected String json;

    public BodyRequest(String url) {
        super(url);
    }

    protected abstract String method();

    public R upJson(String json) {
        this.json = json;
        return self();
    }

    public R upJson(JSONObject json) {
        this.json = json == null ? null : json.toString();
        return self();
    }

    @Override
    protected okhttp3.Request.Builder buildRequest(okhttp3.Request.Builder builder) {
        return builder.url(url).method(method(), generateRequestBody());
    }

    protected RequestBody generateRequestBody() {
        if (json != null) return RequestBody.create(JSON, json);
        if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) multipart.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File f : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    MediaType mediaType = type == null ? STREAM : MediaType.parse(type);
                    multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(mediaType, f));
                }
            }
            RequestBody body = multipart.build();
            // Only multipart bodies report upload progress in this stub; OkGo wraps every body it
            // generates in its progress body, so JSON and url-encoded uploads report progress
            // there too.
            return callback == null ? body : new ProgressBody(body, callback);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) form.add(e.getKey(), v);
        }
        return form.build();
    }

    /** Counts the bytes written and reports them to the callback's upload progress on the main thread. */
    private final class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<T> cb;

        ProgressBody(RequestBody delegate, Callback<T> cb) {
            this.delegate = delegate;
            this.cb = cb;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final Progress progress = new Progress();
            progress.url = url;
            progress.tag = url;
            progress.status = Progress.LOADING;
            progress.begin(0, contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    if (progress.add(byteCount)) HttpUtils.runOnUiThread(() -> cb.a(progress));
                }
            });
            delegate.writeTo(counting);
            counting.flush();
            progress.fraction = 1f;
            progress.speed = 0;
            progress.status = Progress.FINISH;
            HttpUtils.runOnUiThread(() -> cb.a(progress));
        }
    }
}
