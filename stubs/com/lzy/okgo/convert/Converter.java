/* Stand-in for OkGo 3 (com.lzy.okgo), not served: turns an OkHttp response into the request's result
   type (runs on the OkHttp thread). */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
