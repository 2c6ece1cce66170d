/*
 * Implements IAppDeviceIdLogger by passing each call's tag and message to the matching
 * android.util.Log level.
 */
package com.iflytek.aistudy.appdeviceid

import android.util.Log

internal class DefaultAppDeviceIdLogger : IAppDeviceIdLogger {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        // A null throwable uses the two-argument Log.e, so no stack trace is printed.
        if (throwable != null) {
            Log.e(tag, message, throwable)
        } else {
            Log.e(tag, message)
        }
    }
}
