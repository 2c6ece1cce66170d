/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: the COS client the app keeps in a map. */
package com.tencent.cos.xml;

public class CosXmlService {
}
