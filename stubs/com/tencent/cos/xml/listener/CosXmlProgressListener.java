/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: bytes sent or received so far. */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
