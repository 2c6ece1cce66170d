/*
 * Callback contract that receives either a device id or an error type with its message.
 */
package com.iflytek.aistudy.appdeviceid

interface DeviceIdCallback {
    fun onSuccess(deviceId: String)

    fun onError(errorType: String, errorMessage: String)
}
