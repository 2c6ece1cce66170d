/* Stand-in for OkGo 3 (com.lzy.okgo), not served: turns a request into another form (e.g. an Rx
   Observable, see okrx2 ObservableResponse). */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {

    R adapt(Request<T, ?> request);
}
