/* Stand-in for OkGo 3 (com.lzy.okgo), not served: HTTP HEAD request. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.NoBodyRequest;

public class HeadRequest<T> extends NoBodyRequest<T, HeadRequest<T>> {

    public HeadRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "HEAD";
    }
}
