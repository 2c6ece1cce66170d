/* Stand-in for OkGo 3 (com.lzy.okgo), not served: HTTP OPTIONS request. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class OptionsRequest<T> extends BodyRequest<T, OptionsRequest<T>> {

    public OptionsRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "OPTIONS";
    }
}
