/*
 * Holds a device id result as three strings and implements Parcelable, so it can be written into a
 * Parcel and rebuilt from one.
 */
package com.iflytek.aistudy.appdeviceid

import android.os.Parcel
import android.os.Parcelable

/**
 * 设备id获取结果
 */
data class DeviceIdResult(
    val code: String,
    val data: String,
    val message: String
) : Parcelable {

    /**
     * Reads code, data and message in the order writeToParcel writes them, and turns any null
     * string into an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The write order must match the read order of the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(data)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceIdResult> {
        override fun createFromParcel(parcel: Parcel): DeviceIdResult = DeviceIdResult(parcel)

        override fun newArray(size: Int): Array<DeviceIdResult?> = arrayOfNulls(size)
    }
}
