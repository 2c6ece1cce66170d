/*
 * Declares DeviceIdResultCode as a singleton object with no members.
 */
package com.iflytek.aistudy.appdeviceid

object DeviceIdResultCode
