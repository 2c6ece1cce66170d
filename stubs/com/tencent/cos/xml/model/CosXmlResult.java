/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: the answer to a request. */
package com.tencent.cos.xml.model;

public class CosXmlResult {
}
