/* Stand-in for OkRx2 (com.lzy.okrx2), not served: adapts an OkGo request into an RxJava 2 Observable that,
   on subscription, runs the call on the subscribing thread and emits the Response then completes, or emits
   the failure (IOException, HttpException for 404/5xx, or the converter's exception) as onError. Disposing
   cancels the call. */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(Request<T, ?> request) {
        return Observable.create(emitter -> {
            Call call = request.newCall();
            emitter.setCancellable(call::cancel);
            Response<T> response = request.executeSync(call);
            if (emitter.isDisposed()) return;
            Throwable error = response.getException();
            if (error != null) {
                emitter.tryOnError(error);
            } else {
                emitter.onNext(response);
                emitter.onComplete();
            }
        });
    }
}
