/* Stand-in for OkGo 3 (com.lzy.okgo), not served: request sent without a body; params go in the query. */
package com.lzy.okgo.request.base;

public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    public NoBodyRequest(String url) {
        super(url);
    }

    protected abstract String method();

    @Override
    protected okhttp3.Request.Builder buildRequest(okhttp3.Request.Builder builder) {
        return builder.url(urlWithParams()).method(method(), null);
    }
}
