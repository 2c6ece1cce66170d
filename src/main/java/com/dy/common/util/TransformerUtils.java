/*
 * Provides one reusable RxJava transformer that subscribes upstream work on the io scheduler and
 * delivers emissions on the Android main thread.
 */
package com.dy.common.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TransformerUtils {

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {


        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
