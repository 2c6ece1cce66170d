/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: a request to COS. */
package com.tencent.cos.xml.model;

public class CosXmlRequest {
}
