/*
 * Logging contract of three methods that take a tag and a message; e also accepts a throwable that
 * defaults to null.
 */
package com.iflytek.aistudy.appdeviceid

/**
 * 日志记录器
 */
interface IAppDeviceIdLogger {
    fun d(tag: String, message: String)
    fun w(tag: String, message: String)
    fun e(tag: String, message: String, throwable: Throwable? = null)
}
