/*
 * Lazily creates one shared Bus; getBus is synchronized, so concurrent first calls still create
 * only one.
 */
package com.dy.common.util;

import com.hwangjr.rxbus.Bus;

public class RxBus {
    public static Bus bus;

    public static synchronized Bus getBus() {
        if (bus == null) {
            bus = new Bus();
        }
        return bus;
    }
}
