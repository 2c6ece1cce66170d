/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: credentials that are valid for a time window. */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
