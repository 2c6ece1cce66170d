/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: an error answered by the COS server. */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
}
