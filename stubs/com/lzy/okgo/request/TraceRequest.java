/* Stand-in for OkGo 3 (com.lzy.okgo), not served: HTTP TRACE request. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.NoBodyRequest;

public class TraceRequest<T> extends NoBodyRequest<T, TraceRequest<T>> {

    public TraceRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "TRACE";
    }
}
