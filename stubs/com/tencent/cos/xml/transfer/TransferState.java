/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: the state of a transfer (the app names no state). */
package com.tencent.cos.xml.transfer;

public enum TransferState {
}
