/*
 * Emits a countdown of remaining seconds, starting at once and then once per second, and completes
 * after 0; a negative times counts as 0.
 */
package com.dy.common.util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */
public class RxCountDown {
    public static Observable<Integer> countDown(int times) {
        if (times < 0) {
            times = 0;
        }

        final int countTime = times;
        // 每秒发射一次，映射为剩余秒数
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(TransformerUtils.ioToMainTransformer())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // With times 3, interval ticks 0 to 3 map to 3, 2, 1, 0, and take(4)
                        // completes the stream after 0.
                        return countTime - aLong.intValue();
                    }
                }).take(countTime + 1);
    }
}
