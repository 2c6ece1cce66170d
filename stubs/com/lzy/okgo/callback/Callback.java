/* Stand-in for OkGo 3 (com.lzy.okgo), not served: request callback. Obfuscated names as the callers use
   them: g = cache hit (onCacheSuccess), a = upload progress, e = download progress. onStart, onSuccess,
   onError and onFinish kept their names (AbsCallback also offers them as d, c and b). */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    /** Before the request goes out (main thread). */
    void onStart(Request<T, ? extends Request> request);

    /** Network result converted (main thread). */
    void onSuccess(Response<T> response);

    /** Result answered from the cache (main thread). */
    void g(Response<T> response);

    /** Network failure, 404/5xx, or conversion failure (main thread). */
    void onError(Response<T> response);

    /** After onSuccess, g or onError (main thread). */
    void onFinish();

    /** Upload progress (main thread). */
    void a(Progress progress);

    /** Download progress (main thread). */
    void e(Progress progress);
}
