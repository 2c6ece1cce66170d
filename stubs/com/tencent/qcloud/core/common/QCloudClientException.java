/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: base of the client-side failures. */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
}
